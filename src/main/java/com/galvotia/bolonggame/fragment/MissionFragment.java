package com.galvotia.bolonggame.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvotia.bolonggame.model.MissionData;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * One tab of MissionNewActivity: the user's task list (/v1/task/get-list), loaded each time the tab
 * comes to the front so reported progress shows; the tab shows its own part of the reply.
 */
public abstract class MissionFragment extends Fragment {
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(getActivity(), "uid"));
        params.put("auth_key", PrefUtils.getString(getActivity(), "token"));
        new AsyncHttpClient().post("https://api.taskserver.example/v1/task/get-list", params,
                new MissionListResponseHandler(this));
    }

    /** Binds this tab's tasks of the reply to listView. */
    abstract void show(MissionData.DataBean data);
}

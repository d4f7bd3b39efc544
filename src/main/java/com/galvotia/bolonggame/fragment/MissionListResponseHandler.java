package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.model.MissionData;
import com.galvotia.bolonggame.widget.MToast;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/** The task list of a mission tab; a status other than 200 leaves the tab as it was. */
class MissionListResponseHandler extends AsyncHttpResponseHandler {
    final MissionFragment fragment;

    MissionListResponseHandler(MissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            MissionData missions = new Gson().fromJson(new String(responseBody, "utf-8"), MissionData.class);
            if (missions.getStatus() == 200 && fragment.getActivity() != null && fragment.listView != null) {
                fragment.show(missions.getData());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (fragment.getActivity() != null) {
            MToast.show(fragment.getActivity(), "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
        }
    }
}

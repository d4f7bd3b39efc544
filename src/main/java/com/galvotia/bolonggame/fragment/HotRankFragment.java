/*
 * Shows the hot ranking. A header holds the top three users and the caller's own rank, and below
 * it a list of the ranks after them asks for ten more rows each time the user scrolls to the
 * bottom. On view creation, two requests go to the same hot-list endpoint: loadTopThree asks for
 * three entries from offset 0, and loadList asks for a window starting at offset 3. Their response
 * handlers post the reply text to handler, which calls showTopThree or updateList. Tapping a
 * podium avatar or a list row opens that user's personal space.
 */
package com.galvotia.bolonggame.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.adapter.HotListAdapter;
import com.galvotia.bolonggame.model.HotListData;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class HotRankFragment extends Fragment implements View.OnClickListener {
    // list headerView views
    private CircleImageView secondAvatar, firstAvatar, thirdAvatar;
    private TextView secondName, secondLevel, firstName, firstLevel, thirdName, thirdLevel, ownRank;

    // rank list views
    private ListView listView;
    private View headerView;
    private HotListAdapter adapter;
    /**
     * Package-private so that HotListPageResponseHandler can hide it when it does not forward a
     * reply.
     */
    ProgressBar loadingBar;
    private Gson gson;

    // data
    private HotListData hotListData;
    /**
     * Filled by showTopThree. Indexes 0, 1 and 2 map to first, second and third place, and onClick
     * checks the size before reading an index.
     */
    private List<HotListData.DataBean.LevelTopBean.LevelTopListBean> topThree;
    /**
     * Backs the adapter and is read by RankItemClickListener. Updates clear and refill this same
     * list object, so the adapter sees them after notifyDataSetChanged.
     */
    List<HotListData.DataBean.LevelTopBean.LevelTopListBean> rankList;
    /**
     * Number of rows requested: 10 on a first load, plus 10 on each pullup, unchanged on pulldown.
     */
    private int pageLength = 10;
    /**
     * Every load path leaves this at 3, so the list window always begins after the three entries
     * that loadTopThree asks for.
     */
    private int startOffset = 3;
    /**
     * Set by HotListPageResponseHandler just before it posts message 1, then read by
     * HotRankMessageHandler.
     */
    String requestType;
    Handler handler = new HotRankMessageHandler(this);

    public HotRankFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_hot_rank, container, false);
        initViews(rootView);
        // The two replies can arrive in either order, since each fills its own views.
        loadTopThree();
        loadList("firstrefurbish");
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        listView.setOnItemClickListener(new RankItemClickListener(this));

        return rootView;
    }

    private void initViews(View rootView) {
        // The header scrolls with the ranking. Its views are looked up in headerView, not in
        // rootView.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.include_hot_rank_header, null);
        secondAvatar = (CircleImageView) headerView.findViewById(R.id.portrait_second);
        secondName = (TextView) headerView.findViewById(R.id.name_second);
        secondLevel = (TextView) headerView.findViewById(R.id.level_second);

        firstAvatar = (CircleImageView) headerView.findViewById(R.id.portrait_first);
        firstName = (TextView) headerView.findViewById(R.id.name_first);
        firstLevel = (TextView) headerView.findViewById(R.id.level_first);

        thirdAvatar = (CircleImageView) headerView.findViewById(R.id.portrait_third);
        thirdName = (TextView) headerView.findViewById(R.id.name_third);
        thirdLevel = (TextView) headerView.findViewById(R.id.level_third);

        ownRank = (TextView) headerView.findViewById(R.id.tv_own_rank);

        listView = (ListView) rootView.findViewById(R.id.lv_rank_list);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_bar);
        // Added with isSelectable false and before setAdapter below, the order older ListView
        // versions require. It becomes position 0, which RankItemClickListener accounts for.
        listView.addHeaderView(headerView,null,false);

        rankList = new ArrayList<>();
        topThree = new ArrayList<>();
        adapter = new HotListAdapter(getContext(), rankList);
        listView.setAdapter(adapter);

        gson = new Gson();

        firstAvatar.setOnClickListener(this);
        secondAvatar.setOnClickListener(this);
        thirdAvatar.setOnClickListener(this);
    }

    final void updateList(String jsonStr, String requestType) {
        hotListData = gson.fromJson(jsonStr,HotListData.class);
        // The response handler already checked the status; this repeats the check after Gson
        // parsing.
        if(hotListData.getStatus() == 200) {
            if(rankList == null)
                rankList = new ArrayList<>();
            if(!"pullup".equals(requestType))
                rankList.clear();

            rankList.clear();
            // Each pullup asks for the same start with a length 10 larger, so one reply holds the
            // whole window and replaces the list contents. Example: after two pullups the request
            // is start 3, length 30, and rankList ends with up to 30 rows.
            rankList.addAll(hotListData.getData().getLevelTop().
                    getLevel_top_list());
            // The loading bar shown by loadList is hidden here after a status-200 reply; other
            // replies hide it in HotListPageResponseHandler.
            loadingBar.setVisibility(View.GONE);

            // initViews already sets adapter, so normally only the notify branch runs.
            if(adapter == null) {
                adapter = new HotListAdapter(getContext(), rankList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills only the podium places that the reply holds; the others stay empty.
     */
    final void showTopThree(String jsonStr) {
        // Parses into the same model as the ranking list, then appends the reply's entries to
        // topThree.
        HotListData entity = gson.fromJson(jsonStr, HotListData.class);
        if(entity.getStatus() == 200) {
            if(topThree == null)
                topThree = new ArrayList<>();
            topThree.addAll(entity.getData().getLevelTop().getLevel_top_list());

            // Concatenating with an empty string turns the caller's own rank into text.
            ownRank.setText("" + entity.getData().getLevelTop().getLevel_own_top());
            if(topThree.size() > 0) {
                firstName.setText(topThree.get(0).getUser_name());
                firstLevel.setText("LV" + topThree.get(0).getUser_level());
                ImageLoaderHelper.getImageLoader(getContext())
                        .displayImage(topThree.get(0).getPortrait(),firstAvatar,
                                ImageLoaderHelper.getDisplayOptions());
            }

            if(topThree.size() > 1) {
                secondName.setText(topThree.get(1).getUser_name());
                secondLevel.setText("LV" +topThree.get(1).getUser_level());
                ImageLoaderHelper.getImageLoader(getContext())
                        .displayImage(topThree.get(1).getPortrait(), secondAvatar,
                                ImageLoaderHelper.getDisplayOptions());
            }

            if(topThree.size() > 2) {
                thirdName.setText(topThree.get(2).getUser_name());
                thirdLevel.setText("LV" + topThree.get(2).getUser_level());
                ImageLoaderHelper.getImageLoader(getContext())
                        .displayImage(topThree.get(2).getPortrait(), thirdAvatar,
                                ImageLoaderHelper.getDisplayOptions());
            }
        }

    }

    /**
     * Asks for the first three hot-list entries of type 1, sending the stored uid and token. The
     * reply reaches showTopThree as message 2.
     */
    public void loadTopThree() {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(getContext(),"uid"));
        params.put("auth_key", PrefUtils.getString(getContext(),"token"));
        params.put("start","0");
        params.put("type","1");
        params.put("length","3");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gamesite.example/v1/top/get-hot-list", params,new HotRankTopResponseHandler(this));
    }

    /**
     * Shows the loading bar, then picks start and length from requestType. "pullup" adds 10 to
     * pageLength and keeps start at startOffset. "pulldown" uses start 3 with the current length.
     * Any other value, such as "firstrefurbish", resets to start 3 and length 10. Example: a first
     * load asks for (3, 10), one pullup for (3, 20), and a later pulldown for (3, 20).
     */
    public void loadList(String requestType) {
        loadingBar.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(getContext(),"uid"));
        params.put("auth_key", PrefUtils.getString(getContext(),"token"));
        params.put("type","1");
        if("pulldown".equals(requestType) || "pullup".equals(requestType))
        {
            if("pullup".equals(requestType)) {
                pageLength += 10;
                params.put("start", startOffset);
            }
            else if("pulldown".equals(requestType))
                params.put("start", 3);
        }
        else{
            pageLength = 10;
            startOffset = 3;
            params.put("start", startOffset);
        }
        params.put("length", pageLength);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gamesite.example/v1/top/get-hot-list", params, new HotListPageResponseHandler(this, requestType));
    }

    @Override
    public void onClick(View v) {
        // An avatar acts only if the podium holds that place. The caller's own profile opens with
        // is_my_space "1" and no look_user_id; any other user opens with "0" and that user's id.
        switch (v.getId()) {
            case R.id.portrait_first:
                if(topThree.size() > 0) {
                    if(topThree.get(0).getUser_id().equals(PrefUtils.getString(getContext(),"uid"))) {
                        Intent intent = new Intent(getContext(), PersonalSpaceNewActivity.class);
                        intent.putExtra("is_my_space","1");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_new,R.anim.anim_old);
                    } else {
                        Intent intent = new Intent(getContext(), PersonalSpaceNewActivity.class);
                        intent.putExtra("is_my_space","0");
                        intent.putExtra("look_user_id", topThree.get(0).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_new,R.anim.anim_old);
                    }
                }
                break;
            case R.id.portrait_second:
                if(topThree.size() > 1) {
                    if(topThree.get(1).getUser_id().equals(PrefUtils.getString(getContext(),"uid"))) {
                        Intent intent = new Intent(getContext(), PersonalSpaceNewActivity.class);
                        intent.putExtra("is_my_space","1");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_new,R.anim.anim_old);
                    } else {
                        Intent intent = new Intent(getContext(), PersonalSpaceNewActivity.class);
                        intent.putExtra("is_my_space","0");
                        intent.putExtra("look_user_id", topThree.get(1).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_new,R.anim.anim_old);
                    }
                }

                break;
            case R.id.portrait_third:
                if(topThree.size() > 2) {
                    if(topThree.get(2).getUser_id().equals(PrefUtils.getString(getContext(),"uid"))) {
                        Intent intent = new Intent(getContext(), PersonalSpaceNewActivity.class);
                        intent.putExtra("is_my_space","1");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_new,R.anim.anim_old);
                    } else {
                        Intent intent = new Intent(getContext(), PersonalSpaceNewActivity.class);
                        intent.putExtra("is_my_space","0");
                        intent.putExtra("look_user_id", topThree.get(2).getUser_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_new,R.anim.anim_old);
                    }
                }
                break;
            default:
                break;
        }
    }

}

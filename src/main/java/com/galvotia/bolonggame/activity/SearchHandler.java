/*
 * Updates the friend search screen from handler messages. Message -1 hides the result list and
 * shows the empty view. Message 1 shows the list and binds or refreshes an adapter over
 * searchResults. Messages 2 and 3 toast whether an invitation was sent. The Activity passed to the
 * constructor goes to the MyHandler superclass.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.adapter.FriendAdapter2;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.widget.MToast;

class SearchHandler extends MyHandler {

    final SearchActivity activity;

    SearchHandler(SearchActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                activity.friendListView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
                break;

            case 1:
                activity.friendListView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
                // The adapter is built once over searchResults. FriendListResponseHandler3 later
                // clears and refills that same list, so notifyDataSetChanged is enough.
                if (activity.adapter == null) {
                    activity.adapter = new FriendAdapter2(activity,
                            activity.searchResults);
                    activity.friendListView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                break;

            case 2:
                MToast.show(activity, "邀请已发送", 1000);
                break;

            case 3:
                MToast.show(activity, "邀请失败", 1000);
                break;
        }
    }
}

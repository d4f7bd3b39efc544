package com.galvotia.bolonggame.fragment;

import android.os.Handler;
import android.os.Message;

import com.galvotia.bolonggame.adapter.GameListAdapter;

/** Message 0 shows the category's games (the adapter is made once), message 1 ends the loading. */
class CategoryGameMessageHandler extends Handler {
    final CategoryGameListFragment fragment;

    CategoryGameMessageHandler(CategoryGameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.listView == null || fragment.getActivity() == null) {
            return;
        }
        if (msg.what == 0) {
            if (fragment.adapter == null) {
                fragment.adapter = new GameListAdapter(fragment.getActivity(), fragment.games, false, false, "");
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.notifyDataSetChanged();
            }
        } else if (msg.what == 1) {
            fragment.listView.stopLoadMore();
        }
    }
}

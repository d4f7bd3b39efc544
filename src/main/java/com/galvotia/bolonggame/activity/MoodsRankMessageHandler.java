/*
 * On message 0, updates paging state and the list view from MoodsRankActivity.gameList: the first
 * call creates and sets a GameListAdapter, later calls refresh it and end load-more.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.adapter.GameListAdapter;
import com.galvotia.bolonggame.handler.MyHandler;

class MoodsRankMessageHandler extends MyHandler
{

    MoodsRankMessageHandler(MoodsRankActivity moodsrankactivity, Activity activity1)
    {
        super(activity1);
        activity = moodsrankactivity;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
        	break;
        case 0: 
            // 8 is View.GONE: fewer than 20 items in total hides the load-more footer, e.g. 13
            // items hides it while 20 keeps it.
            if (activity.gameList.size() < 20)
            {
                activity.listView.setFooterViewVisity(8);
            }
            // The next page starts at the current item count, e.g. 40 after two pages of 20.
            activity.startIndex = activity.gameList.size();
            if (activity.holder == null)
            {
                activity.holder = new GameListAdapter(activity, activity.gameList, false, false, "");
                activity.listView.setAdapter(activity.holder);
            }
            else
            {
                activity.holder.notifyDataSetChanged();
                activity.listView.stopLoadMore();
            }
            break;
        }
    }

    final MoodsRankActivity activity;
}

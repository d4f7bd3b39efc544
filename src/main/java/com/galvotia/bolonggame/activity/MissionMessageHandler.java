/*
 * On message 0, binds dailyMissions and missions to their list views, creating a
 * MissionListAdapter for each on first use and afterwards only calling notifyDataSetChanged, which
 * relies on the lists being refilled in place. Other messages only reach the base MyHandler.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.adapter.MissionListAdapter;
import com.galvotia.bolonggame.handler.MyHandler;

class MissionMessageHandler extends MyHandler
{

    MissionMessageHandler(MissionActivity missionactivity, Activity activity)
    {
        super(activity);
        this.activity = missionactivity;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 0: 
            // Each adapter is created at most once per activity field, so a second message 0
            // reuses it.
            if (activity.dailyAdapter == null)
            {
                activity.dailyAdapter = new MissionListAdapter(activity.activity, activity.dailyMissions);
                activity.dailyList.setAdapter(activity.dailyAdapter);
            } else
            {
                activity.dailyAdapter.notifyDataSetChanged();
            }
            if (activity.mainAdapter == null)
            {
                activity.mainAdapter = new MissionListAdapter(activity.activity, activity.missions);
                activity.mainList.setAdapter(activity.mainAdapter);
            } else
            {
                activity.mainAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    final MissionActivity activity;
}

/*
 * Fills MissionActivity's missions and dailyMissions lists from the JSON in the "mission" intent
 * extra, then sends empty message 0 to missionHandler so the lists get bound or refreshed. Nothing
 * changes unless status is "200".
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;

import com.galvotia.bolonggame.model.Mission;
import com.galvotia.bolonggame.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MissionLoadRunnable implements Runnable
{

    public void run()
    {
        Intent intent = activity.getIntent();
        String msg = intent.getStringExtra("mission");
        LogUtil.log(msg);
        try
        {
            JSONObject jobj = new JSONObject(msg);
            if ("200".equals(jobj.optString("status")))
            {
                JSONObject dataJsonObject = jobj.getJSONObject("data");
                // Existing lists are cleared in place rather than replaced, so adapters already
                // built on these same list objects see the new items when notified.
                if (activity.missions == null)
                {
                    activity.missions = new ArrayList();
                } else
                {
                    activity.missions.clear();
                }
                if (activity.dailyMissions == null)
                {
                    activity.dailyMissions = new ArrayList();
                } else
                {
                    activity.dailyMissions.clear();
                }
                // getJSONObject and getJSONArray throw when the key is missing; the catch below
                // then returns after the lists were already cleared and without sending message 0.
                JSONArray jsonArray = dataJsonObject.getJSONArray("single_task");
                for (int temp = 0; temp < jsonArray.length(); temp++)
                {
                    JSONObject jObject = jsonArray.getJSONObject(temp);
                    Mission mission = new Mission();
                    mission.setTask_title(jObject.optString("task_title"));
                    mission.setComplete_status(jObject.optString("complete_status"));
                    mission.setGet_score(jObject.optString("get_score"));
                    activity.missions.add(mission);
                }

                // Daily tasks additionally carry current and maximum completion counts, kept as
                // strings.
                JSONArray jsonArray2 = dataJsonObject.getJSONArray("everyday_task");

                for (int temp = 0; temp < jsonArray2.length(); temp++)
                {
                    JSONObject jObject = jsonArray2.getJSONObject(temp);
                    Mission mission = new Mission();
                    mission.setTask_title(jObject.optString("task_title"));
                    mission.setComplete_status(jObject.optString("complete_status"));
                    mission.setGet_score(jObject.optString("get_score"));
                    mission.setTask_current_complete_count(jObject.optString("task_current_complete_count"));
                    mission.setTask_max_count(jObject.optString("task_max_count"));
                    activity.dailyMissions.add(mission);
                }
                // Sent only after both lists are filled, so this message reaches the handler with
                // complete lists.
                activity.missionHandler.sendEmptyMessage(0);
            }
        }
        catch (JSONException e)
        {
            return;
        }
    }

    MissionLoadRunnable(MissionActivity missionActivity)
    {
        activity = missionActivity;
    }

    final MissionActivity activity;
}

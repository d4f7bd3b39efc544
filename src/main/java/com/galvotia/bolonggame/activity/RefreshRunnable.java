/*
 * Parses activity.recentlyTopic, a JSON array string, into PersonalRecently items. On the UI
 * thread it then swaps them into recentlyList and sends message 2 so the list adapter is bound or
 * refreshed. Parsing runs on whatever thread calls run; only the list swap and the message are
 * posted to the UI thread. A null or empty string does nothing, and any exception is logged and
 * drops the whole update.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.model.PersonalRecently;
import com.galvotia.bolonggame.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 刷新任务：解析最近话题并通知刷新列表
 */
class RefreshRunnable implements Runnable {

    private final PersonalSpaceActivity activity;

    RefreshRunnable(PersonalSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            LogUtil.log(activity.recentlyTopic);
            if (activity.recentlyTopic != null && !"".equals(activity.recentlyTopic)) {
                JSONArray array = new JSONArray(activity.recentlyTopic);
                // Items are collected in a separate list first, so recentlyList changes only on
                // the UI thread and only after every entry has parsed. A bad entry leaves the old
                // list untouched.
                final ArrayList<PersonalRecently> parsed = new ArrayList<PersonalRecently>();

                PersonalRecently recently = null;
                JSONObject object = null;
                for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    recently = new PersonalRecently();
                    recently.setTime(object.optString("time"));
                    recently.setTopic_image(object.optString("topic_image"));
                    recently.setTopic_content(object.optString("topic_content"));
                    recently.setTopic_id(object.optString("topic_id"));
                    LogUtil.log(recently.getTopic_id() + "topic_id");
                    parsed.add(recently);
                }

                // parsed is final so the inner Runnable can capture it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.recentlyList.clear();
                        activity.recentlyList.addAll(parsed);
                        Message message = new Message();
                        message.what = 2;
                        activity.handler.sendMessage(message);
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.log("刷新数据有异常");
        }
    }
}

package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class TopicParseRunnable implements Runnable {
    final CommunityActivity activity;
    final String data;
    
    TopicParseRunnable(CommunityActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }
    
    @Override
    public void run() {
        try {
            LogUtil.debug("community2");
            final ArrayList<Topic.DataEntity.TopicListEntity> parsed = new ArrayList<Topic.DataEntity.TopicListEntity>();
            JSONArray json = new JSONArray(data);
            for (int i = 0; i < json.length(); i++) {
                String topic_list = json.optString(i);
                Gson gson = new Gson();
                Topic.DataEntity.TopicListEntity entity = gson.fromJson(topic_list, Topic.DataEntity.TopicListEntity.class);
                parsed.add(entity);
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.topicList == null) {
                        activity.topicList = new ArrayList<Topic.DataEntity.TopicListEntity>();
                    }
                    activity.topicList.clear();
                    activity.topicList.addAll(parsed);
                    new TopicAdapterRunnable(TopicParseRunnable.this).run();
                }
            });
        } catch (JSONException e) {
        }
    }
}

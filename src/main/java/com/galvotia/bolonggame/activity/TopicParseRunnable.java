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
            if (activity.topicList == null) {
                activity.topicList = new ArrayList<Topic.DataEntity.TopicListEntity>();
            }
            activity.topicList.clear();
            JSONArray json = new JSONArray(data);
            for (int i = 0; i < json.length(); i++) {
                String topic_list = json.optString(i);
                Gson gson = new Gson();
                Topic.DataEntity.TopicListEntity entity = gson.fromJson(topic_list, Topic.DataEntity.TopicListEntity.class);
                activity.topicList.add(entity);
            }
            activity.runOnUiThread(new TopicAdapterRunnable(this));
        } catch (JSONException e) {
        }
    }
}

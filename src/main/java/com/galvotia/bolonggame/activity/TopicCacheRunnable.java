package com.galvotia.bolonggame.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvotia.bolonggame.utils.CacheUtils;

class TopicCacheRunnable implements Runnable {
    final CommunityActivity activity;
    final String data;
    
    TopicCacheRunnable(CommunityActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }
    
    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject(data);
            String topicArray = json.optJSONObject("data").optJSONArray("topic_list").toString();
            CacheUtils.write(activity, "topic.txt", topicArray);
        } catch (JSONException e) {
        }
    }
}

package com.galvotia.bolonggame.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.galvotia.bolonggame.utils.CacheUtils;

class TopicSaveRunnable implements Runnable {
    final CommunityActivity activity;
    final String data;
    
    TopicSaveRunnable(CommunityActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }
    
    @Override
    public void run() {
        try {
            String localCache = CacheUtils.read(activity, "topic.txt");
            String merged;
            // Append the new topics to the cached list, or start a new cache
            if (localCache.startsWith("[")) {
                JSONArray localArray = new JSONArray(localCache);
                JSONObject serverJson = new JSONObject(data);
                JSONArray serverArray = serverJson.optJSONObject("data").optJSONArray("topic_list");
                for (int i = 0; i < serverArray.length(); i++) {
                    localArray.put(serverArray.optJSONObject(i));
                }
                merged = localArray.toString();
            } else {
                JSONObject serverJson = new JSONObject(data);
                merged = serverJson.optJSONObject("data").optJSONArray("topic_list").toString();
            }
            CacheUtils.write(activity, "topic.txt", merged);
        } catch (Exception e) {
        }
    }
}

package com.galvotia.bolonggame.activity;

import org.json.JSONException;
import org.json.JSONObject;

class CollectLoadRunnable implements Runnable {
    final CollectListActivity activity;
    
    CollectLoadRunnable(CollectListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        String collectData = activity.getIntent().getStringExtra("collect");
        JSONObject json;
        try {
            json = new JSONObject(collectData);
            CollectListActivity.handleCollectData(activity, json);
        } catch (JSONException e) {
        }
    }
}

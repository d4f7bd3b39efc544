package com.galvotia.bolonggame.activity;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hides the home game sections when the game data holds no section.
 */
class EmptyJsonTask implements Runnable {
    private final MainActivity activity;
    private final JSONObject data;

    EmptyJsonTask(MainActivity activity, JSONObject data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        JSONArray sort = data.optJSONArray("sort");
        if (sort == null || sort.length() == 0) {
            activity.gameSectionOne.setVisibility(View.GONE);
            activity.gameSectionTwo.setVisibility(View.GONE);
            activity.gameSectionThree.setVisibility(View.GONE);
            activity.gameLayoutThree.setVisibility(View.GONE);
            activity.gameLayoutFour.setVisibility(View.GONE);
        }
    }
}

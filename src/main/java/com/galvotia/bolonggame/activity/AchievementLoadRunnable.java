/*
 * Reads the achievement JSON string from the activity's launch intent, parses it and hands the
 * object to the activity's parseAchievements; malformed JSON is only logged under the
 * "AchievementActivity" tag, and nothing is parsed.
 */
package com.galvotia.bolonggame.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvotia.bolonggame.utils.LogUtil;

class AchievementLoadRunnable implements Runnable {
   final AchievementActivity activity;

	AchievementLoadRunnable(final AchievementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String achievementJson = activity.getIntent().getStringExtra("achievement");
		try {
			JSONObject achievement = new JSONObject(achievementJson);
			activity.parseAchievements(achievement);
		} catch (JSONException e) {
			LogUtil.logError("AchievementActivity", e);
		}
	}
	
}

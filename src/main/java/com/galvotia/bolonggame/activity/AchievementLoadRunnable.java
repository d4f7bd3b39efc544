package com.galvotia.bolonggame.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvotia.bolonggame.utils.LogUtil;

/**
 * Parses the "achievement" intent extra and hands it to parseAchievements.
 */
class AchievementLoadRunnable implements Runnable {
   final AchievementActivity activity;

	AchievementLoadRunnable(final AchievementActivity activityAd) {
		this.activity = activityAd;
	}

	@Override
	public void run() {
		String str = activity.getIntent().getStringExtra("achievement");
		try {
			JSONObject localJSONObject = new JSONObject(str);
			activity.parseAchievements(localJSONObject);
		} catch (JSONException localJSONException) {
			// Malformed JSON is logged and parseAchievements is then skipped.
			LogUtil.logError("AchievementActivity", localJSONException);
		}
	}
	
}

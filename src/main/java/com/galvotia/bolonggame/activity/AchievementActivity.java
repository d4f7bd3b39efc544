/*
 * Lists the user's achievements. onCreate looks up the views, hooks the back button and starts a
 * new thread running AchievementLoadRunnable. parseAchievements turns a JSON reply into the
 * achievements list, then posts message 0 to the handler built with this activity. Back, the title
 * bar button and a child's result all end the screen with a result code for its caller, and on
 * resume the screen makes the shared socket client deliver to its own listener.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.AchievementAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Achievement;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementActivity extends BaseActivity implements
		View.OnClickListener {

	ListView listView;
	private HubaItemTitleBarView titleBar;
	List<Achievement> achievements;
	AchievementAdapter adapter;
	private ISocketResponse socketListener=new AchievementSocketListener(AchievementActivity.this);

	/**
	 * Receives message 0 once parseAchievements has filled the list.
	 */
	private MyHandler handler=new AchievementHandler(AchievementActivity.this,this);
	private void loadAchievements() {
		titleBar.setTitle("成就");
		// The work runs on a new thread so onCreate returns at once; the title is set beforehand
		// on the calling thread.
		new Thread(new AchievementLoadRunnable(this)).start();
	}

	void parseAchievements(JSONObject json) throws JSONException {
		// The list is created once and cleared on later calls, so the same list object is kept
		// across reloads for anything already holding it.
		if (achievements == null) {
			achievements = new ArrayList<Achievement>();
		} else {
			achievements.clear();
		}
		// getJSONArray throws JSONException when data is missing or not an array, so the method
		// exits before the handler is told. An empty array gives an empty list and still sends
		// message 0.
		JSONArray jsonArray = json.getJSONArray("data");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject gameInfo = jsonArray.getJSONObject(i);
			Achievement achievement = new Achievement();

			// optString yields an empty string for a missing key and the text form of numbers, so
			// every field is a non-null String; a count of 5 becomes "5".
			achievement.setAchievement_title(gameInfo
					.optString("achievement_title"));

			achievement.setAchievement_id(gameInfo.optString("achievement_id"));

			achievement.setAchievement_content(gameInfo
					.optString("achievement_content"));

			achievement.setAchievement_type(gameInfo
					.optString("achievement_type"));

			achievement.setAchievement_way(gameInfo.optString("achievement_way"));

			achievement.setAchievement_game_id(gameInfo
					.optString("achievement_game_id"));

			achievement.setAchievement_count(gameInfo
					.optString("achievement_count"));

			achievement.setCurrent_count(gameInfo.optString("current_count"));

			achievement.setGet_score(gameInfo.optString("get_score"));

			achievement.setGet_experience(gameInfo.optString("get_experience"));

			achievement.setPortrait(gameInfo.optString("portrait"));

			achievement.setComplete_status(gameInfo.optString("complete_status"));

			achievement.setComplete_time(gameInfo.optString("complete_time"));

			achievement.setIs_start(gameInfo.optString("is_start"));

			achievements.add(achievement);
		}
		handler.sendEmptyMessage(0);
	}

	private void bindListeners() {
		titleBar.setLeftBtnOnclickListener(this);
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.achievement_list);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.achievement_title_bar);
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen that returns 103 makes this screen pass the same code back to its own
		// caller and close, so the code travels up the chain of screens.
		if (103 == resultCode) {
			setResult(103);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Result 0 is set before super.onBackPressed finishes the activity, so the caller receives
		// it.
		setResult(0);
		super.onBackPressed();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_next_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_btn:
			setResult(0);
			finish();
			overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_next_out);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_achievements_list);
		findViews();
		bindListeners();
		loadAchievements();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("成就页面");
		MobclickAgent.onPause(AchievementActivity.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("成就页面");
		MobclickAgent.onResume(AchievementActivity.this);
		if(MainActivity.instance!=null&&MainActivity.instance.socketClient!=null){
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

}

/*
 * Shows the user's earnings and lets them withdraw or view their withdrawal history. On create it
 * fills the views from a JSON string passed in the "my_earning" intent extra. Whenever a child
 * activity returns, it fetches the same data again over HTTP through MyEarningHttpHandler. The
 * withdraw button opens an activity by action with the withdrawable amount last parsed. The record
 * button posts a request handled by MyEarningPresentHandler, with a loading dialog. While resumed,
 * the app-wide socket client reports to this page's listener.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收益界面
 */
public class MyEarningActivity extends BaseActivity implements View.OnClickListener{
	private HubaItemTitleBarView titleBar;

	private TextView recommendUnitPriceText; // 推荐佣金
	private TextView lowerRecommendUnitPriceText; // 推荐下级佣金
	private TextView incomeText; // 总收益
	private TextView cashedIncomeText; // 已提现
	private TextView recommendCountText; // 推荐玩家数量
	private TextView recommendIncomeText; // 佣金
	private TextView lowerRecommendCountText; // 推荐下级玩家数量
	private TextView lowerRecommendIncomeText; // 佣金

	private Button mentionButton; // 提现按钮
	private Button recordButton; // 提现记录按钮

	/**
	 * Stays "" until a response with status "200" is parsed, so the withdraw screen receives ""
	 * before that.
	 */
	private String withdrawIncome = ""; // 可提现收益

	MyHandler handler = new MyEarningMessageHandler(this, this);

	private void initListeners() {
		titleBar.setLeftBtnOnclickListener(this);
		mentionButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
	}

	/**
	 * Expects {"status":"200","data":{...}}; any other status leaves every view and withdrawIncome
	 * unchanged, and a JSONException, such as a missing "data" object, is swallowed with the same
	 * result.
	 */
	void parseEarningData(String old) {
		try {
			JSONObject countTime = new JSONObject(old);
			String status = countTime.optString("status");
			if ("200".equals(status)) {
				JSONObject infoDa = countTime.getJSONObject("data");
				withdrawIncome = infoDa.optString("withdraw_income");
				incomeText.setText(infoDa.optString("income"));
				// Stores what the view now shows under "income" in preferences, so the saved value
				// always matches the displayed total.
				PrefUtils.putString(this, "income", incomeText.getText().toString());
				cashedIncomeText.setText(infoDa.optString("cashed_income"));
				recommendCountText.setText(infoDa
						.optString("recommend_count"));
				lowerRecommendCountText.setText(infoDa
						.optString("lower_recommend_count"));
				recommendIncomeText.setText(infoDa
						.optString("recommend_income"));
				lowerRecommendIncomeText.setText(infoDa
						.optString("lower_recommend_income"));
				recommendUnitPriceText.setText(infoDa
						.optString("recommend_unit_price"));
				lowerRecommendUnitPriceText.setText(infoDa
						.optString("lower_recommend_unit_price"));

			}

		} catch (JSONException e) {

		}
	}

	/**
	 * Must run after initViews, because parseEarningData writes into the text views.
	 */
	private void initTitleBar() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE,
				View.INVISIBLE);
		titleBar.setLeftBtnText("返回");
		titleBar.setTitle("我的收益");
		// The first display uses data passed in by the caller rather than a network request.
		String data = getIntent().getStringExtra("my_earning");
		parseEarningData(data);
	}

	/**
	 * Reloads income whatever the request or result code, e.g. after the withdraw screen from
	 * onClick returns.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		loadIncome();

	}

	private void initViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.myearn_titlebar);
		recommendUnitPriceText = (TextView) findViewById(R.id.recommend_unit_price_text);
		lowerRecommendUnitPriceText = (TextView) findViewById(R.id.lower_recommend_unit_price_text);
		incomeText = (TextView) findViewById(R.id.my_Wallet_account_text);
		cashedIncomeText = (TextView) findViewById(R.id.my_Wallet_account_text_1);
		mentionButton = (Button) findViewById(R.id.my_Wallet_account_mention_button);
		recordButton = (Button) findViewById(R.id.my_Wallet_account_record_button);
		recommendCountText = (TextView) findViewById(R.id.recommend_text);
		recommendIncomeText = (TextView) findViewById(R.id.recommend_profit_text);
		lowerRecommendCountText = (TextView) findViewById(R.id.lower_recommend_text);
		lowerRecommendIncomeText = (TextView) findViewById(R.id.lower_recommend_profit_text);
	}

	/**
	 * No loading dialog here; the user id and token come from preferences, and the reply goes to
	 * MyEarningHttpHandler.
	 */
	private void loadIncome() {
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));
		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.games.example/v1/activity/get-user-income", params,
				new MyEarningHttpHandler(this));
	}

	private void loadWithdrawRecord() {
		MDialog dialog = GetWidget.createLoadingDialog(this,
				getString(R.string.loading));
		// The dialog is still passed to MyEarningPresentHandler even when it is not shown.
		if (!isFinishing()) {
			dialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));

		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.games.example/v1/activity/get-withdraw-record", params,
				new MyEarningPresentHandler(this, dialog));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_earning);
		// Order matters: views must be bound before initTitleBar parses data into them and before
		// initListeners attaches to the buttons.
		initViews();
		initTitleBar();
		initListeners();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 返回 */
		case R.id.title_bar_left_btn:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		/** 提现 */
		case R.id.my_Wallet_account_mention_button:
			Intent intent = new Intent();
			intent.putExtra("myearn_profit", withdrawIncome);
			// Implicit intent resolved by action string, so the target is whichever activity
			// declares that action.
			intent.setAction("com.galvotia.bolonggame.ACTION_MENTION");
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;

		/** 提现记录 */
		case R.id.my_Wallet_account_record_button:
			loadWithdrawRecord();
			break;

		default:
			break;
		}
	}

	/** socket回调 */
	private ISocketResponse socketResponse = new MyEarningSocketListener(this);

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的收益页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我的收益页面"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长

		// 将socket回调切换到本页面
		if (null != MainActivity.instance
				&& MainActivity.instance.socketClient != null) {
			// Routes socket replies to this page's MyEarningSocketListener while it is in front.
			MainActivity.instance.socketClient.changeListener(socketResponse);
		}

	}
}

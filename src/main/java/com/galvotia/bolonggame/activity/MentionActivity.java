/*
 * Lets the user request a withdrawal of earnings. The available profit arrives as the
 * myearn_profit intent extra and is shown as text. On submit, onClick parses the typed amount and
 * that text as doubles and, when the amount fits, submitWithdraw posts the user id, token, amount
 * and source through AsyncHttpClient, with MentionHttpHandler handling the reply. onResume hands
 * the shared socket client's callbacks to this screen's listener.
 */
package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class MentionActivity extends BaseActivity implements View.OnClickListener {
	private Button submitButton;
	EditText amountInput;
	private TextView noticeText;
	private TextView profitText;
	private HubaItemTitleBarView titleBar;
	/**
	 * Socket监听
	 */
	private ISocketResponse socketListener = new MentionSocketListener(this);

	private void setupListeners() {
		titleBar.setLeftBtnOnclickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void setupContent() {

		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		titleBar.setLeftBtnText("返回");
		titleBar.setTitle("我要提现");
		// onClick later parses this text as a number, so the extra must be plain numeric text for
		// any withdrawal to pass.
		profitText.setText(getIntent().getStringExtra("myearn_profit"));
		noticeText.setText("暂时只支持支付宝账号提现，至少50.00元起才能提现，如果核对信息无误，每月15-20日安排支付，若遇到节假日将会顺延。");
	}

	private void findViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.mention_titlebar);
		submitButton = (Button) findViewById(R.id.mention_button);
		amountInput = (EditText) findViewById(R.id.mention_input);
		profitText = (TextView) findViewById(R.id.mention_profit);
		noticeText = (TextView) findViewById(R.id.mention_notice);
	}

	MyHandler withdrawHandler = new MentionResultHandler(this, this);

	/**
	 * uid and token come from preferences; the amount is sent exactly as typed, not as the parsed
	 * double, so "50" and "50.00" reach the server verbatim.
	 */
	private void submitWithdraw() {
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));
		params.put("withdraw_amount", amountInput.getText().toString());
		params.put("withdraw_source", "android");
		// auth_key is not written to the log
		LogUtil.log("withdraw_amount=" + amountInput.getText().toString());
		String url = "https://api.gameserver.example/v1/activity/withdraw";
		AsyncHttpClient client = new AsyncHttpClient();
		// The post is asynchronous: this method returns at once and the result is delivered to
		// MentionHttpHandler, which holds this activity.
		client.post(url, params, new MentionHttpHandler(this));

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; the extra finish() and custom
		// transition only set the slide animation.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_bar_left_btn:

			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.mention_button:

			// Three outcomes: empty input shows a tip; unparsable input shows a format tip; an
			// amount above the profit shows a tip and clears the field. Example with profit
			// "80.00": input "50" submits, input "80" also submits since equal is allowed, input
			// "100" is rejected and cleared.
			if (!"".equals(amountInput.getText().toString())) {
				try {
					double amount = Double.parseDouble(amountInput.getText().toString());
					// The profit is parsed inside the same try, so bad profit text also ends in
					// the format tip.
					double profit = Double.parseDouble(profitText.getText().toString());
					if (profit >= amount) {
						submitWithdraw();
					} else {
						GetWidget.tip(this, "提现金额超过您的可提现额度").show();
						amountInput.setText("");
					}
				} catch (NumberFormatException e) {
					GetWidget.tip(this, "金额格式不正确").show();
				}
			} else {
				GetWidget.tip(this, "输入金额不能为空").show();
			}
			break;

		default:

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mention);

		findViews();
		setupContent();
		setupListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我要提现页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我要提现页面");
		MobclickAgent.onResume(this);
		// Socket callbacks are redirected here only if MainActivity and its client exist.
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}

	}

}

/*
 * Lets the user pick a report reason from a radio group and post a report about the user named in
 * the "look_user_id" extra. The radio listener records the reason as a number from 1 to 5, and the
 * title bar's right button submits only once a reason is chosen. While the screen is resumed,
 * MainActivity's shared socket client is pointed at this screen's listener. The activity registers
 * itself in ActivityStack2 on create and removes itself on destroy.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 举报页面，可举报用户
 */
public class ReportActivity extends Activity implements OnClickListener {
	// 头部栏对象
	private HubaItemTitleBarView titleBar;
	private RadioGroup reasonGroup;

	/**
	 * -1 means no reason chosen yet; onClick blocks submission until the radio listener sets a
	 * value from 1 to 5.
	 */
	int selectedReason = -1;
	private ISocketResponse socketCallback;

	public ReportActivity() {
		super();
		// The listener is created once here and attached to the socket client in each onResume.
		this.socketCallback = new ReportSocketListener(this);
	}

	private void bindClickListeners() {
		titleBar.setLeftBtnOnclickListener(this);
		titleBar.setRightBtnOnclickListener(this);
	}

	private void initTitleBar() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		titleBar.setTitle("举报");
		titleBar.setLeftBtnText("返回");
		titleBar.setRightBtnText("提交");
		// Attached here, so initViews must already have found reasonGroup.
		reasonGroup.setOnCheckedChangeListener(checkedListener);
	}

	private void initViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		reasonGroup = (RadioGroup) findViewById(R.id.fr_gr_report);
	}

	private OnCheckedChangeListener checkedListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// A radio id not covered by this switch leaves selectedReason unchanged.
			switch (checkedId) {
			case R.id.fr_rb_damage:
				selectedReason = 1;
				break;
			case R.id.fr_rb_brokenrule:
				selectedReason = 2;
				break;
			case R.id.fr_rb_sex:
				selectedReason = 3;
				break;
			case R.id.fr_rb_business:
				selectedReason = 4;
				break;
			case R.id.fr_rb_other:
				selectedReason = 5;
				break;
			}
		}
	};

	// 提交举报请求
	private void submitReport() {
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(ReportActivity.this, "uid"));
		// The auth key is read from the "token" preference.
		params.put("auth_key", PrefUtils.getString(ReportActivity.this, "token"));
		// The reason is shifted up by one when sent, so "other" (5) goes out as report_type 6.
		params.put("report_type", selectedReason + 1);
		params.put("report_user_id", getIntent().getStringExtra("look_user_id"));
		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.game.example/v1/user/report-add", params, new ReportResponseHandler(this));
	}

	@Override
	public void onBackPressed() {
		// System back closes with the same slide-down animation as the title bar's back button.
		finish();
		overridePendingTransition(R.anim.stay, R.anim.slide_out_to_bottom);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.title_bar_left_btn:
			finish();
			overridePendingTransition(R.anim.stay, R.anim.slide_out_to_bottom);
			break;
		case R.id.title_btn_right:
			if (selectedReason == -1) {
				MToast.show(this, "请选择举报原因", 1000);
			} else {
				submitReport();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_report);
		// Pushed here and popped in onDestroy, so ActivityStack2 holds this screen only while it
		// is alive.
		ActivityStack2.push(this);

		initViews();
		initTitleBar();
		bindClickListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("举报页面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack2.pop(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("举报页面"); // 统计页面
		MobclickAgent.onResume(this);
		// Each time the screen resumes, the shared socket client's listener is switched to this
		// screen, provided MainActivity and its client exist.
		if (MainActivity.instance != null) {
			if (MainActivity.instance.socketClient != null) {
				MainActivity.instance.socketClient.changeListener(this.socketCallback);
			}
		}
	}
}

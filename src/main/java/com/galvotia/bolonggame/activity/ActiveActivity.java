/*
 * Shows the user's activity account page: profile details read from stored preferences, plus rows
 * that request account info, income and records over HTTP. Each request posts the stored uid and
 * token to an endpoint and hands the reply to a response handler built with this activity. The
 * account and income requests also show a loading dialog that is passed to their handler. onCreate
 * runs findViews before initViews and bindListeners, since both use the view fields it sets. The
 * gift and exchange rows only show a coming-soon tip.
 */
package com.galvotia.bolonggame.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class ActiveActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout accountLayout;
	private LinearLayout withdrawRecordLayout;
	private LinearLayout pointsRecordLayout;
	private LinearLayout incomeLayout;
	private LinearLayout giftLayout;
	private LinearLayout exchangeLayout;

	private HubaItemTitleBarView titleBar;
	private CircleImageView avatarView;
	private TextView nickNameView;
	private ImageView sexIcon;
	private TextView levelView;
	private TextView incomeView;
	private TextView pointsView;
	
	private ISocketResponse socketListener=new ActiveSocketListener(ActiveActivity.this);

	private void bindListeners() {
		titleBar.setLeftBtnOnclickListener(this);
		accountLayout.setOnClickListener(this);
		incomeLayout.setOnClickListener(this);
		withdrawRecordLayout.setOnClickListener(this);
		pointsRecordLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		exchangeLayout.setOnClickListener(this);
	}

	/**
	 * Withdraw records and points records share this one endpoint. type, "1" for withdraw and "0"
	 * for points as chosen in onClick, is not sent to the server; it is only passed to
	 * EarningsResponseHandler.
	 */
	private void loadRecords(String type) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// The stored uid and token go out as user_id and auth_key; all three requests on this
		// screen authenticate this way.
		params.put("user_id", PrefUtils.getString(ActiveActivity.this,
				"uid"));
		params.put("auth_key", PrefUtils.getString(ActiveActivity.this,
				"token"));
		// Unlike the account and income requests, no loading dialog is shown or passed for
		// records.
		EarningsResponseHandler handler = new EarningsResponseHandler(ActiveActivity.this,type);
		client.post("https://api.game.example/v1/activity/get-withdraw-record",
				params, handler);
	}

	private void initViews() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		titleBar.setTitle("活动");
		titleBar.setLeftBtnText("返回");
		// All profile values come from preferences saved earlier, not from the network, so they
		// reflect the last stored state.
		nickNameView.setText(PrefUtils.getString(ActiveActivity.this, "nick_name"));
		incomeView.setText(PrefUtils.getString(ActiveActivity.this, "income"));
		// The stored sex value picks the icon. The female or male string selects the matching
		// drawable, and any other value falls back to login_right. Calling equals on the literal
		// also copes with a null value.
		if ("女".equals(PrefUtils.getString(ActiveActivity.this,
				"sex"))) {
			sexIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.me_female));
		} else if ("男".equals(PrefUtils.getString(ActiveActivity.this,
				"sex"))) {
			sexIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.me_male));
		} else {
			sexIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.login_right));
		}
		// Shown as Lv followed by the stored level; a stored "7" gives "Lv7".
		levelView.setText("Lv"
				+ PrefUtils.getString(ActiveActivity.this, "level"));
		pointsView.setText(PrefUtils.getString(ActiveActivity.this, "points"));
		// The stored portrait URL is loaded asynchronously into the circular avatar using the
		// portrait display options.
		ImageLoaderHelper.getImageLoader(ActiveActivity.this)
				.displayImage(
						PrefUtils.getString(ActiveActivity.this, "portrait"),
						avatarView, ImageLoaderHelper.getPortraitOptions());
	}

	private void findViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.huba_title_bar);
		avatarView = (CircleImageView) findViewById(R.id.active_avatar);
		nickNameView = (TextView) findViewById(R.id.active_nick_name);
		levelView = (TextView) findViewById(R.id.active_level);
		incomeView = (TextView) findViewById(R.id.active_income);
		pointsView = (TextView) findViewById(R.id.active_points);
		sexIcon = (ImageView) findViewById(R.id.active_sex);

		withdrawRecordLayout = (LinearLayout) findViewById(R.id.withdraw_records);
		giftLayout = (LinearLayout) findViewById(R.id.point_gifttool);
		exchangeLayout = (LinearLayout) findViewById(R.id.point_change);
		pointsRecordLayout = (LinearLayout) findViewById(R.id.points_records);
		accountLayout = (LinearLayout) findViewById(R.id.my_account_to_fill);
		incomeLayout = (LinearLayout) findViewById(R.id.one_key_to_withdraw);
	}

	private void loadAccountMessage() {
		// The dialog is shown before the request starts and is handed to the handler, which then
		// holds the only reference able to dismiss it.
		MDialog dialog = GetWidget.createLoadingDialog(ActiveActivity.this,
				getString(R.string.loading));
		dialog.show();
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(ActiveActivity.this,
				"uid"));
		params.put("auth_key", PrefUtils.getString(ActiveActivity.this,
				"token"));
		ActiveResponseHandler handler = new ActiveResponseHandler(
				ActiveActivity.this, dialog);

		client.post("https://api.game.example/v1/activity/get-account-message",
				params, handler);
	}

	private void loadIncome() {
		MDialog dialog = GetWidget.createLoadingDialog(ActiveActivity.this,
				getString(R.string.loading));
		dialog.show();
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(ActiveActivity.this,
				"uid"));
		params.put("auth_key", PrefUtils.getString(ActiveActivity.this,
				"token"));
		MyEarningResponseHandler handler = new MyEarningResponseHandler(
				ActiveActivity.this, dialog);

		// Same flow as loadAccountMessage: the dialog is shown first, and MyEarningResponseHandler
		// receives it together with the reply.
		client.post("https://api.game.example/v1/activity/get-user-income",
				params, handler);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_next_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_btn:
			finish();
			overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_next_out);
			break;

		case R.id.my_account_to_fill:
			loadAccountMessage();
			break;

		case R.id.point_gifttool:
			GetWidget.tip(ActiveActivity.this, "敬请期待.").show();
			break;

		case R.id.point_change:
			GetWidget.tip(ActiveActivity.this, "敬请期待.").show();
			break;

		case R.id.withdraw_records:
			loadRecords("1");
			break;

		case R.id.points_records:
			loadRecords("0");
			break;

		case R.id.one_key_to_withdraw:
			loadIncome();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_layout);
		findViews();
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		if (sexIcon != null) {
			BitmapUtils.recycleImageView(avatarView);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("活动页面");
		MobclickAgent.onPause(ActiveActivity.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("活动页面");
		MobclickAgent.onResume(ActiveActivity.this);
		// Swaps the shared socket client's listener to this screen's, but only when the static
		// main activity and its client both exist.
		if(MainActivity.instance!=null&&MainActivity.instance.socketClient!=null){
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

}

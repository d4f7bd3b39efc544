/*
 * Runs the login screen. onCreate registers a result receiver, removes the stored uid, closes any
 * open socket connection, builds a non-cancelable loading dialog, wires the views and prefills the
 * saved account and password, then registers a second receiver for the login-success action.
 * login() checks the input and network, stores the encoded password, the username and a status of
 * "0", shows the dialog and opens the socket client held on MainActivity, creating it first if
 * needed. Results come back through the two receivers and the socket listener, each built with
 * this activity. onDestroy unregisters both receivers, so it relies on onCreate having finished.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.socket.service.Client;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.socket.util.NetworkUtil;
import com.galvotia.bolonggame.utils.AppConstants;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.ServerConfig;
import com.galvotia.bolonggame.widget.BoLongTitleBarView;
import com.galvotia.bolonggame.widget.LoadingDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity {
	/**
	 * 是否在登陆页面
	 */

	public static boolean isOnLoginPage;

	private String account;
	/**
	 * Registered in onCreate for the AppConstants.CODE_20000 action and unregistered in onDestroy.
	 */
	private BroadcastReceiver loginResultReceiver = new LoginResultReceiver(this);
	private String password;
	EditText passwordInput;
	/**
	 * 根布局的进入动画
	 */
	private Animation fadeInAnimation;
	/**
	 * 登录界面的根部局
	 */
	private RelativeLayout rootLayout;

	private BroadcastReceiver loginStateReceiver;
	/**
	 * Set to null in onDestroy, so any later show must check for null, as login() does.
	 */
	LoadingDialog loadingDialog;
	private BoLongTitleBarView titleBar;
	/**
	 * socket
	 */
	private ISocketResponse socketListener = new LoginSocketListener(this);
	private View.OnClickListener registerClickListener = new RegisterClickListener(this);
	private View.OnClickListener forgetPasswordClickListener = new FindPwdClickListener(this);
	private View.OnClickListener loginClickListener = new LoginButtonListener(this);
	/**
	 * 注册按钮
	 */
	private TextView registerText;
	/**
	 * 忘记密码
	 */
	private TextView forgetPasswordText;
	/**
	 * 登录按钮
	 */
	private TextView loginButton;
	/**
	 * 帐号输入框
	 */
	private EditText accountInput;
	/**
	 * Holds this activity once onCreate runs; login() and initListeners use it for toasts,
	 * preferences and animation loading.
	 */
	Context context;

	/** 初始化顶部标题栏，并填入已保存的账号和密码 */
	private void initTitleBar() {

		titleBar.setCommonTitle(View.GONE, 0, 0, View.GONE, View.GONE, View.GONE);
		titleBar.setTitleCenter(getString(R.string.login_title_login_title));
		titleBar.setLeftBtnText(getString(R.string.common_cancel));

		titleBar.setLeftTextBtnOnclickListener(new LoginCancelListener(this));
		titleBar.setSplitLinesVisibility(true);
		// A saved mobile number takes priority; the email is used only when no mobile is stored.
		if (!"".equals(PrefUtils.getString(LoginActivity.this, "mobile"))) {
			accountInput.setText(PrefUtils.getString(LoginActivity.this, "mobile"));
		} else if (!"".equals(PrefUtils.getString(LoginActivity.this, "email"))) {
			accountInput.setText(PrefUtils.getString(LoginActivity.this, "email"));
		}
		if (!"".equals(PrefUtils.getString(LoginActivity.this, "pwd"))) {
			// The password is kept encoded in preferences; if decoding throws, the field stays
			// empty and the screen still opens.
			try {
				MessageBuilder mb = new MessageBuilder();
				passwordInput.setText(mb.decode(PrefUtils.getString(LoginActivity.this, "pwd")));
			} catch (Exception e) {
			}
		}
	}

	private void registerLoginStateReceiver() {
		loginStateReceiver = new LoginSuccessReceiver(this);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.android.qq.is_login_success");
		registerReceiver(loginStateReceiver, mFilter);
	}

	private void findViews() {
		loginButton = (TextView) findViewById(R.id.login_button);
		rootLayout = (RelativeLayout) this.findViewById(R.id.login_background);
		titleBar = (BoLongTitleBarView) this.findViewById(R.id.fm_titleBar);
		registerText = (TextView) findViewById(R.id.go_to_register);
		forgetPasswordText = (TextView) findViewById(R.id.forget_password);
		accountInput = (EditText) findViewById(R.id.account_input_field);
		passwordInput = (EditText) findViewById(R.id.password_input_field);
		/**
		 * 输入文本变化监听
		 */
		accountInput.addTextChangedListener(new AccountTextWatcher(this));
	}

	

	private void initListeners() {
		// fillAfter keeps the faded-in state once the animation ends; onStart starts it on each
		// start.
		fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		fadeInAnimation.setFillAfter(true);
		registerText.setOnClickListener(registerClickListener);
		forgetPasswordText.setOnClickListener(forgetPasswordClickListener);
		loginButton.setOnClickListener(loginClickListener);
	}

	private void setupTexts() {
		forgetPasswordText.setText(R.string.find_password);
	}

	

	/**
	 * Checks run in order: empty account, then empty password, then network; nothing is saved or
	 * opened unless all three pass.
	 */
	void login() {
		account = accountInput.getText().toString();
		password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(account)) {
			MToast.show(context, "请输入您的账号", 0);
		} else if (TextUtils.isEmpty(password)) {
			MToast.show(context, "请输入您的密码", 0);
		} else {
			if (!NetworkUtil.checkNetworkAvailable(this)) {
				ToastUtil.showShortToast(this, "请检查网络");
			} else {
				try {
					// If encoding throws, the password is not saved but the login still goes
					// ahead.
					MessageBuilder mb = new MessageBuilder();
					PrefUtils.putString(context, "pwd", mb.encode(password));
				} catch (Exception e) {
				}
				PrefUtils.putString(context, "username", account);
				PrefUtils.putString(context, "status", "0");
				// The dialog is shown only while the activity is alive and not finishing.
				if (loadingDialog != null && !LoginActivity.this.isFinishing()) {
					loadingDialog.show();
				}
				try {
					LogUtil.log("准备登录IP");
					// An existing client is reopened with open(false); otherwise a new client
					// bound to socketListener is stored on MainActivity and opened. With no
					// MainActivity instance, only a log line is written.
					if (MainActivity.instance != null) {
						if (MainActivity.instance.socketClient != null) {
							MainActivity.instance.socketClient.open(false);
							LogUtil.log("登录IP:" + ServerConfig.ip + "PORT:7273");
						} else {
							LogUtil.log("登录IP2:" + ServerConfig.ip + "PORT:7273");
							MainActivity.instance.socketClient = new Client(getApplicationContext(), socketListener);
							MainActivity.instance.socketClient.open(false);
						}
					} else {
						LogUtil.log("登录IP时Mainactivity为空");
					}
				} catch (Exception e) {
					// Any exception from the connect path shows a no-network toast and hides the
					// dialog.
					MToast.show(context, "检测不到网络", 0);
					loadingDialog.hide();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request code 1000 with a non-null intent is handled, whatever the result code: the
		// returned account and pwd extras fill the fields and login starts at once.
		if (intent != null && requestCode == 1000) {
			accountInput.setText(intent.getStringExtra("account"));
			passwordInput.setText(intent.getStringExtra("pwd"));
			login();
		}
	}

	@Override
	public void onBackPressed() {
		// Back finishes with result code 404 and slides the screen out to the right.
		setResult(404);
		finish();
		overridePendingTransition(R.anim.nothing, R.anim.activity_push_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		LoginActivity.isOnLoginPage = true;
		context = this;
		registerReceiver(loginResultReceiver, new IntentFilter(AppConstants.CODE_20000));
		// The stored uid is removed and any open connection closed, so a login from here starts
		// without the old session.
		PrefUtils.remove(this, "uid");
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			LogUtil.log("关闭连接!");
			MainActivity.instance.socketClient.close();
		}
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(false);
		loadingDialog.setTitle("正在登录...");
		// Not cancelable, so the back key does not dismiss it; key events go to LoginKeyListener.
		loadingDialog.setOnKeyListener(new LoginKeyListener(this));
		// findViews must come first, since the title-bar, text and listener setup all use the
		// views; initListeners also needs context, which is set earlier.
		findViews();
		initTitleBar();
		setupTexts();
		initListeners();
		registerLoginStateReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// Every destroy writes "2" to pwd_is_true.
		PrefUtils.putString(this, "pwd_is_true", "2");
		LoginActivity.isOnLoginPage = false;
		unregisterReceiver(loginStateReceiver);
		unregisterReceiver(loginResultReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("登录页面");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("登录页面");
		MobclickAgent.onResume(this);
		// Socket callbacks are redirected to this screen whenever it resumes, if a client exists.
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		rootLayout.startAnimation(fadeInAnimation);
		String username = PrefUtils.getString(LoginActivity.this, "username");
		String pwd = PrefUtils.getString(LoginActivity.this, "pwd");
		// A stored username overwrites whatever initTitleBar filled in from mobile or email.
		if (!TextUtils.isEmpty(username)) {
			accountInput.setText(username);
		}
		if (!TextUtils.isEmpty(pwd)) {
		}
	}

}

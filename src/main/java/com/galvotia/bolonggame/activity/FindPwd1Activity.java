/*
 * First step of password recovery: it collects a mobile number and a verification code, posts the
 * number to ask for a code, and posts both to check the code. Each request shows a loading dialog
 * and hands it to CaptchaResponseHandler or VerifyCodeResponseHandler, which deal with the reply.
 * When an activity it started returns with request code 999 and data, it passes the mobile number
 * and the returned "pwd" back to its own caller with result 1000 and finishes. Any countdown
 * started through startCountDown is cancelled in onDestroy, and analytics page events are paired
 * in onResume and onPause.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.BoLongTitleBarView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class FindPwd1Activity extends BaseActivity implements View.OnClickListener {
	// 1.1上下文Context
	Context context;
	//标题栏
	private BoLongTitleBarView titleBar;
	private RelativeLayout contentLayout;
	EditText mobileInput;
	EditText codeInput;
	TextView getCodeButton;
	private TextView verifyButton;
	private TextView loginLink;
	// 6.验证码倒计时
	private CountDownTimer countDownTimer;
	// 8.显示动画
	private Animation slideInAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_password);
		// initViews must run before initTitleBar, because initTitleBar uses the titleBar and
		// context fields that initViews sets.
		initViews();
		initTitleBar();
	}

	/** 初始化布局组件 */
	private void initViews() {
		//0.上下文
		context=this;
		//1.标题栏
		titleBar=(BoLongTitleBarView)this.findViewById(R.id.title_bar);
		//1.2内容布局
		contentLayout=(RelativeLayout)findViewById(R.id.content_layout);
		// 2.1用户账号、验证码
		mobileInput = (EditText) this.findViewById(R.id.mobile_input);
		codeInput = (EditText) this.findViewById(R.id.code_input);
		// 2.2获取验证码、验证、返回登录
		getCodeButton = (TextView) this.findViewById(R.id.get_code_btn);
		verifyButton=(TextView)this.findViewById(R.id.verfy_btn);
		loginLink = (TextView) this.findViewById(R.id.login_link);
		// Draws the back-to-login link underlined.
		loginLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 3.获取验证码按钮添加监听器
		getCodeButton.setOnClickListener(this);
		// 4.登录按钮添加监听器
		loginLink.setOnClickListener(this);
		// 5.验证按钮添加监听器
		verifyButton.setOnClickListener(this);
	}

	/**
	 * 开始倒计时
	 *
	 * @param time 计时的秒数
	 */
	void startCountDown(int time) {
		LogUtil.log(String.valueOf(time));
		// The time is given in seconds and converted to milliseconds with a one-second tick. For
		// example, 60 becomes 60000 ms, which is 60 ticks.
		countDownTimer = new ReplyCountDownTimer(FindPwd1Activity.this, time * 1000, 1000);
		countDownTimer.start();
	}
	/**初始化标题栏*/
	private void initTitleBar(){
		//1.0设置标题栏
		titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE,View.GONE,View.GONE,View.GONE);
		titleBar.setTitleCenter("找回密码");
		titleBar.setLeftBtnText(getString(R.string.title_login));
		titleBar.setLeftTextBtnOnclickListener(new TitleBackListener(this));
		titleBar.setSplitLinesVisibility(true);
		//4.设置动画
		slideInAnimation = AnimationUtils.loadAnimation(context,R.anim.slide_in_from_right);
		// Keeps the content layout at the animation's end position after the slide-in finishes,
		// instead of snapping back.
		slideInAnimation.setFillAfter(true);
	}
	/** 获取验证码 */
	private void requestCaptcha() {
		Dialog dialog = GetWidget.createLoadingDialog(this,"获取验证码中...");
		// The dialog is shown only while the activity is not finishing. The request is still sent
		// either way, and the handler gets the dialog.
		if(!isFinishing()){
			dialog.show();
		}	
		// 1.设置请求参数
		RequestParams params=new RequestParams();
		// The mobile number is sent exactly as typed; nothing here checks it.
		params.put("mobile",mobileInput.getText().toString());
		LogUtil.log(String.valueOf(params));
		// 2.开始请求
		AsyncHttpClient client=new  AsyncHttpClient();
		// The request runs asynchronously. The handler gets this activity and the dialog so it can
		// react and dismiss the dialog.
		client.post("https://api.service.example/v1/user/get-reset-password-captcha", params,new CaptchaResponseHandler(FindPwd1Activity.this,dialog));
	}

	/**
	 * 发送新号码和验证码正确性到服务器
	 */
	private void verifyCaptcha() {
		Dialog dialog=GetWidget.createLoadingDialog(this,"验证中...");
		if(!isFinishing()){
			dialog.show();
		}
		//1.设置请求参数
		RequestParams params=new RequestParams();
		params.put("mobile",mobileInput.getText().toString());
		params.put("code",codeInput.getText().toString());
		//2.开始请求
		AsyncHttpClient client=new  AsyncHttpClient();
		client.post("https://api.service.example/v1/user/reset-password-verify-code",params,new VerifyCodeResponseHandler(FindPwd1Activity.this,dialog));
	}


	public void onClick(View v) {
		// A fresh Intent is built on every click, but only the login-link case uses it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.get_code_btn:// 3.获取验证码
			requestCaptcha();
			break;
		case R.id.verfy_btn:// 4.验证验证码
			// 4.2如果验证码符合规则则继续
			if ((codeInput.getText().toString() != null) && !("".equals((codeInput.getText().toString())))) {
				verifyCaptcha();
			} else {
				GetWidget.tip(this, "验证码格式错误").show();
				codeInput.setText("");
				mobileInput.clearFocus();
				codeInput.requestFocus();
			}
			break;
		case R.id.login_link:// 5.返回登陆
			// This screen is not finished here, so it stays on the back stack behind
			// LoginActivity.
			intent.setClass(FindPwd1Activity.this, LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// The timer is null unless startCountDown has run.
		if (null != countDownTimer) {
			countDownTimer.cancel();
		}
	}
	/**** 7.开始执行动画*/
	@Override
	protected void onStart() {
		super.onStart();
		// The slide-in replays on every onStart, including when the user comes back from another
		// activity.
		contentLayout.startAnimation(slideInAnimation);
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that carries no Intent is ignored, whatever its request code.
		if(data==null){
			return;
		}			
		if(requestCode==999){//将用户输入的账号和密码回填给登录页，然后结束该页面
			Intent  userZhangHu=new Intent();
			userZhangHu.putExtra("account", mobileInput.getText().toString());
			userZhangHu.putExtra("pwd", data.getStringExtra("pwd"));
			// Result code 1000 carries "account", taken from this screen's mobile field, and
			// "pwd", taken from the returned data.
			setResult(1000,userZhangHu);
			this.finish();
			// Called after finish so that the right-push animation is used for the exit.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}
	/**手动拦截返回键(处理返回键的点击事件)*/
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume so the analytics
		// events pair up.
		MobclickAgent.onPageEnd("找回密码第一个页面");
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("找回密码第一个页面");
		MobclickAgent.onResume(this);
	}
}

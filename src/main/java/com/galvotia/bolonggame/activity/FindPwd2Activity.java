/*
 * Second step of password recovery: the user types a new password twice, and the submit button or
 * the back arrow drives the screen. validateAndSubmit checks the trimmed length is at least 6,
 * checks that both entries match, and then calls InputValidator.isValidPassword. Only after all
 * three pass does resetPassword post the encrypted password along with the "username" and
 * "captcha" extras of the launching Intent. ResetPasswordResponseHandler handles the reply.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.InputValidator;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.widget.BoLongTitleBarView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class FindPwd2Activity extends BaseActivity implements View.OnClickListener {
	// 1.1.上下文
	Context context;
	// 2.Title
	private BoLongTitleBarView titleBar;
	// 2.0返回图标
	private ImageView backImage;
	// 2.1新密码编辑器
	EditText newPasswordInput;

	// 2.1确定密码按钮
	private TextView submitButton;
	// 2.1确定密码编辑器
	private EditText confirmPasswordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_resetpwd);
		initViews();
		initTitleBar();

	}
	/**初始化布局组件*/
	private void initViews() {
		// 1.0上下文
		context = this;
		// 3.初始化Title
		titleBar = (BoLongTitleBarView) this.findViewById(R.id.title_bar);
		// 2.0确定密码按钮
		submitButton = (TextView) this.findViewById(R.id.button_1);
		// 2.2密码编辑器
		newPasswordInput = (EditText) this.findViewById(R.id.new_password_2);
		// In this layout the confirmation field is looked up by the id mobile_input.
		confirmPasswordInput = (EditText) this.findViewById(R.id.mobile_input);
		backImage=(ImageView)this.findViewById(R.id.back_action);
		// 3.确定密码添加监听器
		submitButton.setOnClickListener(this);
		// The back arrow goes through onBackPressed, so it uses the same transition as the system
		// back key.
		backImage.setOnClickListener(this);
	}

	/**初始化标题栏*/
	private void initTitleBar() {
		// 0.设置标题栏
		titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE,
				View.GONE, View.GONE, View.GONE);
		titleBar.setTitleCenter("找回密码");
		titleBar.setLeftBtnText(getString(R.string.title_login));
		titleBar.setLeftTextBtnOnclickListener(new TitleBackListener2(this));
		titleBar.setSplitLinesVisibility(true);
	}
	/**检查密码是否合法，然后请求服务器修改用户密码*/
	private void validateAndSubmit() {
		// 1.新密码不能小于6位
		if (newPasswordInput.getText().toString().trim().length() < 6) {
			// Only the lower bound of 6 is checked here, and on trimmed text. For example, " abc12
			// " trims to 5 characters and is rejected.
			MToast.show(this, "密码长度应为6 ~ 30位 , 请重新输入 .", 1000);
		} else if (!(newPasswordInput.getText().toString()).equals((confirmPasswordInput
				.getText().toString()))) {
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(getApplication(), "输入的两次密码不一致", 0).show();
		} else {
			// 3.验证密码是否符合规则
			if (InputValidator.isValidPassword(FindPwd2Activity.this,confirmPasswordInput.getText().toString())) {
				// 2.修改用户密码
				this.resetPassword();
			}
		}
	}

	/**
	 * 提交新密码到服务器
	 */
	private void resetPassword() {
		Dialog dialog = GetWidget.createLoadingDialog(context,"修改中...");
		if (!isFinishing()) {
			dialog.show();
		}
		// Any exception while encrypting or building and sending the request is caught here and
		// ignored.
		try {
			MessageBuilder msgBuilder=new MessageBuilder();
			// 1.设置请求参数
			RequestParams params = new RequestParams();
			// The mobile number and code come from the Intent that started this screen. A missing
			// extra yields null.
			params.put("mobile", this.getIntent().getStringExtra("username"));
			// Only the password is encrypted by MessageBuilder; the mobile number and code are
			// sent as given.
			params.put("password", msgBuilder.encrypt(newPasswordInput.getText().toString()));
			params.put("code", this.getIntent().getStringExtra("captcha"));
			// 2.开始请求服务器
			AsyncHttpClient client = new AsyncHttpClient();
			client.post("https://api.service.example/v1/user/mobile-reset-password",params,new ResetPasswordResponseHandler(this,dialog));
		} catch (Exception e) {
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_1://提交密码
			this.validateAndSubmit();
			break;
		case R.id.back_action://返回
			this.onBackPressed();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name must match the onPageStart call in onResume.
		MobclickAgent.onPageEnd("找回密码第二个页面");
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("找回密码第二个页面");
		MobclickAgent.onResume(this);
	}
}

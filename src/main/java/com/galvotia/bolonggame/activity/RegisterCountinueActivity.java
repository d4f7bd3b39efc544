/*
 * Collects a nickname, password, confirmation and optional invite code for the second registration
 * step, then posts a signup request. onCreate inflates the layout and wires the views. Tapping
 * submit runs validateAndSubmit, which calls doRegister only after every check passes. The mobile
 * number and captcha arrive as intent extras from the previous step, and the response goes to
 * SignupResponseHandler together with the builder, the plain password and the mobile. When a
 * started activity returns with request code 999, the nickname and the returned pwd go back to the
 * caller with result 999 and this screen closes.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.InputValidator;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.PinyinUtil;
import com.galvotia.bolonggame.widget.BoLongTitleBarView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册第二步：填写昵称、密码及邀请码
 */
public class RegisterCountinueActivity extends BaseActivity implements OnClickListener {
	Context context;
	private BoLongTitleBarView titleBar;
	private TextView submitButton;
	private ImageView backButton;
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	EditText nickNameEdit;
	EditText inviteCodeEdit;
	/**
	 * Phone number passed in as the "username" extra; doRegister reads the same extra again
	 * instead of this field.
	 */
	String username;

	private void initViews() {
		context = this;
		titleBar = (BoLongTitleBarView) findViewById(R.id.register_title_bar);
		submitButton = (TextView) findViewById(R.id.register_submit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password);
		passwordEdit = (EditText) findViewById(R.id.password);
		nickNameEdit = (EditText) findViewById(R.id.nickname);
		backButton = (ImageView) findViewById(R.id.register_back);
		inviteCodeEdit = (EditText) findViewById(R.id.invite_code);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		username = getIntent().getStringExtra("username");
	}

	private void initTitleBar() {
		// Six visibility flags for the title bar's slots; only the second and third are shown.
		titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
		titleBar.setTitleCenter(getString(R.string.register_step2));
		titleBar.setLeftBtnText(getString(R.string.back));
		titleBar.setLeftTextBtnOnclickListener(new BackClickListener2());
		titleBar.setSplitLinesVisibility(true);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing a tip and moving focus to
	 * the field to fix. The order is: nickname non-empty, nickname free of the sensitive word,
	 * password non-empty, trimmed password at least 6 characters, password equal to the
	 * confirmation, then InputValidator on the nickname.
	 */
	private void validateAndSubmit(){
		if (nickNameEdit.getText().toString() == null || "".equals(nickNameEdit.getText().toString())) {
			GetWidget.tip(RegisterCountinueActivity.this, "请输入您的昵称.").show();
			nickNameEdit.requestFocus();
			return;
		}
		if(PinyinUtil.containsSensitiveWord(nickNameEdit.getText().toString(),"客服")) {
			GetWidget.tip(RegisterCountinueActivity.this, "哎呀！您的昵称包涵敏感词汇，修改一下吧.").show();
			nickNameEdit.requestFocus();
			return;
		}
		if (passwordEdit.getText().toString() == null || "".equals(passwordEdit.getText().toString())) {
			GetWidget.tip(RegisterCountinueActivity.this, "请输入您的密码.").show();
			nickNameEdit.clearFocus();
			passwordEdit.requestFocus();
			return;
		}
		// Length is measured after trim, so "  abc  " counts as 3 and is rejected and cleared; the
		// untrimmed text is what gets compared and sent.
		if (passwordEdit.getText().toString().trim().length() < 6) {
			GetWidget.tip(RegisterCountinueActivity.this, "密码长度应为6 ~ 30位 , 请重新输入 .").show();
			passwordEdit.setText("");
			nickNameEdit.clearFocus();
			passwordEdit.requestFocus();
			return;
		}
		// On a mismatch both fields are cleared so the user retypes the pair.
		if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
			GetWidget.tip(RegisterCountinueActivity.this, "两次输入密码不一致").show();
			passwordEdit.setText("");
			confirmPasswordEdit.setText("");
			nickNameEdit.clearFocus();
			passwordEdit.requestFocus();
			return;
		}
		// Registration starts only when InputValidator accepts the nickname; otherwise nothing
		// more happens here.
		if(InputValidator.isValid(this,nickNameEdit.getText().toString()))
		doRegister();
	}
	private void doRegister() {
		// The loading dialog is handed to the response handler, which is left to close it; show is
		// skipped when the activity is already finishing, so no window is attached to a closing
		// screen.
		Dialog dialog = GetWidget.createLoadingDialog(context, "加载中...");
		if (!isFinishing()) {
			dialog.show();
		}
		try {
			// 第一步 先 构建messageBuilder
			MessageBuilder builder = new MessageBuilder();
			// 第二步 组装参数
			RequestParams params = new RequestParams();
			String mobile = getIntent().getStringExtra("username");
			final String password = passwordEdit.getText().toString();
			params.put("mobile", mobile);
			// Only the encrypted form goes into the request; the same builder and the plain
			// password are passed to the handler below.
			params.put("password", builder.encrypt(password));
			// Verification code captured on the previous step, sent under "code".
			params.put("code", getIntent().getStringExtra("captcha"));
			params.put("nick_name", nickNameEdit.getText().toString());
			params.put("signup_source", "android");
			params.put("phone_brand", android.os.Build.MODEL);
			params.put("phone_system_version", android.os.Build.VERSION.RELEASE);
			// The invite code is optional and is left out entirely when empty.
			if (inviteCodeEdit.getText().toString() != null && !"".equals(inviteCodeEdit.getText().toString())) {
				params.put("signup_invite_code", inviteCodeEdit.getText().toString());
			}
			// 第三步 请求
			AsyncHttpClient client = new AsyncHttpClient();
			client.post("https://api.game.example/v1/user/signup", params, new SignupResponseHandler(RegisterCountinueActivity.this, dialog, builder, password, mobile));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent is ignored, leaving this screen open.
		if (data != null) {
			switch (requestCode) {
			case 999:
				Intent result = new Intent();
				result.putExtra("account", nickNameEdit.getText().toString());
				result.putExtra("pwd", data.getStringExtra("pwd"));
				// The caller receives result code 999 with extras "account" and "pwd"; account is
				// the nickname typed here.
				setResult(999, result);
				finish();
				overridePendingTransition(R.anim.no_change, R.anim.slide_out_to_right);
				break;
			}
		}

	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.no_change, R.anim.slide_out_to_right);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_submit:
			validateAndSubmit();
			break;
		case R.id.register_back:
			finish();
			overridePendingTransition(R.anim.no_change, R.anim.slide_out_to_right);
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_continue);
		initViews();
		initTitleBar();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd here pairs with onPageStart in onResume under the same page name.
		MobclickAgent.onPageEnd("第二个注册页面"); // 统计页面
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("第二个注册页面"); // 统计页面
		MobclickAgent.onResume(this);
	}
}

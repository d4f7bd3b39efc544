/*
 * Lets the signed-in user change their password. onClick checks that all three fields are
 * non-empty and that the new and confirm fields match, and only then calls submitPasswordChange.
 * That method encrypts each password with MessageBuilder and posts it together with the uid and
 * token from preferences. It shows a loading dialog that cannot be cancelled and hands the dialog
 * to ChangePwdResponseHandler. A child result of 103 is passed up and this screen closes. onResume
 * points MainActivity's socket client at this screen's listener.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	private EditText oldPwInput, newPwInput, confirmPwInput;
	private TextView btnConfirm, passwordWrongTextView;
    /**
     * Set in submitPasswordChange to the encrypted form of the new password, not the typed text.
     */
    String newPassword;
	private ISocketResponse socketListener = new ChangePwdSocketResponse(this);

	private void initTitle() {
		titleBar.setTitle("修改密码");
	}

	private void bindListeners() {
		titleBar.setLeftBtnOnclickListener(this);
		btnConfirm.setOnClickListener(this);
	}

	private void initViews() {
		oldPwInput = (EditText) findViewById(R.id.oldPwInput);
		passwordWrongTextView = (TextView) findViewById(R.id.password_wrong_text);
		btnConfirm = (TextView) findViewById(R.id.btnConfirm);
		newPwInput = (EditText) findViewById(R.id.newPwInput);
		confirmPwInput = (EditText) findViewById(R.id.confirmPwInput);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.view_titlebar_msg);
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
	}

	private void submitPasswordChange() {
		RequestParams params = new RequestParams();
		// Any exception from encrypt is caught and ignored, so the post below still goes out with
		// whatever params were added before it.
		try {
			MessageBuilder mb = new MessageBuilder();
			params.put("user_id", PrefUtils.getPref(this, "uid"));
			// The auth_key value comes from the "token" preference.
			params.put("auth_key", PrefUtils.getPref(this, "token"));
			params.put("oldpassword",
					mb.encrypt(oldPwInput.getText().toString()));
			newPassword = mb.encrypt(newPwInput.getText().toString());
			params.put("password",
					mb.encrypt(newPwInput.getText().toString()));
            params.put("repassword",
                    mb.encrypt(confirmPwInput.getText().toString()));
		} catch (Exception ex) {
		}

		// Cannot be cancelled by the user; the response handler receives it together with this
		// activity.
		final MDialog mD = GetWidget
				.createLoadingDialog(this, getString(R.string.changing_password));
		mD.setCancelable(false);
		// Skips showing the dialog when the activity is finishing, because showing a dialog on a
		// closing window can fail.
		if (!isFinishing())
			mD.show();

		AsyncHttpClient acl = new AsyncHttpClient();
		acl.post("https://api.service.example/v1/user/modify-password",
				params, new ChangePwdResponseHandler(this, mD));
	}

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);

		// Any request that returns 103 makes this screen pass 103 up and close.
		if (resCode == 103) {
			setResult(103);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed, which finishes the activity.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnConfirm:
			// Only truly empty fields are rejected; a field holding just a space passes this
			// check.
			if ("".equals(newPwInput.getText().toString())
					|| "".equals(oldPwInput.getText().toString())
					|| "".equals(confirmPwInput.getText().toString())) {
				passwordWrongTextView.setText("密码不能为空");
			} else if (!newPwInput.getText().toString()
					.equals(confirmPwInput.getText().toString())) {
				passwordWrongTextView.setText("输入的两次密码不一致");
			} else {
				passwordWrongTextView.setText("");
				submitPasswordChange();
			}
			break;
		// This id belongs to the title bar's left button, which bindListeners attaches to this
		// listener.
		case R.id.title_bar_left_btn:
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_change_password);

		// initViews must come first, because bindListeners and initTitle use titleBar and
		// btnConfirm.
		initViews();
		bindListeners();
		initTitle();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports a fixed page name in addition to the class name that BaseActivity.onPause
		// reports.
		MobclickAgent.onPageEnd("修改密码页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("修改密码页面");
		MobclickAgent.onResume(this);// 统计时长
		// Guards the static MainActivity reference before swapping the socket listener.
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}

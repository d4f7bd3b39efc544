/*
 * Runs the first registration step: the user enters a mobile number, requests a captcha and
 * submits it for verification. requestCaptcha and submitVerifyCode each show a loading dialog and
 * post to the server, handing the dialog to CaptchaResponseHandler2 or VerifyCodeResponseHandler2.
 * startCountDown drives the resend timer through CaptchaCountDownTimer. A result for request code
 * 999 that carries data is passed on to this activity's caller with the mobile number and result
 * code 1000.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private TextView agreementLink;
    private BoLongTitleBarView titleBar;
    private TextView submitButton;
    private TextView closeButton;
    EditText mobileInput;
    EditText codeInput;
    TextView getCodeButton;
    private Context context;
    private RelativeLayout containerLayout;
    private Animation slideInAnimation;
    private CheckBox agreeCheckBox;
    /**
     * Held so onDestroy can cancel it; each startCountDown call replaces it.
     */
    private CountDownTimer countDownTimer;
    private void initViews(){
        // Set before anything else because initTitleBar loads the slide-in animation with it, so
        // initViews must run before initTitleBar.
        context = this;
        agreementLink = (TextView) findViewById(R.id.register_agreement_link);
        titleBar = (BoLongTitleBarView) findViewById(R.id.reg_first_title_bar);
        containerLayout = (RelativeLayout) findViewById(R.id.login_container);
        agreeCheckBox = (CheckBox) findViewById(R.id.register_agreement_check_box);
        mobileInput = (EditText)findViewById(R.id.mobile_input);
        codeInput = (EditText)findViewById(R.id.code_input);
        getCodeButton = (TextView) findViewById(R.id.get_code_btn);
        submitButton = (TextView)findViewById(R.id.submit_btn);
        closeButton = (TextView)findViewById(R.id.close_btn);

        getCodeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        agreeCheckBox.setChecked(true);
    }

    /**
     * Starts a timer of leftSeconds seconds that ticks once a second; for example, 60 gives a
     * 60000 ms run with 1000 ms ticks.
     */
    void startCountDown(int leftSeconds) {
        LogUtil.log(String.valueOf(leftSeconds));
        countDownTimer = new CaptchaCountDownTimer(this, leftSeconds * 1000, 1000);
        countDownTimer.start();
    }

    private void initTitleBar() {
        titleBar.setCommonTitle(8, 0, 0, 8, 8, 8);
        titleBar.setTitleCenter(getString(R.string.bolong_app_name));
        titleBar.setLeftBtnText(getString(R.string.common_cancel));
        titleBar.setLeftTextBtnOnclickListener(new BackClickListener(RegisterActivity.this));
        titleBar.setSplitLinesVisibility(true);
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in);
        // setFillAfter keeps the container at the animation's end state after onStart plays it.
        slideInAnimation.setFillAfter(true);
    }

    private void requestCaptcha() {
        Dialog loadingDialog = GetWidget.createLoadingDialog(this, "Loading...");
        // The dialog is shown only while the activity is not finishing, but it is passed to the
        // response handler either way.
        if (!isFinishing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.put("mobile",mobileInput.getText().toString());
        LogUtil.log(String.valueOf(params));
        //生成异步请求对象
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/user/get-captcha",params,new CaptchaResponseHandler2(RegisterActivity.this,loadingDialog));
    }


    private void submitVerifyCode() {
        Dialog loadingDialog = GetWidget.createLoadingDialog(this, "Loading...");
        if (!isFinishing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.put("mobile",mobileInput.getText().toString());
        // Both fields are sent as typed; onClick only checked the code's length before this.
        params.put("code",codeInput.getText().toString());
        //生成异步请求对象
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/user/signup-verify-code",params,new VerifyCodeResponseHandler2(RegisterActivity.this,loadingDialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        initViews();
        initTitleBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. For request code 999, the mobile number and the
        // returned "pwd" go back to the caller with result code 1000 before this activity
        // finishes.
        if (data != null) {
            switch (requestCode) {
                case 999:
                    Intent intent = new Intent();
                    intent.putExtra("account", mobileInput.getText().toString());
                    intent.putExtra("pwd", data.getStringExtra("pwd"));
                    setResult(1000, intent);
                    finish();
                    overridePendingTransition(R.anim.bottomtotop_translate_in, R.anim.bottomtotop_translate_out);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.bottomtotop_translate_in, R.anim.bottomtotop_translate_out);
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        switch(v.getId()){
            case R.id.get_code_btn:
                requestCaptcha();
                break;
            case R.id.submit_btn:
                // A code passes when it has at least four characters after trimming; for example,
                // " 12 " trims to two characters and is rejected. On rejection the code field is
                // cleared and focus moves to it from the mobile field.
                if(codeInput.getText().toString()==null||codeInput.getText().toString().trim().length()<4){
                    GetWidget.tip(RegisterActivity.this,"验证码格式错误").show();
                    codeInput.setText("");
                    mobileInput.clearFocus();
                    codeInput.requestFocus();
                    break;
                }
                submitVerifyCode();
                break;
            case R.id.close_btn:
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.exit_anim);
                break;
            case R.id.register_agreement_link:
                // Opens the agreement screen through an implicit action on the Intent created at
                // the top of onClick.
                i.setAction("com.galvotia.bolonggame.ACTION_AGREEMENT");
                startActivity(i);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps its callbacks from running after the activity is destroyed. The
        // field is null until startCountDown runs, hence the check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one in onResume so analytics pairs the start and end of the
        // visit.
        MobclickAgent.onPageEnd( "第一个注册页面" );
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart( "第一个注册页面" );
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the slide-in replays each time the screen becomes visible again.
        containerLayout.startAnimation(slideInAnimation);
    }
}

/*
 * Collects free-text feedback and submits it through FeedBackMessageHandler. Submit wraps the text
 * in a message with what = 1 and sends it to that handler. When the user leaves by the back key or
 * the title-bar button, empty text finishes with a transition. Non-empty text instead shows a
 * confirm dialog whose buttons submit or leave. onResume points MainActivity's shared socket
 * client at this screen's FeedBackSocketResponse, and Umeng page tracking starts and ends in
 * onResume and onPause.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.umeng.analytics.MobclickAgent;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private HubaItemTitleBarView titleBar;
    String platform = "android";
    EditText feedBackEdit;
    private Button submitButton;
    MyHandler handler;
    private ISocketResponse socketResponse;

    /**
     * Both objects are built in the constructor so that they exist before onResume hands
     * socketResponse to the socket client.
     */
    public FeedBackActivity() {
        handler = new FeedBackMessageHandler(this, this);
        socketResponse = new FeedBackSocketResponse(this);
    }

    private void bindListeners() {
        titleBar.setLeftBtnOnclickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("反馈");
        titleBar.setLeftBtnText("返回");
    }

    private void initViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.item_title_bar);
        feedBackEdit = (EditText) findViewById(R.id.feed_back_edit);
        submitButton = (Button) findViewById(R.id.submit_btn);
    }

    /**
     * The dialog can't be cancelled by touch or the back key, so only its two buttons close it.
     * The confirm button is relabelled "提交" and the cancel button "狠心离开".
     */
    public void showExitDialog(String msg) {
        final Dialog exitDialog = new Dialog(this, R.style.CustomProgressDialog);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.race_exit_dialog);
        TextView exitMsg = (TextView) exitDialog.findViewById(R.id.msg_text);
        exitMsg.setText(msg);
        TextView confirmBtn = (TextView) exitDialog.findViewById(R.id.confirm_btn);
        TextView cancelBtn = (TextView) exitDialog.findViewById(R.id.cancel_btn);
        confirmBtn.setText("提交");
        confirmBtn.setOnClickListener(new FeedBackSubmitClickListener(this, exitDialog));
        cancelBtn.setText("狠心离开");
        cancelBtn.setOnClickListener(new FeedBackExitClickListener(this, exitDialog));
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // 有未提交的内容时先询问，不直接关闭页面
        if (TextUtils.isEmpty(feedBackEdit.getText())) {
            finish();
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        } else {
            showExitDialog("给予我们的宝贵意见，你确定不提交就要离开吗？");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // The text is sent even when empty; what = 1 is how FeedBackMessageHandler tells
                // this message apart.
                Message message = new Message();
                message.what = 1;
                message.obj = feedBackEdit.getText().toString();
                handler.sendMessage(message);
                break;
            case R.id.title_bar_left_btn:
                // Repeats the onBackPressed rule, so the title-bar button and the back key behave
                // the same.
                if (TextUtils.isEmpty(feedBackEdit.getText())) {
                    finish();
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } else {
                    showExitDialog("给予我们的宝贵意见，你确定不提交就要离开吗？");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        initTitleBar();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page session opened in onResume; each onPageStart needs this matching
        // onPageEnd.
        MobclickAgent.onPageEnd("反馈页面"); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("反馈页面"); //统计页面
        MobclickAgent.onResume(this);
        // The listener is switched only when MainActivity and its socketClient both exist;
        // otherwise this screen gets no socket callbacks.
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.changeListener(socketResponse);
            }
        }
    }


}

package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.widget.MToast;

/**
 * 1001 (the invite code tapped): a popup with the code and a copy button (its click goes to the
 * activity, which sends 1002); 1002: the code in obj is copied to the clipboard.
 */
class RecommendMoneyHandler extends MyHandler {
    final RecommendMoneyActivity activity;

    RecommendMoneyHandler(RecommendMoneyActivity recommendMoneyActivity, Activity context) {
        super(context);
        activity = recommendMoneyActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 1001:
            if (activity.popupWindow == null) {
                View view = LayoutInflater.from(activity).inflate(R.layout.popup_invite_code, null);
                ((TextView) view.findViewById(R.id.invite_code)).setText(activity.inviteCodeView.getText());
                view.findViewById(R.id.invite_code_duplicate_btn).setOnClickListener(activity);
                activity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                activity.popupWindow.setOutsideTouchable(true);
            }
            if (!activity.isFinishing()) {
                activity.popupWindow.showAtLocation(activity.inviteCodeView, Gravity.CENTER, 0, 0);
            }
            break;
        case 1002:
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("invite_code", (CharSequence) message.obj));
            if (activity.popupWindow != null) {
                activity.popupWindow.dismiss();
            }
            MToast.show(activity, "推荐码已复制", 0);
            break;
        default:
            break;
        }
    }
}

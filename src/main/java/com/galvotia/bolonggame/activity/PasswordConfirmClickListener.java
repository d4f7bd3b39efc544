package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

import com.galvotia.bolonggame.model.RefreshRoom;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.utils.HashEncoder;

class PasswordConfirmClickListener implements View.OnClickListener {
    final ChooseRoomItemClickListener listener;
    final int position;
    final Dialog dialog;
    
    PasswordConfirmClickListener(ChooseRoomItemClickListener listener, int position, Dialog dialog) {
        this.listener = listener;
        this.position = position;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        if (listener.activity.passwordInput.getText().toString() != null && !"".equals(listener.activity.passwordInput.getText().toString())) {
            // The room keeps the encoded password, so the input is encoded before comparing
            if (((RefreshRoom) listener.activity.roomList.get(position)).getPassword().equals(HashEncoder.encode(listener.activity.passwordInput.getText().toString()))) {
                ChooseRoomActivity.enterRoom(listener.activity, position);
            }
            else {
                MToast.show(listener.activity, "输入的密码不对", 0);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        else {
            MToast.show(listener.activity, "密码不能为空", 0);
        }
    }
}

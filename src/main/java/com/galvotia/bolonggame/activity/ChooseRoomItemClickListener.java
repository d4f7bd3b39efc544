package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.RefreshRoom;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.utils.LogUtil;

class ChooseRoomItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseRoomActivity activity;
    
    ChooseRoomItemClickListener(ChooseRoomActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String password = ((RefreshRoom) activity.roomList.get(position)).getPassword();
        // Rooms with a password ask for it before entering
        if (!"".equals(password)) {
            Dialog dialog = GetWidget.password(activity);
            if (!activity.isFinishing()) {
                dialog.show();
            }
            LogUtil.debug("show2");
            activity.passwordInput = (EditText) dialog.findViewById(R.id.input_room_pwd);
            activity.passwordConfirmButton = (TextView) dialog.findViewById(R.id.pwd_OK);
            activity.passwordConfirmButton.setOnClickListener(new PasswordConfirmClickListener(this, position, dialog));
        }
        else {
            ChooseRoomActivity.enterRoom(activity, position);
        }
    }
}

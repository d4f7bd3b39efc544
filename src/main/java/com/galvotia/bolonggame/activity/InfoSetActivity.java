package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * Settings for one chat partner (extras username, nickname, portrait, uid, remark): the remark,
 * mute (beforbid) and block (forbid), saved to the server; and deleting the friend with its
 * sessions (result 10).
 */
public class InfoSetActivity extends BaseActivity implements View.OnClickListener {
    String username;
    String nickName;
    String portrait;
    String uid;
    String beforbid = "0";
    String forbid = "0";
    boolean modified;
    Dialog deleteDialog;
    MyHandler handler = new DeleteResultHandler(this, this);
    private EditText remarkEdit;
    private InfoSetSocketListener socketListener = new InfoSetSocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_set);
        username = getIntent().getStringExtra("username");
        nickName = getIntent().getStringExtra("nickname");
        portrait = getIntent().getStringExtra("portrait");
        uid = getIntent().getStringExtra("uid");
        ((TextView) findViewById(R.id.info_set_name)).setText(nickName);
        remarkEdit = (EditText) findViewById(R.id.info_set_remark);
        remarkEdit.setText(getIntent().getStringExtra("remark"));
        ((CheckBox) findViewById(R.id.info_set_mute)).setOnCheckedChangeListener(new MuteCheckedListener(this));
        ((CheckBox) findViewById(R.id.info_set_block)).setOnCheckedChangeListener(new BlockCheckedListener(this));
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.info_set_save).setOnClickListener(this);
        findViewById(R.id.info_set_delete).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.info_set_save:
                Dialog dialog = GetWidget.CanChoose(this, getString(R.string.chat_info_set_save));
                dialog.findViewById(R.id.dialog_btn_sure).setOnClickListener(new ConfirmDialogClickListener(this, dialog));
                dialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new CancelDialogClickListener(this, dialog));
                dialog.show();
                break;
            case R.id.info_set_delete:
                deleteDialog = GetWidget.CanChoose(this, getString(R.string.chat_info_set_delete));
                deleteDialog.findViewById(R.id.dialog_btn_sure).setOnClickListener(new SaveSettingsClickListener(this));
                deleteDialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new CloseDialogClickListener(this));
                deleteDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved toggles ask first; saving closes the screen once the server has it.
        if (modified) {
            Dialog dialog = GetWidget.CanChoose(this, getString(R.string.chat_info_set_exit));
            dialog.findViewById(R.id.dialog_btn_sure).setOnClickListener(new ConfirmExitClickListener(this, dialog));
            dialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new DismissDialogClickListener2(this, dialog));
            dialog.show();
        } else {
            finish();
        }
    }

    void saveRemark() {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        params.put("friend_uid", uid);
        params.put("remark", remarkEdit.getText().toString());
        params.put("beforbid", beforbid);
        params.put("forbid", forbid);
        new AsyncHttpClient().post("https://api.chatapp.example/v1/friend/update-setting", params,
                new SaveSettingsResponseHandler(this));
    }

    /** The friend packet (20021) with status "2" removes the friendship on both sides. */
    void sendFriendRequest(String touid, String nick_name, String portrait, String uid, String status) {
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildFriendTextPacket(this, PrefUtils.getString(this, "uid"), PrefUtils.getString(this, "mobile"),
                PrefUtils.getString(this, "portrait"), PrefUtils.getString(this, "nick_name"), uid, touid, portrait, nick_name, status));
        MainActivity.instance.socketClient.send(packet);
    }
}

package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.app.MyApp;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;

import org.json.JSONObject;

/**
 * An invitation into a PK room (the 20018 packet in the extra "data"): accept joins the room
 * (20003), close drops it, the toggle blocks further invitations (MyApp.toggled). A touch below
 * the dialog closes it.
 */
public class InviteDialogActivity extends BaseActivity {
    Session session = new Session();
    View rootLayout;
    ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_dialog);
        try {
            JSONObject json = new JSONObject(getIntent().getStringExtra("data"));
            session.setUid(json.optString("uid"));
            session.setFrom(json.optString("uid"));
            session.setTo(PrefUtils.getString(this, "username"));
            session.setNickName(StringUtils.decode(json.optString("user_name")));
            session.setIcon(json.optString("portrait"));
            session.setLevel(json.optString("level"));
            session.setHouse_owner_uid(json.optString("house_owner_uid"));
            session.setGame_id(json.optString("game_id"));
            session.setGame_name(StringUtils.decode(json.optString("game_name")));
            session.setRoom_name(StringUtils.decode(json.optString("room_name")));
            session.setGame_url(json.optString("game_url"));
            session.setType("msg_type_invite");
        } catch (Exception e) {
        }
        rootLayout = findViewById(R.id.invite_dialog_root);
        rootLayout.setOnTouchListener(new OutsideTouchListener(this));
        ((TextView) findViewById(R.id.invite_text)).setText(session.getNickName() + " 邀请你一起玩"
                + session.getGame_name() + "\n房间：" + session.getRoom_name());
        closeButton = (ImageView) findViewById(R.id.invite_block);
        closeButton.setImageResource(MyApp.toggled ? R.drawable.press_no : R.drawable.no_press);
        closeButton.setOnClickListener(new InviteDialogToggleListener(this));
        findViewById(R.id.invite_accept).setOnClickListener(new InviteDialogAcceptListener(this));
        findViewById(R.id.invite_close).setOnClickListener(new InviteDialogCloseListener(this));
    }
}

/*
 * Shows the flower messages exchanged with one contact, taken from the Session passed as the
 * "data" extra. onCreate first clears the unread count on every session from that sender, then
 * marks that sender's incoming flower messages as read, then loads page 0 into a FlowerAdapter.
 * The action button opens ChatActivity2 when the contact is already a friend; otherwise it sends a
 * friend request packet over MainActivity's socket. All database and socket access goes through
 * MainActivity.instance.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.FlowerAdapter;
import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MToast;

import java.util.ArrayList;
import java.util.List;

public class BackSendFlowerActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView actionButton;
    private Session session;
    private ListView msgList;
    private TextView nameText;
    private String fromUser;
    private String nickName;
    private String icon;
    private String uid;
    private String username;
    private boolean isFriend;
    private List<Session> sessions;
    private FlowerAdapter msgAdapter;
    /**
     * Never changed in this class, so only page 0 is queried.
     */
    private int pageIndex = 0;
    private ArrayList<Msg> messages;

    /**
     * Sender fields come from stored preferences and recipient fields from the arguments. The
     * toast is shown right after sending, without waiting for any reply.
     */
    private void sendFriendRequest(String touid, String nick_name, String portrait, String uid, String status) {
        String fromUid = PrefUtils.getStoredValue(this, "uid");
        String fromMobile = PrefUtils.getStoredValue(this, "mobile");
        String fromPortrait = PrefUtils.getStoredValue(this, "portrait");
        String fromNick_name = PrefUtils.getStoredValue(this, "nick_name");
        // MainActivity.instance and its socketClient are used here without a null check.
        LogUtil.log("======other=====" + MainActivity.instance.socketClient.toString());
        Packet msgPacket = new Packet();
        msgPacket.pack(PacketBuilder.buildFriendTextPacket(this, fromUid, fromMobile, fromPortrait, fromNick_name, uid, touid, portrait, nick_name, status));
        MainActivity.instance.socketClient.send(msgPacket);
        LogUtil.log(msgPacket.toString() + "======other=====");
        MToast.show(this, "添加好友已发送", 0);
    }

    private void initSession() {
        // The Session must be passed as a Serializable "data" extra; without it, the getFrom call
        // below throws.
        session = (Session) getIntent().getSerializableExtra("data");
        fromUser = session.getFrom();
        nickName = session.getNickName();
        icon = session.getIcon();
        uid = session.getUid();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button : finish(); break;
            // isFriend is computed once in onCreate, so the button keeps its label and action for
            // as long as this screen stays open.
            case R.id.action_button : if(isFriend) {
                Intent intent = new Intent(BackSendFlowerActivity.this, ChatActivity2.class);
                intent.putExtra("username",  session.getFrom());
                intent.putExtra("uid",  session.getUid());
                intent.putExtra("nickname", session.getNickName());
                intent.putExtra("portrait", session.getIcon());
                intent.setAction("space_msg");
                startActivity(intent);
            } else {
                // Passes the session's from value as touid and its uid as uid, with status "1".
                sendFriendRequest(session.getFrom(), session.getNickName(), session.getIcon(), session.getUid(), "1");
            };break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_send_flower);
        // The current user's name, used below to filter sessions and messages.
        username = PrefUtils.getPref(this, "username");
        backButton = (ImageView) findViewById(R.id.back_button);
        actionButton = (TextView) findViewById(R.id.action_button);
        msgList = (ListView) findViewById(R.id.msg_list);
        nameText = (TextView) findViewById(R.id.name_tv);
        sessions = new ArrayList<>();
        messages = new ArrayList<>();
        initSession();
        isFriend = MainActivity.instance.isFriendUid(session.getUid());
        if(isFriend) {
            actionButton.setText("发消息");
        }else{
            actionButton.setText("加好友");
        };
        nameText.setText(session.getNickName());
        // Each session addressed to the current user that comes from this sender gets its count
        // reset to 0 and isdispose set to "1", and is saved back to the database.
        for (Session s : MainActivity.instance.getChatDb().getSessionsTo(PrefUtils.getPref(BackSendFlowerActivity.this, "username"))) {
            if (s.getFrom().equals(fromUser)) {
                s.setMsg_column(0);
                s.setIsdispose("1");
                MainActivity.instance.getChatDb().updateSession(s);
            }
        }
        // This first query marks this sender's messages with isComing 0 as coming and read; the
        // query is then run again below, so the list shows the updated flags.
        for (Msg msg : MainActivity.instance.getMessageDb().queryMsgsByType(fromUser, username, "send_flower_type", pageIndex)) {
            if (msg.getFromUser().equals(fromUser) && msg.getIsComing() == 0) {
                msg.setIsComing(1);
                msg.setIsReaded("1");
                MainActivity.instance.getMessageDb().markMsgRead(msg);
            }
        }
        messages.addAll(MainActivity.instance.getMessageDb().queryMsgsByType(fromUser, username, "send_flower_type", pageIndex));
        // The adapter also gets the session, besides the message list.
        msgAdapter = new FlowerAdapter(this, messages, session);
        msgList.setAdapter(msgAdapter);
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }
}

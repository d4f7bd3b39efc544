package com.galvotia.bolonggame.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.database.WorldMsgDao;
import com.galvotia.bolonggame.model.WorldMsg;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The world channel (ACTION_WORLDMSG): sends 20016 and lists the world messages the server
 * broadcasts (WorldMsgReceiver keeps them in table_world).
 */
public class WorldMsgActivity extends BaseActivity implements View.OnClickListener {
    WorldMsgDao worldMsgDao;
    String myUid;
    String myUsername;
    private EditText inputEdit;
    private final List<String> lines = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private WorldMsgReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_msg);
        myUid = PrefUtils.getString(this, "uid");
        myUsername = PrefUtils.getString(this, "username");
        worldMsgDao = new WorldMsgDao(this);
        inputEdit = (EditText) findViewById(R.id.world_msg_input);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines);
        ((ListView) findViewById(R.id.world_msg_list)).setAdapter(adapter);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.world_msg_send).setOnClickListener(this);
        receiver = new WorldMsgReceiver(this);
        registerReceiver(receiver, new IntentFilter("com.android.huba.world.text"));
        refresh();
    }

    /** Reloads the list; what is shown counts as read. */
    void refresh() {
        lines.clear();
        for (WorldMsg msg : worldMsgDao.getWorldMsgs(myUid)) {
            lines.add(msg.getNick_name() + "：" + msg.getMsg());
        }
        adapter.notifyDataSetChanged();
        WorldMsg read = new WorldMsg();
        read.setMy_id(myUid);
        read.setMy_username(myUsername);
        read.setIsreaded("1");
        worldMsgDao.markAsRead(read);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.world_msg_send) {
            String text = inputEdit.getText().toString();
            if (!TextUtils.isEmpty(text) && MainActivity.instance != null) {
                Packet packet = new Packet();
                packet.pack(PacketBuilder.buildWorldTextPacket(this, PrefUtils.getString(this, "portrait"), "0", text));
                MainActivity.instance.socketClient.send(packet);
                inputEdit.setText("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}

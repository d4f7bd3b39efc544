package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * The one-to-one chat as OtherPersonActivity opens it: its extras (remark = the partner's username,
 * nick_name, icon, uid) are handed to ChatActivity2 in the "space_msg" form.
 */
public class ChatActivity extends ChatActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.setAction("space_msg");
        intent.putExtra("username", intent.getStringExtra("remark"));
        intent.putExtra("nickname", intent.getStringExtra("nick_name"));
        intent.putExtra("portrait", intent.getStringExtra("icon"));
        super.onCreate(savedInstanceState);
    }
}

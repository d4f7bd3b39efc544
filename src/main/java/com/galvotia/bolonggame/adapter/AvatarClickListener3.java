/*
 * Handles clicks on a chat row's left avatar: it calls the chat activity's openPeerSpace unless
 * the message's getFromUser() equals the fixed string in the check. It logs every click either
 * way.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.utils.LogUtil;

class AvatarClickListener3
    implements View.OnClickListener
{
    final ChatMsgAdapter adapter;
    final Msg msg;
    
    AvatarClickListener3(ChatMsgAdapter adapter, Msg msg) {
        super();
        this.adapter = adapter;
        this.msg = msg;
    }
    
    @Override
    public void onClick(View view) {
        if(!msg.getFromUser().equals("12345678910")){
            adapter.activity.openPeerSpace();
        }
        LogUtil.log("点击头像，需要进行跳转");
    }
}

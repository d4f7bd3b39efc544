/*
 * Sends a game invitation to one friend over the main socket when the invite button is tapped. The
 * packet combines MainActivity.instance's current room fields with the friend's uid, level, age
 * and sex. MainActivity.instance and its socketClient must be set before any tap.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.widget.MToast;

class InviteClickListener2 implements View.OnClickListener {
    final FriendListAdapter adapter;
    final Child friend;

    InviteClickListener2(final FriendListAdapter adapter, final Child friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    public void onClick(View view) {
        Packet packet;
        (packet = new Packet()).pack(PacketBuilder.buildInvitationPacket(adapter.activity, MainActivity.instance.stateText, MainActivity.instance.ownerText, MainActivity.instance.tokenText, MainActivity.instance.nameText, this.friend.getUid(), this.friend.getLevel(), MainActivity.instance.extraText, this.friend.getAge(), this.friend.getSex()));
        MainActivity.instance.socketClient.send(packet);
        // The success toast is shown as soon as send returns, without waiting for any reply.
        MToast.show(this.adapter.activity, "邀请发送成功", 1000);
    }
}

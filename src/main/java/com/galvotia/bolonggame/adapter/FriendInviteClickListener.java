/*
 * Sends a game invitation to the row's friend over MainActivity's socket client when the invite
 * button is tapped. The packet joins MainActivity.instance's stateText, ownerText, tokenText,
 * nameText and extraText with the friend's uid, level, age and sex. An "invitation sent" toast
 * appears once send returns.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.widget.MToast;

class FriendInviteClickListener implements View.OnClickListener {
    final FriendAdapter owner;
    final Child child;

    FriendInviteClickListener(FriendAdapter owner, Child child) {
        this.owner = owner;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildInvitationPacket(owner.activity, MainActivity.instance.stateText, MainActivity.instance.ownerText, MainActivity.instance.tokenText,
                MainActivity.instance.nameText, child
                        .getUid(), child.getLevel(), MainActivity.instance.extraText, child.getAge(), child.getSex()));
        MainActivity.instance.socketClient.send(packet);
        MToast.show(owner.activity, "邀请发送成功", 1000);
    }
}

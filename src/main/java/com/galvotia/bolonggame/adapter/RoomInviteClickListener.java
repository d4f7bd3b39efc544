/*
 * When the invite button in the room friend list is tapped, sends that friend a game invitation
 * over MainActivity's socket client. The packet joins the stateText, ownerText, tokenText,
 * nameText and extraText fields of MainActivity.instance with the friend's uid, level, age and
 * sex. The "invitation sent" toast appears once send returns.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.widget.MToast;

class RoomInviteClickListener implements View.OnClickListener {
    final RoomFriendAdapter owner;
    final Child child;

    RoomInviteClickListener(RoomFriendAdapter owner, Child child) {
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

/*
 * Accept handler for a game invite dialog. It builds an add-game packet from the session's owner,
 * game and room fields plus the locally stored nickname and level, and sends it over the main
 * socket. It then removes the invite session from the chat database and the main activity's
 * session list, restarts friend sync and closes the dialog.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;

/** Invite dialog accept button listener */
class InviteDialogAcceptListener implements View.OnClickListener {
    final InviteDialogActivity activity;

    InviteDialogAcceptListener(InviteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildAddGamePacket(activity,
                activity.session.getHouse_owner_uid(),
                activity.session.getGame_id(),
                activity.session.getRoom_name(),
                activity.session.getGame_name(),
                PrefUtils.get(activity, "nick_name"),
                PrefUtils.get(activity, "level"),
                "1", activity.session.getGame_url()));
        // Without a socket client the packet is not sent, but the session is still removed and the
        // dialog closed.
        if (MainActivity.instance.socketClient != null)
            MainActivity.instance.socketClient.send(packet);
        // MainActivity.instance is dereferenced here without a check, so the main activity must
        // exist.
        MainActivity.instance.getChatDb().removeSession(activity.session);
        MainActivity.instance.sessions.remove(activity.session);
        MainActivity.instance.startFriendSyncThread();
        activity.finish();
    }
}

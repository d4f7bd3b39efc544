/*
 * Acts on a game invitation row in the session list. It builds an add-game packet from the
 * session's owner uid, game id, room name and game name, the local nick_name and level
 * preferences, and sessionCopy's game URL. It sends the packet over the main socket client, then
 * removes the invitation from the chat database and the adapter's list and refreshes the view.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;

class InviteClickListener3 implements View.OnClickListener {

  final SessionAdapter adapter;
  final Session session;
  final Session sessionCopy;

  InviteClickListener3(SessionAdapter sessionadapter, Session session1, Session session2) {
    adapter = sessionadapter;
    session = session1;
    sessionCopy = session2;
  }

  @Override
  public void onClick(View view) {
    LogUtil.info(
        "邀请：" + session.getRoom_name() + " getGame_name:" + session.getGame_name() + " getGame_id:" + session.getGame_id());
    Packet packet = new Packet();
    packet.pack(PacketBuilder
        .buildAddGamePacket(adapter.activity, session.getHouse_owner_uid(), session.getGame_id(),
            session.getRoom_name(), session.getGame_name(),
            PrefUtils.getString(adapter.activity, "nick_name"),
            PrefUtils.getString(adapter.activity, "level"), "1", sessionCopy.getGame_url()));

    // Without a socket client the packet is not sent, yet the session is still removed below.
    if (MainActivity.instance.socketClient != null) {
      MainActivity.instance.socketClient.send(packet);
    }
    MainActivity.instance.getChatDb().removeSession(sessionCopy);
    // The list and the database both drop sessionCopy, so the row disappears once
    // notifyDataSetChanged redraws the list.
    adapter.activity.sessions.remove(sessionCopy);
    adapter.notifyDataSetChanged();
  }
}

package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.util.TimerTask;

/**
 * The 15 s poll of a logged-in MainActivity: refreshes the main data (message 10), the online
 * status (message 52) and asks for the nearby PK rooms (20014, answered by PkRoomReceiver).
 */
class PkTimerTask extends TimerTask {
    private final MainActivity activity;

    PkTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(10);
        activity.handler.sendEmptyMessage(52);
        if (activity.socketClient != null && "1".equals(PrefUtils.getString(activity, "status"))) {
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildPkDataPacket(PrefUtils.getString(activity, "uid"), "1", "4"));
            activity.socketClient.send(packet);
        }
    }
}

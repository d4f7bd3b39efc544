package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;

/**
 * Confirms the logout in Settings: sends the logout packet (20008); the server's reply reaches
 * SettingActivity.handleLogoutResponse, which clears the login and closes the socket.
 */
class LogoutConfirmListener implements View.OnClickListener {
    final SettingActivity activity;
    final Dialog dialog;

    LogoutConfirmListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildHallUidPacket(activity));
            MainActivity.instance.socketClient.send(packet);
        }
    }
}

package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.adapter.PkRoomAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.PkRoomEntry;

import java.util.List;

/**
 * Shows the room list that arrives as message 51 from the rooms receiver.
 */
class GameHallMessageHandler extends MyHandler {
    final GameHallActivity activity;

    GameHallMessageHandler(GameHallActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 51:
                PkRoomEntry de = (PkRoomEntry) msg.obj;
                List<PkRoomEntry.RoomsEntity> roomsEntities = de.getRooms();
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                }
                // Each page is added to the hall's rooms; the first creates the adapter and binds the
                // grid, later ones only call notifyDataSetChanged.
                activity.rooms.addAll(roomsEntities);
                if (activity.adapter == null) {
                    activity.adapter = new PkRoomAdapter(activity, activity.rooms,
                            false, activity.enterRoomDialog);
                    activity.gridView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }

                break;
        }
    }
}

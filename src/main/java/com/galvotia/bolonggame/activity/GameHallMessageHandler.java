/*
 * Merges room pages posted as message 51 by GameHallRoomsReceiver into GameHallActivity.rooms and
 * shows them in the hall grid, dismissing the loading dialog first. Rooms are deduplicated by
 * owner uid and game id, so a page that repeats rooms already listed adds only the new ones.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.adapter.PkRoomAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.PkRoomEntry;

import java.util.List;
import java.util.Objects;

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
                // msg.obj is the PkRoomEntry that GameHallRoomsReceiver parsed with Gson.
                PkRoomEntry de = (PkRoomEntry) msg.obj;
                List<PkRoomEntry.RoomsEntity> roomsEntities = de.getRooms();
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                }
                // Each page's new rooms are added to the hall's rooms (MainActivity's own 20014 poll
                // answers on the same broadcast); the first creates the adapter and binds the grid,
                // later ones only call notifyDataSetChanged.
                for (PkRoomEntry.RoomsEntity room : roomsEntities) {
                    if (!contains(activity.rooms, room)) {
                        activity.rooms.add(room);
                    }
                }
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

    /**
     * Scans the kept rooms one by one and compares owner uid and game id with Objects.equals, so
     * two null ids also count as a match. Example: with a kept room of uid "12" and game "3", a
     * new page holding (12, 3) and (12, 4) adds only (12, 4).
     */
    private static boolean contains(List<PkRoomEntry.RoomsEntity> rooms, PkRoomEntry.RoomsEntity room) {
        for (PkRoomEntry.RoomsEntity kept : rooms) {
            if (Objects.equals(kept.getHouse_owner_uid(), room.getHouse_owner_uid())
                    && Objects.equals(kept.getGame_id(), room.getGame_id())) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Opens PersonalSpaceNewActivity for a room owner when their portrait is tapped. It passes the
 * owner's uid, and an is_my_space flag that is "1" when that uid equals the uid stored in
 * preferences and "0" otherwise.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.model.PkRoomEntry.RoomsEntity;
import com.galvotia.bolonggame.utils.PrefUtils;

class PkSpaceClickListener implements OnClickListener {

    final PkRoomAdapter adapter;

    final RoomsEntity room;

    /**
     * One Intent is created per listener and reused across clicks. Its extras are overwritten on
     * every tap, so repeated taps send the same values.
     */
    Intent intent;

    PkSpaceClickListener(PkRoomAdapter adapter, RoomsEntity room) {
        this.adapter = adapter;
        this.room = room;
        intent = new Intent();
    }

    @Override
    public void onClick(View view) {
        String roomUserId = room.getHouse_owner_uid();
        String myId = PrefUtils.getString(adapter.context, "uid");

        // The room's owner uid is the receiver of equals here, so the room must carry a non-null
        // owner uid.
        if (roomUserId.equals(myId)) {

            intent.putExtra("is_my_space", "1");

        } else {

            intent.putExtra("is_my_space", "0");

        }

        intent.putExtra("look_user_id", roomUserId);
        intent.setClass(adapter.context, PersonalSpaceNewActivity.class);
        adapter.context.startActivity(intent);
    }


}

/*
 * Item listener for the room time dialog: it closes the dialog, stores the picked time option as
 * the selected time, and shows it with an "s" suffix, so option 30 displays as "30s".
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class RoomNumberClickListener implements AdapterView.OnItemClickListener{
	final CreateRoomActivity activity;
	final Dialog dialog;
	RoomNumberClickListener(final CreateRoomActivity activity,final Dialog dialog){
		this.activity =  activity;
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		dialog.dismiss();
		// 时间
		activity.selectedTime = activity.timeOptions.get(position);
		activity.timeText.setText(activity.timeOptions.get(position) + "s");		
	}
}

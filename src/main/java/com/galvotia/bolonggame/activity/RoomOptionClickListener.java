/*
 * Item listener for the room operation dialog: it closes the dialog, stores the picked entry of
 * operationOptions as the selected operation, and writes the same entry into the operation label,
 * so the stored value and the display match.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class RoomOptionClickListener implements AdapterView.OnItemClickListener {
	final CreateRoomActivity activity;
	final Dialog dialog;
	RoomOptionClickListener(final CreateRoomActivity activity,final Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
   @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		dialog.dismiss();
		// 操作
		activity.selectedOperation = activity.operationOptions.get(position);
		activity.operationText.setText(activity.operationOptions.get(position));
	}
}

/*
 * Item listener for the invite choice dialog: it closes the dialog, shows the invite row and its
 * divider only when the picked item equals "是", and writes the picked text into the label.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class InviteChoiceClickListener implements AdapterView.OnItemClickListener {
   final CreateRoomActivity activity;
   final Dialog dialog;
	InviteChoiceClickListener(final CreateRoomActivity activity, final Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		dialog.dismiss();
		// Any other item hides both; calling equals on the literal also handles a null list entry.
		if("是".equals(activity.inviteChoices.get(position))){
			activity.inviteRow.setVisibility(View.VISIBLE);
			activity.inviteRowLine.setVisibility(View.VISIBLE);
		}else{
			activity.inviteRow.setVisibility(View.GONE);
			activity.inviteRowLine.setVisibility(View.GONE);
		}
		activity.inviteChoiceText.setText(activity.inviteChoices.get(position));
	}

}

/*
 * Handles a pick in the delete dialog by asking RoomActivity to delete the message at the
 * long-click listener's stored position, ignoring the picked index.
 */
package com.galvotia.bolonggame.adapter;

import android.content.DialogInterface;

class DeleteItemListener implements DialogInterface.OnClickListener {
	final RoomMessageLongClickListener longClickListener;

	DeleteItemListener(RoomMessageLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	public void onClick(DialogInterface dialog, int position) {
		longClickListener.adapter.activity.deleteMessage(longClickListener.position);
	}
}

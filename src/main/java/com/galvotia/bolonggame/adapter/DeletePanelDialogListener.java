/*
 * Handles the delete item of RoomChatAdapter's long-press dialog by calling the adapter activity's
 * deleteMessage with the stored row position, whatever item index was tapped.
 */
package com.galvotia.bolonggame.adapter;

import android.content.DialogInterface;

class DeletePanelDialogListener implements DialogInterface.OnClickListener{
	
	final DeletePanelLongClickListener owner;
	
	DeletePanelDialogListener(DeletePanelLongClickListener deletepanellongclicklistener)
	{
		owner = deletepanellongclicklistener;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) { 					 				
		owner.adapter.activity.deleteMessage(owner.position);
	}

}

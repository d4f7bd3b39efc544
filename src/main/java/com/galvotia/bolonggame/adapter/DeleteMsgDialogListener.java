/*
 * Handles the delete item of the long-press dialog. It deletes the long-pressed position through
 * ChatView, ignoring the item index because the dialog offers one item.
 */
package com.galvotia.bolonggame.adapter;

import android.content.DialogInterface;

class DeleteMsgDialogListener implements DialogInterface.OnClickListener{
	
	final ChatMsgLongClickListener owner;
	
	DeleteMsgDialogListener(ChatMsgLongClickListener chatmsglongclicklistener)
	{
		owner = chatmsglongclicklistener;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) { 					 				
		owner.adapter.chatView.deleteText(owner.position);
	}

}

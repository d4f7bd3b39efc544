/*
 * On a long press of a RoomChatAdapter row, opens a one-item delete dialog on the adapter's
 * activity. Choosing the item lets DeletePanelDialogListener delete the message at the stored
 * position.
 */
package com.galvotia.bolonggame.adapter;

import android.app.AlertDialog;
import android.view.View;

class DeletePanelLongClickListener implements View.OnLongClickListener {


 	final RoomChatAdapter adapter;
 	int position;

    public DeletePanelLongClickListener(RoomChatAdapter roomchatadapter, int pos) {
    	adapter = roomchatadapter;
		this.position = pos;
	}
 	
    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);    
        String [] items = {"删除"};
        builder.setItems(items, new DeletePanelDialogListener(this));
        builder.create().show();      
		// Returning true consumes the long press, so no click fires on the same view.
		return true;
    }

}

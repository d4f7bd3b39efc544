/*
 * On a long press of a chat message view, shows a dialog with one delete item. Choosing it makes
 * DeleteMsgDialogListener call the adapter's ChatView.deleteText with the stored position.
 */
package com.galvotia.bolonggame.adapter;

import android.app.AlertDialog;
import android.view.View;

class ChatMsgLongClickListener implements View.OnLongClickListener {

 	final ChatAdapter adapter;
 	int position;
 	
 	
    public ChatMsgLongClickListener(ChatAdapter chatadapter, int pos) {
    	adapter = chatadapter;
		this.position = pos;
	}
 	
    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);    
        String [] items = {"删除"};
        builder.setItems(items, new DeleteMsgDialogListener(this));
        builder.create().show();      
		// Returning true consumes the long press, so the view's click listener does not fire as
		// well.
		return true;
    }

}

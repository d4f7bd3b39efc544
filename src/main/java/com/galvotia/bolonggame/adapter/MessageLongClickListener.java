/*
 * Long-press handler for a chat content view. It shows a one-item dialog whose choice deletes the
 * message at the stored position through DeleteDialogListener.
 */
package com.galvotia.bolonggame.adapter;

import android.app.AlertDialog;
import android.view.View;

class MessageLongClickListener
implements View.OnLongClickListener
{
  final ChatMsgAdapter adapter;
  int position;
  
  public MessageLongClickListener(ChatMsgAdapter adapter, int position)
  {
    this.adapter = adapter;
    //这是拿到聊天消息的位置
    this.position = position;
  }
  
  public boolean onLongClick(View v)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
    String[] items = { "删除" };
    builder.setItems(items, new DeleteDialogListener(this));
    builder.create().show();
    
    // Returning true consumes the long press.
    return true;
  }
}

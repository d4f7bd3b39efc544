package com.galvotia.bolonggame.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * Offers a one-item delete menu on long press. The position is the one at bind time, not at press
 * time.
 */
class MessageLongClickListener
implements View.OnLongClickListener
{
  final ChatMsgAdapter adapter;
  int position;
  
  public MessageLongClickListener(ChatMsgAdapter paramChatMsgAdapter, int paramInt)
  {
    this.adapter = paramChatMsgAdapter;
    //这是拿到聊天消息的位置
    this.position = paramInt;
  }
  
  public boolean onLongClick(View paramView)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.adapter.activity);
    String[] arrayOfString = { "删除" };
    localBuilder.setItems(arrayOfString, new DeleteDialogListener(this));
    localBuilder.create().show();
    
    // Returning true consumes the long press, so no click fires after it.
    return true;
  }
}

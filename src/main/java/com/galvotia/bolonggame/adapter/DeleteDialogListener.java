/*
 * Dialog callback that asks the chat activity to delete the message at the position its long-click
 * listener stored; the clicked item index is not used.
 */
package com.galvotia.bolonggame.adapter;

import android.content.DialogInterface;

//这是删除某一个item的时候点击弹窗确认执行的回调
class DeleteDialogListener
implements DialogInterface.OnClickListener
{
  final MessageLongClickListener listener;
  
  DeleteDialogListener(MessageLongClickListener listener)
  {
    this.listener = listener;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    this.listener.adapter.activity.deleteMessage(this.listener.position);
  }
}

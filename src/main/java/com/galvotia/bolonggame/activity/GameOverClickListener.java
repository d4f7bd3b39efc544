/*
 * Closes the game-over dialog, then finishes the MentionActivity held by the MentionResultHandler
 * that attached this listener to the dialog's confirm button.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 游戏结束界面点击监听器
 */
class GameOverClickListener implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        dialog.dismiss();
        parent.activity.finish();
    }

    GameOverClickListener(MentionResultHandler mentionresulthandler, Dialog dialog1)
    {
        parent = mentionresulthandler;
        dialog = dialog1;
    }

    final MentionResultHandler parent;
    final Dialog dialog;
}

/*
 * Switches the game-data screen between PK and single-player records. Checking the toggle sets the
 * header and posts message 1, which GameDataMessageHandler turns into requestPkGameData;
 * unchecking it posts message 2, which leads to requestSingleGameDataWithDialog.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;
import android.widget.CompoundButton;

import com.galvotia.bolonggame.utils.LogUtil;

class GameDataCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GameDataActivity activity;

    GameDataCheckListener(GameDataActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.headerText.setText("PK游戏数据");
            LogUtil.log("PK游戏数据");
            Message msg = new Message();
            msg.what = 1;
            activity.handler.sendMessage(msg);

        } else {
            activity.headerText.setText("单机游戏数据");
            LogUtil.log("单机游戏数据");
            Message msg = new Message();
            msg.what = 2;
            activity.handler.sendMessage(msg);
        }
    }
}

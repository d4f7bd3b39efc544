/*
 * Switch listener for a second option on InfoSetActivity that works like the block switch but
 * writes the beforbid field. Each toggle sets modified and stores "1" or "0". The explanatory
 * dialog shows only when the switch is turned on.
 */
package com.galvotia.bolonggame.activity;

import android.widget.CompoundButton;

import com.galvotia.bolonggame.utils.DialogUtils;
import com.galvotia.bolonggame.utils.LogUtil;

class MuteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    MuteCheckedListener(InfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        LogUtil.log((new StringBuilder()).append("isCheck = ").append(flag).toString());
        // Any change marks the settings as modified, even one that switches back to the starting
        // value.
        activity.modified = true;
        if (flag) {
            activity.beforbid = "1";
            DialogUtils.createDialog(activity, "\u6253\u5F00\u540E\uFF0C\u5C06\u4E0D\u4F1A\u53D7\u5230\u8BE5\u597D\u53CB\u7684\u4EFB\u4F55\u6D88\u606F.").show();
        } else {
            activity.beforbid = "0";
        }
    }

    final InfoSetActivity activity;
}

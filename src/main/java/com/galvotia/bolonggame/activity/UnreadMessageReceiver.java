package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;

class UnreadMessageReceiver extends BroadcastReceiver {
    final CommunityActivity activity;
    
    UnreadMessageReceiver(CommunityActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.isFinishing()) {
            try {
                LogUtil.info("收到未读消息提醒");
                String data = intent.getStringExtra("data");
                JSONObject jdata = new JSONObject(data);
                String commentReadRecordCount = jdata.optString("commentReadRecordCount");
                if (!"0".equals(commentReadRecordCount)) {
                    String lastCommentUserPortrait = jdata.optString("lastCommentUserPortrait");
                    activity.notReadLayout.setVisibility(View.VISIBLE);
                    // Counts of three or more digits are shown as 99+
                    if (commentReadRecordCount.length() > 2) {
                        activity.notReadText.setText("99+条消息");
                    } else {
                        activity.notReadText.setText(commentReadRecordCount + "条消息");
                    }
                    ImageLoaderHelper.getImageLoader(activity).displayImage(lastCommentUserPortrait, activity.notReadPortrait, ImageLoaderHelper.getDisplayOptions());
                } else {
                    activity.notReadLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
            }
        }
    }
}

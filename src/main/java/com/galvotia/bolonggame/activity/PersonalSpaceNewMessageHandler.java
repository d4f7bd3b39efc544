/*
 * Applies the results delivered to PersonalSpaceNewActivity. Message 0 binds the personal data and
 * fills the photo list from personalSpaceData; message 1 shows an access-denied dialog. Both are
 * sent by PersonalSpaceNewResponseHandler, which clears photoList and sets personalSpaceData
 * before it sends message 0.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.handler.MyHandler;

/**
 * 消息处理器
 */
class PersonalSpaceNewMessageHandler extends MyHandler {

    private final PersonalSpaceNewActivity activity;

    PersonalSpaceNewMessageHandler(PersonalSpaceNewActivity activity, Activity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.bindPersonalData();
                // One's own space always attaches the adapter, even with no photos; another user's
                // space hides the list when there are none.
                if (activity.isMySpace) {
                    // addAll appends, so the list holds only this reply's photos because the
                    // response handler cleared it beforehand.
                    activity.photoList.addAll(activity.personalSpaceData.getData().getPhoto_list());
                    activity.photoListView.setAdapter(activity.photoAdapter);
                    activity.photoAdapter.notifyDataSetChanged();
                } else {
                    if (activity.personalSpaceData.getData().getPhoto_list().size() > 0) {
                        activity.photoListView.setVisibility(View.VISIBLE);
                        activity.photoList.addAll(activity.personalSpaceData.getData().getPhoto_list());
                        activity.photoListView.setAdapter(activity.photoAdapter);
                        activity.photoAdapter.notifyDataSetChanged();
                    } else {
                        activity.photoListView.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                Dialog dialog = new Dialog(activity);
                dialog.setTitle("您没有访问权限！！！");
                dialog.show();
                break;
        }
    }
}

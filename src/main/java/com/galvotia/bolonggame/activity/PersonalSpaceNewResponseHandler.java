/*
 * Parses the personal-space reply with Gson into activity.personalSpaceData, after first clearing
 * the photo, visitor and game-record lists. Status 200 shows the edit button in one's own space,
 * or the gift or action layout for another user depending on is_friend, and then sends message 0.
 * Status 413 sends message 1. Both close the dialog. A transport failure shows a toast, closes the
 * dialog and finishes the activity.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvotia.bolonggame.model.PersonalSpaceData;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 个人空间数据响应处理器
 */
class PersonalSpaceNewResponseHandler extends AsyncHttpResponseHandler {

    private final PersonalSpaceNewActivity activity;
    private final MDialog dialog;

    PersonalSpaceNewResponseHandler(PersonalSpaceNewActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Decoded with the platform default charset; the other handlers name UTF-8 explicitly.
        String result = new String(responseBody);

        int photoListSize = activity.photoList.size();
        int visitorListSize = activity.visitorList.size();
        int gameRecordListSize = activity.gameRecordList.size();

        // The lists are emptied before the status is known, so a reply with any status leaves them
        // empty until message 0 refills the photos.
        if (photoListSize > 0) {
            activity.photoList.clear();
        }
        if (visitorListSize > 0) {
            activity.visitorList.clear();
        }
        if (gameRecordListSize > 0) {
            activity.gameRecordList.clear();
        }

        activity.personalSpaceData = activity.gson.fromJson(result, PersonalSpaceData.class);

        if (activity.personalSpaceData.getStatus() == 200) {
            if (activity.isMySpace) {
                activity.editProfileButton.setVisibility(View.VISIBLE);
            } else {
                // An is_friend value of "0" shows the gift layout; any other value shows the
                // action layout.
                if (activity.personalSpaceData.getData().getIs_friend().equals("0")) {
                    activity.giftLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.actionLayout.setVisibility(View.VISIBLE);
                }
            }

            Message msg = new Message();
            msg.what = 0;
            activity.handler.sendMessage(msg);
            dialog.dismiss();

        } else if (activity.personalSpaceData.getStatus() == 413) {
            Message msg = new Message();
            msg.what = 1;
            activity.handler.sendMessage(msg);
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        dialog.dismiss();
        // Any transport failure closes this screen.
        activity.finish();
    }
}

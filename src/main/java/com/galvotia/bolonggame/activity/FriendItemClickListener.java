package com.galvotia.bolonggame.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.utils.PrefUtils;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    FriendItemClickListener(ImgPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position i must index friendList in the adapter's order. Only an empty remark falls back
        // to the nickname; a null remark is passed as the name.
        Child child = (Child) activity.friendList.get(i);
        String s = child.getUsername();
        String s1 = child.getNick_name();
        String s2 = child.getRemark_name();
        String s3 = child.getPortrait();
        // prefer the remark name over the nickname when one is set
        if (!"".equals(s2))
            activity.sendImageToFriend(s, PrefUtils.getString(activity, "username"), activity.imageUrls.optString(activity.currentIndex), s2, s3);
        else
            activity.sendImageToFriend(s, PrefUtils.getString(activity, "username"), activity.imageUrls.optString(activity.currentIndex), s1, s3);
        // The dialog closes after the send, whichever name was used.
        activity.friendDialog.dismiss();
    }

    final ImgPageActivity activity;
}

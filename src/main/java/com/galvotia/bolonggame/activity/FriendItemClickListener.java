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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must index friendList in the adapter's order. Only an empty remark falls back
        // to the nickname; a null remark is passed as the name.
        Child child = (Child) activity.friendList.get(position);
        String username = child.getUsername();
        String nickName = child.getNick_name();
        String remarkName = child.getRemark_name();
        String portrait = child.getPortrait();
        // prefer the remark name over the nickname when one is set
        if (!"".equals(remarkName))
            activity.sendImageToFriend(username, PrefUtils.getString(activity, "username"), activity.imageUrls.optString(activity.currentIndex), remarkName, portrait);
        else
            activity.sendImageToFriend(username, PrefUtils.getString(activity, "username"), activity.imageUrls.optString(activity.currentIndex), nickName, portrait);
        // The dialog closes after the send, whichever name was used.
        activity.friendDialog.dismiss();
    }

    final ImgPageActivity activity;
}

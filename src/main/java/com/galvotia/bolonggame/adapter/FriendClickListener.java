/*
 * Handles a tap on a friend avatar. With no stored uid it shows a login dialog whose confirm
 * button only closes it. Otherwise it opens the personal space screen: in own-space mode when the
 * tapped friend's uid equals the stored uid, and in view mode with that friend's uid in every
 * other case.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;

class FriendClickListener implements View.OnClickListener {

    final ConstellationFriendAdapter owner;
    final int position;

    FriendClickListener(ConstellationFriendAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The user is treated as logged out when the stored uid equals the empty string, and the
        // method returns right after showing the prompt.
        if ("".equals(PrefUtils.getString(owner.activity, "uid"))) {
            Dialog dialog = GetWidget.gameOver(owner.activity, "请登录。。。");
            // Hides the cancel button so the prompt offers a single button.
            dialog.findViewById(R.id.cancel_match_request_btn).setVisibility(View.GONE);
            dialog.findViewById(R.id.re_match_confirm_btn).setOnClickListener(new DialogDismissListener(this, dialog));
            dialog.show();
            return;
        }
        // The stored uid is read again here, and position is the one captured when the row was
        // bound.
        if (owner.friends.get(position).getUid().equals(PrefUtils.getString(owner.activity, "uid"))) {
            Intent intent = new Intent(owner.activity, PersonalSpaceNewActivity.class);
            // The mode flag is passed as the string 1 or 0, not as a boolean.
            intent.putExtra("is_my_space", "1");
            owner.activity.startActivity(intent);
            // enter and exit animations
            owner.activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);

        } else {
            Intent intent = new Intent(owner.activity, PersonalSpaceNewActivity.class);
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", owner.friends.get(position).getUid());
            owner.activity.startActivity(intent);
            owner.activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);
        }
    }
}

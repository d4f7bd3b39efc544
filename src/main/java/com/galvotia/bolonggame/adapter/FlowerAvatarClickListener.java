package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;

/**
 * A tap on the sender's avatar opens the sender's space, as the chat screen's title does.
 */
class FlowerAvatarClickListener implements View.OnClickListener {
    final FlowerAdapter host;

    FlowerAvatarClickListener(FlowerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.activity, PersonalSpaceNewActivity.class);
        intent.putExtra("is_my_space", "0");
        intent.putExtra("look_user_id", host.session.getUid());
        host.activity.startActivity(intent);
    }
}

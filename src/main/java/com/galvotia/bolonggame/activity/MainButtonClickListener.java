/*
 * Routes taps on the main screen's two tag buttons: one opens the game hall, the other opens the
 * current user's own game page, passing the stored uid and an "isMy" flag of "yes". Other view ids
 * do nothing.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.PrefUtils;

class MainButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.txt_tag_two:
                intent = new Intent(this.activity, GameHallActivity.class);
                this.activity.startActivity(intent);
                return;
            case R.id.txt_tag_four:
                intent = new Intent(this.activity, MyGameActivity.class);
                intent.putExtra("look_user_id", PrefUtils.getString(this.activity, "uid"));
                intent.putExtra("isMy", "yes");
                this.activity.startActivity(intent);
                // The transition override follows startActivity so that it applies to this launch.
                this.activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                return;
            default:
                return;
        }
    }
}

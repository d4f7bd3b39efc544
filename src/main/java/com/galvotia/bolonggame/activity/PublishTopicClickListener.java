/*
 * Ends picture selection from the album. It empties the shared load queue and selectedImages, then
 * checks the names of the activities on ActivityStack2. If any name from the two lists below is
 * present, the album just finishes; otherwise it starts PublishTopicActivity and finishes.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;

/**
 * 点击发动态图标
 *
 *
 */
class PublishTopicClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    public PublishTopicClickListener(AlbumActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        FileBitmapLoader.loadQueue.clear();
        for (AlbumImage image : AlbumActivity.selectedImages) {
            FileBitmapLoader.loadQueue.remove(image);
        }
        AlbumActivity.selectedImages.clear();
        // ischat is set by the first name list and ismain by the second; PhotoWallActivity appears
        // in both.
        boolean ischat = false;
        boolean ismain = false;
        // Every stacked activity is checked, and names are compared exactly, so a renamed class no
        // longer matches.
        for (Activity acetivity : ActivityStack2.getActivities()) {
            String activityName = BaseActivity.getActivityName(acetivity);
            if ("ChatActivity2".equals(activityName)
                    || "WorldMsgActivity".equals(activityName)
                    || "RoomChatActivity".equals(activityName)
                    || "TetrisNetActivity".equals(activityName)
                    || "FiveChessNetActivity".equals(activityName)
                    || "FlyBirdNetActivity".equals(activityName)
                    || "TwozerofoureightNetActivity".equals(activityName)
                    || "PuzzleImgNetActivity".equals(activityName)
                    || "SaoLeiNetActivity".equals(activityName)
                    || "NetPKGameActivity".equals(activityName)
                    || "RoomActivity".equals(activityName)
                    || "PhotoWallActivity".equals(activityName)) {
                ischat = true;
            }

            if ("PersonFileActivity".equals(activityName)
                    || "PhotoWallActivity".equals(activityName)
                    || "EditPersonalDataActivity".equals(activityName)
                    || "RegisterFinish".equals(activityName)) {
                ismain = true;
            }
        }
        // If either flag is set, this screen just finishes and returns to the caller. Only when
        // neither is set is PublishTopicActivity started, and this activity then finishes too.
        if (ischat) {
            activity.finish();
            activity.overridePendingTransition(R.anim.return_in, R.anim.return_out);
        } else if (ismain) {
            activity.finish();
            activity.overridePendingTransition(R.anim.return_in, R.anim.return_out);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, PublishTopicActivity.class);
            activity.startActivity(intent);
            // Here the transition is set before finish(), while the branches above finish first.
            // All three branches use the same return_in and return_out pair.
            activity.overridePendingTransition(R.anim.return_in, R.anim.return_out);
            activity.finish();
        }

    }
}

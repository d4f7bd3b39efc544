/*
 * Item click in the achievement chooser dialog. It closes the dialog, shows the title at the
 * clicked position and stores the matching id, so achievementTitles and achievementIds must stay
 * in the same order.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class PersonFileAchievementPickListener implements AdapterView.OnItemClickListener {
    final PersonFileActivity activity;
    final Dialog dialog;
    PersonFileAchievementPickListener(PersonFileActivity a, Dialog d) { this.activity = a; this.dialog = d; }
    @Override
    public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
        dialog.dismiss();
        activity.achievementView.setText(activity.achievementTitles.get(pos));
        activity.achievementId = activity.achievementIds.get(pos);
    }
}

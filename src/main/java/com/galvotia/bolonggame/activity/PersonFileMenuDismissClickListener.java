/*
 * Click handler that passes its stored animation to PersonFileActivity.startThrottledAnimation.
 * What the click does depends only on which animation the handler was built with.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;
import android.view.animation.Animation;

class PersonFileMenuDismissClickListener implements View.OnClickListener {
    final PersonFileActivity activity;
    final Animation animation;
    PersonFileMenuDismissClickListener(PersonFileActivity a, Animation an) { this.activity = a; this.animation = an; }
    @Override public void onClick(View v) { activity.startThrottledAnimation(animation); }
}

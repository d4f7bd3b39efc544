/*
 * Logs every scroll change and switches the root layout background by vertical offset. Above 200
 * it becomes transparent; at 200 or less personal_space_bg is restored. For example, y 201 gives
 * transparent and y 200 gives the image.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.touch.OnScrollChangedListener;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MyScrollView;

/**
 * 滚动监听：滚动超过 200 时切换背景
 */
class ScrollListenerImpl implements OnScrollChangedListener {

    private final PersonalSpaceActivity activity;

    ScrollListenerImpl(PersonalSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        LogUtil.log("X:" + x + " Y:" + y + " oldX:" + oldx + " oldY:" + oldy);

        if (y > 200) {
            activity.rootLayout.setBackgroundResource(R.drawable.transparent);
        } else {
            activity.rootLayout.setBackgroundResource(R.drawable.personal_space_bg);
        }
    }
}

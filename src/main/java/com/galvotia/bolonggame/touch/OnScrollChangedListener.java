/*
 * Callback receiving a MyScrollView's new and previous scroll offsets.
 */
package com.galvotia.bolonggame.touch;

import com.galvotia.bolonggame.widget.MyScrollView;

public interface OnScrollChangedListener {
    void onScrollChanged(MyScrollView who, int l, int t, int oldl, int oldt);

}

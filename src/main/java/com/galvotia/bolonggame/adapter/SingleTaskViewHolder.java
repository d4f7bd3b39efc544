/*
 * Caches the child views of one single-task row, so getView can rebind a recycled row without
 * repeating findViewById; the adapter fills these fields.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 单次任务列表项的控件缓存
 */
 class SingleTaskViewHolder {
    final SingleTaskAdapter adapter;
     ImageView portrait;
     TextView title;
     TextView progress;
     TextView experience;
     TextView score;
     LinearLayout background;
     TextView statusText;
     
     SingleTaskViewHolder(SingleTaskAdapter singleTaskAdapter) {
        adapter = singleTaskAdapter;
    }
}

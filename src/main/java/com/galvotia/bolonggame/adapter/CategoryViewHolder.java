/*
 * Caches the name and count text views of one category row, found once at inflation.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.TextView;

class CategoryViewHolder {
    TextView nameView;
    TextView countView;

    final CategoryAdapter owner;

    CategoryViewHolder(CategoryAdapter owner) {
        this.owner = owner;
    }
}

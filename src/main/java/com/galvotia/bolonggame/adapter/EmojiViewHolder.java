/*
 * Caches the image, name and label views of one emoji cell so rebinding skips view lookups.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Emoji表情填充
 *
 */
class EmojiViewHolder {
    ImageView imageView;
    TextView nameView;
    TextView countView;

    final EmojiAdapter owner;

    EmojiViewHolder(EmojiAdapter owner) {
        this.owner = owner;
    }
}

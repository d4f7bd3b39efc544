/*
 * Caches the seven views of one praise row (name, age, level, signature, time, gender icon,
 * avatar) and its TopicPraiseAdapter.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class TopicPraiseViewHolder {
    TextView nickName;
    TextView age;
    TextView level;
    TextView signature;
    TextView praiseTime;
    ImageView genderIcon;
    CircleImageView avatar;
    final TopicPraiseAdapter adapter;

    TopicPraiseViewHolder(TopicPraiseAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Caches every view of one topic row in TopicListAdapter: the poster header with avatar and
 * profile details, the text body with its photo grid, the action bar counters and times, and a
 * comment grid. The fields are package-private so the adapter fills them directly after inflation.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.EmojiconTextView;
import com.galvotia.bolonggame.view.MGridView;

class FeelingViewHolder {
    RelativeLayout headerLayout;
    CircleImageView avatar;
    ImageView badgeIcon;
    TextView nameText;
    TextView titleText;
    ImageView genderIcon;
    TextView ageText;
    TextView levelText;
    TextView distanceText;
    LinearLayout bodyLayout;
    EmojiconTextView contentText;
    LinearLayout photoContainer;
    MGridView photoGrid;
    LinearLayout actionLayout;
    TextView commentText;
    TextView replyText;
    TextView likeText;
    TextView shareText;
    TextView timeText;
    TextView sendTimeText;
    TextView signatureText;
    MGridView commentGrid;
    TextView flowerCountText;
    final TopicListAdapter adapter;

    FeelingViewHolder(final TopicListAdapter adapter) {
         this.adapter = adapter;
    }
}

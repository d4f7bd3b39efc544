package com.galvotia.bolonggame.activity;

/**
 * The send button for a comment on the topic itself: no comment to reply to, no user answered.
 */
class SendCommentClickListener2 extends SendCommentClickListener {

    SendCommentClickListener2(CommunityDetailActivity activity) {
        super(activity, "", "");
    }
}

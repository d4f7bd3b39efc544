package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.TopicCommentList;

/**
 * A tap on a comment: the next comment sent is a reply to it (its id) and notifies its author.
 */
class CommentReplyClickListener implements View.OnClickListener {
    final TopicCommentAdapter adapter;
    final TopicCommentList comment;

    CommentReplyClickListener(TopicCommentAdapter adapter, TopicCommentList comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.commentBar.setEdittextVisity(View.VISIBLE, "回复" + TopicCommentAdapter.nameOf(
                comment.getUser().getRemark(), comment.getUser().getNick_name()));
        adapter.activity.setReplyTarget(comment.getComment_id(), comment.getUser().getUid());
    }
}

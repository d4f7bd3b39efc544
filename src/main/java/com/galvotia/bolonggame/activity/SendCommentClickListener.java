package com.galvotia.bolonggame.activity;

import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

class SendCommentClickListener implements View.OnClickListener {
    final CommunityDetailActivity activity;
    final String commentId;
    final String packetData;
    
    SendCommentClickListener(CommunityDetailActivity activity, String commentId, String data) {
        this.activity = activity;
        this.commentId = commentId;
        this.packetData = data;
    }
    
    @Override
    public void onClick(View view) {
        if ("".equals(activity.commentBar.et_sendmessage.getText().toString())) {
            activity.handler.sendEmptyMessage(3);
        }
        else {
            MDialog dialog = GetWidget.createLoadingDialog(activity, activity.getString(R.string.main_loading));
            if (!activity.isFinishing()) {
                dialog.show();
            }
            
            String user_idValue = PrefUtils.getString(activity, "uid");
            String auth_keyValue = PrefUtils.getString(activity, "token");
            String contentValue = activity.commentBar.et_sendmessage.getText().toString();
            
            RequestParams params = new RequestParams();
            params.put("user_id", user_idValue);
            params.put("auth_key", auth_keyValue);
            params.put("content", contentValue);
            params.put("topic_id", activity.topicId);
            // A reply to a comment carries its id, a comment on the topic does not
            if (!"".equals(commentId)) {
                params.put("comment_id", commentId);
            }
            params.put("image", "");
            params.put("lat", "");
            params.put("lng", "");
            params.put("publish_address", "");
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://api.community.example/v1/topic/comment-reply", params, new SendCommentResponseHandler(this, dialog));
            activity.commentBar.setEdittextVisity(View.GONE, "");
            activity.hideKeyboard();
        }
    }
}

package com.galvotia.bolonggame.activity;

import android.os.Message;
import android.widget.Toast;

import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.model.ImageUrl;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.model.TopicCommentList;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The reply of get-trends: data.topic[0] is the topic, data.praise_list its likers and
 * data.comment_list its comments. The screen's lists are refilled in place (their adapters hold
 * them), then message 0 binds the views.
 */
class LoadTopicResponseHandler extends AsyncHttpResponseHandler {
    final CommunityDetailActivity activity;
    final MDialog dialog;

    LoadTopicResponseHandler(CommunityDetailActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        try {
            String response = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(response);
            if (200 != json.optInt("status")) {
                MToast.show(activity, json.optString("info"), Toast.LENGTH_SHORT);
                return;
            }
            JSONObject data = json.getJSONObject("data");
            Gson gson = new Gson();
            activity.topic = gson.fromJson(data.getJSONArray("topic").getJSONObject(0).toString(),
                    Topic.DataEntity.TopicListEntity.class);
            if (activity.imageUrls == null) {
                activity.imageUrls = new ArrayList<ImageUrl>();
            }
            activity.imageUrls.clear();
            if (activity.topic.getImage() != null) {
                activity.imageUrls.addAll(activity.topic.getImage());
            }
            activity.children.clear();
            activity.children.addAll(Arrays.asList(gson.fromJson(data.optString("praise_list", "[]"), Child[].class)));
            if (activity.comments == null) {
                activity.comments = new ArrayList<TopicCommentList>();
            }
            activity.comments.clear();
            activity.comments.addAll(Arrays.asList(
                    gson.fromJson(data.optString("comment_list", "[]"), TopicCommentList[].class)));
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = response;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            MToast.show(activity, "加载失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        MToast.show(activity, "加载失败", Toast.LENGTH_SHORT);
    }
}

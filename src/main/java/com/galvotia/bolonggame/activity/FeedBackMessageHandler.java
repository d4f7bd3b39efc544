package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * Message 1: the typed feedback (obj). Empty text is refused; otherwise it is posted with the
 * user's login and the platform.
 */
class FeedBackMessageHandler extends MyHandler {

    final FeedBackActivity activity;

    FeedBackMessageHandler(FeedBackActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    protected void processMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        String content = String.valueOf(msg.obj).trim();
        if (content.length() == 0) {
            MToast.show(activity, "请输入反馈内容", Toast.LENGTH_SHORT);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(activity, "uid"));
        params.put("auth_key", PrefUtils.getString(activity, "token"));
        params.put("content", content);
        params.put("platform", activity.platform);
        new AsyncHttpClient().post("https://api.gameserver.example/v1/feedback/add", params,
                new FeedBackResponseHandler(activity));
    }
}

package com.galvotia.bolonggame.adapter;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PraiseResponseHandler extends AsyncHttpResponseHandler {
    final PraiseClickListener clickListener;

    PraiseResponseHandler(PraiseClickListener praiseClickListener) {
        this.clickListener = praiseClickListener;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // Only status 200 counts. Anything else, and any failure, changes nothing.
            if (200 == new JSONObject(new String(responseBody, "utf-8")).optInt("status")) {
                this.clickListener.adapter.activity.handler.sendEmptyMessage(1);
                // A good_count that isn't a number throws, and the catch swallows it after message
                // 1 has already gone out. For example, "5" with is_praise "0" becomes "6" with
                // "1".
                int count = Integer.parseInt(this.clickListener.topic.getGood_count());
                if ("1".equals(this.clickListener.topic.getIs_praise())) {
                    this.clickListener.topic.setIs_praise("0");
                    this.clickListener.topic.setGood_count(String.valueOf(count - 1));
                } else if ("0".equals(this.clickListener.topic.getIs_praise())) {
                    this.clickListener.topic.setIs_praise("1");
                    this.clickListener.topic.setGood_count(String.valueOf(count + 1));
                }
                // Writes back at the position captured when the row was bound.
                this.clickListener.adapter.topics.set(this.clickListener.position, this.clickListener.topic);
                this.clickListener.adapter.notifyDataSetChanged();
                this.clickListener.adapter.refresh();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A failed request is ignored and nothing changes.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}

/*
 * Handles the server's reply to a praise request from PraiseClickListener4. When the JSON status
 * is 200, it flips the topic's is_praise flag, moves its good count by one and refreshes the
 * adapter. Failures, other statuses and parse errors leave the list unchanged.
 */
package com.galvotia.bolonggame.adapter;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PraiseResponseHandler4 extends AsyncHttpResponseHandler {
    final PraiseClickListener4 clickListener;

    PraiseResponseHandler4(PraiseClickListener4 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        try {
            String resultData = new String(responseBody, "utf-8");
            JSONObject jsonObject = new JSONObject(resultData);
            int status = jsonObject.optInt("status");
            if (200 == status) {

                // The count is stored as a string, so it is parsed before being adjusted. A
                // non-numeric value throws and is swallowed by the catch below.
                int goodCount = Integer.parseInt(clickListener.adapter.trends.get(clickListener.position)
                        .getGood_count());
                // A praised topic ("1") becomes unpraised and loses one, so 7 becomes 6. An
                // unpraised topic ("0") gains one. Any other flag value changes nothing.
                if ("1".equals(clickListener.adapter.trends.get(clickListener.position).getIs_praise())) {
                    clickListener.adapter.trends.get(clickListener.position).setIs_praise("0");
                    clickListener.adapter.trends.get(clickListener.position).setGood_count(String.valueOf(goodCount - 1));
                } else if ("0".equals(clickListener.adapter.trends.get(clickListener.position).getIs_praise())) {
                    clickListener.adapter.trends.get(clickListener.position).setIs_praise("1");
                    clickListener.adapter.trends.get(clickListener.position).setGood_count(String.valueOf(goodCount + 1));
                }
                // Redraws the rows so the new praise icon and count appear.
                clickListener.adapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
        }

    }
}

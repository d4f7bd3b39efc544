/*
 * Handles the HTTP reply that carries the unit price of a flower: on success it stores the price
 * on the dialog activity and shows the cost of one flower; on network failure it shows a toast.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BuyFlowerPriceResponseHandler extends AsyncHttpResponseHandler {
	final DialogOneActivity activity;

	BuyFlowerPriceResponseHandler(final DialogOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode,Header[] headers,
			byte[] responseBody, Throwable error) {
		MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
	}

	@Override
	public void onSuccess(int statusCode,Header[] headers,
			byte[] responseBody) {
		String body = new String(responseBody);
		try {
			JSONObject json = new JSONObject(body);
			// getInt throws JSONException when "status" is missing or not numeric; the catch below
			// only prints it, and flowerPrice and the label stay unchanged.
			int status = json.getInt("status");
			if (status == 200) {
				JSONObject data = json.getJSONObject("data");
				String buyFlowerPrice = data.getString("buyFlowerPrice");
				// 获取买花的单价
				activity.flowerPrice = Integer.parseInt(buyFlowerPrice);
				// Multiplying by 1 shows the price of a single flower, padded with spaces, so
				// price 10 shows as " 10 "; FlowerTabSelectListener later recomputes it for the
				// selected count.
				activity.priceText.setText(" " + activity.flowerPrice * 1 + " ");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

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
	public void onFailure(int paramInt,Header[] paramArrayOfHeader,
			byte[] paramArrayOfByte, Throwable paramThrowable) {
		MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
	}

	@Override
	public void onSuccess(int paramInt,Header[] paramArrayOfHeader,
			byte[] paramArrayOfByte) {
		// The body is decoded with the platform default charset.
		String str = new String(paramArrayOfByte);
		try {
			JSONObject localJSONObject1 = new JSONObject(str);
			int i = localJSONObject1.getInt("status");
			if (i == 200) {
				JSONObject localJSONObject2 = localJSONObject1.getJSONObject("data");
				String str2 = localJSONObject2.getString("buyFlowerPrice");
				// 获取买花的单价
				activity.flowerPrice = Integer.parseInt(str2);
				// Shows the price of one flower until another count is selected.
				activity.priceText.setText(" " + activity.flowerPrice * 1 + " ");
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}
}

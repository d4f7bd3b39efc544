package com.galvotia.bolonggame.adapter;

import android.content.Intent;

import com.galvotia.bolonggame.activity.NetGameMoreSortActivity;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Games of the same kind: once the categories answer, opens them at the game's category.
 */
class CategoryResponseHandler extends AsyncHttpResponseHandler {
    private final GameListAdapter adapter;
    private final MDialog dialog;
    private final String categoryId;

    CategoryResponseHandler(GameListAdapter adapter, MDialog dialog, String categoryId) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.categoryId = categoryId;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        dialog.dismiss();
        try {
            JSONObject obj = new JSONObject(new String(body, "utf-8"));
            if ("200".equals(obj.optString("status"))) {
                Intent intent = new Intent(adapter.activity, NetGameMoreSortActivity.class);
                intent.putExtra("category_id", categoryId);
                adapter.activity.startActivity(intent);
            } else {
                MToast.show(adapter.activity, obj.optString("info"), 0);
            }
        } catch (java.io.UnsupportedEncodingException | JSONException e) {
            MToast.show(adapter.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        dialog.dismiss();
        MToast.show(adapter.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
    }
}

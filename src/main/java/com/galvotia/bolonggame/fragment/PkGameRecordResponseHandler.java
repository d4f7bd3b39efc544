package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.model.GameNetDataHistoryRecord;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The PK records' reply: data.history_record_list on 200, nothing otherwise. */
class PkGameRecordResponseHandler extends AsyncHttpResponseHandler {
    final PkGameRecordFragment fragment;

    PkGameRecordResponseHandler(PkGameRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        List<GameNetDataHistoryRecord> records = null;
        try {
            JSONObject reply = new JSONObject(new String(body));
            if (reply.optInt("status") == 200) {
                records = new Gson().fromJson(reply.getJSONObject("data").getJSONArray("history_record_list").toString(),
                        new TypeToken<List<GameNetDataHistoryRecord>>() { }.getType());
            }
        } catch (JSONException e) {
        }
        fragment.showRecords(records);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        fragment.showRecords(null);
    }
}

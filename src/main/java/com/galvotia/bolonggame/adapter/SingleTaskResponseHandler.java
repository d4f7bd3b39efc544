/*
 * Handles the reply to a single-task reward claim for one row position. The body is parsed as
 * JSON. Only a status of 200 sets that row's is_receive to "1", redraws the list and shows a
 * confirming toast. A failed request shows a toast instead.
 */
package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//单次任务领取奖励返回后数据更新
class SingleTaskResponseHandler extends AsyncHttpResponseHandler {

    final SingleTaskAdapter adapter;
    final int position;

    SingleTaskResponseHandler(SingleTaskAdapter singleTaskAdapter, int i)
    {
        super();
        adapter = singleTaskAdapter;
        position = i;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable)
    {
        MToast.show(adapter.context, "\u54CE\u5466\uFF0C\u5C0F\u80E1\u5DF4\u53D1\u73B0\u7F51\u7EDC\u4E0D\u7A33\u5B9A\uFF0C\u8BF7\u518D\u8BD5\u8BD5\uFF01", 0);
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] responseBody)
    {
        String s = new String(responseBody);
        try
        {
            JSONObject jsonObject = new JSONObject(s);
            // A missing or non-numeric status throws JSONException. The catch only logs it,
            // leaving the item and list unchanged.
            if (jsonObject.getInt("status") == 200)
            {
                adapter.tasks.get(position).setIs_receive("1");
                adapter.notifyDataSetChanged();
                MToast.show(adapter.context, "\u9886\u53D6\u5956\u52B1\u6210\u529F", 0);
            }
        }
        catch (JSONException jsonException)
        {
            jsonException.printStackTrace();
        }
    }
}

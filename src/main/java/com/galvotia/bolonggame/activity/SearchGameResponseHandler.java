/*
 * Receives the game search response for SearchGameActivity. The raw body is stored in lastKeyword
 * for SearchGameHandler to parse. On a 200 status the trimmed search text is saved to the history
 * list in preferences and message 0 is posted. Every outcome dismisses the progress dialog, and a
 * network failure also closes the activity.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SearchGameResponseHandler extends AsyncHttpResponseHandler {

    final SearchGameActivity activity;
    final MDialog dialog;

    SearchGameResponseHandler(SearchGameActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(
                activity,
                "哎呦，小乐乐发现网络不稳定，请再试试！",
                0);
        dialog.dismiss();
        // Only a network failure closes the screen; a bad status or a parse error keeps it open.
        activity.finish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is stored before the status is checked and is decoded with the platform default
        // charset.
        activity.lastKeyword = new String(responseBody);
        try {
            JSONObject all = new JSONObject(activity.lastKeyword);
            String status = all.getString("status");
            if (status.equals("200")) {
                String current = activity.searchInput.getText()
                        .toString().trim();
                // Empty search text is not recorded, and the history is not checked for duplicates
                // before an add.
                if (!current.equals("")) {
                    activity.history.add(current);
                    PrefUtils.saveList(activity, "searchgamelist", activity.history);
                }
                Message msg = new Message();
                msg.what = 0;
                activity.handler.sendMessage(msg);
                // Other statuses and parse errors also dismiss the dialog and show a toast.
                dialog.dismiss();
            } else {
                dialog.dismiss();
                MToast.show(activity, "哎呦，小乐乐发现网络不稳定，请再试试！", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            MToast.show(activity, "哎呦，小乐乐发现网络不稳定，请再试试！", 0);
        }
    }
}

/*
 * Handles the album choice in PersonFileActivity's photo menu. It clears FileBitmapLoader's load
 * queue, packs the profile fields now on screen into one JSON string, and starts the ACTION_ALBUM
 * screen for a result with request code 1001. It then closes the menu popup.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.utils.FileBitmapLoader;

import org.json.JSONException;
import org.json.JSONObject;

class PersonFileAlbumClickListener implements View.OnClickListener {
    final PersonFileActivity activity;
    PersonFileAlbumClickListener(PersonFileActivity a) { this.activity = a; }
    @Override
    public void onClick(View v) {
        FileBitmapLoader.loadQueue.clear();
        Intent albumIntent = new Intent("com.galvotia.bolonggame.ACTION_ALBUM");
        JSONObject js = new JSONObject();
        // A JSONException from put is swallowed, so the album screen gets only the fields added
        // before the failure.
        try {
            js.put("nick_name", activity.nickNameView.getText().toString());
            js.put("achievement", activity.achievementView.getText().toString());
            js.put("sex", activity.sexView.getText());
            js.put("age", activity.ageView.getText());
            js.put("address", activity.addressView.getText());
        } catch (JSONException e) {}
        // The form values travel as a single string extra, "js", rather than as separate extras.
        albumIntent.putExtra("js", js.toString());
        activity.startActivityForResult(albumIntent, 1001);
        activity.overridePendingTransition(R.anim.album_in, R.anim.album_out);
        activity.popupWindow.dismiss();
        activity.popupContent.clearAnimation();
    }
}

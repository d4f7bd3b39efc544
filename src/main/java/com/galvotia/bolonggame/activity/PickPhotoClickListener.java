package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.utils.FileBitmapLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the new avatar in the album. The form's values travel as "js" through the crop screen,
 * which opens the editor again with them and the cropped picture.
 */
class PickPhotoClickListener implements View.OnClickListener {
    final EditPersonalDataActivity activity;

    PickPhotoClickListener(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FileBitmapLoader.loadQueue.clear();
        JSONObject js = new JSONObject();
        try {
            js.put("nick_name", activity.nickEdit.getText().toString());
            js.put("sex", activity.sexText.getText().toString());
            js.put("address", activity.addressText.getText().toString());
        } catch (JSONException e) {
        }
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("js", js.toString());
        activity.startActivityForResult(intent, 1001);
        activity.photoPopup.dismiss();
        activity.photoMenu.clearAnimation();
    }
}

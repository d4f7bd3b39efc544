package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.PhotoWall;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's photo list. On failure the current list is kept unchanged.
 */
class PhotoListHttpHandler extends AsyncHttpResponseHandler {
    final PhotoWallActivity activity;

    PhotoListHttpHandler(PhotoWallActivity activity) {
        this.activity = activity;
    }

    public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
    }

    public void onSuccess(int i, Header[] headers, byte[] responseBody) {
        try {
            String s = new String(responseBody, "utf-8");
            JSONObject jsonobject = new JSONObject(s);
            LogUtil.logResponse(s);
            // Any status other than "200" leaves the list, cache and count untouched.
            if ("200".equals(jsonobject.optString("status"))) {
                // The list is cleared before parsing. A response without data.userPhotoList leaves
                // it empty, and a bad item keeps only the items before it.
                activity.photos.clear();
                JSONArray jsonarray = jsonobject.getJSONObject("data").getJSONArray("userPhotoList");
                for (int j = 0; j < jsonarray.length(); j++) {
                    JSONObject item = jsonarray.getJSONObject(j);
                    PhotoWall photowall = new PhotoWall();
                    photowall.setId(item.optString("id"));
                    photowall.setImage_name(item.optString("image_name"));
                    photowall.setImage_path(item.optString("image_path"));
                    photowall.setImage_url(item.optString("image_url"));
                    photowall.setMd5_hash(item.optString("md5_hash"));
                    photowall.setThumb_image_url(item.optString("thumb_image_url"));
                    photowall.setUser_id(item.optString("user_id"));
                    activity.photos.add(photowall);
                }

                // The raw array is cached under "photo_wall", and the static count matches its
                // length.
                PrefUtils.putString(activity, "photo_wall", jsonarray.toString());
                PhotoWallActivity.photoCount = jsonarray.length();
                // Message 0 tells the activity to redraw the grid.
                activity.handler.sendEmptyMessage(0);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

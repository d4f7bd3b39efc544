/*
 * Rebuilds the photo wall from a server response. On status "200" it replaces activity.photos with
 * one PhotoWall per entry of data.userPhotoList, caches the raw array, updates the static photo
 * count and signals the activity's handler with message 0. Network failures are ignored.
 */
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

class PhotoListHttpHandler extends AsyncHttpResponseHandler {
    final PhotoWallActivity activity;

    PhotoListHttpHandler(PhotoWallActivity activity) {
        this.activity = activity;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String body = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(body);
            LogUtil.logResponse(body);
            if ("200".equals(json.optString("status"))) {
                // The list is cleared before the array is read. A response missing data or
                // userPhotoList therefore throws JSONException after clearing and leaves photos
                // empty, and a bad entry partway through leaves only the earlier photos.
                activity.photos.clear();
                JSONArray photoArray = json.getJSONObject("data").getJSONArray("userPhotoList");
                for (int j = 0; j < photoArray.length(); j++) {
                    JSONObject item = photoArray.getJSONObject(j);
                    PhotoWall photoWall = new PhotoWall();
                    // optString fills absent fields with empty strings rather than failing.
                    photoWall.setId(item.optString("id"));
                    photoWall.setImage_name(item.optString("image_name"));
                    photoWall.setImage_path(item.optString("image_path"));
                    photoWall.setImage_url(item.optString("image_url"));
                    photoWall.setMd5_hash(item.optString("md5_hash"));
                    photoWall.setThumb_image_url(item.optString("thumb_image_url"));
                    photoWall.setUser_id(item.optString("user_id"));
                    activity.photos.add(photoWall);
                }

                // The raw array JSON is stored under the preference key photo_wall, overwriting
                // the previous cache.
                PrefUtils.putString(activity, "photo_wall", photoArray.toString());
                PhotoWallActivity.photoCount = photoArray.length();
                activity.handler.sendEmptyMessage(0);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the photo-wall request for PersonalSpaceActivity. On status "200" it replaces
 * activity.photoWalls with one PhotoWall per entry of data.userPhotoList. It then saves that array
 * as JSON text under "photo_wall" in preferences and sends message 3 so the adapter is notified.
 * Parse errors are only printed, and transport failures do nothing.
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

/**
 * 照片列表响应处理器
 */
class PhotoListResponseHandler extends AsyncHttpResponseHandler {

    private final PersonalSpaceActivity activity;

    PhotoListResponseHandler(PersonalSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String json = new String(responseBody, "utf-8");
            JSONObject object = new JSONObject(json);
            LogUtil.log(json);
            if ("200".equals(object.optString("status"))) {
                // The list is cleared before "data" and "userPhotoList" are read. If either is
                // missing, the exception leaves photoWalls empty and no message 3 is sent.
                activity.photoWalls.clear();
                JSONArray jsonArray = object.getJSONObject("data").getJSONArray("userPhotoList");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    PhotoWall photoWall = new PhotoWall();
                    // optString gives "" for an absent key, so every PhotoWall field is set to a
                    // non-null string.
                    photoWall.setId(itemObject.optString("id"));
                    photoWall.setImage_name(itemObject.optString("image_name"));
                    photoWall.setImage_path(itemObject.optString("image_path"));
                    photoWall.setImage_url(itemObject.optString("image_url"));
                    photoWall.setMd5_hash(itemObject.optString("md5_hash"));
                    photoWall.setThumb_image_url(itemObject.optString("thumb_image_url"));
                    photoWall.setUser_id(itemObject.optString("user_id"));
                    activity.photoWalls.add(photoWall);
                }

                // The raw JSON array is saved, not the PhotoWall objects built above.
                PrefUtils.put(activity, "photo_wall", jsonArray.toString());
                activity.handler.sendEmptyMessage(3);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}

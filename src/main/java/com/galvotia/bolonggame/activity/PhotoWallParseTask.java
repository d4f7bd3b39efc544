/*
 * Parses a JSON array of photo records into PhotoWall objects, appends them to
 * PersonalSpaceActivity.photoWalls and then sends message 3 to the activity's handler. The list is
 * appended to, not replaced, so parsing twice without clearing it produces duplicates.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.PhotoWall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PhotoWallParseTask implements Runnable {
    final PersonalSpaceActivity activity;
    final String json;
    PhotoWallParseTask(PersonalSpaceActivity activity, String json) { this.activity = activity; this.json = json; }
    @Override
    public void run() {
        try {
            // If json is not an array, nothing is added, and message 3 is still sent from the
            // catch block.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObj = array.getJSONObject(i);
                PhotoWall content = new PhotoWall();
                // optString returns an empty string for a missing key, so an incomplete record
                // still becomes a PhotoWall with blank fields.
                content.setId(itemObj.optString("id"));
                content.setImage_name(itemObj.optString("image_name"));
                content.setImage_path(itemObj.optString("image_path"));
                content.setImage_url(itemObj.optString("image_url"));
                content.setMd5_hash(itemObj.optString("md5_hash"));
                content.setThumb_image_url(itemObj.optString("thumb_image_url"));
                content.setUser_id(itemObj.optString("user_id"));
                activity.photoWalls.add(content);
            }
            // Sent when parsing ends; on a parse error it is sent from the catch block, so the list may be partial.
            activity.handler.sendEmptyMessage(3);
        } catch (JSONException e) { e.printStackTrace(); activity.handler.sendEmptyMessage(3); }
    }
}

/*
 * Builds the request for publishing a topic and fills two stores on the activity: params, the
 * multipart request with image files and form fields, and jsonParams, which holds the same values
 * as JSON. Each queued image is scaled, saved to cache and attached. Content, credentials and
 * location follow, and finally message 0 goes to the activity's handler.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.AppConstants;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class PublishTopicUploadRunnable implements Runnable {
    final PublishTopicActivity activity;

    PublishTopicUploadRunnable(PublishTopicActivity activity) {
        this.activity = activity;
    }

    public void run() {
        List imagePaths = new ArrayList();
        JSONArray imageArray = new JSONArray();

        // The loop index becomes the part name, so a skipped image leaves a gap: if image 1 fails,
        // the parts are image[0] and image[2].
        for (int i = 0; i < FileBitmapLoader.loadQueue.size(); i++) {
            File file = null;

            try {
                // Each source image is decoded at reduced size and rewritten into the app cache,
                // so the upload sends the smaller copy rather than the original file.
                file = BitmapUtils.saveBitmapToCache(activity,
                        BitmapUtils.decodeFileScaled(
                                FileBitmapLoader.loadQueue.get(i).getPath()));
                // The size log sits in its own try, so a logging error does not drop an image that
                // was saved.
                try {
                    LogUtil.logDebug((new StringBuilder("publish")).
                            append(PublishTopicActivity.getFileSize(file)).toString());
                } catch (Exception exception) {
                }
            } catch (IOException e) {
                // file stays null, so this image is skipped below
            }
            try {
                // The MIME type follows the cached file's name: a name ending in jpg is sent as
                // JPEG, and anything else as PNG.
                if (file.getName().endsWith("jpg")) {
                    activity.params.put((new StringBuilder("image[")).append(i).append("]").toString(),
                            file, AppConstants.JPEG_MIME_TYPE);
                    imagePaths.add(file.getPath());
                    imageArray.put(file.getPath());
                } else {
                    activity.params.put(
                            (new StringBuilder("image[")).append(i).append("]").toString(),
                            file, AppConstants.PNG_MIME_TYPE);
                    imagePaths.add(file.getPath());
                    imageArray.put(file.getPath());
                }

                LogUtil.logDebug(String.valueOf(PublishTopicActivity.getFileSize(file)));
                LogUtil.logDebug(file.getName());
            } catch (Exception exception) {
                // Any failure while attaching or logging this image moves on to the next queued
                // image.
                continue;
            }
        }

        // The image key is added to the JSON only when at least one image was attached.
        if (imageArray.length() > 0) {
            try {
                activity.jsonParams.put("image", imageArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Content, token and uid are written to both stores, with uid and token read from saved
        // preferences.
        activity.params.put("content", activity.contentEdit.getText().toString());
        activity.params.put("auth_key", PrefUtils.getString(activity, "token"));
        activity.params.put("user_id", PrefUtils.getString(activity, "uid"));
        try {
            activity.jsonParams.put("user_id", PrefUtils.getString(activity, "uid"));
            activity.jsonParams.put("content", activity.contentEdit.getText().toString());
            activity.jsonParams.put("auth_key", PrefUtils.getString(activity, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // There are three location cases: location enabled with a known fix sends real
        // coordinates; enabled with no fix sends "0.0" strings; disabled sends "0" in params but
        // "0.0" in the JSON.
        if (activity.hasLocation) {
            if (MainActivity.instance.lastLocation != null) {
                activity.params.put("lat",
                        MainActivity.instance.lastLocation.getLatitude());
                activity.params.put("lng",
                        MainActivity.instance.lastLocation.getLongitude());
                // The address is the city followed by the district, so city A and district B give
                // AB.
                String address = (new StringBuilder(String.valueOf(
                        MainActivity.instance.lastLocation.getCity()))).
                        append(MainActivity.instance.lastLocation.getDistrict()).toString();
                // String.valueOf turns a null city into the text null, so a null city sends an
                // empty address instead.
                if (MainActivity.instance.lastLocation.getCity() == null) {
                    activity.params.put("publish_address", "");
                } else {
                    activity.params.put("publish_address", address);
                }

                try {
                    // The JSON copy stores coordinates as strings, while params receives the
                    // numeric values.
                    activity.jsonParams.put("lat",
                            String.valueOf(MainActivity.instance.lastLocation.getLatitude()));
                    activity.jsonParams.put("lng",
                            String.valueOf(MainActivity.instance.lastLocation.getLongitude()));
                    activity.jsonParams.put("publish_address",
                            MainActivity.instance.lastLocation.getCity() == null ? "" : address);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                activity.params.put("lat", "0.0");
                activity.params.put("lng", "0.0");
                activity.params.put("publish_address", "");
                try {
                    activity.jsonParams.put("lat", "0.0");
                    activity.jsonParams.put("lng", "0.0");
                    activity.jsonParams.put("publish_address", "");
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            activity.params.put("lat", "0");
            activity.params.put("lng", "0");
            activity.params.put("publish_address", "");

            try {
                activity.jsonParams.put("lat", "0.0");
                activity.jsonParams.put("lng", "0.0");
                activity.jsonParams.put("publish_address", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.logDebug(String.valueOf(activity.params));
        // Sent only after both stores are complete, so whatever message 0 triggers sees the full
        // parameters.
        activity.handler.sendEmptyMessage(0);
    }
}

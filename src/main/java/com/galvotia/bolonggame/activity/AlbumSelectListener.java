/*
 * Handles a tap on one album thumbnail and decides whether the picture may join the selection. It
 * keeps two shared collections in step, FileBitmapLoader.loadQueue and
 * AlbumActivity.selectedImages, and fills both from activity.dataList at the row index passed in.
 * The cap depends on context: with PhotoWallActivity.photoCount at zero it is nine pictures, or
 * one when a PersonFileActivity is on the activity stack; otherwise the queue plus photoCount must
 * stay below five. A refused tap unticks the toggle, hides the check mark and shows a toast unless
 * removeSelectedImage returns true. An accepted change relabels the OK button and calls
 * resetButtonState.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galvotia.bolonggame.adapter.ToggleCallback;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.ResourceUtil;

/**
 * 点击选择
 *
 *
 */
class AlbumSelectListener implements ToggleCallback {

    final AlbumActivity activity;

    public AlbumSelectListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(ToggleButton titleButton, int hangindex, boolean isCheck, Button checkButton) {
        // Starts true and turns false if any activity on ActivityStack2 reports the name
        // PersonFileActivity, so false means single-pick mode.
        boolean isPersonFile = true;
        for (Activity acetivity : ActivityStack2.getActivities()) {
            String activityName = BaseActivity.getActivityName(acetivity);
            if ("PersonFileActivity".equals(activityName)) {
                isPersonFile = false;
            }
        }
        if (PhotoWallActivity.photoCount == 0) {
            if (isPersonFile) {
                // This test runs before isCheck is looked at. With nine already queued, even an
                // untick lands here, and the picture is then dropped through removeSelectedImage,
                // whose true result suppresses the toast.
                if (FileBitmapLoader.loadQueue.size() >= 9) {
                    titleButton.setChecked(false);
                    checkButton.setVisibility(View.GONE);
                    if (!activity.removeSelectedImage((AlbumImage) activity.dataList
                            .get(hangindex))) {

                        Toast.makeText(activity, ResourceUtil.getStringByKey("only_choose_num"), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (isCheck) {
                        checkButton.setVisibility(View.VISIBLE);
                        // The same dataList entry goes into both collections, so the matching
                        // remove calls below find it in each.
                        FileBitmapLoader.loadQueue.add(activity.dataList.get(hangindex));
                        AlbumActivity.selectedImages.add(activity.dataList.get(hangindex));
                        // The label is the "finish" string plus the queue size over nine. For
                        // example, after the third pick it ends in (3/9).
                        activity.okButton.setText(ResourceUtil.getStringByKey("finish") + "(" + FileBitmapLoader.loadQueue.size() + "/9)");
                    } else {
                        FileBitmapLoader.loadQueue.remove(activity.dataList.get(hangindex));
                        checkButton.setVisibility(View.GONE);
                        AlbumActivity.selectedImages.remove(activity.dataList.get(hangindex));
                        activity.okButton.setText(ResourceUtil.getStringByKey("finish") + "(" + FileBitmapLoader.loadQueue.size() + "/9)");
                    }

                    activity.resetButtonState();
                }

            } else {
                // Single-pick mode: any queued picture blocks another. The tap is undone and the
                // method returns early, skipping resetButtonState.
                if (FileBitmapLoader.loadQueue.size() > 0) {
                    titleButton.setChecked(false);
                    checkButton.setVisibility(View.GONE);
                    if (!activity.removeSelectedImage((AlbumImage) activity.dataList
                            .get(hangindex))) {
                        Toast.makeText(activity, "一次只能选择一张图片发送", Toast.LENGTH_SHORT).show();
                    }

                    return;
                } else {
                    if (isCheck) {
                        checkButton.setVisibility(View.VISIBLE);
                        FileBitmapLoader.loadQueue.add(activity.dataList.get(hangindex));
                        AlbumActivity.selectedImages.add(activity.dataList.get(hangindex));
                        // In single-pick mode the label is the fixed album_ok string with no
                        // count.
                        activity.okButton.setText(activity.getString(R.string.album_ok));
                    } else {
                        FileBitmapLoader.loadQueue.remove(activity.dataList.get(hangindex));
                        checkButton.setVisibility(View.GONE);
                        AlbumActivity.selectedImages.remove(activity.dataList.get(hangindex));
                        activity.okButton.setText(activity.getString(R.string.album_ok));
                    }
                    activity.resetButtonState();
                }
            }
        } else {
            // Existing wall photos count against a limit of five. With photoCount 3: 0+3 and 1+3
            // pass, so two picks are accepted, and the third tap sees 2+3=5 and is refused. The
            // label still shows nine as the denominator.
            if ((FileBitmapLoader.loadQueue.size() + PhotoWallActivity.photoCount) >= 5) {
                titleButton.setChecked(false);
                checkButton.setVisibility(View.GONE);
                if (!activity.removeSelectedImage((AlbumImage) activity.dataList
                        .get(hangindex))) {

                    Toast.makeText(activity, ResourceUtil.getStringByKey("only_choose_num"), Toast.LENGTH_SHORT).show();
                }

            } else {
                if (isCheck) {
                    checkButton.setVisibility(View.VISIBLE);
                    FileBitmapLoader.loadQueue.add(activity.dataList.get(hangindex));
                    AlbumActivity.selectedImages.add(activity.dataList.get(hangindex));
                    activity.okButton.setText(ResourceUtil.getStringByKey("finish") + "(" + FileBitmapLoader.loadQueue.size() + "/9)");
                } else {
                    FileBitmapLoader.loadQueue.remove(activity.dataList.get(hangindex));
                    AlbumActivity.selectedImages.remove(activity.dataList.get(hangindex));
                    checkButton.setVisibility(View.GONE);
                    activity.okButton.setText(ResourceUtil.getStringByKey("finish") + "(" + FileBitmapLoader.loadQueue.size() + "/9)");
                }

                activity.resetButtonState();
            }

        }
    }

}

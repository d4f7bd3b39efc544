/*
 * Deletes the image on the current gallery page and keeps the shared load queue, the album's
 * selection, the sample counter, the pager and the count on the finish button in step with each
 * other.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.ResourceUtil;

class GalleryDeleteListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryDeleteListener(GalleryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Deleting the only remaining page clears the whole selection and closes the gallery
        // rather than leaving an empty pager; the broadcast lets receivers of that action react to
        // the cleared queue.
        if (activity.pageViews.size() == 1) {
            FileBitmapLoader.loadQueue.clear();
            FileBitmapLoader.sampleCount = 0;
            activity.sendButton.setText(ResourceUtil.getString("finish") + "(" + FileBitmapLoader.loadQueue.size() + "/9)");
            Intent intent_send = new Intent("data.broadcast.action");
            activity.sendBroadcast(intent_send);
            activity.finish();
            activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);
        } else {
            // The image is fetched before it is removed by index so that the same object can then
            // be removed from AlbumActivity.selectedImages. currentIndex must point at the same
            // image in loadQueue and pageViews. Example: with 3 images selected and currentIndex
            // 1, two images are left and the button reads finish(2/9).
            AlbumImage Album = FileBitmapLoader.loadQueue.get(activity.currentIndex);
            FileBitmapLoader.loadQueue.remove(activity.currentIndex);
            AlbumActivity.selectedImages.remove(Album);
            FileBitmapLoader.sampleCount--;
            // The views are detached and the shortened list is handed back before
            // notifyDataSetChanged; because the adapter reports POSITION_NONE, the pager rebuilds
            // every page from the new list.
            activity.viewPager.removeAllViews();
            activity.pageViews.remove(activity.currentIndex);
            activity.pagerAdapter.setViews(activity.pageViews);
            activity.sendButton.setText(ResourceUtil.getString("finish") + "(" + FileBitmapLoader.loadQueue.size() + "/9)");
            activity.pagerAdapter.notifyDataSetChanged();
        }

    }
}

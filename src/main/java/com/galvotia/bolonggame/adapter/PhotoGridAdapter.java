/*
 * Backs a photo grid where each cell shows an image with a selection toggle. getView reuses cells
 * through a ToggleRowHolder and draws a camera placeholder for any path containing
 * "camera_default". Other images load through the shared BitmapCache with BitmapTagCallback as
 * listener. Membership in selectedPhotos sets the toggle and the button's visibility, clicks go to
 * a new PhotoCheckListener per bind, and callers can register a ToggleCallback through
 * setSelectListener.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.BitmapCache;
import com.galvotia.bolonggame.utils.ImageDisplayer;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {

    /**
     * Shared with the caller by reference; getView reads it on every bind to mark cells as
     * selected.
     */
    private ArrayList<AlbumImage> selectedPhotos;
    private Context context;
    ArrayList<AlbumImage> photos;
    private DisplayMetrics metrics;
    public BitmapCache bitmapCache;
    final String tag = getClass().getSimpleName();
    private ImageDisplayer imageLoadListener = new BitmapTagCallback(this);

    ToggleCallback selectListener;

    public void setSelectListener(ToggleCallback selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * context must be an Activity, or the cast used to read the display metrics throws; photos
     * must be non-null, since getCount reads its size.
     */
    public PhotoGridAdapter(Context context, ArrayList<AlbumImage> photos, ArrayList<AlbumImage> selectedPhotos) {
        this.context = context;
        bitmapCache = new BitmapCache();
        this.photos = photos;
        this.selectedPhotos = selectedPhotos;
        metrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToggleRowHolder holder = null;
        if (convertView == null) {
            holder = new ToggleRowHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_toggle_image, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivImg);
            holder.toggle = (ToggleButton) convertView.findViewById(R.id.toggle);
            holder.button = (Button) convertView.findViewById(R.id.button);
            convertView.setTag(holder);
        } else {
            holder = (ToggleRowHolder) convertView.getTag();
        }

        // Stays the placeholder marker when position lies beyond the list.
        String url = "camera_default";

        if (photos != null && photos.size() > position) {
            url = photos.get(position).imagePath;
        }

        // Matching by substring, so any path that contains "camera_default" shows the camera
        // drawable.
        if (url.contains("camera_default")) {
            holder.imageView.setImageResource(R.drawable.btn_camera_default1);
        } else {
            AlbumImage model = photos.get(position);
            // The view's tag records the path this cell now expects, replacing the tag left by a
            // previous row.
            holder.imageView.setTag(model.imagePath);
            bitmapCache.loadImage(holder.imageView, model.thumbnailPath, model.imagePath, imageLoadListener);
        }


        // Tags are reset on each bind, since a reused cell would otherwise carry its old position.
        holder.toggle.setTag(Integer.valueOf(position));
        holder.button.setTag(Integer.valueOf(position));

        holder.toggle.setOnClickListener(new PhotoCheckListener(this, holder.button));

        // Both branches set the toggle and button, so a reused cell drops the state of its
        // previous photo.
        if (selectedPhotos.contains(photos.get(position))) {
            holder.toggle.setChecked(true);
            holder.button.setVisibility(View.VISIBLE);
        } else {
            holder.toggle.setChecked(false);
            holder.button.setVisibility(View.GONE);
        }

        return convertView;
    }
}

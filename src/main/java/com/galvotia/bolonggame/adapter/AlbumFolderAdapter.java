package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.AlbumActivity;
import com.galvotia.bolonggame.model.ImageBucket;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.BitmapCache;

/** The picture folders the album found (AlbumActivity.imageBuckets): cover, name and count. */
public class AlbumFolderAdapter extends BaseAdapter {
    final String tag = getClass().getSimpleName();
    final Activity activity;
    final String js;
    private final BitmapCache bitmapCache = new BitmapCache();
    private final ImageLoadCallback callback = new ImageLoadCallback(this);

    public AlbumFolderAdapter(Activity activity, String js) {
        this.activity = activity;
        this.js = js;
    }

    @Override
    public int getCount() {
        return AlbumActivity.imageBuckets == null ? 0 : AlbumActivity.imageBuckets.size();
    }

    @Override
    public Object getItem(int position) {
        return AlbumActivity.imageBuckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_album_folder, parent, false);
            holder = new AlbumViewHolder(this);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.folder_cover);
            holder.titleText = (TextView) convertView.findViewById(R.id.folder_name);
            holder.countText = (TextView) convertView.findViewById(R.id.folder_count);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.folder_selected);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        ImageBucket bucket = AlbumActivity.imageBuckets.get(position);
        holder.titleText.setText(bucket.bucketName);
        holder.countText.setText(String.valueOf(bucket.imageList.size()));
        holder.selectedMark.setVisibility(View.GONE);
        if (!bucket.imageList.isEmpty()) {
            AlbumImage cover = bucket.imageList.get(0);
            holder.coverImage.setTag(cover.imagePath);
            bitmapCache.loadImage(holder.coverImage, cover.thumbnailPath, cover.imagePath, callback);
        }
        convertView.setOnClickListener(new AlbumFolderClickListener(this, position, activity.getIntent(),
                holder.selectedMark));
        return convertView;
    }
}

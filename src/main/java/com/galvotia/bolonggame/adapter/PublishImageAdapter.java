/*
 * Shows the images held in the static FileBitmapLoader.loadQueue as a grid of thumbnails for
 * PublishTopicActivity. While fewer than nine are queued, one extra cell after them shows the
 * change_image drawable. The queue is read directly on each getCount and getView call, and each
 * cell's thumbnail view is kept in a PublishImageHolder tag.
 */
package com.galvotia.bolonggame.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.PublishTopicActivity;
import com.galvotia.bolonggame.utils.FileBitmapLoader;

public class PublishImageAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;
    
    private PublishTopicActivity activity;
    
    private int selectedIndex = -1;
    
    public PublishImageAdapter(PublishTopicActivity activity){
        super();
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }
    
    @SuppressWarnings("static-access")
    public void refresh(){
        // Sends message code 1 to the activity's handler, which decides what follows.
        activity.handler.sendEmptyMessage(1);
    }
    
    @Override
    public int getCount() {
        // Example: three queued images give four cells, with positions 0 to 2 for thumbnails and
        // position 3 for the change_image cell. Nine queued images give exactly nine thumbnails
        // and no extra cell.
        int count = 0;
        if(FileBitmapLoader.loadQueue.size()==9){
            count = 9;
        }else{
            count = FileBitmapLoader.loadQueue.size()+1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PublishImageHolder holder = null;
        if(null==convertView){
            convertView = inflater.inflate(R.layout.publish_image_item, parent, false);
            holder = new PublishImageHolder(this);
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.thumbnail);
            convertView.setTag(holder);
        }else{
            holder = (PublishImageHolder)convertView.getTag();
        }
        int num = FileBitmapLoader.loadQueue.size();
        // The cell right after the last queued image shows change_image; each earlier position
        // shows that queue entry's bitmap.
        if(position==num){
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.change_image));
            if(position==9){
                holder.thumbnail.setVisibility(View.GONE);
            }
        }else{
            holder.thumbnail.setImageBitmap(FileBitmapLoader.loadQueue.get(position).getBitmap());
        }
        return convertView;
    }


}

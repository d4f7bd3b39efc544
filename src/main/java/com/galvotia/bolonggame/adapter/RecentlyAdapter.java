/*
 * Builds the timeline of a user's recent topics. Each row shows the post's day and month, its
 * emoji-parsed text, and the thumbnail of its first image when one exists. When consecutive rows
 * fall on the same day and month, the later row hides its date, so each day's label appears once.
 * Image data arrives in the record as a JSON array string and is parsed on every bind into a
 * RecentlyViewHolder.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.emoji.parser.EmojiParser;
import com.galvotia.bolonggame.model.PersonalRecently;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.TimeSplitter;
import com.galvotia.bolonggame.widget.EmojiconTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentlyAdapter extends BaseAdapter {
    private List<PersonalRecently> records;
    private Context context;

    public RecentlyAdapter(Context context, List<PersonalRecently> records) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records == null ? null : records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalRecently data = records.get(position);
        RecentlyViewHolder holder = null;
        // rows are never recycled; a fresh view is inflated every time
        if (true) {
            holder = new RecentlyViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.recently_item, null);
            holder.contentView = (EmojiconTextView) convertView.findViewById(R.id.recently_content);
            holder.dayView = (TextView) convertView.findViewById(R.id.day);
            holder.monthView = (TextView) convertView.findViewById(R.id.month);
            holder.imageView = (ImageView) convertView.findViewById(R.id.topic_image);
            holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.image_container);
            convertView.setTag(holder);
        } else {
            holder = (RecentlyViewHolder) convertView.getTag();
        }
        String time = data.getTime();
        // The date block is skipped when the time is empty or the literal text "null". Those rows
        // keep the layout's default date views.
        if(!("".equals(time))&&!("null".equals(time))){
            // TimeSplitter's result is used with the day at index 0 and the month at index 1.
            String date[] = TimeSplitter.split(time);
            holder.dayView.setText(date[0]);
            holder.monthView.setText(date[1]+"月");
            //判断当前条目的上一条的时间，如果与当前条目的月和天都相同
            if(position>0){
                // For example, if the previous post and this one are both on day 5 of month 3,
                // this row's date is hidden. A post on day 6 of month 3 shows it.
                String preTime = records.get(position - 1).getTime();
                String preDate[] = TimeSplitter.split(preTime);
                String preDay = preDate[0];
                String preMonth = preDate[1];
                if(preMonth.equals(date[1])){
                    if(preDay.equals(date[0])){
                        holder.dayView.setVisibility(View.INVISIBLE);
                        holder.monthView.setVisibility(View.INVISIBLE);
                    }else{
                        holder.dayView.setVisibility(View.VISIBLE);
                        holder.monthView.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.dayView.setVisibility(View.VISIBLE);
                    holder.monthView.setVisibility(View.VISIBLE);
                }
            }else{
                // The first row always shows its date.
                holder.dayView.setVisibility(View.VISIBLE);
                holder.monthView.setVisibility(View.VISIBLE);
            }
        }
        // The emoji parser turns the raw text into a SpannableString before it is shown.
        SpannableString content = EmojiParser.getInstance().parse(context,data.getTopic_content());
        holder.contentView.setText(content);
        String imageUrl = "";

        String img = data.getTopic_image();

        // Only the first image's thumb_image is used. A malformed or empty array throws
        // JSONException, which leaves imageUrl empty, so the row is shown without an image.
        try {
            JSONArray imgArr = new JSONArray(img);

            JSONObject data1 = imgArr.getJSONObject(0);
            imageUrl = data1.optString("thumb_image");
        } catch (JSONException e) {
        }
        LogUtil.log("是否为空"+imageUrl);
        // optString gives "" for a missing key and the text "null" for a JSON null. Both of these,
        // like "[]", mean no image.
        if("null".equals(imageUrl)||"".equals(imageUrl)||"[]".equals(imageUrl)){
            holder.imageView.setVisibility(View.GONE);
            // Text-only posts get a gray background, and posts with an image get an orange one.
            holder.contentView.setBackgroundResource(R.drawable.rect_gray1);
        }else{
            holder.imageView.setVisibility(View.VISIBLE);
            holder.contentView.setBackgroundResource(R.drawable.orange_rectangle);
            ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(context);
            DisplayImageOptions options = ImageLoaderHelper.getImageOptions();
            imageLoader.displayImage(imageUrl,holder.imageView,options);
        }

        return convertView;
    }
}

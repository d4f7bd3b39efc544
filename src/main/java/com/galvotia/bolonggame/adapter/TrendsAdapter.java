/*
 * Lists a user's topics on the personal trends screen, showing author details, content, praise and
 * comment counts, and an image grid for each topic. Rows are recycled through a TrendsViewHolder,
 * and bindItem refills every view and reattaches the click listeners on each bind. Those listeners
 * read the package-visible activity and trends fields directly. Praising goes through
 * PraiseClickListener4 and PraiseResponseHandler4, which edit the topic in trends and call
 * notifyDataSetChanged. Clicking the avatar finishes the screen, and clicking the comment icon or
 * the comment area opens the topic detail screen.
 */
package com.galvotia.bolonggame.adapter;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.PersonalTrendsActivity;
import com.galvotia.bolonggame.emoji.parser.EmojiParser;
import com.galvotia.bolonggame.model.PersonalTrendsData.DataBean;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.view.MGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TrendsAdapter extends BaseAdapter {

    /**
     * Used by the listener classes to start activities, to receive results and to finish the
     * screen.
     */
    PersonalTrendsActivity activity;
    /**
     * The adapter keeps the caller's list reference. PraiseResponseHandler4 edits the items in
     * place and then notifies this adapter.
     */
    List<DataBean.TopicListBean> trends;
    /**
     * Set from each bound topic's praise flag, so it reflects only the row bound most recently.
     */
    private boolean praised;

    /**
     * Instantiates a new Trends adapter.
     *
     * @param personalTrendsActivity the personal trends ctivity
     * @param topicList              the topic list
     */
    public TrendsAdapter(PersonalTrendsActivity personalTrendsActivity, List<DataBean.TopicListBean> topicList) {
        this.activity = personalTrendsActivity;
        this.trends = topicList;
    }


    @Override
    public int getCount() {
        return trends.size();
    }

    @Override
    public Object getItem(int position) {
        return trends.get(position);
    }

    @Override
    public long getItemId( int position) {
        return position;
    }

    @Override
    public View getView( final int position, View convertView,  ViewGroup parent) {
        final TrendsViewHolder holder;
        // All row views are looked up only when a new row is inflated; a recycled row brings its
        // holder through the tag.
        if (convertView == null) {
            holder = new TrendsViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.trends_item, parent, false);
            //动态
            holder.avatar=(CircleImageView)convertView.findViewById(R.id.avatar);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.genderIcon);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.age = (TextView) convertView.findViewById(R.id.age);
            holder.level =  (TextView) convertView.findViewById(R.id.level);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (TextView) convertView.findViewById(R.id.trends_content);
            holder.imageGrid = (MGridView) convertView.findViewById(R.id.trends_image_grid);
            holder.goodCount = (TextView) convertView.findViewById(R.id.good_count);
            holder.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
            holder.praiseIcon = (ImageView) convertView.findViewById(R.id.praise_icon);
            holder.commentIcon = (ImageView) convertView.findViewById(R.id.comment_icon);
            holder.commentArea = (LinearLayout) convertView.findViewById(R.id.comment_area);
            convertView.setTag(holder);
        } else {
            holder = (TrendsViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so every view is overwritten with this
        // position's topic.
        bindItem(position, holder);
        return convertView;
    }

    private void bindItem( final int position, TrendsViewHolder holder) {

        // An empty nickname still sets the label, so a recycled row never keeps the previous
        // author's name.
        if (!(trends.get(position).getUser().getNick_name()).equals("")){
            holder.nickname.setText((trends.get(position).getUser().getNick_name()));
        }else {
            holder.nickname.setText("");
        }
        // This sets the icon only in the praised case. The check on is_praise further down sets it
        // for both states, so recycled rows still get the right icon.
        if (trends.get(position).getIs_praise().equals("0")){
            praised = false;
        }else {
            praised = true;
            holder.praiseIcon.setImageResource(R.mipmap.know_pressed);
        }
        // Concatenating with "" turns the age into a String before it reaches setText.
        holder.age.setText(trends.get(position).getUser().getAge()+"");

        holder.level.setText(trends.get(position).getUser().getLevel());
        holder.time.setText(trends.get(position).getCreate_time());

        SpannableString content = EmojiParser.getInstance().parse(activity,trends.get(position).getContent());
        if (!content.equals("")){
            holder.content.setText(content);
        }
        holder.goodCount.setText(trends.get(position).getGood_count());
        holder.commentCount.setText(trends.get(position).getComment_count());
        ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(activity);
        DisplayImageOptions options = ImageLoaderHelper.getAvatarOptions();
        imageLoader.displayImage(trends.get(position).getUser().getPortrait(),holder.avatar,options);

        // The sex values "女" and "男" select the girl and boy icons. Any other value, including
        // null, gets the il icon.
        if ("女".equals(trends.get(position).getUser().getSex())){
            holder.genderIcon.setImageResource(R.mipmap.girl);
        }else if ("男".equals(trends.get(position).getUser().getSex())){
            holder.genderIcon.setImageResource(R.mipmap.boy);
        }else {
            holder.genderIcon.setImageResource(R.mipmap.il);
        }
        // A flag of "1" shows the pressed icon; "0" or any other value shows the plain one.
        if ("1".equals(trends.get(position).getIs_praise())){
            holder.praiseIcon.setImageResource(R.mipmap.know_pressed);
        }else{
            holder.praiseIcon.setImageResource(R.mipmap.know);
        }
        List<DataBean.TopicListBean.ImageBean> image = trends.get(position)
                .getImage();
        // A topic with no image list hides the grid. A recycled row needs this explicitly, because
        // its grid may have been shown for another topic.
        if (image != null) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            //图片组的适配
            ImageGridAdapter5 imageAdapter = new ImageGridAdapter5(activity, image);
            holder.imageGrid.setAdapter(imageAdapter);
        }else{
            holder.imageGrid.setVisibility(View.GONE);
        }
        //点击头像关闭页面

        holder.avatar.setOnClickListener(new BackClickListener(this));

        //评论图标点击监听
        holder.commentIcon.setOnClickListener(new TrendsCommentClickListener(this,position));

        // The listener captures this row's position, and PraiseResponseHandler4 later edits the
        // topic at that index in trends.
        holder.praiseIcon.setOnClickListener(new PraiseClickListener4(this,position));

        // Clicking the comment area opens the same detail screen with the same extras as the
        // comment icon, but without the stored-uid check.
        holder.commentArea.setOnClickListener(new TrendsDetailClickListener(this,position));

    }

}

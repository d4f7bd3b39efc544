package com.galvotia.bolonggame.adapter;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.CommunityDetailActivity;
import com.galvotia.bolonggame.emoji.parser.EmojiParser;
import com.galvotia.bolonggame.model.TopicCommentList;
import com.galvotia.bolonggame.model.TopicUser;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.util.List;

/**
 * The comments under a topic on its detail screen; a reply names the user it answers. Tapping a
 * comment replies to it.
 */
public class TopicCommentAdapter extends BaseAdapter {
    final CommunityDetailActivity activity;
    final List<TopicCommentList> comments;

    public TopicCommentAdapter(CommunityDetailActivity activity, List<TopicCommentList> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_topic_comment, parent, false);
        }
        TopicCommentList comment = comments.get(position);
        TopicUser user = comment.getUser();
        ImageLoaderHelper.getImageLoader(activity).displayImage(user.getPortrait(),
                (CircleImageView) convertView.findViewById(R.id.comment_icon), ImageLoaderHelper.getAvatarOptions());
        ((TextView) convertView.findViewById(R.id.comment_name)).setText(nameOf(user.getRemark(), user.getNick_name()));
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (comment.getRecomment_user() != null) {
            text.append("回复").append(nameOf(comment.getRecomment_user().getRemark(),
                    comment.getRecomment_user().getNick_name())).append("：");
        }
        text.append(EmojiParser.getInstance().parse(activity, comment.getContent()));
        ((TextView) convertView.findViewById(R.id.comment_content)).setText(text);
        ((TextView) convertView.findViewById(R.id.comment_time)).setText(comment.getCreate_time());
        ImageView image = (ImageView) convertView.findViewById(R.id.comment_image);
        if (comment.getImage() != null && !comment.getImage().isEmpty()) {
            image.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getImageLoader(activity).displayImage(comment.getImage().get(0), image,
                    ImageLoaderHelper.getTopicImageOptions());
        } else {
            image.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new CommentReplyClickListener(this, comment));
        return convertView;
    }

    static String nameOf(String remark, String nickName) {
        return remark != null && remark.length() > 0 ? remark : nickName;
    }
}

/*
 * Lists the users who praised a topic. Each row shows nick name, age, level, signature, praise
 * time, a gender icon and an avatar. Rows are recycled through a TopicPraiseViewHolder stored in
 * the row tag. Every field is then refilled from the praise at that position and its nested user.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.TopicPraiseDate;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.util.List;

public class TopicPraiseAdapter extends BaseAdapter {

    /**
     * Read with no null check, so an empty list rather than null must be passed when there are no
     * praises.
     */
    private List<TopicPraiseDate.DataBean.TopicPraiseListBean> praises;

    private Context context;

    public TopicPraiseAdapter(Context context, List<TopicPraiseDate.DataBean.TopicPraiseListBean> praises) {
        this.context = context;
        this.praises = praises;
    }

    @Override
    public int getCount() {
        return praises.size();
    }

    @Override
    public Object getItem(int i) {
        return praises.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        TopicPraiseViewHolder holder = null;
        if (view == null) {
            holder = new TopicPraiseViewHolder(this);
            // Inflating against the parent with attach set to false applies the parent's layout
            // parameters without adding the row to it, since the ListView adds rows itself.
            view = LayoutInflater.from(context).inflate(R.layout.layout_topic_praise_item, viewGroup, false);
            holder.age = (TextView) view.findViewById(R.id.tv_age);
            holder.signature = (TextView) view.findViewById(R.id.tv_self_signature);
            holder.level = (TextView) view.findViewById(R.id.tv_level);
            holder.nickName = (TextView) view.findViewById(R.id.tv_nick_name);
            holder.praiseTime = (TextView) view.findViewById(R.id.tv_praise_time);
            holder.genderIcon = (ImageView) view.findViewById(R.id.gender_icon);
            holder.avatar = (CircleImageView) view.findViewById(R.id.im_avatar);
            view.setTag(holder);
        }
        else {
            holder = (TopicPraiseViewHolder) view.getTag();
        }

        // Every field below comes from getUser(), so each praise entry must carry a non-null user.
        holder.nickName.setText(praises.get(i).getUser().getNick_name());
        // The empty-string prefix turns the age into a String before it is set, so it is shown as
        // text.
        holder.age.setText("" + praises.get(i).getUser().getAge());
        holder.level.setText(praises.get(i).getUser().getLevel());
        holder.signature.setText(praises.get(i).getUser().getIndividual_signature());
        holder.praiseTime.setText(praises.get(i).getPraise_time());
        // The comparison is made on the constant, so a null sex does not throw. "女" selects the
        // girl icon, "男" selects the boy icon, and anything else, null included, gets the
        // unknown-gender icon.
        if ("女".equals(praises.get(i).getUser().getSex())) {
            holder.genderIcon.setImageResource(R.mipmap.ic_user_girl);
        }
        else if ("男".equals(praises.get(i).getUser().getSex())) {
            holder.genderIcon.setImageResource(R.mipmap.ic_user_boy);
        }
        else {
            holder.genderIcon.setImageResource(R.mipmap.ic_user_gender_unknow);
        }

        // The avatar is requested on every bind, so a recycled row's image view is retargeted to
        // this user's portrait.
        ImageLoaderHelper.getImageLoader(context).displayImage(
                praises.get(i).getUser().getPortrait(), holder.avatar,
                ImageLoaderHelper.getDefaultOptions());

        return view;
    }

}

package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.RecommendFriendData;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.util.List;

/**
 * Recommended friends: avatar, nick name, sex and age, level, signature.
 */
public class FriendListAdapter2 extends BaseAdapter {
    private final Context context;
    private final List<RecommendFriendData.DataBean.FriendListBean> friends;

    public FriendListAdapter2(Context context, List<RecommendFriendData.DataBean.FriendListBean> friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_friend, parent, false);
        }
        RecommendFriendData.DataBean.FriendListBean friend = friends.get(position);
        ((TextView) convertView.findViewById(R.id.txt_recommend_nickname)).setText(friend.getNick_name());
        String sex = "1".equals(friend.getSex()) ? "男" : "0".equals(friend.getSex()) ? "女" : "";
        ((TextView) convertView.findViewById(R.id.txt_recommend_info)).setText(
                sex + " " + friend.getAge() + "岁  Lv" + friend.getLevel());
        ((TextView) convertView.findViewById(R.id.txt_recommend_signature)).setText(friend.getIndividual_signature());
        ImageLoaderHelper.getImageLoader(context).displayImage(friend.getPortrait(),
                (CircleImageView) convertView.findViewById(R.id.img_recommend_avatar),
                ImageLoaderHelper.getAvatarOptions());
        return convertView;
    }
}

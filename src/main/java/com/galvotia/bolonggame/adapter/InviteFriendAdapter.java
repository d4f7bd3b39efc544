package com.galvotia.bolonggame.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.ConstactActivity;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Friend;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.widget.MToast;

import java.util.List;

/**
 * The invite page of ConstactActivity: the online players (20015 reply), each with a button that
 * invites the player into the user's room (20018).
 */
public class InviteFriendAdapter extends BaseAdapter implements View.OnClickListener {

    private final ConstactActivity activity;
    private final List<Friend> friends;

    public InviteFriendAdapter(ConstactActivity activity, List<Friend> friends) {
        this.activity = activity;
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
        Friend friend = friends.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_friend, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.nickname_text)).setText(friend.getNick_name());
        ((TextView) convertView.findViewById(R.id.level_text)).setText("等级 " + friend.getLevel());
        ImageView sexImage = (ImageView) convertView.findViewById(R.id.sex_image);
        if ("女".equals(friend.getSex())) {
            sexImage.setImageResource(R.drawable.sex_women);
        } else if ("男".equals(friend.getSex())) {
            sexImage.setImageResource(R.drawable.sex_man);
        } else {
            sexImage.setImageResource(R.drawable.default_sex);
        }
        ImageLoaderHelper.getImageLoader(activity).displayImage(friend.getPortrait(),
                (ImageView) convertView.findViewById(R.id.portrait_image), ImageLoaderHelper.getDisplayOptions());
        View invite = convertView.findViewById(R.id.invite);
        invite.setVisibility(View.VISIBLE);
        invite.setTag(friend);
        invite.setOnClickListener(this);
        return convertView;
    }

    /** The invite button of a row: the room's game and owner as MainActivity keeps them. */
    @Override
    public void onClick(View v) {
        Friend friend = (Friend) v.getTag();
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildInvitationPacket(activity, MainActivity.instance.stateText,
                MainActivity.instance.ownerText, MainActivity.instance.tokenText, MainActivity.instance.nameText,
                friend.getUid(), friend.getNick_name(), MainActivity.instance.extraText, friend.getUid(), friend.getLevel()));
        MainActivity.instance.socketClient.send(packet);
        MToast.show(activity, "邀请发送成功", 1000);
    }
}

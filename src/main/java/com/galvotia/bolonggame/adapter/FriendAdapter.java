/*
 * Feeds MainActivity's friend list with one row per Child and wires each row to its actions.
 * getView refills a recycled row through a FriendAdapterHolder. It shows the invite button only
 * when RoomActivity is the last matching screen in the activity stack. It also binds new listener
 * objects to that row's friend. Those listeners call back into this adapter: a tap reaches
 * requestUserZone, whose reply is handled by SpaceRequestResponseHandler, and a long press leads
 * through a delete dialog to sendDeleteFriendMessage on MainActivity's shared socket client.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.BaseActivity;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class FriendAdapter extends BaseAdapter {

    /**
     * Package-private so the holder and listener classes in this package can use it for dialogs,
     * toasts, preferences and starting screens.
     */
    MainActivity activity;

    private List<Child> children;

    public FriendAdapter(MainActivity activity, List<Child> children) {
        this.children = children;
        this.activity = activity;
    }

    /**
     * Sends the stored uid and token with the target id; the reply arrives asynchronously in
     * SpaceRequestResponseHandler, which keeps lookUserId for the screen it opens.
     */
    final void requestUserZone(String lookUserId) {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(activity, "uid"));
        params.put("auth_key", PrefUtils.getString(activity, "token"));
        params.put("look_user_id", lookUserId);
        new AsyncHttpClient().post("https://api.service.example/v1/user/look-user-zone", params, new SpaceRequestResponseHandler(this, lookUserId));
    }

    /**
     * Pairs the owner's preference fields with the friend's in one packet and sends it on
     * MainActivity.instance.socketClient, so MainActivity.instance must be set; the delete dialog
     * passes msg_type "2".
     */
    final void sendDeleteFriendMessage(String friend_login_name, String friend_nick_name, String friend_avator, String friend_id, String msg_type) {
        String owner_id = PrefUtils.getStringValue(activity, "uid");
        String owner_login_name = PrefUtils.getStringValue(activity, "mobile");
        String owner_avator = PrefUtils.getStringValue(activity,
                "portrait");
        String owner_nick = PrefUtils.getStringValue(activity,
                "nick_name");
        LogUtil.log("======other=====" + MainActivity.instance.socketClient.toString());
        Packet sendP = new Packet();
        sendP.pack(PacketBuilder.buildFriendTextPacket(activity, owner_id, owner_login_name, owner_avator, owner_nick, friend_id, friend_login_name, friend_avator, friend_nick_name, msg_type));
        MainActivity.instance.socketClient.send(sendP);
        LogUtil.log(sendP.toString() + "======other=====");
        // The "friend deletion sent" toast follows send directly and does not wait for any reply.
        MToast.show(activity, "删除好友已发送", 0);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row of it.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getItem(int position) {
        return children == null ? null : children.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Child child = children.get(position);
        FriendAdapterHolder holder;
        // Only a new view is inflated and searched; a recycled one carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_friend, null);
            holder = new FriendAdapterHolder(this);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            holder.nickNameText = (TextView) convertView.findViewById(R.id.nickname_text);
            holder.levelText = (TextView) convertView.findViewById(R.id.level_text);
            holder.portraitImage = (CircleImageView) convertView.findViewById(R.id.portrait_image);
            holder.sexImage = (ImageView) convertView.findViewById(R.id.sex_image);
            holder.inviteButton = (Button) convertView.findViewById(R.id.invite);
            convertView.setTag(holder);
        } else {
            holder = (FriendAdapterHolder) convertView.getTag();
        }
        // The remark wins only when non-null and non-empty, and calling equals on the literal
        // keeps a null remark from throwing. Example: a null or "" remark shows the nickname,
        // while "Coach" shows "Coach".
        if (!"".equals(child.getRemark_name()) && child.getRemark_name() != null) {
            holder.nickNameText.setText(child.getRemark_name());
        } else {
            holder.nickNameText.setText(child.getNick_name());
        }
        List<Activity> activitys = ActivityStack2.getActivities();
        // "2": a room is open, "3": a network game is open
        String state = "1";
        // Each match overwrites state, so the last match in stack order decides. [Main, Room,
        // TetrisNet] ends at "3" and hides the button, [Main, TetrisNet, Room] ends at "2" and
        // shows it, and no match keeps "1".
        for (Activity act : activitys) {
            if ("RoomActivity".equals(BaseActivity.getActivityName(act))) {
                state = "2";
            } else if ("TetrisNetActivity".equals(BaseActivity.getActivityName(act)) || "FiveChessNetActivity".equals(BaseActivity.getActivityName(act))
                    || "FlyBirdNetActivity".equals(BaseActivity.getActivityName(act)) || "TwozerofoureightNetActivity".equals(BaseActivity.getActivityName(act))
                    || "PuzzleImgNetActivity".equals(BaseActivity.getActivityName(act))) {
                state = "3";
            } else if ("SaoLeiNetActivity".equals(BaseActivity.getActivityName(act))) {
                state = "3";
            } else if ("NetPKGameActivity".equals(BaseActivity.getActivityName(act))) {
                state = "3";
            }
        }
        // A recycled row may have shown the button before, so the other branch must hide it
        // explicitly.
        if ("2".equals(state)) {
            holder.inviteButton.setVisibility(View.VISIBLE);
            holder.inviteButton.setOnClickListener(new FriendInviteClickListener(this, child));
        } else {
            holder.inviteButton.setVisibility(View.GONE);
        }
        holder.levelText.setText("等级 " + child.getLevel());
        // Any sex value other than the female and male literals, null included, gets the default
        // icon.
        if ("女".equals(child.getSex())) {
            holder.sexImage.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.sex_women));
        } else if ("男".equals(child.getSex())) {
            holder.sexImage.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.sex_man));
        } else {
            holder.sexImage.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_sex));
        }
        ImageLoaderHelper.getImageLoader(activity).displayImage(child.getPortrait(), holder.portraitImage, ImageLoaderHelper.getDisplayOptions());
        // Listeners are rebuilt on every bind so a recycled row acts on the friend it now shows.
        holder.itemLayout.setOnLongClickListener(new FriendLongClickListener2(this, child));
        holder.itemLayout.setOnClickListener(new FriendSpaceClickListener(this, child));
        return convertView;
    }
}

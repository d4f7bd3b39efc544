/*
 * Lists the friends of one contact group inside ConstactActivity and wires up each row's actions.
 * getView fills in the name, level, sex icon and portrait. It then scans the activity stack to
 * decide whether to show an invite button, and attaches a long-press handler that offers deletion
 * and a tap handler that calls openUserZone. openUserZone posts the stored uid, the token and the
 * friend's id to the user-zone endpoint and leaves the reply to OtherPersonResponseHandler. Rows
 * are recycled through a holder stored in the view tag.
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
import com.galvotia.bolonggame.activity.ConstactActivity;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.Iterator;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {

    private List<Child> friends;
    ConstactActivity activity;

    public FriendListAdapter(ConstactActivity activity, List<Child> friends) {
        this.friends = friends;
        this.activity = activity;
    }

    /**
     * Package-private so FriendZoneClickListener can call it. The post is asynchronous and returns
     * at once; the reply goes to OtherPersonResponseHandler, which is also given the viewed user's
     * id.
     */
    final void openUserZone(final String userId) {
        RequestParams params;
        (params = new RequestParams()).put("user_id", PrefUtils.getString(this.activity, "uid"));
        params.put("auth_key", PrefUtils.getString(this.activity, "token"));
        params.put("look_user_id", userId);
        (new AsyncHttpClient()).post("https://api.gameservice.example/v1/user/look-user-zone", params, new OtherPersonResponseHandler(this, userId));
    }

    @Override
    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends == null ? null : friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Child friend = friends.get(position);
        FriendListHolder viewHolder=null;
        if (convertView == null) {
            //加载item为convertView.
            convertView = LayoutInflater.from(activity).inflate(R.layout.frienditem_item, null);
            viewHolder = new FriendListHolder(FriendListAdapter.this);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.friendlist_item_childcontainer);
            viewHolder.nickNameText = (TextView) convertView.findViewById(R.id.directed_invite_nickname);
            viewHolder.levelText = (TextView) convertView.findViewById(R.id.frienditem_item_level);
            viewHolder.portraitImage = (CircleImageView) convertView.findViewById(R.id.directed_invite_portrait);
            viewHolder.sexImage = (ImageView) convertView.findViewById(R.id.directed_invite_sex);
            viewHolder.inviteButton = (Button) convertView.findViewById(R.id.frienditem_item_invite);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FriendListHolder) convertView.getTag();
        }
        // A remark name wins over the nickname, and an empty or null remark falls back to
        // nick_name. Calling equals on the literal cannot throw on null, so the order of the two
        // checks is harmless.
        if ("".equals(friend.getRemark_name()) || friend.getRemark_name() == null) {
            viewHolder.nickNameText.setText(friend.getNick_name());
        } else {
            viewHolder.nickNameText.setText(friend.getRemark_name());
        }

        // "2": inside a room, "3": inside a network game
        String inviteButtonVisivable = "1";
        // Activities are walked in the order ActivityStack2 returns them, and the last match wins;
        // an activity that matches nothing leaves the value as it was. For example, [MainActivity,
        // RoomActivity] gives "2" and shows the button, while [RoomActivity, TetrisNetActivity]
        // ends at "3" and hides it.
        List activities = ActivityStack2.getActivities();
        Iterator iterator = activities.iterator();

        // The outer loop's body runs once: after the inner loop drains the iterator, the rest of
        // the body binds the row and returns.
        while (true) {
            while (iterator.hasNext()) {
                Activity runningActivity = (Activity) iterator.next();
                if ("RoomActivity".equals(BaseActivity.getActivityName(runningActivity))) {
                    inviteButtonVisivable = "2";
                } else if (!"TetrisNetActivity".equals(BaseActivity.getActivityName(runningActivity)) && !"FiveChessNetActivity".equals(BaseActivity.getActivityName(runningActivity)) && !"FlyBirdNetActivity".equals(BaseActivity.getActivityName(runningActivity)) && !"TwozerofoureightNetActivity".equals(BaseActivity.getActivityName(runningActivity))
                        && !"PuzzleImgNetActivity".equals(BaseActivity.getActivityName(runningActivity)) && !"SaoLeiNetActivity".equals(BaseActivity.getActivityName(runningActivity))
                        && !"NetPKGameActivity".equals(BaseActivity.getActivityName(runningActivity))) {
                } else {
                    inviteButtonVisivable = "3";
                }
            }

            // Only the room case shows the button; "1" (no match) and "3" both hide it. A new
            // listener is set on each bind so a recycled row invites its current friend.
            if ("2".equals(inviteButtonVisivable)) {
                viewHolder.inviteButton.setVisibility(View.VISIBLE);
                viewHolder.inviteButton.setOnClickListener(new InviteClickListener2(FriendListAdapter.this, friend));
            } else {
                viewHolder.inviteButton.setVisibility(View.GONE);
            }

            viewHolder.levelText.setText("等级 " + friend.getLevel());
            if ("女".equals(friend.getSex())) {
                // The sex icon is decoded from resources on every bind. Any value other than the
                // two matched strings, null included, shows the lock image.
                viewHolder.sexImage.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.nv));
            } else if ("男".equals(friend.getSex())) {
                viewHolder.sexImage.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.nan));
            } else {
                viewHolder.sexImage.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.lock));
            }

            ImageLoaderHelper.getImageLoader(activity).displayImage(friend.getPortrait(), viewHolder.portraitImage, ImageLoaderHelper.getAvatarOptions());
            // Both listeners are replaced on every bind so they capture this position's friend,
            // not the friend the recycled row showed before.
            viewHolder.itemLayout.setOnLongClickListener(new FriendLongClickListener(this, friend));
            viewHolder.itemLayout.setOnClickListener(new FriendZoneClickListener(this, friend));
            return convertView;
        }
    }
}

/*
 * Feeds RoomActivity's friend list with one row per Child, using the same item layout as
 * FriendAdapter. getView refills recycled rows through a RoomFriendHolder and shows the invite
 * button when RoomActivity is the last matching screen in the activity stack. It attaches per-bind
 * listeners for inviting, for deleting on a long press, and for opening the friend's space screen
 * directly, with no server request.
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
import com.galvotia.bolonggame.activity.RoomActivity;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.util.List;

public class RoomFriendAdapter extends BaseAdapter {

    /**
     * Package-private so the Room listener classes can start screens, show dialogs and call
     * refreshFriendAdapter on it.
     */
    RoomActivity activity;

    private List<Child> children;

    public RoomFriendAdapter(RoomActivity activity, List<Child> children) {
        this.children = children;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Null counts as zero rows, so getView only runs when the list is non-null.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getItem(int position) {
        return children == null ? null : children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Child child = children.get(position);
        RoomFriendHolder holder;
        // A new row is inflated and its children are looked up once; later binds take them from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_friend,
                    null);
            holder = new RoomFriendHolder(this);
            holder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.item_layout);
            holder.nickNameText = (TextView) convertView
                    .findViewById(R.id.nickname_text);
            holder.levelText = (TextView) convertView
                    .findViewById(R.id.level_text);
            holder.portraitImage = (CircleImageView) convertView
                    .findViewById(R.id.portrait_image);
            holder.sexImage = (ImageView) convertView
                    .findViewById(R.id.sex_image);
            holder.inviteButton = (Button) convertView.findViewById(R.id.invite);
            convertView.setTag(holder);
        } else {
            holder = (RoomFriendHolder) convertView.getTag();
        }
        // The check is null-safe because equals runs on the literal first, and only a non-empty
        // remark replaces the nickname.
        if (!"".equals(child.getRemark_name()) && child.getRemark_name() != null) {
            holder.nickNameText.setText(child.getRemark_name());
        } else {
            holder.nickNameText.setText(child.getNick_name());
        }

        List<Activity> activitys = ActivityStack2.getActivities();
        // "2": a room is open, "3": a network game is open
        String state = "1";
        // Later matches overwrite earlier ones, so with RoomActivity later in the list than a net
        // game the state is "2". With a net game later than RoomActivity it is "3", and the button
        // hides.
        for (Activity act : activitys) {
            if ("RoomActivity".equals(BaseActivity.getActivityName(act))
            ) {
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
        // Both branches set visibility, since a reused row keeps whatever the last bind left.
        if ("2".equals(state)) {
            holder.inviteButton.setVisibility(View.VISIBLE);
            holder.inviteButton.setOnClickListener(new RoomInviteClickListener(this, child));
        } else {
            holder.inviteButton.setVisibility(View.GONE);
        }

        holder.levelText.setText("等级 " + child.getLevel());
        // Sex values other than the female and male literals, null included, show the default
        // icon.
        if ("女".equals(child.getSex())) {
            holder.sexImage.setImageBitmap(BitmapFactory.decodeResource(activity
                    .getResources(), R.drawable.sex_women));
        } else if ("男".equals(child.getSex())) {
            holder.sexImage.setImageBitmap(BitmapFactory.decodeResource(activity
                    .getResources(), R.drawable.sex_man));
        } else {
            holder.sexImage.setImageBitmap(BitmapFactory.decodeResource(activity
                    .getResources(), R.drawable.default_sex));
        }
        ImageLoaderHelper.getImageLoader(activity).displayImage(child.getPortrait(), holder.portraitImage, ImageLoaderHelper.getDisplayOptions());

        // Fresh listeners on each bind keep a reused row tied to the friend it now shows.
        holder.itemLayout
                .setOnLongClickListener(new RoomLongClickListener(this, child));

        holder.itemLayout.setOnClickListener(new RoomSpaceClickListener(this, child));

        return convertView;
    }
}

/*
 * Backs the community feed list with a shared list of topics. getView keeps each row's views in a
 * CommunityItemHolder stored as the row's tag, so a recycled row skips the findViewById calls. It
 * then shows one of two layouts by topic type: a plain post (type "1" or "3") or a shared-game
 * card (type "2"). On every bind it attaches fresh click listeners from this package that capture
 * the row's position or topic. Those listeners reach back into the package-private activity and
 * topics fields to start screens, post handler messages or rewrite entries. deleteTopic sends a
 * delete request using the stored credentials.
 */
package com.galvotia.bolonggame.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.CommunityViewActivity;
import com.galvotia.bolonggame.activity.NetGameActivity;
import com.galvotia.bolonggame.activity.NetPKGameActivity;
import com.galvotia.bolonggame.emoji.parser.EmojiParser;
import com.galvotia.bolonggame.games.eluosifangkuai.TetrisActivity;
import com.galvotia.bolonggame.games.eluosifangkuai.net.TetrisNetActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessNetActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdNetActivity;
import com.galvotia.bolonggame.games.game2048.TwozerofoureightActivity;
import com.galvotia.bolonggame.games.game2048.TwozerofoureightNetActivity;
import com.galvotia.bolonggame.games.pintu2.PuzzleImgActivity;
import com.galvotia.bolonggame.games.pintu2.PuzzleImgNetActivity;
import com.galvotia.bolonggame.games.saolei.SaoLeiActivity;
import com.galvotia.bolonggame.games.saolei.SaoLeiNetActivity;
import com.galvotia.bolonggame.games.whoistheundercover.single.CoverMenuActivity;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.EmojiconTextView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.view.MGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Package-private so that the row listeners and response handlers can start screens, read
     * preferences and post to its handler through the adapter.
     */
    CommunityViewActivity activity;
    /**
     * Read only by UserSpaceClickListener2, for a debug log line; nothing shown here assigns it.
     */
    String isShowStranger;
    /**
     * The same list object the caller passed in, not a copy. PraiseResponseHandler2 writes entries
     * back into it, and getCount, getItem and getView index it directly.
     */
    List<Topic.DataEntity.TopicListEntity> topics;

    public CommunityAdapter(CommunityViewActivity communityViewActivity,
                            List<Topic.DataEntity.TopicListEntity> topics2) {
        inflater = LayoutInflater.from(communityViewActivity);
        activity = communityViewActivity;
        topics = topics2;
    }

    /**
     * Shows a loading dialog and posts the topic id with the user's id and auth key. The dialog
     * and this adapter go to CommunityDeleteResponseHandler, so that callback can reach both once
     * the server replies.
     */
    final void deleteTopic(String topic_id) {
        MDialog dialog = GetWidget.createLoadingDialog(activity,
                activity.getString(R.string.load_msg));
        // The dialog is skipped for an activity that is finishing, because attaching a window to
        // it would fail; the request is sent either way.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(activity, "uid"));
        params.put("auth_key", PrefUtils.getString(activity, "token"));
        params.put("topic_id", topic_id);
        // The post is asynchronous, so deleteTopic returns before the server answers and the list
        // is not touched here.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.topics.example/v1/topic/del-topic", params,
                new CommunityDeleteResponseHandler(this, dialog));
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when topics are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunityItemHolder holder;
        Log.d("community__", String.valueOf(position));
        // Fetched once for convenience; the later calls to topics.get(position) return this same
        // entry.
        Topic.DataEntity.TopicListEntity topic = topics.get(position);
        if (convertView == null) {
            holder = new CommunityItemHolder(this);
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.community_item, null);
            // The view with id nickname is the one that later receives the "LV" level text.
            holder.levelText = (TextView) convertView.findViewById(R.id.nickname);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.deletetopic);
            holder.timeText = (TextView) convertView.findViewById(R.id.create_time);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.sex_IMG);
            holder.contentText = (TextView) convertView.findViewById(R.id.user_send_text);
            holder.addressText = (TextView) convertView.findViewById(R.id.topic_address);
            holder.praiseText = (TextView) convertView.findViewById(R.id.praise);
            holder.nickNameText = (TextView) convertView.findViewById(R.id.user_nick_name);
            holder.avatarImage = (CircleImageView) convertView
                    .findViewById(R.id.user_head_img);
            holder.commentText = (TextView) convertView.findViewById(R.id.comment);
            holder.imageGrid = (MGridView) convertView
                    .findViewById(R.id.user_send_image);
            holder.normalLayout = (LinearLayout) convertView.findViewById(R.id.normal);
            holder.specialLayout = (RelativeLayout) convertView.findViewById(R.id.special);
            holder.topicLayout = (LinearLayout) convertView
                    .findViewById(R.id.container_topic);
            holder.shareContentText = (TextView) convertView.findViewById(R.id.share_content);
            holder.descriptionText = (EmojiconTextView) convertView.findViewById(R.id.descri_text);
            holder.descriptionGrid = (MGridView) convertView.findViewById(R.id.descri_image);
            holder.gameImage = (ImageView) convertView.findViewById(R.id.game_image);
            holder.gameNameText = (TextView) convertView.findViewById(R.id.game_name);
            holder.gameDescText = (TextView) convertView.findViewById(R.id.game_descri);
            holder.joinGameText = (TextView) convertView.findViewById(R.id.join_game);
            holder.ageText = (TextView) convertView.findViewById(R.id.age);
            holder.ageInfoLayout = (LinearLayout) convertView
                    .findViewById(R.id.age_info_view);
            convertView.setTag(holder);
        } else {
            holder = (CommunityItemHolder) convertView.getTag();
        }
        // Types "1" and "3" share the plain layout; type "3" differs only in what a tap on the row
        // opens, as handled by TopicDetailClickListener2.
        if (topics.get(position).getTopic_type().equals("1") || topics.get(position).getTopic_type().equals("3")) {
            List<Topic.DataEntity.ImageUrl> items = topic.getImage();
            SpannableString message = EmojiParser.getInstance().parse(activity,
                    topic.getContent());
            holder.specialLayout.setVisibility(View.GONE);
            holder.topicLayout.setVisibility(View.VISIBLE);
            // Empty parsed content hides the text view instead of leaving a blank line in the row.
            if (message.length() > 0) {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(message);
            } else {
                holder.contentText.setVisibility(View.GONE);
            }
            // Only a null image list hides the grid. Any other list gets a new ImageGridAdapter2
            // on every bind.
            if (items != null) {
                holder.imageGrid.setVisibility(View.VISIBLE);
                ImageGridAdapter2 adapter = new ImageGridAdapter2(activity,
                        items);
                holder.imageGrid.setAdapter(adapter);
            } else {
                holder.imageGrid.setVisibility(View.GONE);
            }

        } else if (topics.get(position).getTopic_type().equals("2")) {
            List<Topic.DataEntity.ImageUrl> items = topic.getImage();
            SpannableString message = EmojiParser.getInstance().parse(activity,
                    topic.getContent());
            holder.topicLayout.setVisibility(View.GONE);
            holder.specialLayout.setVisibility(View.VISIBLE);
            String share_content = topics.get(position).getShare_top_content();
            // Share text must be longer than one character to show. For example, "" or "a" hides
            // the view, while "ab" shows it.
            if (share_content.length() > 1) {
                holder.shareContentText.setVisibility(View.VISIBLE);
                holder.shareContentText.setText(share_content);
            } else {
                holder.shareContentText.setVisibility(View.GONE);
            }
            if (message.length() > 0) {
                holder.descriptionText.setVisibility(View.VISIBLE);
                holder.descriptionText.setText(message);
            } else {
                holder.descriptionText.setVisibility(View.GONE);
            }
            // Game category "7" gets the "test" label on the join button; every other category
            // gets the "challenge" label.
            if (topics.get(position).getGame().getGame_category().equals("7")) {
                holder.joinGameText.setText("我要测试");
            } else {
                holder.joinGameText.setText("我要挑战");
            }
            // Unlike the plain layout, this grid is hidden for an empty list as well as for a null
            // one.
            if (items != null && items.size() > 0) {
                holder.descriptionGrid.setVisibility(View.VISIBLE);
                ImageGridAdapter2 adapter = new ImageGridAdapter2(activity,
                        items);
                holder.descriptionGrid.setAdapter(adapter);
            } else {
                holder.descriptionGrid.setVisibility(View.GONE);
            }
            ImageLoaderHelper.getImageLoader(activity).displayImage(
                    topics.get(position).getGame().getImage(), holder.gameImage,
                    ImageLoaderHelper.getDefaultOptions());
            holder.gameNameText.setText(topics.get(position).getGame().getGame_name());
            holder.gameDescText.setText(topics.get(position).getGame().getDesc());
            // The topic's game fields are copied into a MyGameName, which the join button's
            // listener later launches from.
            final MyGameName game = new MyGameName();

            game.setGame_id(topics.get(position).getGame().getGame_id());
            game.setGame_name(topics.get(position).getGame().getGame_name());
            game.setLink(topics.get(position).getGame().getLink());
            game.setGame_type(topics.get(position).getGame().getGame_type());
            game.setImage(topics.get(position).getGame().getImage());
            game.setDesc(topics.get(position).getGame().getDesc());
            game.setCategory_id(topics.get(position).getGame()
                    .getGame_category());
            // For game type "2", the id picks a local single-player activity and a network one.
            // For example, id "3" maps to FiveChessActivity and FiveChessNetActivity. Ids outside
            // "0" to "5" set neither class.
            if ("2".equals(game.getGame_type())) {
                switch (game.getGame_id()) {
                    case "0":
                        game.setmSingleClass(PuzzleImgActivity.class);
                        game.setmClass(PuzzleImgNetActivity.class);
                        break;
                    case "1":
                        game.setmSingleClass(SaoLeiActivity.class);
                        game.setmClass(SaoLeiNetActivity.class);
                        break;
                    case "2":
                        game.setmSingleClass(TwozerofoureightActivity.class);
                        game.setmClass(TwozerofoureightNetActivity.class);
                        break;
                    case "3":
                        game.setmSingleClass(FiveChessActivity.class);
                        game.setmClass(FiveChessNetActivity.class);
                        break;
                    case "4":
                        game.setmSingleClass(FlyBirdActivity.class);
                        game.setmClass(FlyBirdNetActivity.class);
                        break;
                    case "5":
                        game.setmSingleClass(TetrisActivity.class);
                        game.setmClass(TetrisNetActivity.class);
                        break;
                }

            } else if ("4".equals(game.getGame_type())) {
                game.setmSingleClass(CoverMenuActivity.class);
            } else {
                game.setmSingleClass(NetGameActivity.class);
                game.setmClass(NetPKGameActivity.class);
            }
            // A new listener replaces whatever listener a recycled row had, so the button always
            // launches this row's game.
            holder.joinGameText.setOnClickListener(new GameLaunchClickListener(this, game));
        }

        // Counts are stored as strings and shown as-is.
        holder.praiseText.setText(topic.getGood_count());
        holder.commentText.setText(topic.getComment_count());
        // A non-empty remark for the author takes precedence over the author's own nickname.
        if (!"".equals(topic.getUser().getRemark())) {
            holder.nickNameText.setText(topic.getUser().getRemark());
        } else {
            holder.nickNameText.setText(topic.getUser().getNick_name());
        }
        holder.levelText.setText("LV" + topic.getUser().getLevel());
        // The delete control shows only when the stored uid equals the author's uid.
        if (PrefUtils.getString(activity, "uid").equals(topic.getUser().getUid())) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Trimming first means an address made only of spaces is hidden as well.
        if (topic.getUser().getPublish_address().trim().length() <= 0) {
            holder.addressText.setVisibility(View.GONE);
        } else {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(topic.getUser().getPublish_address());
        }
        // Appending "" turns the age into a String, so setText always takes it as text. If the age
        // were a number, setText(int) would instead treat it as a resource id.
        holder.ageText.setText(topics.get(position).getUser().getAge() + "");
        ImageLoaderHelper.getImageLoader(activity).displayImage(topic.getUser().getPortrait(),
                holder.avatarImage, ImageLoaderHelper.getDefaultOptions());
        holder.timeText.setText(topic.getCreate_time());
        // "女" (female) and "男" (male) choose their own background and icon; any other value,
        // including null, gets the unknown-sex pair. The icon bitmap is decoded again on every
        // bind.
        if ("女".equals(topic.getUser().getSex())) {
            holder.ageInfoLayout.setBackgroundResource(R.drawable.female);
            Bitmap bit = BitmapFactory.decodeResource(activity.getResources(),
                    R.mipmap.female_icon);
            holder.sexIcon.setImageBitmap(bit);
        } else if ("男".equals(topic.getUser().getSex())) {
            holder.ageInfoLayout.setBackgroundResource(R.drawable.male);
            Bitmap bit = BitmapFactory.decodeResource(activity.getResources(),
                    R.mipmap.male_icon);
            holder.sexIcon.setImageBitmap(bit);
        } else {
            holder.ageInfoLayout.setBackgroundResource(R.drawable.unknow_sex);
            Bitmap bit = BitmapFactory.decodeResource(activity.getResources(),
                    R.mipmap.unknow_sex_icon);
            holder.sexIcon.setImageBitmap(bit);
        }

        // If is_praise is neither "0" nor "1", drawable stays null and the counter keeps whatever
        // left icon the recycled view had.
        Drawable drawable = null;
        if ("0".equals(topic.getIs_praise())) {
            // 没点过赞
            drawable = activity.getResources().getDrawable(
                    R.mipmap.praise_normal);
        } else if ("1".equals(topic.getIs_praise())) {
            // 已点过赞
            drawable = activity.getResources().getDrawable(
                    R.mipmap.praise_focus);
        }
        if (drawable != null) {
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.praiseText.setCompoundDrawables(drawable, null, null, null);
        }
        // The listeners are rebuilt on each bind so that they capture this row's current position
        // and topic rather than the ones from the view's earlier use.
        holder.praiseText.setOnClickListener(new PraiseClickListener2(this, topic,
                position));
        holder.commentText.setOnClickListener(new CommentClickListener2(this, position));
        holder.avatarImage.setOnClickListener(new UserSpaceClickListener2(this, topic,
                position));
        holder.normalLayout.setOnClickListener(new TopicDetailClickListener2(this,
                position));
        holder.deleteButton.setOnClickListener(new CommunityDeleteClickListener(this, topic));
        return convertView;
    }
}

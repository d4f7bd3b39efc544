/*
 * Binds each topic entity to an item_feeling row and wires the row's controls to the click
 * listener classes in this package. Types "1" and "3" show the body layout with text and a photo
 * grid. Type "2" shows the header layout with shared text and a game card whose button launches
 * the game. The topics list and feelingActivity are package-private so the listeners can read
 * topics by position, start activities and post to the activity's handler. deleteTopic is the
 * server call reached from ConfirmDeleteListener.
 */
package com.galvotia.bolonggame.adapter;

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
import com.galvotia.bolonggame.activity.FeelingActivity;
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

/**
 * 话题列表适配器
 */
public class TopicListAdapter extends BaseAdapter {
    /**
     * The caller's list is held by reference. PraiseResponseHandler3 writes updated entities back
     * into it by index, so positions must stay stable between binding a row and a response
     * arriving.
     */
    List<Topic.DataEntity.TopicListEntity> topics;
    FeelingActivity feelingActivity;
    private LayoutInflater inflater;
    /**
     * Read for logging by UserSpaceClickListener4.
     */
    String showStranger;

    public TopicListAdapter(FeelingActivity feelingActivity, List<Topic.DataEntity.TopicListEntity> topics) {
        inflater = LayoutInflater.from(feelingActivity);
        this.feelingActivity = feelingActivity;
        this.topics = topics;
    }

    /**
     * 删除话题
     */
    final void deleteTopic(String topic_id) {
        // The loading dialog is always created but shown only if the activity isn't finishing. It
        // is handed to DeleteResponseHandler2 together with this adapter.
        final MDialog dialog = GetWidget.createLoadingDialog(feelingActivity, feelingActivity.getString(R.string.text_prompt_load));
        if (!feelingActivity.isFinishing()) {
            dialog.show();
        }
        RequestParams params = new RequestParams();
        // This is the same user_id and auth_key pair as the praise request, both read from
        // preferences at call time.
        params.put("user_id", PrefUtils.getString(feelingActivity, "uid"));
        params.put("auth_key", PrefUtils.getString(feelingActivity, "token"));
        params.put("topic_id", topic_id);
        new AsyncHttpClient().post("https://api.game.example/v1/topic/del-topic", params, new DeleteResponseHandler2(this, dialog));
    }

    @Override
    public int getCount() {
        // The size is read from the live list, so changes made to the shared list show after
        // notifyDataSetChanged.
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id changes whenever items shift in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        FeelingViewHolder holder = null;
        Log.d("community__", String.valueOf(position));
        // The topic is fetched once here; later lines that call topics.get(position) again refer
        // to the same element.
        final Topic.DataEntity.TopicListEntity topic = topics.get(position);
        // Views are inflated and looked up only for a fresh row; recycled rows reuse the holder
        // stored in the tag. Every visibility and text below must therefore be set on each bind,
        // or a previous topic's state stays visible.
        if (convertView == null) {
            holder = new FeelingViewHolder(this);
            convertView = inflater.inflate(R.layout.item_feeling, null);
            holder.ageText = (TextView) convertView.findViewById(R.id.textView_age);
            // Holder field names differ from what they hold. As the binding below shows, nameText
            // is the delete control, sendTimeText the like count, distanceText the comment count,
            // levelText the create time, ageText the level and shareText the age.
            holder.nameText = (TextView) convertView.findViewById(R.id.topic_delete);
            holder.levelText = (TextView) convertView.findViewById(R.id.textView_level);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.imageView_gender);
            holder.signatureText = (TextView) convertView.findViewById(R.id.textView_signature);
            holder.flowerCountText = (TextView) convertView.findViewById(R.id.textView_flowerCount);
            holder.sendTimeText = (TextView) convertView.findViewById(R.id.textView_sendTime);
            holder.titleText = (TextView) convertView.findViewById(R.id.textView_title);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.imgAvatar);
            holder.distanceText = (TextView) convertView.findViewById(R.id.textView_distance);
            holder.photoGrid = (MGridView) convertView.findViewById(R.id.mGridView);
            holder.photoContainer = (LinearLayout) convertView.findViewById(R.id.ll_topicDetail);
            holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.item_feeling_header);
            holder.bodyLayout = (LinearLayout) convertView.findViewById(R.id.item_feeling_body);
            holder.replyText = (TextView) convertView.findViewById(R.id.textView_reply);
            holder.contentText = (EmojiconTextView) convertView.findViewById(R.id.textView_content);
            holder.commentGrid = (MGridView) convertView.findViewById(R.id.mGridView_comment);
            holder.badgeIcon = (ImageView) convertView.findViewById(R.id.imageView_badge);
            holder.timeText = (TextView) convertView.findViewById(R.id.textView_time);
            holder.commentText = (TextView) convertView.findViewById(R.id.textView_comment);
            holder.likeText = (TextView) convertView.findViewById(R.id.textView_like);
            holder.shareText = (TextView) convertView.findViewById(R.id.textView_share);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.layout_gender);
            convertView.setTag(holder);
        } else {
            holder = (FeelingViewHolder) convertView.getTag();
        }
        // Types "1" and "3" share the body layout. A type other than 1, 2 or 3 sets neither
        // layout, so the row keeps whatever visibility a recycled view last had.
        if ((topics.get(position).getTopic_type()).equals("1") || (topics.get(position).getTopic_type()).equals("3")) {
            final List<Topic.DataEntity.ImageUrl> images = topic.getImage();
            // Parsing turns the content's emoji codes into a SpannableString, whose length decides
            // visibility below.
            SpannableString str = EmojiParser.getInstance().parse(feelingActivity, topic.getContent());
            holder.headerLayout.setVisibility(View.GONE);
            holder.bodyLayout.setVisibility(View.VISIBLE);
            // Content that is empty after parsing hides the text view instead of leaving a blank
            // line.
            if (str.length() > 0) {
                holder.signatureText.setVisibility(View.VISIBLE);
                holder.signatureText.setText(str);
            } else {
                holder.signatureText.setVisibility(View.GONE);
            }
            // Only null hides the grid here, so an empty list still shows it. Type "2" below hides
            // it for empty lists too.
            if (images != null) {
                holder.photoGrid.setVisibility(View.VISIBLE);
                // A new grid adapter per bind keeps a recycled row from showing the previous
                // topic's images.
                ImageGridAdapter2 gridAdapter = new ImageGridAdapter2(feelingActivity, images);
                holder.photoGrid.setAdapter(gridAdapter);
            } else {
                holder.photoGrid.setVisibility(View.GONE);
            }
        } else if (topics.get(position).getTopic_type().equals("2")) {
            final List<Topic.DataEntity.ImageUrl> images = topic.getImage();
            SpannableString str = EmojiParser.getInstance().parse(feelingActivity, topic.getContent());
            holder.bodyLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.VISIBLE);
            String share_top_content = topics.get(position).getShare_top_content();
            // Shared text is shown only when it is longer than one character: "ab" shows, "a"
            // hides.
            if (share_top_content.length() > 1) {
                holder.replyText.setVisibility(View.VISIBLE);
                holder.replyText.setText(share_top_content);
            } else {
                holder.replyText.setVisibility(View.GONE);
            }

            if (str.length() > 0) {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(str);
            } else {
                holder.contentText.setVisibility(View.GONE);
            }
            // Category "7" labels the game button as a test and any other category as a challenge.
            // Both labels launch the same single-player activity.
            if (topics.get(position).getGame().getGame_category().equals("7")) {
                holder.likeText.setText("我要测试");//测试按钮
            } else {
                holder.likeText.setText("我要挑战");//PK按钮
            }

            if (images != null && images.size() > 0) {
                holder.commentGrid.setVisibility(View.VISIBLE);
                ImageGridAdapter2 gridAdapter = new ImageGridAdapter2(feelingActivity, images);
                holder.commentGrid.setAdapter(gridAdapter);
            } else {
                holder.commentGrid.setVisibility(View.GONE);
            }

            // The game's badge image, name and description go into badgeIcon, timeText and
            // commentText.
            ImageLoaderHelper.getImageLoader(feelingActivity).displayImage(topics.get(position).getGame().getImage(), holder.badgeIcon, ImageLoaderHelper.getDisplayOptions());
            holder.timeText.setText(topics.get(position).getGame().getGame_name());
            holder.commentText.setText(topics.get(position).getGame().getDesc());

            // Copies the embedded game's fields into a MyGameName, so GameLaunchListener has the
            // id, link, name and category it passes as extras.
            final MyGameName item = new MyGameName();
            item.setGame_id(topics.get(position).getGame().getGame_id());
            item.setGame_name(topics.get(position).getGame().getGame_name());
            item.setLink(topics.get(position).getGame().getLink());
            item.setGame_type(topics.get(position).getGame().getGame_type());
            item.setImage(topics.get(position).getGame().getImage());
            item.setDesc(topics.get(position).getGame().getDesc());
            item.setCategory_id(topics.get(position).getGame().getGame_category());
            // Game type "2" picks a native single-player and network activity pair by game id "0"
            // to "5". An id outside that range hits default and leaves both classes unset.
            if ("2".equals(item.getGame_type())) {//原生游戏
                switch (item.getGame_id()) {
                    case "0"://拼图
                        item.setmSingleClass(PuzzleImgActivity.class);
                        item.setmClass(PuzzleImgNetActivity.class);
                        break;
                    case "1"://扫雷
                        item.setmSingleClass(SaoLeiActivity.class);
                        item.setmClass(SaoLeiNetActivity.class);
                        break;
                    case "2"://2048
                        item.setmSingleClass(TwozerofoureightActivity.class);
                        item.setmClass(TwozerofoureightNetActivity.class);
                        break;
                    case "3"://五子棋
                        item.setmSingleClass(FiveChessActivity.class);
                        item.setmClass(FiveChessNetActivity.class);
                        break;
                    case "4"://飞翔的小鸟
                        item.setmSingleClass(FlyBirdActivity.class);
                        item.setmClass(FlyBirdNetActivity.class);
                        break;
                    case "5"://俄罗斯方块
                        item.setmSingleClass(TetrisActivity.class);
                        item.setmClass(TetrisNetActivity.class);
                        break;
                    default:
                        break;
                }
            } else if ("4".equals(item.getGame_type())) { //谁是卧底
                item.setmSingleClass(CoverMenuActivity.class);
            } else {//html游戏
                item.setmSingleClass(NetGameActivity.class);
                item.setmClass(NetPKGameActivity.class);
            }
            //点击启动单机游戏
            holder.likeText.setOnClickListener(new GameLaunchListener(this, item));
        }
        // These fields are bound for every topic type, after the type-specific section.
        holder.sendTimeText.setText(topic.getGood_count());
        holder.distanceText.setText(topic.getComment_count());
        // A non-empty remark takes precedence over the nick name as the displayed title.
        if (!"".equals(topic.getUser().getRemark())) {
            holder.titleText.setText(topic.getUser().getRemark());
        } else {
            holder.titleText.setText(topic.getUser().getNick_name());
        }
        // Example: level 3 displays as "LV3".
        holder.ageText.setText("LV" + topic.getUser().getLevel());
        // The delete control appears only on the current user's own topics, matched by stored uid.
        if (PrefUtils.getString(feelingActivity, "uid").equals(topic.getUser().getUid())) {
            holder.nameText.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setVisibility(View.GONE);
        }
        // Trimming first also hides addresses made only of whitespace.
        if (topic.getUser().getPublish_address().trim().length() <= 0) {
            holder.flowerCountText.setVisibility(View.GONE);
        } else {
            holder.flowerCountText.setVisibility(View.VISIBLE);
            holder.flowerCountText.setText(topic.getUser().getPublish_address());
        }

        // Appending "" turns the age into a String, so setText takes text rather than treating a
        // number as a resource id.
        holder.shareText.setText(topics.get(position).getUser().getAge() + "");
        //头像显示
        ImageLoaderHelper.getImageLoader(feelingActivity).displayImage(topic.getUser().getPortrait(), holder.avatar, ImageLoaderHelper.getDisplayOptions());
        holder.levelText.setText(topic.getCreate_time());
        //性别图标
        if ("女".equals(topic.getUser().getSex())) {
            holder.actionLayout.setBackgroundResource(R.drawable.sex_bg_female);
            holder.genderIcon.setImageBitmap(BitmapFactory.decodeResource(feelingActivity.getResources(), R.drawable.ic_female_light));
        } else if ("男".equals(topic.getUser().getSex())) {
            holder.actionLayout.setBackgroundResource(R.drawable.sex_bg_male);
            holder.genderIcon.setImageBitmap(BitmapFactory.decodeResource(feelingActivity.getResources(), R.drawable.ic_male_light));
        } else {
            holder.actionLayout.setBackgroundResource(R.drawable.sex_bg_unkonw);
            holder.genderIcon.setImageBitmap(BitmapFactory.decodeResource(feelingActivity.getResources(), R.drawable.ic_gender_unknow));
        }
        Drawable img = null;
        // Only "0" and "1" pick an icon. With any other value img stays null and a recycled row
        // keeps its previous icon.
        if ("0".equals(topic.getIs_praise())) {//未赞
            img = feelingActivity.getResources().getDrawable(R.drawable.ic_action_good);
        } else if ("1".equals(topic.getIs_praise())) {//已赞
            img = feelingActivity.getResources().getDrawable(R.drawable.ic_action_good_primary);
        }
        if (img != null) {
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.sendTimeText.setCompoundDrawables(img, null, null, null);
        }

        //赞 监听
        holder.sendTimeText.setOnClickListener(new PraiseClickListener3(this, topic, position));
        //评论 监听
        holder.distanceText.setOnClickListener(new CommentClickListener4(this, position));
        //头像 监听
        holder.avatar.setOnClickListener(new UserSpaceClickListener4(this, topic, position));
        //话题详情 监听
        holder.photoContainer.setOnClickListener(new TopicDetailClickListener4(this, position));
        //删除话题 监听
        holder.nameText.setOnClickListener(new DeleteTopicClickListener(this, topic));

        return convertView;
    }

}

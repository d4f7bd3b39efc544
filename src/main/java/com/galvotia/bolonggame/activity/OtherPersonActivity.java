/*
 * Shows another user's profile and lets the viewer chat, send a friend request, open the
 * achievement list or the personal space. onCreate binds the views, then initData takes the
 * profile JSON passed in as other_result and runs parseUserInfo. That call fills the views, sets
 * username and builds topicImages, and only then is the topic grid adapter created from it.
 * Tapping the title bar's right image fetches the profile over HTTP and runs parseUserInfo again.
 * The achievement entry fetches a list and opens AchievementSystemActivity. Friend requests go out
 * through the shared socket client, which reports to socketListener while this screen is resumed.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.TopicImageAdapter;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherPersonActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView avatar;
    private HubaItemTitleBarView titleBar;
    private TextView nameView, levelView, achievementView, addressView,
            achievementEntry, spaceView, nickNameView;
    private ImageView genderIcon;
    private Button actionButton;
    private GridView topicGrid;
    private TopicImageAdapter topicAdapter;
    /**
     * Stays null until parseUserInfo succeeds; after that it holds at most four thumbnail URLs.
     */
    private ArrayList<String> topicImages = null;
    /**
     * Id of the profile being viewed, taken from the look_user_id extra; sent with each HTTP
     * request here and passed on to the next screens.
     */
    String lookUserId;
    /**
     * Only "0" makes the space entry open PersonalSpaceNewActivity; null or any other value closes
     * this screen instead.
     */
    private String isMySpace;
    private String otherResult;
    /**
     * Set by parseUserInfo and passed to the achievement screen; stays empty if the profile reply
     * did not have status 200.
     */
    String username = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherperson);
        initViews();
        bindClickListeners();
        // 初始化数据
        initData();
    }

    private void bindClickListeners() {
        spaceView.setOnClickListener(this);
        achievementEntry.setOnClickListener(this);
    }

    /**
     * Reads the viewer's own uid, mobile, portrait and nick name from preferences and packs them
     * with the target's fields into one socket packet, then sends it. MainActivity.instance and
     * its socketClient must be non-null, since both are dereferenced here without checks. The
     * toast appears right after sending, without waiting for any reply.
     */
    final void sendFriendRequest(String addUid, String mobile, String nickname, String portrait, String message) {
        String uid = PrefUtils.getUserString(this, "uid");
        String mine_phone = PrefUtils.getUserString(this, "mobile");
        String mine_photo = PrefUtils.getUserString(this, "portrait");
        String mine_nickname = PrefUtils.getUserString(this, "nick_name");
        LogUtil.log("======other=====" + MainActivity.instance.socketClient.toString());
        Packet packet = new Packet();
        // The caller passes the other user's nick name as addUid and uid as message.
        byte[] body = PacketBuilder.buildFriendTextPacket(this, uid, mine_phone, mine_photo, mine_nickname, message, mobile, portrait, addUid, "1");
        packet.pack(body);
        MainActivity.instance.socketClient.send(packet);
        LogUtil.log(packet.toString() + "======other=====");
        MToast.show(this, "添加好友已发送", Toast.LENGTH_SHORT);
    }

    private void initData() {
        lookUserId = getIntent().getStringExtra("look_user_id");
        isMySpace = getIntent().getStringExtra("is_my_space");
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBar.setLeftBtnText("返回");
        titleBar.setTitle("详细资料");
        titleBar.setRightBtnText("");
        titleBar.setRightImg(R.mipmap.more_icon);
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightImgOnclickListener(this);
        otherResult = getIntent().getStringExtra("other_result");
        LogUtil.log("other_person:" + otherResult);
        // Must run before the adapter is built, because the adapter gets whatever topicImages
        // holds; that is null if the status is not 200 or parsing fails.
        parseUserInfo(otherResult);
        topicAdapter = new TopicImageAdapter(this, topicImages);
        topicGrid.setAdapter(topicAdapter);
    }

    /**
     * Posts the viewer's uid and token with lookUserId. A successful reply goes straight to
     * parseUserInfo, which redraws the profile fields; a failure leaves the screen as it is.
     */
    private void loadUserZone() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        params.put("look_user_id", lookUserId);
        client.post("https://api.game.example/v1/user/look-user-zone", params, new HttpUtilsCallBack() {


            @Override
            protected void onLoading(long count, long current) {
            }

            @Override
            protected void onFailure(String info) {

            }

            @Override
            protected void onSuccess(byte[] onSuccess) {
                // Decodes the response bytes with the platform default charset.
                String result = new String(onSuccess);
                parseUserInfo(result);
            }
        });
    }

    private void initViews() {
        genderIcon = (ImageView) findViewById(R.id.personal_data_gender_cursor);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.other_pesonal_title_bar);
        avatar = (CircleImageView) findViewById(R.id.other_personal_data_head);
        spaceView = (TextView) findViewById(R.id.other_personal_data_Space);
        nameView = (TextView) findViewById(R.id.other_personal_data_account);
        nickNameView = (TextView) findViewById(R.id.other_personal_data_nick_name);
        levelView = (TextView) findViewById(R.id.other_personal_data_gradeText);
        achievementView = (TextView) findViewById(R.id.other_personal_data_achievement);
        addressView = (TextView) findViewById(R.id.other_personal_data_city);
        achievementEntry = (TextView) findViewById(R.id.other_personal_data_achievementEntry);
        topicGrid = (GridView) findViewById(R.id.other_personal_data_Dynamic_Picture);
        actionButton = (Button) findViewById(R.id.other_personal_data_writeuploadButton);


    }

    private void loadAchievements() {
        // A new dialog is created on each call. It is shown only while the activity is not
        // finishing and is hidden in both callbacks, so it ends with the request.
        MDialog loadingDialog = GetWidget.createLoadingDialog(this, getString(R.string.common_loading));
        if (!OtherPersonActivity.this.isFinishing()) {
            loadingDialog.show();
        }
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        params.put("look_user_id", lookUserId);
        client.post("https://api.game.example/v1/achievement/get-list", params, new HttpUtilsCallBack() {


            @Override
            protected void onLoading(long count, long current) {
            }

            @Override
            protected void onFailure(String info) {
                loadingDialog.hide();
            }

            @Override
            protected void onSuccess(byte[] onSuccess) {
                loadingDialog.hide();
                String result = new String(onSuccess);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Intent i = null;
                    // Only a "200" reply opens the achievement screen, and the raw reply goes
                    // along so that screen can show it without a second request.
                    if (jsonObject.optString("status").equals("200")) {
                        i = new Intent(OtherPersonActivity.this, AchievementSystemActivity.class);
                        i.putExtra("achievement_list_response", result);
                        i.putExtra("look_user_id", lookUserId);

                        i.putExtra("username", username);
                        // Uses request code 10; a child that returns result 10 makes
                        // onActivityResult close this screen as well.
                        OtherPersonActivity.this.startActivityForResult(i, 10);
                    }
                } catch (JSONException e) {
                }

            }
        });
    }

    /**
     * Does nothing unless status is "200". Sets up the action button from uid and is_friend, then
     * fills gender, names, level, achievement title, topic thumbnails, address and avatar, in that
     * order. A JSONException stops the work at that point and keeps the fields already set. A
     * topic missing topic_id, topic_content or topic_image therefore leaves the address and avatar
     * unchanged.
     */
    public void parseUserInfo(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            String stats = obj.optString("status");
            if ("200".equals(stats)) {
                JSONObject dataObj = obj.getJSONObject("data");
                LogUtil.log("result====" + result);
                username = dataObj.optString("username");
                String is_friend = dataObj.optString("is_friend");
                String nick_name = dataObj.optString("nick_name");
                String sex = dataObj.optString("sex");
                String portrait = dataObj.optString("portrait");
                String remark = dataObj.optString("remark");
                String uid = dataObj.optString("uid");
                // Hides the button when the profile is the viewer's own, checked against the uid
                // in preferences; its text and listener are still set below.
                if (uid.equals(PrefUtils.getString(this, "uid"))) {
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                }
                // is_friend "1" turns the button into a chat entry; any other value, including a
                // missing field, makes it send a friend request.
                if ("1".equals(is_friend)) {
                    actionButton.setText("发消息");
                    actionButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                com.galvotia.bolonggame.model.AllFriendsData data = new com.galvotia.bolonggame.model.AllFriendsData();
                                // Parses the captured result again on each click instead of
                                // reusing the outer dataObj, and builds a fresh AllFriendsData
                                // with an unread count of zero and no last message.
                                JSONObject dataObj = new JSONObject(result);
                                dataObj = dataObj.getJSONObject("data");
                                data.setUid(dataObj.optString("uid"));
                                data.setUsername(dataObj.optString("username"));
                                data.setPortrait(dataObj.optString("portrait"));
                                data.setCover(dataObj.optString("cover"));
                                data.setRemark(dataObj.optString("remark"));
                                data.setNick_name(dataObj.optString("nick_name"));
                                data.setSex(dataObj.optString("sex"));
                                data.setAddress(dataObj.optString("address"));
                                data.setInterest_tag(dataObj.optString("interest_tag"));
                                data.setIntroduce(dataObj.optString("introduce"));
                                data.setBirthday(dataObj.optString("birthday"));
                                data.setLevel(dataObj.optString("level"));
                                data.setGold(dataObj.optString("gold"));
                                data.setFlower(dataObj.optString("flower"));
                                data.setId(dataObj.optString("id"));
                                data.setUnreadtotal("0");
                                data.setLasttext("");
                                data.setLasttime("");
                                Intent i = new Intent(OtherPersonActivity.this, ChatActivity.class);
                                i.putExtra("data", data);
                                i.putExtra("people", "person");
                                i.putExtra("is_friends", "1");
                                i.putExtra("remark", data.getUsername());
                                i.putExtra("nick_name", data.getNick_name());
                                i.putExtra("mportrait", data.getPortrait());
                                i.putExtra("icon", data.getPortrait());
                                LogUtil.log(data.getPortrait());
                                i.putExtra("uid", data.getUid());
                                startActivity(i);
                                overridePendingTransition(R.anim.main_in, R.anim.main_out);
                            } catch (JSONException e) {
                            }
                        }
                    });
                } else {
                    actionButton.setText("加好友");
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 发送好友请求
                            sendFriendRequest(nick_name, "", "", portrait, uid);
                        }
                    });
                }
                // 女 and 男 pick their own icons; any other or missing value shows the default
                // image.
                if ("女".equals(sex)) {
                    genderIcon.setImageBitmap(BitmapFactory
                            .decodeResource(getResources(), R.mipmap.woman_icon));
                } else if ("男".equals(sex)) {
                    genderIcon.setImageBitmap(BitmapFactory
                            .decodeResource(getResources(), R.mipmap.man_icon));
                } else {
                    genderIcon.setImageBitmap(BitmapFactory
                            .decodeResource(getResources(), R.mipmap.default_boy));

                }

                // With no remark, the nick name is the main name and the second line is hidden;
                // with a remark, the remark is the main name and the nick name appears below it.
                if ("".equals(dataObj.optString("remark"))) {
                    nameView.setText(dataObj.optString("nick_name"));
                    nickNameView.setVisibility(View.GONE);
                } else {
                    nameView.setText(dataObj.optString("remark"));
                    nickNameView.setVisibility(View.VISIBLE);
                    nickNameView.setText(dataObj.optString("nick_name"));
                }
                levelView.setText("等级 " + dataObj.optString("level"));
                // optString returns an empty string for a missing key, so an absent title and an
                // empty one both show 暂无.
                if (dataObj.optString("achievement_title").equals("") || dataObj.optString("achievement_title").isEmpty()) {
                    achievementView.setText("暂无");
                } else {
                    achievementView.setText(dataObj.optString("achievement_title"));
                }
                achievementEntry.setText("");
                JSONArray topic_array = dataObj.getJSONArray("recently_topic");
                // A new list is built on each call; the adapter created in initData keeps the list
                // it was given.
                topicImages = new ArrayList<String>();
                for (int i = 0; i < topic_array.length(); i++) {
                    JSONObject topic_obj = (JSONObject) topic_array.opt(i);
                    String topic_id = topic_obj.getString("topic_id");
                    String topic_content = topic_obj.getString("topic_content");
                    JSONArray image_array = topic_obj.getJSONArray("topic_image");
                    // Topics without images are skipped, and only the first image of each topic
                    // counts. Example: topics with 2, 0, 1, 3 and 1 images give thumbnails from
                    // topics 1, 3, 4 and 5, and the loop stops once the fourth one is added.
                    if (image_array.length() >= 1) {
                        String thumb_image = image_array.getJSONObject(0).optString(
                                "thumb_image");
                        topicImages.add(thumb_image);
                        if (topicImages.size() >= 4) {
                            break;
                        }
                    }
                }
                addressView.setText(dataObj.optString("address"));
                // Loads the portrait URL into the round avatar view using the helper's shared
                // display options.
                ImageLoaderHelper.getImageLoader(this).displayImage(dataObj.optString("portrait"), avatar,
                        ImageLoaderHelper.getDisplayOptions());
            }
        } catch (JSONException e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Switches on resultCode, not requestCode: any child that returns 10 makes this screen
        // return 10 and close too, passing the result one step further back.
        switch (resultCode) {
            case 10: {
                setResult(10);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_btn:
                finish();
                break;

            case R.id.other_personal_data_Dynamic_Picture: {
                finish();
            }
            break;

            // The more icon on the title bar fetches the profile again from the server.
            case R.id.mo_right_img:
                loadUserZone();
                break;

            case R.id.other_personal_data_achievementEntry:
                // 成就入口
                loadAchievements();
                break;

            case R.id.other_personal_data_Space:
                // 个人空间跳转
                if (isMySpace != null) {
                    if ("0".equals(isMySpace)) {
                        Intent intent = new Intent(OtherPersonActivity.this,
                                PersonalSpaceNewActivity.class);
                        intent.putExtra("is_my_space", "0");
                        intent.putExtra("look_user_id", lookUserId);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Ends page tracking before super.onPause; it pairs with onPageStart in onResume.
        MobclickAgent.onPageEnd("其他人的个人资料页面"); //统计页面
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他人的个人资料页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Points the shared socket client at this screen's listener on every resume; the null
        // checks skip this when no client has been created.
        if(MainActivity.instance!=null){
            if(MainActivity.instance.socketClient!=null){
                MainActivity.instance.socketClient.changeListener(socketListener);
            }
        }
    }

    /**
     * Built with this activity as its argument when the activity object is constructed, so it
     * exists before the first onResume.
     */
    private ISocketResponse socketListener = new OtherPersonSocketResponse(this);

}

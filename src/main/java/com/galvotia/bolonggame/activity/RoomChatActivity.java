/*
 * Runs the chat screen for one room: it loads stored room messages from the friend database in
 * pages of 15, shows them in a pull-down list, and sends text or uploaded images through the
 * socket client held by MainActivity. Nearly every database and socket call goes through
 * MainActivity.instance, passing its ownerText as the room owner id and its stateText as the game
 * id, so that activity must be alive before this one is used. The input bar switches among the
 * soft keyboard, an emoji panel and a media menu, and both back actions close whichever panel is
 * open before leaving. Updates come in through a broadcast receiver registered in onCreate and a
 * socket listener installed on every resume.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.RoomChatAdapter;
import com.galvotia.bolonggame.emoji.EmojiHelper;
import com.galvotia.bolonggame.emoji.Emojicon;
import com.galvotia.bolonggame.emoji.OnEmojiconBackspaceListener;
import com.galvotia.bolonggame.emoji.OnEmojiconClickedListener;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.RoomMsg;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.touch.ImageTouchScaleListener;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.AppConstants;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.BoLongTitleBarView;
import com.galvotia.bolonggame.widget.DropdownListView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 房间聊天界面
 */
public class RoomChatActivity extends FragmentBaseActivity implements View.OnClickListener,
        OnEmojiconClickedListener,
        OnEmojiconBackspaceListener,
        DropdownListView.OnRefreshListenerHeader {


    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no room chat screen is
     * alive; callers must check before use.
     */
    public static RoomChatActivity instance;

    // 聊天的消息列表
    DropdownListView messageList;
    // 输入框
    EditText inputEdit;
    // 发送按钮
    private Button sendButton;
    // 表情按钮
    ImageView emojiToggle;
    // +号按钮
    private ImageView addButton;
    // 输入栏下方的面板
    LinearLayout extraMenu, mediaMenu, emojiPanel, emojiTabContainer;
    // 表情Pager
    private ViewPager viewPager;
    // 消息处理
    public MyHandler chatHandler = new RoomChatHandler(this, this);
    /**
     * Kept as one field so every onResume installs the same listener object on the shared socket
     * client.
     */
    private ISocketResponse socketListener = new RoomChatSocketListener(this);
    // 布局加载器
    private LayoutInflater inflater;
    // 时间格式
    SimpleDateFormat dateFormat;
    // 当前用户id
    private String userId;
    // 带来的参数：昵称
    private String nickName;
    // 带来的参数：头像
    private String iconUrl;
    // ListView适配器
    RoomChatAdapter chatAdapter;
    // 消息数组
    List<RoomMsg> messages;
    // 标题栏
    private BoLongTitleBarView titleBar;
    // 接收消息广播
    private RoomMessageReceiver2 messageReceiver;
    // 拍照图片
    private Uri photoUri;
    // 相册/拍照/文件按钮
    private TextView albumButton, cameraButton, fileButton;
    // 消息计数，用于分页查询
    int messageCount;


    /**
     * Branches on the clicked view's id; the panel branches keep at most one of the emoji panel
     * and the media menu visible.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bolong_title_left_text_btn:
                // Closes the emoji panel first, then the media menu, and only leaves when both are
                // hidden, the same order as onBackPressed.
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                } else if (mediaMenu.getVisibility() == View.VISIBLE) {
                    mediaMenu.setVisibility(View.GONE);
                } else {
                    setResult(1002);
                    finish();
                }

                break;

            case R.id.iv_emoji:
                //表情按钮按下去
                mediaMenu.setVisibility(View.GONE);
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                    // Closing the panel brings the soft keyboard back and restores the emoji icon,
                    // so the icon always shows what the next tap will open.
                    toggleKeyboard(inputEdit);
                    emojiToggle.setImageResource(R.drawable.btn_chat_toolbar_emojii);
                } else {
                    // The keyboard is hidden before the panel is shown so the two do not take
                    // screen space at the same time.
                    hideKeyboard();
                    emojiPanel.setVisibility(View.VISIBLE);
                    emojiToggle.setImageResource(R.drawable.btn_chat_toolbar_keyboard);
                }
                break;

            // Tapping the input field closes all three panels so the keyboard has the space, and
            // resets the toggle icon to emoji.
            case R.id.et_sendmessage:
                if (extraMenu.getVisibility() == View.VISIBLE) {
                    extraMenu.setVisibility(View.GONE);
                }
                if (mediaMenu.getVisibility() == View.VISIBLE) {
                    mediaMenu.setVisibility(View.GONE);
                }
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                }
                emojiToggle.setImageResource(R.drawable.btn_chat_toolbar_emojii);
                break;

            case R.id.chat_button_send:
                String content = inputEdit.getText().toString();
                LogUtil.log(content);
                // Only a zero-length string is skipped; text made only of spaces is still sent.
                if (!TextUtils.isEmpty(content)) {
                    LogUtil.log("测试");
                    // Passing false clears the input field before the packet is built.
                    sendText(content, false);
                }
                break;

            // The plus button toggles the media menu; the keyboard and the emoji panel are closed
            // so only the menu shows.
            case R.id.press_in:
                hideKeyboard();
                if (extraMenu.getVisibility() == View.VISIBLE) {
                    extraMenu.setVisibility(View.GONE);
                    emojiToggle.setImageResource(R.drawable.btn_chat_toolbar_emojii);
                }


                if (mediaMenu.getVisibility() == View.GONE) {
                    mediaMenu.setVisibility(View.VISIBLE);
                } else {
                    mediaMenu.setVisibility(View.GONE);
                }

                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                    emojiToggle.setImageResource(R.drawable.btn_chat_toolbar_emojii);
                }

                break;

            case R.id.album_button:
                // The queue is cleared before the album opens so the 1003 branch of
                // onActivityResult sees only images picked this time.
                FileBitmapLoader.loadQueue.clear();
                startActivityForResult(new Intent("com.galvotia.bolonggame.ACTION_ALBUM"), 1003);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.camera_button:
                mediaMenu.setVisibility(View.GONE);
                // 直接拍照存放到缓存中
                photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), BitmapUtils
                        .createTimestampFileName()));
                Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(photoIntent, 1002);
                break;

            // The right title button closes the emoji panel, then the media menu; only with both
            // hidden does it look at the activity stack.
            case R.id.right_long_button:
                if (emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                    LogUtil.log("第一步");
                    break;
                }
                if (mediaMenu.getVisibility() == View.VISIBLE) {
                    mediaMenu.setVisibility(View.GONE);
                    LogUtil.log("第二步");
                    break;
                }
                List<Activity> activities = ActivityStack2.getActivities();
                LogUtil.log("第三步");
                for (Activity mActivity : activities) {
                    // Matches by simple class name text, so the screen closes only when an
                    // OtherPersonActivity is somewhere in the stack; otherwise the click does
                    // nothing more.
                    if (getActivitySimpleName(mActivity).equals("OtherPersonActivity")) {
                        finish();
                        return;
                    }
                }
                LogUtil.log("第四步");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Setup order matters: the first page is queried before bindViews, bindViews must run
        // before refreshAdapter because it assigns messageList, and the title bar is bound last.
        super.onCreate(bundle);
        LogUtil.log("跳转完成");
        setContentView(R.layout.activity_room_chat);
        instance = this;
        // The stored uid is later sent as user_id with image uploads.
        userId = PrefUtils.getString(this, "uid");
        LogUtil.log("I = " + userId);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Timestamps use month-day hour:minute in the default locale, with no year.
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");

        nickName = getIntent().getStringExtra("nick_name");
        iconUrl = getIntent().getStringExtra("icon");
        messages = new ArrayList<>();
        /* 新消息广播接收器 */
        messageReceiver = new RoomMessageReceiver2(RoomChatActivity.this);
        // The action string must match what the sender broadcasts; onDestroy unregisters this same
        // receiver.
        registerReceiver(messageReceiver, new IntentFilter("com.android.huba.room.text"));

        // 延迟执行
        new Handler().postDelayed(new ScrollToBottomTask(this), 10);
        // 添加消息
        List<RoomMsg> msgs = queryRoomMessages();
        for (RoomMsg m : msgs) {
            messages.add(m);
        }
        // Reversing the first page sets the order that onRefresh depends on when it puts older
        // pages in front; see the example there.
        Collections.reverse(messages);
        // messageList, the input views and the panels are null until this call.
        bindViews();
        // Binds the album, camera and file buttons.
        initAttachButtons();
        // 界面设置
        refreshAdapter();
        // 标题
        initTitleBar();


        LogUtil.log("chatLayout-------------true");
    }

    /**
     * 绑定标题按钮
     */
    private void initTitleBar() {
        titleBar = ((BoLongTitleBarView) findViewById(R.id.view_title_bar));
        // All six flags are plain view visibilities for the title bar's parts.
        titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE,
                View.GONE, View.GONE, View.GONE);
        titleBar.setTitleCenter("房间");
        // Both title buttons route into onClick, which handles them under the ids
        // bolong_title_left_text_btn and right_long_button.
        titleBar.setLeftTextBtnOnclickListener(this);
        titleBar.setRightLongBtnTextOnclickListener(this);
    }

    // 初始化相册/拍照/文件按钮
    public void initAttachButtons() {
        albumButton = (TextView) findViewById(R.id.album_button);
        cameraButton = (TextView) findViewById(R.id.camera_button);
        fileButton = (TextView) findViewById(R.id.file_button);

        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        fileButton.setOnClickListener(this);
    }

    /**
     * 标志房间确定为已读
     */
    private void markRoomMsgRead() {
        // The RoomMsg only carries the owner id and a read flag of "1" for the database update; no
        // other field is set.
        RoomMsg roomMsg = new RoomMsg();
        roomMsg.setRoom_owner_id(MainActivity.instance.ownerText);
        roomMsg.setRoom_isreaded("1");
        MainActivity.instance.getFriendDb().markRoomMsgRead(roomMsg);
    }


    /**
     * 界面<br>
     * 聊天消息列表<br>
     * 输入栏<br>
     * 表情<br>
     * 更多模块<br>
     */
    private void bindViews() {
        //下拉刷新
        messageList = (DropdownListView) findViewById(R.id.listview_messages);

        // 表情按钮
        emojiToggle = (ImageView) findViewById(R.id.iv_emoji);
        // +号按钮
        addButton = (ImageView) findViewById(R.id.press_in);
        extraMenu = (LinearLayout) findViewById(R.id.ll_extra_menu);
        // 图片/照片
        mediaMenu = (LinearLayout) findViewById(R.id.ll_media_menu);
        // 表情Panel
        emojiPanel = (LinearLayout) findViewById(R.id.ll_emoji_panel);
        // 表情Panel中的Pager
        viewPager = (ViewPager) findViewById(R.id.pager_emoji);
        // Page changes in the emoji pager are reported back to this activity through the listener.
        viewPager.addOnPageChangeListener(new RoomChatPageListener(this));
        // 表情panel中的Container
        emojiTabContainer = (LinearLayout) findViewById(R.id.emoji_tab_container);

        // 输入框
        inputEdit = (EditText) findViewById(R.id.et_sendmessage);
        // A click on the field goes to the et_sendmessage branch of onClick, which closes any open
        // panel.
        inputEdit.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.chat_button_send);
        sendButton.setOnClickListener(this);
        // The touch listener scales the icon on press, and the click listener still handles the
        // toggle.
        emojiToggle.setOnTouchListener(new ImageTouchScaleListener(emojiToggle));
        emojiToggle.setOnClickListener(this);
        addButton.setOnClickListener(this);
        /* 消息刷新监听 */
        messageList.setOnRefreshListenerHead(this);

        /* 消息列表触摸监听 */
        messageList.setOnTouchListener(new ListTouchListener(this));
    }

    /**
     * 刷新聊天消息列表
     */
    public void refreshAdapter() {
        // 聊天开始，定义房间消息为已读消息
        markRoomMsgRead();
        // 输出room
        LogUtil.log("listRoom = " + messages);
        // 更新messageCount，准备做下拉刷新
        messageCount = 0;
        // The current list size becomes the offset for the next page query; after a first load of
        // 15 messages, the next pull-down starts at 15.
        messageCount = messages.size();
        if (messageCount > 0) {
            // 获取房间消息List
            List<RoomMsg> room = MainActivity.instance.getFriendDb().queryRoomMsgs(MainActivity.instance.ownerText);
            LogUtil.log("room.size() = " + room.size());
            for (int i = 0; i < room.size(); i++) {
                if (i == (room.size() - 1)) {
                    room.get(i).getRoom_msg();
                }
            }
        }
        // The first call binds the adapter to the messages list object itself, and later calls
        // only notify it, so messages must always be changed in place and never reassigned.
        if (chatAdapter == null) {
            // 设置适配器
            chatAdapter = new RoomChatAdapter(RoomChatActivity.this, messages);
            messageList.setAdapter(chatAdapter);
        } else {
            // 通知数据
            chatAdapter.notifyDataSetChanged();
        }
        // 调整位置到底部
        messageList.setSelection(messages.size());
        // 加载表情Fragment
        showEmojiPanel(false);
    }

    /**
     * 加载表情Fragment
     *
     * @param showSel 传给表情Fragment的参数
     */
    private void showEmojiPanel(boolean showSel) {
        // replace swaps out any emoji fragment already in emoji_container, so repeated refreshes
        // leave a single fragment; inputEdit and this are passed so emoji taps come back through
        // onEmojiconClicked and onEmojiconBackspaceClicked.
        FragmentManager fm = getSupportFragmentManager();
        Fragment emojiFragment = EmojiHelper.createEmojiFragment(showSel, false, inputEdit, this);
        fm.beginTransaction().replace(R.id.emoji_container, emojiFragment).commit();
    }


    /**
     * 发送消息
     *
     * @param content 内容
     * @param isMore  为true时不清空输入框
     */
    public void sendText(String content, boolean isMore) {
        // Builds a chat packet from the game id, the room owner id, the stored portrait and the
        // content, with "0" as the fourth argument here and "1" in sendImage, then sends it on
        // MainActivity's socket client.
        LogUtil.log("game_id = " + MainActivity.instance.stateText);
        LogUtil.log("content = " + content);
        // 输入框清空
        if (!isMore) {
            inputEdit.setText("");
        }
        // 消息包
        Packet p = new Packet();
        p.pack(PacketBuilder.buildChatTextPacket(RoomChatActivity.this, MainActivity.instance.stateText, MainActivity.instance.ownerText,
                PrefUtils.getString(RoomChatActivity.this, "portrait"), "0", content));
        // 发送
        MainActivity.instance.socketClient.send(p);
    }

    /**
     * 删除一条消息
     *
     * @param pos position
     */
    public void deleteMessage(int pos) {
        // pos indexes the same list the adapter shows, so an adapter position can be passed
        // directly; a position outside the list throws IndexOutOfBoundsException before the
        // database is touched.
        RoomMsg message = messages.get(pos);
        MainActivity.instance.getFriendDb().deleteRoomMsg(message.getRoom_id());
        // The database row is deleted by room id first, then the first equal element is removed
        // from the list.
        messages.remove(message);
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 发送图片
     */
    void sendImage(String imgPath) {
        // Sends the given path string as the packet content with "1" as the fourth argument;
        // nothing is uploaded here.
        LogUtil.log("imgpath = " + imgPath);
        // 发送数据包
        Packet p = new Packet();
        p.pack(PacketBuilder.buildChatTextPacket(RoomChatActivity.this, MainActivity.instance.stateText,
                MainActivity.instance.ownerText, PrefUtils.getString(RoomChatActivity.this,
                        "portrait"), "1", imgPath));
        MainActivity.instance.socketClient.send(p);
    }

    /**
     * 分页查询数据库信息
     *
     * @return 本页的房间消息
     */
    private List<RoomMsg> queryRoomMessages() {
        // Requests up to 15 rows for this owner starting at messageCount, so with messageCount 15
        // it asks for the page after the first 15; each call runs the same query three times,
        // twice for logging.
        LogUtil.log("分页查询 = " + MainActivity.instance.getFriendDb().queryRoomMsgsPage
                (MainActivity.instance.ownerText, messageCount, 15));
        LogUtil.log("分页查询.size  = " + MainActivity.instance.getFriendDb().queryRoomMsgsPage(MainActivity.instance.ownerText, messageCount, 15).size());
        return MainActivity.instance.getFriendDb().queryRoomMsgsPage(MainActivity.instance.ownerText, messageCount, 15);
    }


    /**
     * 刷新消息列表
     */
    final void refreshMessages() {
        // Unlike the paged load, this reloads every stored message for the room, in database order
        // without reversing.
        messageCount = 0;
        messages.clear();
        List<RoomMsg> rooms = MainActivity.instance.getFriendDb().queryRoomMsgs(MainActivity.instance.ownerText);
        for (RoomMsg msg : rooms) {
            LogUtil.log("刷新的数据" + msg.getRoom_msg());
            LogUtil.log("刷新的数据1" + msg.getRoom_msg());
        }
        // clear and addAll keep the same list object, so the adapter still points at it when
        // message 3 reaches chatHandler.
        messages.addAll(rooms);
        // 刷新消息
        chatHandler.sendEmptyMessage(3);
    }


    /**
     * 查看别人空间
     *
     * @param uid1 uid
     */
    public void lookUserZone(String uid1) {
        // 参数
        RequestParams params = new RequestParams();
        // The request is authenticated with the stored uid and token, and the result goes to
        // UserZoneCallback together with the looked-up uid.
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        params.put("look_user_id", uid1);
        LogUtil.log("look_user_id = " + uid1);
        // 客户端
        AsyncHttpClient client = new AsyncHttpClient();
        // 请求回调
        client.post("https://api.game.example/v1/user/look-user-zone", params, new UserZoneCallback(this, uid1));
    }


    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiHelper.deleteEmoji(inputEdit);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiHelper.input(inputEdit, emojicon);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // 输入管理器
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 软键盘状态
        int softInputMode = getWindow().getAttributes().softInputMode;
        // Does nothing when the window's soft input state is already hidden or when no view has
        // focus, since a focused view is needed for its window token.
        if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // 隐藏软键盘
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 上传图片
     *
     * @param image 文件
     */
    private void uploadImage(File image) {
        // The loading dialog is shown only while the activity is not finishing and is passed to
        // the upload callback.
        MDialog loadingDialog = GetWidget.createLoadingDialog(this,
                getString(R.string.user_loading));
        if (!isFinishing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("auth_key", PrefUtils.getString(this, "token"));
        try {
            if (image != null) {
                // The MIME type comes from the name ending: "a.jpg" is sent as JPEG, while
                // "a.jpeg" or "a.png" is sent as PNG; with a null file the request still goes out
                // with no image field.
                if (image.getName().endsWith("jpg")) {
                    params.put("image[0]", image, AppConstants.JPEG_MIME_TYPE);
                } else {
                    params.put("image[0]", image, AppConstants.PNG_MIME_TYPE);
                }
            }
        } catch (FileNotFoundException e) {
        }

        AsyncHttpClient client = new AsyncHttpClient();
        // 发送给服务器
        client.post("https://api.game.example/v1/upload/more-image", params, new ImageUploadCallback(this, loadingDialog));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("执行回调了");
        Bitmap bitmap;
        File image;
        // Branches on the request code only: 1002 is the camera request and 1003 the album request
        // started from onClick.
        switch (requestCode) {
            // 相机
            case 1002:
                // 从缓存文件夹中获取图片
                if (photoUri != null) {
                    // 小缩略图
                    bitmap = BitmapUtils.compressForThumbnail(ImageLoaderHelper.loadBitmap(this, photoUri));
                    // The loaded photo is thumbnail-compressed once on load and again before it is
                    // saved to the cache file that gets uploaded.
                    if (bitmap != null) {
                        try {
                            image = BitmapUtils.saveBitmapToCache(this, BitmapUtils.compressForThumbnail(bitmap));
                            LogUtil.log("图片的SIZE22 = " + CacheUtils.getFileSize(image.getPath(), 2));
                            uploadImage(image);
                        } catch (IOException e) {
                            MToast.show(this, "图片保存失败", Toast.LENGTH_SHORT);
                        }
                    }
                }
                break;


            // 相册选择
            case 1003:
                LogUtil.log("执行回调了2");
                // Every queued image is decoded, cached and uploaded on its own, each with its own
                // loading dialog; an image that fails shows a toast and the loop moves on to the
                // next one.
                for (int i = 0; i < FileBitmapLoader.loadQueue.size(); i++) {
                    try {
                        // 大图
                        bitmap = BitmapUtils.decodeFileScaled(FileBitmapLoader.loadQueue.get(i).getPath());
                        if (bitmap != null) {
                            image = BitmapUtils.saveBitmapToCache(this, bitmap);
                            uploadImage(image);
                        } else {
                            MToast.show(this, "找不到该图片", Toast.LENGTH_SHORT);
                        }
                    } catch (IOException e) {
                        MToast.show(this, "图片保存失败", Toast.LENGTH_SHORT);
                    }
                }
                break;


            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 判断表情
        if (emojiPanel.getVisibility() == View.VISIBLE) {
            // Back closes the emoji panel first, then the media menu, and only finishes when
            // neither is open.
            emojiPanel.setVisibility(View.GONE);
            emojiToggle.setImageResource(R.drawable.btn_chat_toolbar_emojii);
        } else if (mediaMenu.getVisibility() == View.VISIBLE) {
            mediaMenu.setVisibility(View.GONE);
        } else {
            setResult(1002);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // 解绑
        super.onDestroy();
        // Must pair with the registerReceiver call in onCreate; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(messageReceiver);
        instance = null;
    }

    /**
     * ListView下拉的监听
     */
    @Override
    public void onRefresh() {
        // Fetches the page that starts at messageCount; an empty page means no older messages, so
        // the list just returns to the top and ends the header refresh.
        List<RoomMsg> rooms = queryRoomMessages();
        if (rooms.size() <= 0) {
            // 滚动到顶部
            messageList.setSelection(0);
            messageList.onRefreshCompleteHeader();
        } else {
            // Reversing, appending and reversing again puts the new page in front in reversed
            // order: [a,b,c] plus page [z,y] gives [c,b,a,z,y], then [y,z,a,b,c].
            Collections.reverse(messages);
            for (RoomMsg msg : rooms) {
                messages.add(msg);
            }
            Collections.reverse(messages);
            // The new size becomes the next page offset, for example 15 plus 15 gives 30.
            messageCount = messages.size();
            messageList.onRefreshCompleteHeader();

            chatAdapter.notifyDataSetChanged();
            // Selecting index rooms.size() keeps the message that was at the top before the load
            // in view, just below the newly added rows.
            messageList.setSelection(rooms.size());
        }
    }

    /**
     * 切换键盘
     *
     * @param view 用于获取输入管理器的View
     */
    private void toggleKeyboard(View view) {
        // 获取输入管理器
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 打开或者隐藏键盘
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("房间聊天页面");
        MobclickAgent.onResume(this);
        // 重新绑定Socket监听
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.changeListener(socketListener);
            }
        }
    }

    @Override
    protected void onPause() {
        // Page end and pause are reported before super.onPause, matching the start and resume
        // calls in onResume.
        MobclickAgent.onPageEnd("房间聊天页面");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}

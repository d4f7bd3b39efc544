package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.ContactGroupAdapter;
import com.galvotia.bolonggame.adapter.InviteFriendAdapter;
import com.galvotia.bolonggame.adapter.SessionAdapter;
import com.galvotia.bolonggame.adapter.ViewPagerAdapter3;
import com.galvotia.bolonggame.emoji.Emojicon;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.model.Friend;
import com.galvotia.bolonggame.model.Group;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PinyinUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.widget.BoLongTitleBarView;
import com.galvotia.bolonggame.widget.CustomListView;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.widget.MyViewPager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstactActivity extends BaseActivity implements View.OnClickListener,
        CustomListView.OnRefreshListener {
    private RelativeLayout friendSearchButton;// 搜索好友按钮
    private View messagePage;// 消息精灵pager
    private View friendPage;// 好友的Page
    private View inviteView;
    private View rootView;// 根view
    ConstactActivity self;
    public List<Session> sessions;
    private RelativeLayout headerLayout;
    private LinearLayout messageTabPanel;// 消息精灵的选项卡
    private LinearLayout roomChatButton;// 房间聊天按钮
    private LinearLayout worldChatButton;// 世界消息按钮
    ListView groupListView;// 联系人分组列表
    private ContactGroupAdapter groupAdapter;// 联系人分组adapter
    List<Group> groups;// 联系人分组
    private List<View> pageViews;// 滑动的pageview
    private ViewPagerAdapter3 pagerAdapter;// 联系人的Adapter
    TextView tabMessages;// 聊天消息
    TextView tabFriends;// 联系人消息
    TextView tabInvites;// 邀请游戏信息
    TextView tabMessagesBadge;
    private TextView roomBadgeView;// 房间聊天显示内容
    private TextView worldBadgeView;// 世界聊天显示内容
    private int roomBadgeCount;// 房间聊天数量
    private int worldBadgeCount;// 世界聊天数量
    private ListView friendsListView;// 邀请列表
    ListView recentListView;// 最近联系人列表
    private RelativeLayout searchEntry;// 搜索好友
    private MyViewPager viewPager;// 滑动view
    private final char[] letters = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
            'V', 'W', 'X', 'Y', 'Z', '#' };// 字母排序索引
    private final int defaultTab = 0;
    private final int tabInvite = 2;
    private final int tabMessage = 1;
    private final int tabFriend = 3;
    private final int msgSessionList = 1001;
    private final int reqRoomBadge = 1002; // 房间聊天
    private final int reqWorldBadge = 1003; // 世界聊天消息
    BoLongTitleBarView titleBar;
    int pendingIndex = 0;

    // 会话列表
    SessionAdapter sessionAdapter;

    String username;

    public static boolean isForeground = false;// 联系人页面是否已创建

    int roomMsgCount = 0;

    int worldMsgCount = 0;

    public MyHandler handler = new ConstactHandler(this, this);// 消息处理类
    private BroadcastReceiver addFriendReceiver = new ConstactBroadcastReceiver(
            this);

    /**
     * 发送最近联系人的数据
     * 
     * @param value
     */
    void sendSessionList(List<Session> value) {
        Message msg = new Message();
        msg.what = msgSessionList;
        msg.obj = value;
        handler.sendMessage(msg);
    }

    /**
     * 解析获取到的好友列表
     * 
     * @param jsonObject
     * @throws JSONException
     */
    void parseFriendList(JSONObject jsonObject) throws JSONException {

        if (groups == null) {
            groups = new ArrayList<Group>();
        } else {
            groups.clear();
        }
        LogUtil.log("PKTimer processFriend start！");
        JSONObject jsons = jsonObject.getJSONObject("data");
        JSONArray friendArr = jsons.getJSONArray("friend_list");
        LogUtil.log("remark" + friendArr.toString());
        List<Child> childList = new ArrayList<Child>();
        List<Group> allGroups = new ArrayList<Group>();
        for (int i = 0; i < friendArr.length(); i++) {
            JSONObject result = friendArr.getJSONObject(i);
            Child child = new Child();
            child.setLevel(result.optString("level"));
            child.setNick_name(result.optString("nick_name"));
            child.setUsername(StringUtils.decodeUsername(result.optString("username")));
            child.setSex(result.optString("sex"));
            child.setPortrait(result.optString("portrait"));
            child.setUid(result.optString("uid"));
            child.setRemark_name(result.optString("remark"));
            LogUtil.log("remark" + child.getRemark_name());
            childList.add(child);
        }
        for (Child child : childList) {
            List<Child> children = new ArrayList<Child>();
            Group group = new Group();
            // 把名字拆分为单个字符
            String[] split;
            if (!"".equals(child.getRemark_name())) {
                split = child.getRemark_name().split("");
            } else {
                split = child.getNick_name().split("");
            }
            String fristLetterString = PinyinUtil.toPinyin(split[0]);
            LogUtil.log("split[0]:" + split[0] + "------TxtUtil.exChange2:"
                    + PinyinUtil.toGroupLetter(split[0])
                    + "--------group.getGroupName():" + group.getGroupName()
                    + "-------child.getNick_name():" + child.getNick_name());
            children.add(child);
            letters.toString();
            if (!PinyinUtil.toGroupLetter(fristLetterString).equals("")) {
                group.setGroupName(PinyinUtil.toGroupLetter(fristLetterString));
            } else {
                group.setGroupName("#");
            }

            group.setChildList(children);
            allGroups.add(group);
        }

        Collections.sort(allGroups, new GroupNameComparator(this));

        String value = allGroups.isEmpty() ? "" : allGroups.get(0).getGroupName();
        List<Child> childs = new ArrayList<Child>();
        for (int i = 0; i < allGroups.size(); i++) {
            if (allGroups.get(i).getGroupName().equals(value)) {
                childs.add(allGroups.get(i).getChildList().get(0));
            } else {
                Group group = new Group();
                List<Child> temp = new ArrayList<Child>();
                for (int j = 0; j < childs.size(); j++) {
                    temp.add(childs.get(j));
                }
                group.setGroupName(value);
                group.setChildList(temp);
                groups.add(group);
                value = allGroups.get(i).getGroupName();
                childs.clear();
                childs.add(allGroups.get(i).getChildList().get(0));
            }

            if (i == allGroups.size() - 1) {
                Group group = new Group();
                List<Child> temp = new ArrayList<Child>();
                for (int j = 0; j < childs.size(); j++) {
                    temp.add(childs.get(j));
                }
                group.setGroupName(value);
                group.setChildList(temp);
                groups.add(group);
            }
        }

        LogUtil.log("PKTimer processFriend end！");
        Message msg = handler.obtainMessage();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * 判断某个字符属于哪个字母
     * 
     * @param filterText
     * @return
     */
    final int letterIndex(String filterText) {
        int cloum = 0;
        for (int i = 0; i < letters.length; i++) {
            if (filterText.equals(String.valueOf(letters[i]))) {
                cloum = 27 / letters.length * i;
                break;
            }
        }
        return cloum;
    }

    /**
     * 解析请求过来的玩家列表
     * 
     * @param jsonString
     * @throws JSONException
     */
    final void parsePlayerList(String jsonString) throws JSONException {
        friendList.clear();
        jsonString = jsonString.replace("},]", "}]");
        JSONObject arr = new JSONObject(jsonString);
        if (!"200".equals(arr.optString("status"))
                || arr.getJSONArray("players").length() <= 0) {
            if (friendAdapter != null) {
                friendAdapter.notifyDataSetChanged();
            }
            return;
        }
        String data = arr.optString("players");
        String msg = StringUtils.decodeJson(data);
        JSONArray jsonArray = new JSONArray(msg);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject result = jsonArray.getJSONObject(i);
            Friend user = new Friend();
            user.setNick_name(result.optString("user_name"));
            user.setUsername(result.optString("user_name"));
            user.setHome_owner_uid(result.optString("home_owner_uid"));
            user.setUid(result.optString("uid"));
            user.setPortrait(result.optString("portrait"));
            user.setLevel(result.optString("level"));
            user.setGame_id(MainActivity.instance.stateText);
            user.setGame_url(MainActivity.instance.extraText);
            user.setSex(result.optString("sex"));
            user.setAge(result.optString("age"));
            friendList.add(user);
        }
        if (friendAdapter != null) {
            friendAdapter.notifyDataSetChanged();
        }
    }

    private ISocketResponse socketListener = new ConstactSocketListener(this);

    /**
     * 处理房间邀请的消息，跳转到等待房间
     * 
     * @param jsonString
     */
    final void handleRoomInvite(String jsonString) {
        try {
            String fixedString = jsonString.replace(",]", "]");
            JSONObject arr = new JSONObject(fixedString);
            String status = arr.optString("status");
            String gameId = arr.optString("type");
            String message = arr.optString("info");
            String playerStr = arr.optString("players");
            if ("200".equals(status)) {
                JSONArray jsonArrayT = new JSONArray(playerStr);
                if (gameId.equals("1")) {
                    String time = arr.optString("second");
                    String total_num = arr.optString("total_player_num");
                    String roomName = StringUtils.decode(arr
                            .optString("room_name"));
                    String gamename = arr.optString("game_name");
                    String gamename_r = StringUtils.decode(gamename);
                    Intent intent2 = new Intent();
                    intent2.setAction("com.galvotia.bolonggame.ACTION_ROOM");
                    intent2.putExtra("isAddRoom", "1");
                    intent2.putExtra("house_owner_uid",
                            arr.optString("home_owner_uid"));
                    intent2.putExtra("room_id", arr.optString("room_id"));
                    intent2.putExtra("room_name", roomName);
                    intent2.putExtra("game_id", arr.optString("game_id"));
                    intent2.putExtra("data", jsonString);
                    intent2.putExtra("time", time);
                    intent2.putExtra("total_player_num", total_num);
                    intent2.putExtra("game_url", arr.optString("game_url"));
                    intent2.putExtra("game_name", gamename_r);
                    startActivityForResult(intent2, 3);
                }
            } else {
                MToast.show(this, "房间已满或者不存在", 1000);
            }
        } catch (JSONException e) {
            // 解析错误
        }
    }

    /**
     * 创建客服的会话信息
     * 
     * @return
     */
    final Session createServiceSession() {
        Session message = new Session();
        message.setNickName("乐玩客服");
        message.setUid("1716");
        message.setType("0");
        message.setContent("亲，您好，我是乐玩客服，如果使用过程中遇到任何问题，我都乐意为您效劳，祝亲玩的开心！么么哒~"
                + Emojicon.fromCodePoint(128522).getEmoji());
        message.setTime("");
        message.setIsaddFriend("0");
        message.setMsg_column(1);
        message.setFrom("12345678910");
        message.setIcon("http://image.playzone.example/user/portrait/default.png");
        message.setTo(PrefUtils.getString(this, "username"));
        message.setIsflower("no");
        return message;
    }

    /**
     * 创建字母索引
     */
    private void buildLetterIndex() {
        groupListView = (ListView) friendPage
                .findViewById(R.id.cons_child_list_lv);

        List<String> letterList = new ArrayList<String>();
        for (int i = 0; i < 27; i++) {
            letterList.add(String.valueOf(i));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout indexLetter = (LinearLayout) friendPage
                .findViewById(R.id.cons_child_ll);
        for (char letter : letters) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            textView.setText(String.valueOf(letter));
            textView.setTextAppearance(this,
                    R.style.TextAppearance_AppCompat_Medium);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new TextClickListener(this, textView));
            indexLetter.addView(textView);
        }
    }

    /**
     * 显示世界消息数量
     */
    private void refreshWorldBadge() {
        worldMsgCount = MainActivity.instance
                .getWorldMsgDb().countUnread(
                        PrefUtils.getString(this, "uid"));
        if (worldMsgCount == 0) {
            setWorldBadge(true, worldMsgCount);// 隐藏世界消息
        } else {
            setWorldBadge(false, worldMsgCount);// 显示世界消息
        }
    }

    /**
     * 显示房间消息数量
     */
    private void refreshRoomBadge() {
        if (MainActivity.instance.ownerText == null) {
            return;
        }
        roomMsgCount = MainActivity.instance
                .getFriendDb().countUnreadRoomMsgs(
                        MainActivity.instance.ownerText);
        if (roomMsgCount == 0) {
            setRoomBadge(true, roomMsgCount);// 隐藏房间消息
        } else {
            setRoomBadge(false, roomMsgCount);// 显示房间消息
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        headerLayout = (RelativeLayout) rootView
                .findViewById(R.id.cons_titlebar_layout);
        messageTabPanel = (LinearLayout) rootView
                .findViewById(R.id.cons_selected_panel);
        roomChatButton = (LinearLayout) rootView
                .findViewById(R.id.cons_room_chat_btn);
        worldChatButton = (LinearLayout) rootView
                .findViewById(R.id.cons_world_chat_btn);
        tabInvites = (TextView) rootView.findViewById(R.id.cons_tab_invite);
        headerLayout.setBackgroundResource(R.drawable.title_bar_bg);
        titleBar = (BoLongTitleBarView) findViewById(R.id.cons_activity_message_title);
        viewPager = (MyViewPager) findViewById(R.id.viewpagerMessage);
        tabMessages = (TextView) findViewById(R.id.cons_tab_message);
        tabFriends = (TextView) findViewById(R.id.cons_tab_friend);
        tabMessagesBadge = ((TextView) findViewById(R.id.cons_tab_message_unreadlabel));
        roomBadgeView = (TextView) findViewById(R.id.cons_tab_room_unreadlabel);
        worldBadgeView = (TextView) findViewById(R.id.cons_tab_world_unreadlabel);
        tabMessagesBadge.setVisibility(View.INVISIBLE);
        roomBadgeView.setVisibility(View.INVISIBLE);
        worldBadgeView.setVisibility(View.INVISIBLE);
        viewPager.setScanScroll(false);
        messagePage = this.getLayoutInflater().inflate(
                R.layout.message_recent_pager, null);
        friendPage = this.getLayoutInflater().inflate(R.layout.friend_pager,
                null);
        inviteView = this.getLayoutInflater().inflate(R.layout.friend_pager2,
                null);
        if (pageViews == null) {
            pageViews = new ArrayList<View>();
        }
        friendList = new ArrayList<Friend>();
        pageViews.clear();
        pageViews.add(0, messagePage);
        pageViews.add(1, inviteView);
        pageViews.add(2, friendPage);
        recentListView = (ListView) messagePage
                .findViewById(R.id.mes_message_list);
        friendsListView = (ListView) inviteView
                .findViewById(R.id.cons_room_message_list);
        // 搜索好友按钮
        friendSearchButton = (RelativeLayout) friendPage
                .findViewById(R.id.cons_childfriend_layout);
        // 搜索好友
        searchEntry = ((RelativeLayout) messagePage
                .findViewById(R.id.mes_search_layout));
        friendAdapter = new InviteFriendAdapter(
                this, friendList);
        friendsListView.setAdapter(friendAdapter);
        recentListView
                .setOnItemLongClickListener(new SessionLongClickListener(this));
    }

    /**
     * 初始化按钮事件
     */
    private void bindListeners() {
        friendSearchButton.setOnClickListener(this);// 好友列表中的搜索按钮
        searchEntry.setOnClickListener(this);// 会话列表中的搜索按钮
        worldChatButton.setOnClickListener(this);// 世界聊天按钮
        roomChatButton.setOnClickListener(this);// 房间聊天按钮
        tabInvites.setOnClickListener(this);// 邀请tab
        tabMessages.setOnClickListener(this);// 消息tab
        tabFriends.setOnClickListener(this);// 朋友页面
        pagerAdapter = new ViewPagerAdapter3(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(defaultTab);
        titleBar.setTitleCenter(R.string.app_name);
        tabMessages.setSelected(true);// 默认显示的tab
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        if ("1".equals(PrefUtils.getString(self, "status"))) {
            titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE,
                    View.GONE, View.GONE, View.VISIBLE);
        } else {
            titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE,
                    View.GONE, View.GONE, View.GONE);
        }
        titleBar.setRightLongBtnText(R.string.create_room);
        titleBar.setLeftTextBtnOnclickListener(this);
        titleBar.setRightLongBtnTextOnclickListener(this);
    }

    /**
     * 获取好友列表
     */
    public void requestFriendList() {
        RequestParams param = new RequestParams();
        param.put("user_id", PrefUtils.getString(this, "uid"));
        param.put("auth_key", PrefUtils.getString(this, "token"));
        AsyncHttpClient client = new AsyncHttpClient();
        /* 发送网络请求 */
        client.post("https://api.playzone.example/v1/user/get-friend-list", param,
                new FriendListResponseHandler(this));
    }

    /**
     * 查询好友
     * 
     * @param i
     */
    public void searchFriends(Intent i) {
        String from = i.getStringExtra("from");
        RequestParams param = new RequestParams();
        param.put("user_id", PrefUtils.getString(this, "uid"));
        param.put("auth_key", PrefUtils.getString(this, "token"));
        param.put("keyword", from);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.playzone.example/v1/user/find-friend-list", param, new FriendInfoResponseHandler(this,
                i));
    }

    /**
     * 更新会话实体
     * 
     * @param item
     */
    public void updateSession(Session item) {
        if (sessions != null) {
            for (Session session : sessions) {
                if (session.getType().equals(item.getType())
                        && session.getUid().equals(item.getUid())) {
                    sessions.remove(session);
                    break;
                }
            }
            sessions.add(1, item);
            if (sessionAdapter != null) {
                sessionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 切换tab页面
     * 
     * @param index
     */
    public void switchTab(String index) {

        if (pageViews == null) {
            return;
        }

        switch (index) {
        case "1":// 消息页面
            titleBar.setTitleCenter("消息");
            messageTabPanel.setVisibility(View.VISIBLE);
            titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE,
                    View.GONE, View.GONE, View.VISIBLE);
            tabInvites.setVisibility(View.GONE);
            roomChatButton.setVisibility(View.GONE);
            worldChatButton.setVisibility(View.VISIBLE);
            if (viewPager.getCurrentItem() == 1) {
                viewPager.setCurrentItem(0);
            }
            break;
        case "2":// 邀请页面
            titleBar.setTitleCenter("邀请");
            titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE,
                    View.GONE, View.GONE, View.GONE);
            messageTabPanel.setVisibility(View.GONE);
            tabInvites.setVisibility(View.VISIBLE);
            roomChatButton.setVisibility(View.VISIBLE);
            worldChatButton.setVisibility(View.VISIBLE);
            if (viewPager.getCurrentItem() == 0) {
                viewPager.setCurrentItem(1);
            }
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildOnlinePlayPacket(this, MainActivity.instance.ownerText,
                    "0"));
            MainActivity.instance.socketClient.send(packet);
            break;
        case "3":// 好友列表
            titleBar.setTitleCenter("好友");
            titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE,
                    View.GONE, View.GONE, View.GONE);
            messageTabPanel.setVisibility(View.GONE);
            tabInvites.setVisibility(View.GONE);
            roomChatButton.setVisibility(View.VISIBLE);
            worldChatButton.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(2);
            break;
        default:
            if (pagerAdapter != null) {
                pagerAdapter.reset();
            }
            break;
        }
    }

    /**
     * 设置房間聊天消息数量
     * 
     * @param isread
     * @param roomMsgCountParam
     */
    public void setRoomBadge(boolean isread, int roomMsgCountParam) {

        if (isread) {
            roomBadgeCount = 0;
        } else {
            roomBadgeCount = roomMsgCountParam;
        }
        if (roomBadgeCount == 0) {
            roomBadgeView.setVisibility(View.INVISIBLE);
        }
        if (roomBadgeCount > 0) {
            roomBadgeView.setVisibility(View.VISIBLE);
            roomBadgeView.setText(roomBadgeCount + "");
        }
        if (roomBadgeCount >= 99) {
            roomBadgeView.setVisibility(View.VISIBLE);
            roomBadgeView.setText("99");
        }

    }

    void refreshGroupList() {
        if (groups.size() <= 0) {
            groupListView.setVisibility(View.GONE);
        } else {
            groupListView.setVisibility(View.VISIBLE);
            if (groupAdapter == null) {
                groupAdapter = new ContactGroupAdapter(this, groups);
                groupListView.setAdapter(groupAdapter);
            } else {
                groupAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 世界消息提示
     * 
     * @param isread
     * @param worldMsgCountParam
     */
    public void setWorldBadge(boolean isread, int worldMsgCountParam) {

        if (isread) {
            worldBadgeCount = 0;
        } else {
            worldBadgeCount = worldMsgCountParam;
        }
        if (worldBadgeCount == 0) {
            worldBadgeView.setVisibility(View.INVISIBLE);
        }
        if (worldBadgeCount > 0) {
            worldBadgeView.setVisibility(View.VISIBLE);
            worldBadgeView.setText(worldBadgeCount + "");
        }
        if (worldBadgeCount >= 99) {
            worldBadgeView.setVisibility(View.VISIBLE);
            worldBadgeView.setText("99");
        }
    }

    /**
     * 根据账户，异步加载所有的会话
     */
    public void loadSessions() {
        List<Session> o = MainActivity.instance.getChatDb()
                .getSessionsTo(username);
        Message msg = handler.obtainMessage();
        msg.obj = o;
        msg.what = 0;
        handler.sendMessage(msg);
    }

    private List<Friend> friendList;
    private InviteFriendAdapter friendAdapter;// 邀请列表的adapter

    @Override
    protected void onActivityResult(final int requestCode,
            final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 103) {
            this.setResult(103);
            finish();
        }
        loadSessions();
        if (resultCode == reqRoomBadge) {
            // 房间聊天消息，重置消息数量
            refreshRoomBadge();
        }
        if (resultCode == reqWorldBadge) {
            // 世界聊天消息,重置消息数量
            refreshWorldBadge();
        }
        if (resultCode == 10) {
            // 刷新最新消息
            loadSessions();
            requestFriendList();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 动画效果
        overridePendingTransition(R.anim.cons_push_right_in,
                R.anim.cons_push_right_out);
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        switch (v.getId()) {
        // 返回
        case R.id.bolong_title_left_text_btn:
            finish();
            // 动画效果
            overridePendingTransition(R.anim.cons_push_right_in,
                    R.anim.cons_push_right_out);
            break;
        // 房间聊天
        case R.id.cons_room_chat_btn:
            i.setAction("com.galvotia.bolonggame.ACTION_ROOMCHAT");
            startActivityForResult(i, reqRoomBadge);
            break;
        // 消息tab
        case R.id.cons_tab_message:
            viewPager.setCurrentItem(0);
            break;
        // 好友tab
        case R.id.cons_tab_friend:
            viewPager.setCurrentItem(2);
            break;
        // 邀请tab
        case R.id.cons_tab_invite:
            viewPager.setCurrentItem(1);
            break;
        // 世界聊天
        case R.id.cons_world_chat_btn:
            i.setAction("com.galvotia.bolonggame.ACTION_WORLDMSG");
            startActivityForResult(i, reqWorldBadge);
            break;
        // 联系人的搜索页面
        case R.id.cons_childfriend_layout:
            i.setAction("com.galvotia.bolonggame.ACTION_SEARCH");
            startActivity(i);
            break;
        // 消息页面的搜索
        case R.id.mes_search_layout:
            i.setAction("com.galvotia.bolonggame.ACTION_SEARCH");
            startActivity(i);
            break;
        // 添加朋友的页面
        case R.id.right_long_button:
            if ("1".equals(PrefUtils.getString(self, "status"))) {
                i.setAction("com.galvotia.bolonggame.ACTION_ADDFRIEND");
                startActivity(i);
                overridePendingTransition(R.anim.cons_push_left_in,
                        R.anim.cons_push_left_out);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不是客服账号时，显示欢迎信息
        if (!"1716".equals(PrefUtils.getString(this, "uid"))) {
            Thread sayHelloThread = new Thread(new WelcomeMessageTask(this));
            sayHelloThread.start();
        }
        this.self = this;
        rootView = LayoutInflater.from(ConstactActivity.this).inflate(
                R.layout.cons_activity_constact, null);
        setContentView(rootView);
        registerReceiver(addFriendReceiver, new IntentFilter(
                "com.android.qq.addfriend"));
        inviteReceiver = new InviteBroadcastReceiver(this);
        registerReceiver(inviteReceiver, new IntentFilter(
                "msg_type_invite"));
        // 初始化各个界面
        initViews();
        bindListeners();
        username = PrefUtils.getString(this, "username");
        setupTitleBar();
        // 设置字母索引
        buildLetterIndex();
        // 获取好友列表
        requestFriendList();
        String tab = "1";
        for (Activity activity : ActivityStack2.getActivities()) {
            // 房间页面已打开时显示邀请页
            if ("RoomActivity".equals(getActivityName(activity))) {
                tab = "2";
            } else if ("TetrisNetActivity".equals(getActivityName(activity))
                    || "FiveChessNetActivity"
                            .equals(getActivityName(activity))
                    || "FlyBirdNetActivity"
                            .equals(getActivityName(activity))
                    || "TwozerofoureightNetActivity".equals(getActivityName(activity))
                    || "PuzzleImgNetActivity".equals(getActivityName(activity))
                    || "SaoLeiNetActivity".equals(getActivityName(activity))
                    || "NetPKGameActivity".equals(getActivityName(activity))) {
                // 对战页面已打开时显示好友页
                tab = "3";
            }
        }
        // 计算房间聊天消息
        refreshRoomBadge();
        // 房间聊天
        roomReceiver = new ConstactPageReceiver(this);
        registerReceiver(roomReceiver, new IntentFilter(
                "com.android.huba.room.text"));
        // 世界聊天消息接收
        refreshWorldBadge();
        worldReceiver = new ConstactCountReceiver(this);
        registerReceiver(worldReceiver, new IntentFilter(
                "com.android.huba.world.text"));

        switchTab(tab);
        isForeground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForeground = false;
        unregisterReceiver(addFriendReceiver);
        if (worldReceiver != null) {
            unregisterReceiver(worldReceiver);
        }
        if (roomReceiver != null) {
            unregisterReceiver(roomReceiver);
        }
        if (inviteReceiver != null) {
            unregisterReceiver(inviteReceiver);
        }
    }

    private ConstactPageReceiver roomReceiver; // 房间聊天接收者

    private ConstactCountReceiver worldReceiver;// 世界聊天对象

    private InviteBroadcastReceiver inviteReceiver;

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("消息页面");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onRefresh() {
        loadSessions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("消息页面");
        MobclickAgent.onResume(this);
        if (MainActivity.instance != null
                && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }
}

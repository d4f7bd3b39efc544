/*
 * Runs the app's main screen: a five-page pager (home, chat, friends, news, mine) with a side
 * drawer, plus the background plumbing those pages depend on. onCreate forces the stored login
 * status to "0" and then sets things up in a fixed order: the drawer, the DAOs, socket client,
 * location updates and chat service, thirteen broadcast receivers, the pages and their views, and
 * finally game data from the cached preference or the network. Most network work is an
 * AsyncHttpClient post whose response handler is given this activity; processing methods here post
 * message codes such as 7, 12, 16, 19 and 50 to the shared MyHandler. Login state lives in
 * PrefUtils: a non-empty "uid" marks a known user and "status" equal to "1" a logged-in one, and
 * nearly every request and click is gated on these. The static instance field lets receivers,
 * handlers and other code reach the live activity, its DAOs and its socket client, all of which
 * onDestroy releases.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.FriendListAdapter2;
import com.galvotia.bolonggame.adapter.MainGroupAdapter;
import com.galvotia.bolonggame.adapter.HistoryGameAdapter;
import com.galvotia.bolonggame.adapter.SessionAdapter2;
import com.galvotia.bolonggame.adapter.SignAdapter;
import com.galvotia.bolonggame.adapter.ViewPagerAdapter;
import com.galvotia.bolonggame.database.MessageDao;
import com.galvotia.bolonggame.database.RoomDao;
import com.galvotia.bolonggame.database.SessionDao;
import com.galvotia.bolonggame.database.WorldMsgDao;
import com.galvotia.bolonggame.emoji.Emojicon;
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
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.menudrawer.MenuDrawer;
import com.galvotia.bolonggame.menudrawer.Position;
import com.galvotia.bolonggame.model.AllGameDataResult;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.model.GlobalMessageDate;
import com.galvotia.bolonggame.model.Group;
import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.model.MyPlayGame;
import com.galvotia.bolonggame.model.RecommendFriendData;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.model.ShareModel;
import com.galvotia.bolonggame.model.Sign;
import com.galvotia.bolonggame.model.TopicCategoryData;
import com.galvotia.bolonggame.receive.ConnectionChangeReceiver;
import com.galvotia.bolonggame.socket.service.Client;
import com.galvotia.bolonggame.touch.ChatService;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.socket.util.NetworkUtil;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.ActivityStackUtil;
import com.galvotia.bolonggame.utils.AppConstants;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.CacheSizeUtil;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.EncryptUtil;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PinyinUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.ResourceUtil;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.utils.TaskReportUtil;
import com.galvotia.bolonggame.utils.ViewCaptureUtils;
import com.galvotia.bolonggame.view.MGridView;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.widget.MyViewPager;
import com.galvotia.bolonggame.widget.SharePopupWindow;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用程序主页面
 */
public class MainActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, AMapLocationListener {

    /**
     * Assigned in onCreate and again in every onResume. Methods such as requestNotSentMessages,
     * sendOnlineStatus and sendFriendAgree read preferences, DAOs and the socket through it rather
     * than through this.
     */
    public static MainActivity instance;
    /**
     * Static, so its contents are shared by every MainActivity and outlive any one of them.
     */
    public static List<String> stringList = new ArrayList<>();

    /**
     * Reset to false right after the socket client is built and again in onResume whenever no uid
     * is stored.
     */
    public boolean connecting;

    /**
     * Current screen width in pixels.
     */
    public int screenWidth;

    /**
     * Built in initServicesAndClients as a full turn about the view's centre over 10000 ms; its
     * end listener hides loadingIcon. playLoadingAnimation therefore needs both
     * initServicesAndClients and initViews to have run.
     */
    RotateAnimation rotateAnimation;

    List<MyPlayGame.DataEntity.HistoryRecordListEntity> historyRecords;

    HistoryGameAdapter gameAdapter;

    /**
     * Chat session list. updateSession edits it in place and never moves position 0, so whoever
     * fills it must leave at least one entry there.
     */
    public List<Session> sessions;

    /*Pages of the view pager*/
    private View homePage;
    private View chatPage;
    private View friendsPage;
    private View newsPage;
    private View minePage;

    private MyViewPager viewPager2;

    /**
     * The order pages are added in initViews is the pager index: 0 home, 1 chat, 2 friends, 3
     * news, 4 mine. The bottom tabs in onClick select pages by these numbers, so reordering the
     * adds changes what every tab opens.
     */
    private List<View> pages2;

    private ViewPagerAdapter pagerAdapter2;

    /*Bottom tabs*/
    TextView gameHubTab;
    TextView newsTab;
    TextView friendsTab;
    TextView homeTab;

    private View menuView;

    private View statusBarView;

    TextView pointsText;
    TextView titleText;
    TextView menuNickname;
    TextView nicknameText;

    /**
     * A WorldMsgDao, emptied with deleteAll each time initServicesAndClients runs; exposed through
     * getWorldMsgDb and replaceable through setSessionDb.
     */
    private WorldMsgDao sessionDb;

    MessageDao messageDb;

    SessionDao chatDb;

    RoomDao friendDb;

    List<String> categoryNames;

    /*Side menu items*/
    private LinearLayout menuItemHome;
    private LinearLayout menuItemNotify;
    private LinearLayout menuItemSearch;
    private LinearLayout menuItemFriends;
    private LinearLayout menuItemGames;
    private LinearLayout menuItemSettings;
    private LinearLayout menuItemShare;
    private LinearLayout menuItemRank;
    private LinearLayout menuItemProfile;
    private LinearLayout menuItemMessages;
    private LinearLayout menuItemAbout;

    TextView mineTab;

    private TextView friendEmptyText;

    ImageView loadingIcon;

    MDialog loadingDialog;

    MGridView gameGrid;

    TextView gameGridTitle;

    LinearLayout gameSectionOne;

    LinearLayout gameSectionTwo;

    LinearLayout gameSectionThree;

    /*Friends page entries*/
    private LinearLayout recommendEntry;
    private LinearLayout addFriendEntry;
    private LinearLayout shareWechatEntry;
    private LinearLayout shareQqEntry;

    /*List of recommended friends, shown when there are no friends*/
    private ListView letterList;

    ListView friendList;

    private MainGroupAdapter friendListAdapter;

    ListView chatList;

    private RelativeLayout searchBar;

    private RelativeLayout searchBarChat;

    /**
     * Friends grouped by first letter, rebuilt by processFriendList. The same list object is
     * handed to the friend adapter, which is why processFriendList clears it in place instead of
     * assigning a new list. It stays null until the first friend response, so isFriendUid must not
     * run before then.
     */
    List<Group> friendGroups;

    private RoomMessageReceiver roomMessageReceiver;

    private ChatMessageReceiver msgNotPageReceiver;

    private FlowerMessageReceiver flowerReceiver;

    private PkRoomReceiver pkReceiver;

    private LoginStateReceiver loginSuccessReceiver;

    private DataForwardReceiver enterRoomReceiver;

    private int screenHeight;

    /**
     * Game sections in server sort order, rebuilt by processGameData; an existing list is cleared
     * in place rather than replaced.
     */
    List<AllGameDataResult> allGameData;

    /**
     * Timer for PkTimerTask. onRestart creates it only for a logged-in user; onStop and onDestroy
     * cancel it and set it back to null.
     */
    Timer pollTimer;

    /**
     * Shared timer that runs the back-press reset task; created in initServicesAndClients and
     * cancelled in onDestroy.
     */
    private Timer timer;

    private TimerTask pollTask;

    /**
     * Poll task paired with pollTimer. A cancelled TimerTask cannot be scheduled again, so after
     * onStop it is nulled and createPollTask builds a new one.
     */
    TimerTask pollTimerTask;

    LinearLayout hotGamesLayout;

    MGridView hotGameGrid;

    MGridView newGameGrid;

    TextView newGameTitle;

    MGridView gameGridThree;

    MGridView gameGridFour;

    TextView gameTitleThree;

    TextView gameTitleFour;

    LinearLayout gameLayoutThree;

    LinearLayout gameLayoutFour;

    private LinearLayout rankEntry;

    /*Home page entries*/
    private LinearLayout hotRankEntry;
    private LinearLayout gameNewsEntry;
    private LinearLayout gameHallEntry;
    private LinearLayout contactsEntry;

    RelativeLayout infoBar;

    /**
     * Android locationProxy is responsible for fetching GPS/AGPS information.
     */
    private LocationManagerProxy locationProxy;

    private ConnectionChangeReceiver connectionReceiver;

    /**
     * File name under the public Downloads folder. downloadApk saves the APK under it and
     * checkDownloadStatus opens the same name, so it must be set before a download starts and stay
     * unchanged until the install step.
     */
    String apkFileName;

    SimpleDateFormat dateFormat;

    CircleImageView avatarView;

    TextView levelText;

    TextView experienceText;

    /**
     * 每日签到
     */
    private GridView signGrid;

    TextView signButton;

    List<Sign> signList;

    SignAdapter signAdapter;

    /**
     * One-hour countdown created by startOneHourTimer. The guest paths cancel it but keep the
     * reference, and while the reference is set startOneHourTimer will not build another.
     */
    CountDownTimer onlineTimer;

    /**
     * 侧拉菜单的Drawer
     */
    private MenuDrawer menuDrawer;

    Dialog registerDialog;

    private DownloadManager downloadManager;

    /**
     * Id returned by DownloadManager.enqueue in downloadApk; checkDownloadStatus filters its query
     * by it and removes the download by it.
     */
    private long downloadId;

    private FriendRequestReceiver addFriendReceiver;

    private FriendReplyReceiver agreeFriendReceiver;

    private NetworkStateReceiver networkReceiver;

    private InviteDialogReceiver inviteReceiver;

    TextView mineHintText;

    private ImageView iconCommunity;
    private ImageView iconFeeling;
    private ImageView iconConstellation;

    CircleImageView mineAvatar;

    private LinearLayout mineGamesLayout;

    private LinearLayout mineMissionLayout;

    private View mineActiveLayout;

    TextView mineNickname;

    private ImageView genderIcon;

    private TextView ageText;

    LinearLayout genderLayout;

    TextView signatureText;

    private RelativeLayout rowHotList;

    private RelativeLayout rowAchievements;

    private RelativeLayout rowPk;

    private RelativeLayout rowGameData;

    private RelativeLayout rowSettings;

    private UnreadReminderReceiver topicReceiver;

    TextView unreadText;

    private TextView versionText;

    LinearLayout topicLayout;

    TextView topicTitle;

    SessionAdapter2 sessionListAdapter;

    /*UI item of personal tags*/
    private TextView menuItemOne;
    private TextView menuItemTwo;
    private TextView menuItemThree;
    private TextView menuItemFour;

    LinearLayout menuLayoutOne;

    LinearLayout menuLayoutTwo;

    MGridView topicGrid;

    MGridView tagGrid;

    GlobalMessageDate globalMessage;

    List<RecommendFriendData.DataBean.FriendListBean> recommendFriends;

    FriendListAdapter2 recommendAdapter;

    Gson gson;

    private LinearLayout communityItem;

    private LinearLayout feelingItem;

    private LinearLayout constellationItem;

    TextView communityText;

    TextView communityBadge;

    TextView feelingText;

    TextView feelingBadge;

    TextView constellationText;

    TextView constellationBadge;

    TopicCategoryData topicCategory;

    TextView mineGreetingText;

    TextView titleBarText;

    /**
     * False after onCreate and set true in onDestroy.
     */
    public boolean active;

    /**
     * Public timer; onResume cancels it when no uid is stored, and onDestroy cancels it and sets
     * it to null.
     */
    public Timer timerHandle;

    /**
     * Message codes for the shared handler. Code 1 is also the value handleMessage treats as a
     * share failure.
     */
    public final int MSG_ONE = 1;
    public final int MSG_FOURTEEN = 14;
    public final int MSG_TWENTY = 20;

    /**
     * Counters start at zero for each new activity instance.
     */
    int sessionCount = 0;

    /* Unread messages of all sessions */
    int unusedCounter = 0;

    Boolean trueFlag = true;

    /**
     * Side-bar index entries: '#' first, then A to Z, 27 in all. initLetterIndex builds one
     * TextView per entry, letterIndexOf maps a letter to its position, and the friend adapter is
     * given the same array.
     */
    private final char[] letters = new char[]{'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    /**
     * Private message codes. MSG_SIXTEEN is posted when processFriendList finishes and
     * MSG_NINETEEN carries the list from sendSessionsMessage.
     */
    private final int MSG_FIFTEEN = 15;
    private final int MSG_SIXTEEN = 16;
    private final int MSG_SEVENTEEN = 17;
    private final int MSG_EIGHTEEN = 18;
    private final int MSG_NINETEEN = 19;
    private final int MSG_TWENTY_ALT = 20;
    private final int MSG_TWENTY_ONE = 21;

    public int roomIndex = 0;

    /*Socket object*/
    public Client socketClient = null;

    public String tokenText = "";

    // Last received location
    public AMapLocation lastLocation = null;

    public String ownerText = "";

    public String stateText = "";

    public String nameText = "";

    public String extraText = "";

    /**
     * Foreground marker: set true in onPause and false in onResume.
     */
    boolean paused = false;

    /**
     * Starts true and is set false as the last step of onCreate before the topic request.
     */
    private boolean notFirstStart = true;

    boolean noLocation = false;

    public String nickText = "";

    public String portraitText = "";

    /**
     * Set by the first back press. A second press while it is still set runs the exit path in
     * onBackPressed.
     */
    boolean exitPending = false;

    public int sortIndex = 0;

    Activity self = this;

    boolean firstRun = true;

    /**
     * Registered for DownloadManager.ACTION_DOWNLOAD_COMPLETE in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver downloadCompleteReceiver = new MainRefreshReceiver(this);

    private List<JSONObject> jsonMessages = new ArrayList<>();

    /**
     * Socket callback handed to the Client in initServicesAndClients and re-attached through
     * changeListener on every onResume.
     */
    private ISocketResponse socketListener = new SocketResponseDispatcher(this);

    int screenOnCount = 0;

    /**
     * Shared handler for the message codes posted throughout this class; onDestroy removes all of
     * its pending callbacks and messages.
     */
    public MyHandler handler = new MainActivityHandler(this, this);

    /**
     * Both flags are written through CacheUtils at the end of processGameData. When
     * verifyXiaomiFlag is "1", the "pk_mini_game" and "mini_game" sections are left out of
     * allGameData.
     */
    private String verify360Flag = "0";

    private String verifyXiaomiFlag = "0";

    Handler uiHandler = new MainUiHandler(this);

    /**
     * Writes "0" to the "IsdoSomethingOnScreenOn" preference; setScreenOnFlag writes "1" to the
     * same key.
     */
    final void onScreenOff() {
        PrefUtils.putString(this, "IsdoSomethingOnScreenOn", "0");
        LogUtil.d("Screen is off");
    }

    /**
     * Chooses the game-list source. A cached "all_game" preference longer than 10 characters is
     * parsed at once; otherwise GameDataIntentRunnable fetches on a worker thread. Either way
     * requestGameListVersion then asks the server for the current list. It must run after
     * initViews because it touches home and drawer views, and it is where downloadManager is
     * obtained, so downloadApk and checkDownloadStatus depend on it having run.
     */
    private void initGameData() {

        // Makes sure the HuBaCache folder exists on external storage; mkdirs creates any missing
        // parents and its result is not checked.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "HuBaCache");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        LogUtil.d("GameData:" + getIntent().getStringExtra("gameData"));

        contactsEntry.setVisibility(View.GONE);
        gameHallEntry.setVisibility(View.VISIBLE);
        menuItemAbout.setVisibility(View.VISIBLE);
        contactsEntry.setVisibility(View.GONE);
        gameHallEntry.setVisibility(View.VISIBLE);
        menuItemAbout.setVisibility(View.VISIBLE);

        // The length test treats empty or very short stored values as no cache. With a stored uid,
        // message 50 carrying the stored "myGame" value is posted before the cached list is
        // parsed. If the cached text is not valid JSON, the JSONException is only printed and
        // processGameData is never reached.
        if (PrefUtils.getString(this, "all_game").length() > 10) {
            if (!PrefUtils.getString(this, "uid").equals("")) {
                Message message = new Message();
                message.what = 50;
                message.obj = PrefUtils.getString(this, "myGame");
                handler.sendMessage(message);
            }
            try {
                processGameData(new JSONObject(PrefUtils.getString(this, "all_game").toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // No usable cache, so the fetch runs off the UI thread.
            new Thread(new GameDataIntentRunnable(this)).start();
        }

        // Runs in both branches, so a cached list can be shown first and then replaced when the
        // server answers.
        requestGameListVersion();

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

    }

    /**
     * 获取单机游戏数据
     */
    final void requestSingleGameData() {

        // Does nothing for a guest. For a stored uid it asks for the first 4 single-player records
        // (start 0, length 4), sending the user's own id both as requester and as the user looked
        // up.
        RequestParams params = new RequestParams();
        if (!PrefUtils.getString(this, "uid").equals("")) {
            params.put("user_id", PrefUtils.getString(this, "uid"));
            params.put("auth_key", PrefUtils.getString(this, "token"));
            params.put("look_user_id", PrefUtils.getString(this, "uid"));
            params.put("start", 0);
            params.put("length", 4);

            AsyncHttpClient client = new AsyncHttpClient();
            client.post("https://api.gameserver.example/v1/game/get-single-game-data", params, new MyGameHandler(this));
        }

    }

    /**
     * Inflates the five pager pages and then finds every view this class later touches.
     * Activity-level views come from findViewById, page views from the page they were inflated
     * into, and drawer items from menuView, which onCreate must have set first. The order pages
     * are added here fixes the pager indices used by the bottom tabs.
     */
    private void initViews() {

        // Built once and kept; handleRoomResponse dismisses this dialog when joining a room fails.
        loadingDialog = GetWidget.createLoadingDialog(this, "正在加入房间");
        loadingDialog.setCanceledOnTouchOutside(false);

        /*Initialize viewPager.*/
        this.viewPager2 = (MyViewPager) findViewById(R.id.viewpager);

        /*TemplateView*/
        this.homePage = getLayoutInflater().inflate(R.layout.activity_new_home, null);
        this.chatPage = getLayoutInflater().inflate(R.layout.activity_chat, null);
        this.friendsPage = getLayoutInflater().inflate(R.layout.activity_friends, null);
        this.newsPage = getLayoutInflater().inflate(R.layout.activity_software_news, null);
        this.minePage = getLayoutInflater().inflate(R.layout.activity_new_mine, null);

        this.viewPager2.setScanScroll(false);

        // The list is only created when missing; the five pages are appended to it near the end of
        // this method.
        if (this.pages2 == null) {
            this.pages2 = new ArrayList<View>();
        }
        this.titleText = (TextView) findViewById(R.id.txt_main_title);

        this.topicTitle = (TextView) findViewById(R.id.title_topic);

        this.topicLayout = (LinearLayout) findViewById(R.id.topic_layout);

        this.unreadText = (TextView) findViewById(R.id.txt_feel_unread_count);

        this.versionText = (TextView) findViewById(R.id.txt_app_version);

        this.statusBarView = findViewById(R.id.status_bar_placeholder);

        this.infoBar = (RelativeLayout) findViewById(R.id.subtitle_bar);

        this.pointsText = (TextView) findViewById(R.id.txt_points);

        this.nicknameText = (TextView) findViewById(R.id.txt_nickname);

        this.avatarView = (CircleImageView) findViewById(R.id.img_avatar);

        this.levelText = (TextView) findViewById(R.id.txt_level);

        this.experienceText = (TextView) findViewById(R.id.txt_experience);

        this.titleBarText = (TextView) findViewById(R.id.txt_main_title);

        this.loadingIcon = (ImageView) findViewById(R.id.img_loader);

        this.mineGreetingText = (TextView) findViewById(R.id.txt_greeting);

        /*Bottom-tab*/
        this.homeTab = (TextView) findViewById(R.id.txt_tab_home);
        LinearLayout newsLayout = (LinearLayout) findViewById(R.id.lnr_tab_news);
        this.friendsTab = (TextView) findViewById(R.id.txt_tab_friends);
        LinearLayout gameHubLayout = (LinearLayout) findViewById(R.id.lnr_tab_game_hub);
        this.gameHubTab = (TextView) findViewById(R.id.txt_tab_game_hub);
        this.newsTab = (TextView) findViewById(R.id.txt_tab_news);
        this.mineTab = (TextView) findViewById(R.id.txt_tab_mine);
        // Default: Home tab
        homeTab.setSelected(true);
        // All tab clicks go to onClick. The news and game-hub tabs listen on their LinearLayout
        // containers, and those container ids are what onClick switches on.
        homeTab.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        friendsTab.setOnClickListener(this);
        gameHubLayout.setOnClickListener(this);
        mineTab.setOnClickListener(this);

        /*Home Page*/
        this.gameHallEntry = (LinearLayout) homePage.findViewById(R.id.lnrLayout_gameHall);
        this.contactsEntry = (LinearLayout) homePage.findViewById(R.id.layoutContacts);
        this.gameNewsEntry = (LinearLayout) homePage.findViewById(R.id.lnr_game_news);
        this.hotRankEntry = (LinearLayout) homePage.findViewById(R.id.lnr_hot_rank2);
        this.hotGamesLayout = (LinearLayout) homePage.findViewById(R.id.lnr_hot_games);
        this.hotGameGrid = (MGridView) homePage.findViewById(R.id.grid_hot_game);
        this.newGameGrid = (MGridView) homePage.findViewById(R.id.grid_new_game);
        this.newGameTitle = (TextView) homePage.findViewById(R.id.txt_new_game);
        this.gameGridThree = (MGridView) homePage.findViewById(R.id.grid_game_3);
        this.gameLayoutThree = (LinearLayout) homePage.findViewById(R.id.lnr_game_3);
        this.gameTitleThree = (TextView) homePage.findViewById(R.id.txt_game_3);
        this.gameGridFour = (MGridView) homePage.findViewById(R.id.grid_game_4);
        this.gameTitleFour = (TextView) homePage.findViewById(R.id.txt_game_4);
        this.gameLayoutFour = (LinearLayout) homePage.findViewById(R.id.lnr_game_4);
        this.gameGrid = (MGridView) homePage.findViewById(R.id.grid_pk_game);
        this.gameGridTitle = (TextView) homePage.findViewById(R.id.txt_pk_game);
        this.gameSectionOne = (LinearLayout) homePage.findViewById(R.id.lnr_section_one);
        this.gameSectionTwo = (LinearLayout) homePage.findViewById(R.id.lnr_section_two);
        this.gameSectionThree = (LinearLayout) homePage.findViewById(R.id.lnr_pk_game);
        /*UI item of personal tags*/
        this.menuItemOne = (TextView) homePage.findViewById(R.id.txt_tag_one);
        this.menuItemTwo = (TextView) homePage.findViewById(R.id.txt_tag_two);
        this.menuItemThree = (TextView) homePage.findViewById(R.id.txt_tag_three);
        this.menuItemFour = (TextView) homePage.findViewById(R.id.txt_tag_four);
        this.menuLayoutOne = (LinearLayout) homePage.findViewById(R.id.lnr_tag_one);
        this.menuLayoutTwo = (LinearLayout) homePage.findViewById(R.id.lnr_tag_two);
        /*UI item of topic*/
        this.topicGrid = (MGridView) homePage.findViewById(R.id.grid_topic);
        this.tagGrid = (MGridView) homePage.findViewById(R.id.grid_tag);

        // The four tag views each get their own MainButtonClickListener instead of going through
        // onClick.
        menuItemOne.setOnClickListener(new MainButtonClickListener(this));
        menuItemTwo.setOnClickListener(new MainButtonClickListener(this));
        menuItemThree.setOnClickListener(new MainButtonClickListener(this));
        menuItemFour.setOnClickListener(new MainButtonClickListener(this));

        /*Message Page*/
        this.chatList = (ListView) chatPage.findViewById(R.id.listView_chat);

        this.searchBarChat = (RelativeLayout) chatPage.findViewById(R.id.searchBar_chat);

        /*Friends Page*/
        this.searchBar = (RelativeLayout) friendsPage.findViewById(R.id.searchBar);

        this.recommendEntry = (LinearLayout) friendsPage.findViewById(R.id.lnr_recommend_friend);

        this.addFriendEntry = (LinearLayout) friendsPage.findViewById(R.id.lnr_add_friend);

        this.shareWechatEntry = (LinearLayout) friendsPage.findViewById(R.id.lnr_share_friend);

        this.shareQqEntry = (LinearLayout) friendsPage.findViewById(R.id.sharedAPP01);

        /*News Page*/
        this.communityItem = (LinearLayout) newsPage.findViewById(R.id.community_layout);
        this.communityText = (TextView) newsPage.findViewById(R.id.title_community);
        this.communityBadge = (TextView) newsPage.findViewById(R.id.unread_community);
        this.feelingItem = (LinearLayout) newsPage.findViewById(R.id.feeling_layout);
        this.feelingText = (TextView) newsPage.findViewById(R.id.title_feeling);
        this.feelingBadge = (TextView) newsPage.findViewById(R.id.unread_feeling);
        this.constellationItem = (LinearLayout) newsPage.findViewById(R.id.constellation_layout);
        this.constellationText = (TextView) newsPage.findViewById(R.id.title_constellation);
        this.constellationBadge = (TextView) newsPage.findViewById(R.id.unread_constellation);

        this.iconCommunity = (ImageView) newsPage.findViewById(R.id.img_community_2);
        this.iconFeeling = (ImageView) newsPage.findViewById(R.id.img_feeling_2);
        this.iconConstellation = (ImageView) newsPage.findViewById(R.id.img_constellation_2);

        /*Set image at back_ground.*/
        iconCommunity.setImageBitmap(BitmapUtils.readBitmap(this, R.mipmap.bg_community));
        iconFeeling.setImageBitmap(BitmapUtils.readBitmap(this, R.mipmap.bg_feeling));
        iconConstellation.setImageBitmap(BitmapUtils.readBitmap(this, R.mipmap.bg_constellation));

        /*Mine page*/
        this.mineAvatar = (CircleImageView) minePage.findViewById(R.id.avatar_mine);
        this.mineGamesLayout = (LinearLayout) minePage.findViewById(R.id.gamesDataLayout);
        this.mineMissionLayout = (LinearLayout) minePage.findViewById(R.id.missionLayout);
        this.mineActiveLayout = minePage.findViewById(R.id.activeLayout);
        this.mineNickname = (TextView) minePage.findViewById(R.id.txt_mine_name);
        this.genderIcon = (ImageView) minePage.findViewById(R.id.icon_gender);
        this.ageText = (TextView) minePage.findViewById(R.id.txt_age);
        this.genderLayout = (LinearLayout) minePage.findViewById(R.id.genderLayout);
        this.signatureText = (TextView) minePage.findViewById(R.id.txt_signature);
        this.rowHotList = (RelativeLayout) minePage.findViewById(R.id.row_hot_list);
        this.rowAchievements = (RelativeLayout) minePage.findViewById(R.id.row_task);
        this.rowPk = (RelativeLayout) minePage.findViewById(R.id.rowPKData);
        this.rowGameData = (RelativeLayout) minePage.findViewById(R.id.rowGameData);
        this.rowSettings = (RelativeLayout) minePage.findViewById(R.id.row_setting);
        this.mineHintText = (TextView) minePage.findViewById(R.id.txt_mine_hint);

        /*Side menu*/
        this.menuNickname = (TextView) menuView.findViewById(R.id.txt_menu_nickname);
        this.menuItemSearch = (LinearLayout) menuView.findViewById(R.id.lnr_menu_search);
        this.menuItemFriends = (LinearLayout) menuView.findViewById(R.id.lnr_menu_friends);
        this.menuItemGames = (LinearLayout) menuView.findViewById(R.id.lnr_menu_games);
        this.menuItemSettings = (LinearLayout) menuView.findViewById(R.id.lnr_menu_settings);
        this.menuItemShare = (LinearLayout) menuView.findViewById(R.id.lnr_menu_share);
        this.menuItemMessages = (LinearLayout) menuView.findViewById(R.id.lnr_menu_messages);
        this.menuItemRank = (LinearLayout) menuView.findViewById(R.id.lnr_menu_rank);
        this.menuItemHome = (LinearLayout) menuView.findViewById(R.id.lnr_menu_home);
        this.menuItemAbout = (LinearLayout) menuView.findViewById(R.id.lnr_menu_about);
        this.menuItemProfile = (LinearLayout) menuView.findViewById(R.id.lnr_menu_profile);
        this.menuItemNotify = (LinearLayout) menuView.findViewById(R.id.lnr_menu_notify);

        // Ranking List Module
        this.rankEntry = (LinearLayout) menuView.findViewById(R.id.lnr_hot_rank);

        // Gson is created here, so anything that parses with it must run after initViews.
        gson = new Gson();

        pages2.add(homePage);
        pages2.add(chatPage);
        pages2.add(friendsPage);
        pages2.add(newsPage);
        pages2.add(minePage);

        this.pagerAdapter2 = new ViewPagerAdapter(this.pages2);

        this.viewPager2.setAdapter(this.pagerAdapter2);

        this.viewPager2.addOnPageChangeListener(new MainPageChangeListener(this));

        // The pager starts on the home page, matching homeTab being marked selected above.
        this.viewPager2.setCurrentItem(0);

    }

    /**
     * Finds the friend list, its empty-state text and the recommendation list, then fills the
     * right-hand side bar with one clickable TextView per entry of letters. Each view gets layout
     * parameters of -1 and -2, that is match-parent width and wrap-content height.
     */
    private void initLetterIndex() {
        /*Friend list*/
        this.friendList = (ListView) friendsPage.findViewById(R.id.listview);
        this.friendEmptyText = (TextView) friendsPage.findViewById(R.id.txt_friend_count);
        this.letterList = (ListView) friendsPage.findViewById(R.id.letter_list);

        List<String> letters = new ArrayList<String>();
        for (int i = 0; i < 27; i++) {
            letters.add(String.valueOf(i));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        LinearLayout layout = (LinearLayout) friendsPage.findViewById(R.id.right_layout);
        // Each SelectTextClickListener is built with the TextView it is attached to.
        for (char letter : this.letters) {
            TextView tv = new TextView(this);
            tv.setLayoutParams(params);
            tv.setText(String.valueOf(letter));
            tv.setTextAppearance(this, R.style.side_bar_item);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new SelectTextClickListener(this, tv));
            layout.addView(tv);
        }

    }

    /**
     * Plain view clicks all go to onClick, which switches on the view id. The list views get
     * dedicated item listeners instead: chat sessions for tap and long press, and the
     * recommendation list for tap.
     */
    private void bindListeners() {
        searchBar.setOnClickListener(this);
        searchBarChat.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        hotRankEntry.setOnClickListener(this);
        gameNewsEntry.setOnClickListener(this);
        gameHallEntry.setOnClickListener(this);
        infoBar.setOnClickListener(this);
        contactsEntry.setOnClickListener(this);
        recommendEntry.setOnClickListener(this);
        addFriendEntry.setOnClickListener(this);
        shareWechatEntry.setOnClickListener(this);
        shareQqEntry.setOnClickListener(this);
        communityItem.setOnClickListener(this);
        feelingItem.setOnClickListener(this);
        constellationItem.setOnClickListener(this);
        mineGamesLayout.setOnClickListener(this);
        mineMissionLayout.setOnClickListener(this);
        mineActiveLayout.setOnClickListener(this);
        mineAvatar.setOnClickListener(this);
        mineNickname.setOnClickListener(this);
        rowSettings.setOnClickListener(this);
        rowAchievements.setOnClickListener(this);
        rowGameData.setOnClickListener(this);
        rowPk.setOnClickListener(this);
        rowHotList.setOnClickListener(this);
        chatList.setOnItemClickListener(new SessionItemClickListener(this));
        chatList.setOnItemLongClickListener(new SessionItemLongClickListener(this));
        letterList.setOnItemClickListener(new FriendItemClickListener2(this));

    }

    /**
     * Send http request to retrieve the hot rankings.
     */
    private void requestHotRank() {

        // LoadingDialog.
        MDialog loadingDialog = GetWidget.createLoadingDialog(this, getString(R.string.loading));
        // The dialog is only shown while the activity is alive; the same instance is passed to
        // HotRankHandler along with the request.
        if (!isFinishing()) {
            loadingDialog.show();
        }

        // Asks for the first 20 hot-rank entries and marks the request as coming from android.
        RequestParams params = new RequestParams();
        params.put("start", 0);
        params.put("length", "20");
        params.put("request_source", "android");
        LogUtil.d(String.valueOf(params));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/game/hot-rank", params, new HotRankHandler(this, loadingDialog));
    }

    /**
     * 历史成就
     */
    private void requestAchievements() {

        // LoadingDialog.
        MDialog loadingDialog = GetWidget.createLoadingDialog(this, getString(R.string.loading));
        if (!isFinishing()) {
            loadingDialog.show();
        }

        RequestParams params = new RequestParams();
        // The stored uid and token are the credential pair most requests in this class send.
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/achievement/get-list", params,
                new AchievementHandler2(this, loadingDialog));
    }

    private void requestUserDetail() {
        RequestParams params = new RequestParams();
        // Eight named profile fields are requested for the stored user. onResume calls this every
        // time a uid is stored, and UserInfoHandler receives the reply.
        List<String> temp = new ArrayList<String>();
        temp.add("experience");
        temp.add("level");
        temp.add("points");
        temp.add("sex");
        temp.add("age");
        temp.add("individual_signature");
        temp.add("total_experience");
        temp.add("current_upgrade_experience");

        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        params.put("fields", temp);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/user/get-detail", params, new UserInfoHandler(this));
    }

    /**
     * Get game categories.
     */
    final void requestCategory() {
        if (!self.isFinishing()) {
        }

        // Posts with no parameters; GameMoreListHandler receives the category list.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/game/get-category", new GameMoreListHandler(this));
    }

    final Session createServiceSession() {

        // Builds a fresh customer-service chat session on each call: fixed uid, sender and icon, a
        // greeting ending with the emoji for code point 0x1F60A, an empty time, and the stored
        // username as recipient. Nothing is stored here; the caller decides where the session
        // goes.
        Session session = new Session();

        session.setNickName("星游客服");
        session.setUid("1716");
        session.setType("0");
        session.setContent("亲，您好，我是星游客服，如果使用过程中遇到任何问题，我都乐意为您效劳，祝亲玩的开心！么么哒~"
                + Emojicon.fromCodePoint(0x1F60A).getEmoji());
        session.setTime("");
        session.setIsaddFriend("0");
        session.setMsg_column(1);
        session.setFrom("12345678910");
        session.setIcon("http://image.gameserver.example/user/portrait/default.png");
        session.setTo(PrefUtils.getString(this, "username"));
        session.setIsflower("no");

        return session;

    }

    final void requestCommentReadCount() {

        // Asks for the number of unread comment records; UnreadCountHandler receives the reply.
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/topic/get-comment-read-record-count", params,
                new UnreadCountHandler(this));
    }

    private void requestApkDownloadUrl() {
        // Called from onCreate; UpdateCheckHandler receives the APK download address.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/version-upgrade/get-apk-download-url", new UpdateCheckHandler(this));

    }

    final void checkDownloadStatus() {
        // Looks up the download whose id is in downloadId. A failed download is removed, and a
        // finished one goes to the installer only after isSignedLikeThisApp accepts the file. An
        // id the manager does not know gives an empty cursor, so nothing happens. The cursor is
        // closed once the switch is done.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Paused and pending fall through into the running case, so all three states only
                // log and then break, leaving the download alone.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，暂不做任何事情
                    Log.v("down", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    Log.v("down", "下载完成");
                    // This path must match where downloadApk saved the file: the public Downloads
                    // folder plus apkFileName.
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
                    File apkFile = new File(path, apkFileName);
                    // A file that fails the signature check is removed through the download
                    // manager and never reaches the installer.
                    if (!isSignedLikeThisApp(apkFile)) {
                        Log.v("down", "signature mismatch");
                        downloadManager.remove(downloadId);
                        break;
                    }
                    // FLAG_ACTIVITY_NEW_TASK together with the package-archive MIME type hands the
                    // file to the system installer.
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri apkUri = Uri.fromFile(apkFile);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    startActivity(install);
                    break;
                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容
                    Log.v("down", "STATUS_FAILED");
                    downloadManager.remove(downloadId);
                    break;
            }
        }
        c.close();
    }

    /**
     * Accepts the APK only if it parses, carries at least one signature, declares this app's
     * package name, and has a signature array equal to the installed app's, element by element and
     * in the same order. A null at any of these points, or this app's own package not being found,
     * returns false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    final void requestNotSentMessages() {

        // Preferences are read through the static instance. With no stored uid or no token the
        // method returns before any request is made.
        String userId = PrefUtils.getString(instance, "uid");

        String token = PrefUtils.getString(instance, "token");

        if (userId.equals("") || token.equals("")) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("auth_key", token);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/user/get-not-send-msg", params, new MessageListHandler(this));
    }

    /**
     * Send online status.
     */
    final void sendOnlineStatus() {

        String uid = PrefUtils.getString(this, "uid");

        // The online-play packet is sent only while instance and its socket client both exist and
        // the stored status is "1"; otherwise nothing is sent.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null
                && "1".equals(PrefUtils.getString(this, "status"))) {
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildOnlinePlayPacket(this, uid, "1"));
            MainActivity.instance.socketClient.send(packet);
        }

    }

    /**
     * Init pollTimerTask to keep poll msg.
     */
    final void createPollTask() {
        // Builds a new PkTimerTask on each call. onRestart calls this only when pollTimerTask is
        // null, which onStop ensures after cancelling.
        pollTimerTask = new PkTimerTask(this);
    }

    private void requestGameList(int gameType) {
        if (!self.isFinishing()) {
        }

        // Requests the game list for one game_type from the start; the same type is also given to
        // GameNameListHandler.
        RequestParams params = new RequestParams();
        params.put("start", 0);
        params.put("game_type", gameType);
        params.put("request_source", "android");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/game/get-list", params, new GameNameListHandler(this, gameType));

    }

    /**
     * Share popupWindow configuration.
     */
    private void configureShare(SharePopupWindow popWindow, File file) {
        // Set platform action listener.
        popWindow.setPlatformActionListener(new SharePlatformListener(this));

        // Builds the share content. The invite address carries the stored uid and is used as site,
        // url and titleUrl; the image is the saved file; comment, text and imageUrl are empty.
        ShareModel shareModel = new ShareModel();
        shareModel.setComment("");//用户对分享内容的评论
        shareModel.setSite("http://share.gameserver.example/share/invite?user_id=" + PrefUtils.getString(this, "uid"));
        shareModel.setImagePath(file.getPath());
        shareModel.setImageUrl("");//图片的网络路径
        shareModel.setText("");//分享的文本
        shareModel.setTitle("星游游戏");

        shareModel.setUrl("http://share.gameserver.example/share/invite?user_id=" + PrefUtils.getString(this, "uid"));
        shareModel.setTitleUrl("http://share.gameserver.example/share/invite?user_id="
                + PrefUtils.getString(this, "uid"));

        //share popupWindow initialize
        popWindow.initShareParams(shareModel);

    }

    /**
     * Tell the one who has requested to be friend that the request is accepted.
     */
    final void sendFriendAgree(String friendUid, String friendName, String friendNick,
                               String friendPortrait, String friendMobile) {

        // Own identity comes from stored preferences read through instance, and the other side's
        // identity comes from the arguments. The packet goes out on instance.socketClient, which
        // must exist when this runs.
        String mUserId = PrefUtils.readString(instance, "uid");// 自己uid
        String mMobile = PrefUtils.readString(instance, "mobile");// 自己的电话
        String mProfile = PrefUtils.readString(instance, "portrait");// 自己的头像
        String mNickName = PrefUtils.readString(instance, "nick_name");// 自己的昵称

        String otherMobile = friendMobile;// 另一方电话
        String otherUserId = friendUid;// 另一方uid号

        String otherNick = friendNick;// 另一方昵称
        String otherProfile = friendPortrait;// 另一方頭像

        String otherAccount = friendName;// 另一方

        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildFriendUpdatePacket(instance, mUserId, mMobile, mProfile, mNickName, otherUserId,
                otherNick, otherProfile, otherAccount, otherMobile));
        MainActivity.instance.socketClient.send(packet);

        LogUtil.d(packet.toString() + "======other=====");

        MToast.show(instance, "同意添加好友已发送", Toast.LENGTH_SHORT);

    }

    /**
     * Turns a friend-list response into letter groups. An empty friend_list switches the page to
     * recommendations and stops. Otherwise each friend becomes a Child in a one-child Group named
     * after the first letter of the remark, or of the nickname when the remark is empty. The
     * groups are sorted by name and runs with the same name are merged into friendGroups, and the
     * method ends by posting MSG_SIXTEEN. It throws JSONException if data or friend_list is
     * missing.
     */
    void processFriendList(JSONObject jsonObject) throws JSONException {

        // Reused in place so the adapter built over this list sees the new contents.
        if (friendGroups == null) {
            friendGroups = new ArrayList<Group>();
        } else {
            friendGroups.clear();
        }
        LogUtil.d("PKTimer processFriend start！");

        // friend list
        JSONArray friendArray = jsonObject.getJSONObject("data").getJSONArray("friend_list");
        LogUtil.d("remark" + friendArray.toString());
        // No friends: the friend list is hidden, the recommendation list and count text are shown,
        // the recommendation adapter is created once, and recommendations are fetched.
        // friendGroups is left empty.
        if (friendArray.length() <= 0) {
            // no friends: show recommendations
            friendList.setVisibility(View.GONE);
            letterList.setVisibility(View.VISIBLE);
            friendEmptyText.setVisibility(View.VISIBLE);
            if (recommendFriends == null) {
                recommendFriends = new ArrayList<RecommendFriendData.DataBean.FriendListBean>();
            }

            if (recommendAdapter == null) {
                recommendAdapter = new FriendListAdapter2(getApplicationContext(), recommendFriends);
                letterList.setAdapter(recommendAdapter);
            }
            requestRecommendFriends();
            return;
        }

        friendList.setVisibility(View.VISIBLE);
        letterList.setVisibility(View.GONE);
        friendEmptyText.setVisibility(View.GONE);

        List<Child> childList = new ArrayList<Child>();
        List<Group> groupList = new ArrayList<Group>();
        for (int i = 0; i < friendArray.length(); i++) {
            JSONObject group = friendArray.getJSONObject(i);

            // Missing fields come through optString as empty strings; the username is passed
            // through StringUtils.formatUsername first.
            Child child = new Child();
            child.setLevel(group.optString("level"));
            child.setNick_name(group.optString("nick_name"));
            child.setUsername(StringUtils.formatUsername(group.optString("username")));
            child.setSex(group.optString("sex"));
            child.setPortrait(group.optString("portrait"));
            child.setUid(group.optString("uid"));
            child.setRemark_name(group.optString("remark"));
            LogUtil.d("remark" + child.getRemark_name());

            childList.add(child);

        }

        for (Child child : childList) {
            List<Child> newChildList = new ArrayList<Child>();
            Group group = new Group();
            String[] split;
            // The remark takes priority over the nickname. The first element of the split is
            // converted by PinyinUtil.toPinyin, and PinyinUtil.getFirstLetter of that result
            // becomes the group name.
            if (!"".equals(child.getRemark_name())) {
                split = child.getRemark_name().split("");
            } else {
                split = child.getNick_name().split("");
            }
            String firstLetter = PinyinUtil.toPinyin(split[0]);

            LogUtil.d("split[0]:" + split[0] + "------TxtUtil.exChange2:" + PinyinUtil.getFirstLetter(split[0])
                    + "--------group.getGroupName():" + group.getGroupName() + "-------child.getNick_name():"
                    + child.getNick_name());

            newChildList.add(child);

            letters.toString();

            // An empty first letter puts the friend in the "#" group.
            if (!PinyinUtil.getFirstLetter(firstLetter).equals("")) {
                group.setGroupName(PinyinUtil.getFirstLetter(firstLetter));
            } else {
                group.setGroupName("#");
            }
            group.setChildList(newChildList);

            groupList.add(group);
        }

        /** 按组名排序 **/
        Collections.sort(groupList, new GroupNameComparator2(this));

        List<Child> tempChildList = new ArrayList<Child>();

        // groupList cannot be empty here because the empty case returned earlier, so get(0) always
        // finds an element.
        String groupTempName = groupList.get(0).getGroupName();

        // Merges runs of equal group names. For sorted names A, A, B: at a=0 and a=1 the children
        // join the A run; at a=2 the name differs, so an A group with two children is flushed and
        // a B run starts; a=2 is also the last index, so the B group is flushed, giving [A with 2
        // children, B with 1]. Every Group holds exactly one child at this stage, hence get(0).
        for (int a = 0; a < groupList.size(); a++) {

            if (groupList.get(a).getGroupName().equals(groupTempName)) {
                tempChildList.add(groupList.get(a).getChildList().get(0));
            } else {

                Group newGroup = new Group();
                List<Child> TempList = new ArrayList<Child>();

                for (int b = 0; b < tempChildList.size(); b++) {
                    TempList.add(tempChildList.get(b));
                }

                newGroup.setGroupName(groupTempName);
                newGroup.setChildList(TempList);

                friendGroups.add(newGroup);
                groupTempName = groupList.get(a).getGroupName();
                tempChildList.clear();
                tempChildList.add(groupList.get(a).getChildList().get(0));
            }

            // The last element always flushes the current run, since no later mismatch would do
            // it.
            if (a == groupList.size() - 1) {
                Group newGroup = new Group();
                List<Child> TempList = new ArrayList<Child>();

                for (int b = 0; b < tempChildList.size(); b++) {
                    TempList.add(tempChildList.get(b));
                }

                newGroup.setGroupName(groupTempName);
                newGroup.setChildList(TempList);
                friendGroups.add(newGroup);
            }
        }

        LogUtil.d("PKTimer processFriend end！");
        // MSG_SIXTEEN goes to the handler only after friendGroups is complete.
        Message message = handler.obtainMessage();
        message.what = MSG_SIXTEEN;
        handler.sendMessage(message);
    }

    /**
     * Whether the short class name of the top activity contains the given name.
     */
    private boolean isActivityOnTop(Context context, String activityName) {
        // Only the top activity of the most recent task is checked, by substring match on its
        // short class name; for example ".activity.ChooseRoomActivity" contains
        // "ChooseRoomActivity". The context argument is only tested for null, and the system
        // service comes from this activity.
        if (context != null && !TextUtils.isEmpty(activityName)) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName mRunningActivity = am.getRunningTasks(1).get(0).topActivity;
            String currentActivity = mRunningActivity.getShortClassName();
            int index = currentActivity.indexOf(activityName);
            if (index != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Send sessions to handler.
     */
    void sendSessionsMessage(List<Session> sessions) {
        // The list travels as msg.obj under MSG_NINETEEN.
        Message msg = new Message();
        msg.what = MSG_NINETEEN;
        msg.obj = sessions;
        handler.sendMessage(msg);
    }

    /**
     * handleAddFriendRequest:收到加好友请求
     *
     * @param jsonObj json数据
     */
    void handleAddFriendRequest(JSONObject jsonObj) {
        LogUtil.d("AddFriend=====" + jsonObj.toString());

        // Builds an add-friend session: the nickname is passed through StringUtils.decode, type is
        // "msg_type_add_friend", isaddFriend is "1" and isdispose is "0".
        Session session = new Session();
        session.setNickName(StringUtils.decode(jsonObj.optString("from_nick_name")));
        session.setUid(jsonObj.optString("from_uid"));
        session.setIsaddFriend("1");
        session.setIcon(jsonObj.optString("from_portrait"));
        session.setType("msg_type_add_friend");
        session.setIsdispose("0");
        session.setContent(StringUtils.decode(jsonObj.optString("from_nick_name")) + "请求加你为好友");
        session.setTo(jsonObj.optString("to_user_name"));
        session.setMsg_column(1);
        session.setFrom(jsonObj.optString("from_user_name"));
        session.setIsflower("noflower");
        // seconds is Unix time in seconds. Multiplying by 1000 gives the milliseconds Date needs,
        // and the result is formatted as "MM-dd HH:mm" in the device time zone. A missing value
        // reaches parseLong as an empty string and throws NumberFormatException.
        long seconds = Long.parseLong(jsonObj.optString("seconds"));
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        String varTime = formatter.format(new Date(seconds * 1000));
        session.setTime(varTime);

        // 判断chatDb里面有没有相同的session
        boolean isTrueType = instance.getChatDb().hasSessionOfType(
                jsonObj.optString("from_user_name"), jsonObj.optString("to_user_name"), "no");
        // A session and a message are stored only when the session DAO finds no matching session
        // of this kind between the two usernames. The message is written as incoming (isComing 1)
        // and unread.
        if (!isTrueType) {
            instance.getChatDb().insertSession(session);

            Msg msg = new Msg();
            msg.setNick_name(StringUtils.decode(jsonObj.optString("from_nick_name")));
            msg.setFromUser(jsonObj.optString("from_user_name"));
            msg.setIsComing(1);
            msg.setToUser(PrefUtils.getString(this, "username"));
            msg.setIsReaded("0");
            msg.setDate(varTime);
            msg.setType("0");
            msg.setIcon(jsonObj.optString("from_portrait"));
            msg.setContent(StringUtils.decode(jsonObj.optString("from_nick_name")) + "请求加你为好友");

            long msgId = instance.getMessageDb().insertMsg(msg);
            msg.setMsgId(msgId);
            msg.setBak1("chat");
            LogUtil.d("3333333333=====");
        }

        // SessionLoadTask is started on a new thread whether or not anything was stored.
        startFriendSyncThread();
    }

    /**
     * isVersionNewer:判断是否有新的版本
     */
    static boolean isVersionNewer(String currentVersionName, String newestVersion) {
        // "0" as the newest version always returns false.
        if ("0".equals(newestVersion)) {
            return false;
        }
        String regEx = "\\.";
        String[] parts = newestVersion.split(regEx);
        String[] currentParts = currentVersionName.split(regEx);

        // Folds major.minor.patch into one number, major*1000000 + minor*1000 + patch. For example
        // "1.2.10" gives 1002010 and "1.3.0" gives 1003000, so 1.3.0 counts as newer. Each string
        // needs at least three numeric, dot-separated parts; fewer parts or non-digits throw.
        int version = Integer.parseInt(parts[0]) * 1000000 + Integer.parseInt(parts[1]) * 1000
                + Integer.parseInt(parts[2]);
        int currentVersion = Integer.parseInt(currentParts[0]) * 1000000 + Integer.parseInt(currentParts[1]) * 1000
                + Integer.parseInt(currentParts[2]);
        if (version > currentVersion) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * handleRoomResponse:好友对战
     *
     * @param msg json数据
     */
    void handleRoomResponse(String msg) {

        try {
            // Room responses are ignored while ChooseRoomActivity is on top.
            if (!isActivityOnTop(self, "ChooseRoomActivity"))// 监听好友对战
            {
                // Drops a comma that comes just before "]", so an array with a trailing comma
                // still parses.
                String rightJson = msg.replace(",]", "]");
                JSONObject data = new JSONObject(rightJson);

                String status = data.optString("status");
                String info = data.optString("info");
                String type = data.optString("type");
                // Type "0" is ignored entirely; only type "1" (join) leads to any action.
                if (!type.equals("0")) {
                    String roomName = StringUtils.decode(data.optString("room_name"));
                    LogUtil.d("进入pk1");
                    String total_player_num = data.optString("total_player_num");
                    LogUtil.d("进入pk2");
                    String time = data.optString("second");

                    String gameName = StringUtils.decode(data.optString("game_name"));
                    LogUtil.d("进入pk3");
                    // The parsed players array is not kept, but a value that is not a JSON array
                    // throws, and the catch below then abandons the whole response.
                    new JSONArray(data.optString("players"));

                    LogUtil.d(info);

                    if (type.equals("1"))// 加入房间
                    {

                        // Status "200" opens RoomActivity with request code 3, passing the room
                        // fields and the raw message, and then starts DismissDialogThread. Any
                        // other status shows a toast and dismisses the room loading dialog if the
                        // activity is still alive.
                        if ("200".equals(status)) {
                            Intent intent = new Intent();
                            intent.setClass(this, RoomActivity.class);
                            intent.putExtra("isAddRoom", "1");

                            String houseOwnerUid = data.optString("home_owner_uid");

                            intent.putExtra("house_owner_uid", houseOwnerUid);
                            intent.putExtra("room_id", data.optString("room_id"));
                            intent.putExtra("room_name", roomName);
                            intent.putExtra("game_id", data.optString("game_id"));
                            intent.putExtra("data", msg);
                            intent.putExtra("time", time);
                            intent.putExtra("total_player_num", total_player_num);
                            intent.putExtra("game_url", data.optString("game_url"));
                            intent.putExtra("game_name", gameName);
                            startActivityForResult(intent, 3);
                            DismissDialogThread thread = new DismissDialogThread(this);
                            thread.start();
                        } else {
                            MToast.show(this, "房间已满或者不存在", 1000);
                            if (!this.isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }

                    }

                }

            }

        } catch (JSONException e) {
            Log.e("数据", "数据");
        }

    }

    /**
     * handleFriendAccepted:成为好友成功
     *
     * @param jsonObj json数据
     */
    void handleFriendAccepted(JSONObject jsonObj) {
        // 成为好友
        Session session = new Session();
        session.setNickName(StringUtils.decode(jsonObj.optString("from_nick_name")));
        session.setUid(jsonObj.optString("from_uid"));
        session.setIsaddFriend("0");
        session.setIcon(jsonObj.optString("from_portrait"));
        session.setType("0");
        session.setIsdispose("1");

        session.setContent("你们已经是好友了，快去聊天吧！");
        session.setTo(jsonObj.optString("to_user_name"));
        session.setMsg_column(1);
        session.setFrom(jsonObj.optString("from_user_name"));
        session.setIsflower("no");

        long seconds = Long.parseLong(jsonObj.optString("seconds"));
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");

        String time = formatter.format(new Date(seconds * 1000));
        session.setTime(time);

        try {

            EncryptUtil encryptUtil = new EncryptUtil();

            // The task record is "<unix seconds>,12,-1". It is encrypted and reported; any failure
            // is printed and does not stop the rest of the friend handling.
            String taskRecord = (int) (System.currentTimeMillis() / 1000) + "," + 12 + ",-1";
            String temp = encryptUtil.encrypt(taskRecord);
            TaskReportUtil.report(this, temp);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // New session: the session and an unread incoming message are stored. Existing session:
        // the same message is built but passed to markMsgRead instead of being inserted.
        boolean isTrue = instance.getChatDb().hasSession(jsonObj.optString("from_user_name"),
                jsonObj.optString("to_user_name"));
        if (!isTrue) {
            instance.getChatDb().insertSession(session);

            Msg msg = new Msg();
            msg.setNick_name(StringUtils.decode(jsonObj.optString("from_nick_name")));
            msg.setFromUser(jsonObj.optString("from_user_name"));
            msg.setIsComing(1);
            msg.setToUser(PrefUtils.getString(this, "username"));
            msg.setIsReaded("0");
            msg.setDate(time);
            msg.setType("0");
            msg.setIcon(jsonObj.optString("from_portrait"));
            msg.setContent("你们已经是好友了，快去聊天吧！");
            long msgId = instance.getMessageDb().insertMsg(msg);
            msg.setMsgId(msgId);
            msg.setBak1("chat");
            LogUtil.d("3333333333=====");
        } else {
            Msg msg = new Msg();
            msg.setNick_name(StringUtils.decode(jsonObj.optString("from_nick_name")));
            msg.setFromUser(jsonObj.optString("from_user_name"));
            msg.setIsComing(1);
            msg.setToUser(PrefUtils.getString(this, "username"));
            msg.setIsReaded("0");
            msg.setDate(time);
            msg.setType("0");
            msg.setIcon(jsonObj.optString("from_portrait"));
            msg.setContent("你们已经是好友了，快去聊天吧！");
            msg.setBak1("chat");
            instance.getMessageDb().markMsgRead(msg);
            LogUtil.d("3333333333=====请求已发送！！");
        }

        // Both paths then reload sessions on a worker thread and request the friend list again.
        startFriendSyncThread();
        requestFriendList();
    }

    /**
     * Get the index in the letter list for the first letter of a contact.
     */
    int letterIndexOf(String letter) {
        // letters has 27 entries, so 27 / letters.length is 1 and the result is the array position
        // itself: "#" gives 0 and "C" gives 3. Anything not in letters, lowercase included, gives
        // 0.
        int defaultIndex = 0;
        for (int i = 0; i < letters.length; i++) {
            if (letter.equals(String.valueOf(letters[i]))) {
                defaultIndex = (27 / letters.length) * i;
                break;
            }
        }
        return defaultIndex;
    }

    /**
     * Process all games datas
     */
    void processGameData(JSONObject jsonObject) {

        // Cleared in place when it already exists.
        if (allGameData != null) {
            allGameData.clear();
        } else {
            allGameData = new ArrayList<AllGameDataResult>();
        }

        // EmptyJsonTask is queued on the UI thread before parsing begins.
        runOnUiThread(new EmptyJsonTask(this, jsonObject));

        try {
            globalMessage = new GlobalMessageDate();
            JSONArray sortArray = jsonObject.getJSONArray("sort");
            JSONObject map = jsonObject.getJSONObject("map");
            // An empty globalMessage value fills every field with the same placeholder text
            // instead of reading an object; a missing key throws and lands in the catch at the
            // end.
            if (!jsonObject.getString("globalMessage").toString().equals("")) {
                JSONObject globalMessageObject = jsonObject.getJSONObject("globalMessage");
                globalMessage.setId(globalMessageObject.optString("id"));
                globalMessage.setContent(globalMessageObject.optString("content"));
                globalMessage.setType(globalMessageObject.optString("type"));
                globalMessage.setUpdate_time(globalMessageObject.optString("update_time"));
                globalMessage.setImage(globalMessageObject.optString("image"));
                globalMessage.setLink(globalMessageObject.optString("link"));
                globalMessage.setTitle(globalMessageObject.optString("title"));
            } else {
                globalMessage.setId("数据");
                globalMessage.setContent("数据");
                globalMessage.setType("数据");
                globalMessage.setUpdate_time("数据");
                globalMessage.setImage("数据");
                globalMessage.setLink("数据");
                globalMessage.setTitle("数据");

            }

            LogUtil.d(String.valueOf(jsonObject));

            // One AllGameDataResult per sort key, in sort-array order: the title comes from map
            // and the games from game_list under the same key. A key missing from game_list throws
            // and stops processing.
            for (int i = 0; i < sortArray.length(); i++) {
                AllGameDataResult allGameDataResult = new AllGameDataResult();
                String sortKey = sortArray.optString(i);

                allGameDataResult.setSort(sortKey);
                allGameDataResult.setTitle(map.optString(sortKey));

                List<MyGameName> games = new ArrayList<MyGameName>();

                LogUtil.d("测试：" + sortKey);
                JSONArray gameArray = jsonObject.getJSONObject("game_list").getJSONArray(sortKey);
                for (int k = 0; k < gameArray.length(); k++) {
                    JSONObject gameJson = gameArray.getJSONObject(k);
                    LogUtil.d("jsonObject1 = " + gameJson);

                    MyGameName myGameName = new MyGameName();
                    myGameName.setPlay_count(gameJson.optString("play_count"));
                    myGameName.setIs_pk(gameJson.optString("is_pk"));
                    myGameName.setImage(gameJson.optString("image"));
                    myGameName.setGame_type(gameJson.optString("game_type"));
                    myGameName.setLink(gameJson.optString("link"));
                    myGameName.setGame_name(gameJson.optString("game_name"));
                    myGameName.setCategory_id(gameJson.optString("category_id"));
                    myGameName.setGame_id(gameJson.optString("game_id"));
                    myGameName.setDesc(gameJson.optString("desc"));

                    // The launch classes depend on game_type. "2" picks a built-in single-player
                    // and network pair by game_id "0" to "5" and leaves both unset for any other
                    // id; "4" sets only the single-player class; every other type uses the
                    // NetGameActivity and NetPKGameActivity pair.
                    if ("2".equals(myGameName.getGame_type())) {
                        // built-in games
                        switch (myGameName.getGame_id()) {
                            case "0":
                                myGameName.setmSingleClass(PuzzleImgActivity.class);
                                myGameName.setmClass(PuzzleImgNetActivity.class);
                                break;
                            case "1":
                                myGameName.setmSingleClass(SaoLeiActivity.class);
                                myGameName.setmClass(SaoLeiNetActivity.class);
                                break;

                            case "2":
                                myGameName.setmSingleClass(TwozerofoureightActivity.class);
                                myGameName.setmClass(TwozerofoureightNetActivity.class);
                                break;
                            case "3":
                                myGameName.setmSingleClass(FiveChessActivity.class);
                                myGameName.setmClass(FiveChessNetActivity.class);
                                break;
                            case "4":
                                myGameName.setmSingleClass(FlyBirdActivity.class);
                                myGameName.setmClass(FlyBirdNetActivity.class);
                                break;
                            case "5":
                                myGameName.setmSingleClass(TetrisActivity.class);
                                myGameName.setmClass(TetrisNetActivity.class);
                                break;
                        }
                    } else if ("4".equals(myGameName.getGame_type())) {
                        myGameName.setmSingleClass(CoverMenuActivity.class);
                    } else {
                        myGameName.setmSingleClass(NetGameActivity.class);
                        myGameName.setmClass(NetPKGameActivity.class);
                    }

                    games.add(myGameName);
                }

                allGameDataResult.setGame_list(games);

                // With the flag at "1", both mini-game sections are skipped; every other section
                // is kept.
                if ("1".equals(verifyXiaomiFlag)) {
                    if (!"pk_mini_game".equals(allGameDataResult.getSort())
                            && !"mini_game".equals(allGameDataResult.getSort())) {
                        allGameData.add(allGameDataResult);
                    }
                } else {
                    allGameData.add(allGameDataResult);
                }

            }

            // The flags are saved and message 7 sent only after every section has parsed. A
            // JSONException skips both and leaves allGameData holding the sections added so far.
            CacheUtils.saveString(this, "verify_360", verify360Flag);
            CacheUtils.saveString(this, "verify_xiaomi", verifyXiaomiFlag);
            handler.sendEmptyMessage(7);
        } catch (JSONException e) {

        }

    }

    /**
     * Download app.
     *
     * @param downLoadUrl
     */
    final void downloadApk(String downLoadUrl) {

        // Queues the file with DownloadManager into public Downloads under apkFileName and keeps
        // the returned id in downloadId for checkDownloadStatus. downloadManager must already have
        // been set by initGameData.
        Uri uri = Uri.parse(downLoadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // Allowed on Wi-Fi and on mobile data, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);

        // 通知栏显示
        if (Build.VERSION.SDK_INT >= 11) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.allowScanningByMediaScanner();
        } else {
            request.setVisibleInDownloadsUi(true);
        }

        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type is guessed from the URL's extension; an unknown extension gives null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(downLoadUrl);
        // 通过文件名获得文件的MIME类型
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(extension);
        request.setMimeType(mimeString);

        // Logs the relative destination that setDestinationInExternalPublicDir below uses.
        Log.d("substring", Environment.DIRECTORY_DOWNLOADS + "/" + apkFileName);

        // 设置存储目录
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);

        downloadId = downloadManager.enqueue(request);

    }

    /**
     * Game list upgrade.
     */
    private void requestGameListVersion() {

        // Asks for the first 5 games and sends the app version with its leading "版本号：" label
        // removed, so "版本号：2.1.0" becomes "2.1.0".
        RequestParams params = new RequestParams();
        params.put("start", 0);
        params.put("length", 5);
        params.put("request_source", "android");
        params.put("version", CacheSizeUtil.getVersion(this).replace("版本号：", ""));

        LogUtil.d(String.valueOf(params));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/game/get-list", params, new AllGameHandler(this));

    }

    /**
     * Get topic categories.
     */
    final void requestTopicCategory() {

        RequestParams params = new RequestParams();

        // Credentials are added only when status is "1"; otherwise the request goes out with no
        // user fields.
        if ("1".equals(PrefUtils.getString(this, "status"))) {
            params.put("user_id", PrefUtils.getString(this, "uid"));
            params.put("auth_key", PrefUtils.getString(this, "token"));
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/topic/get-category", params, new ResponseForwardHandler(this));
    }

    /**
     * 获取屏幕尺寸，像素点和密度
     */
    private void logScreenMetrics() {
        // Only logs the display metrics. The locals have the same names as the fields, so nothing
        // is stored.
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int screenWidth = mDisplayMetrics.widthPixels;
        int screenHeight = mDisplayMetrics.heightPixels;
        float logicDensity = mDisplayMetrics.density;
        int densityDpi = mDisplayMetrics.densityDpi;

        LogUtil.d("屏幕宽度 = " + screenWidth);
        LogUtil.d("屏幕高度 = " + screenHeight);
        LogUtil.d("屏幕密度 = " + logicDensity);
        LogUtil.d("屏幕密度DPI = " + densityDpi);
    }

    /**
     * Get task counting.
     */
    private void requestTaskCount() {

        // Asks for the completed-task count; onResume calls this for any stored uid.
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/task/get-complete-count", params,
                new TaskCountResponseHandler(this));

    }

    /**
     * Initialize service and client.
     */
    private void initServicesAndClients() {

        // A full turn about the view's centre, at 0.5 of its own size on each axis.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(10000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the spinner once the single 10000 ms turn ends.
                loadingIcon.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The DAOs are created before anything below can use them. On every start, room messages
        // and world messages are cleared.
        sessionDb = new WorldMsgDao(this);
        messageDb = new MessageDao(this);
        chatDb = new SessionDao(this);
        friendDb = new RoomDao(this);

        friendDb.clearRoomMsgs();
        sessionDb.deleteAll();

        timer = new Timer();

        /**
         * initialization of emoji
         */
        new Thread(new EmojiInitTask(this)).start();

        // 友盟
        MobclickAgent.setDebugMode(true);
        MobclickAgent.updateOnlineConfig(this);
        AnalyticsConfig.enableEncrypt(true);

        // 获取位置对象
        locationProxy = LocationManagerProxy.getInstance(this);
        // 监听位置变化
        locationProxy.requestLocationData("lbs", 60000, 15, this);

        // Built with the application context and socketListener; onCreate later closes it and
        // opens it again.
        socketClient = new Client(this.getApplicationContext(), this.socketListener);
        connecting = false;
        // one-to-one chat over XMPP (touch.ChatMessageReceiver)
        startService(new Intent(this, ChatService.class));

    }

    /**
     * 签到
     */
    final void requestRegistration() {

        // Sign-in request; MainStatusResponseHandler receives the result.
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/user/registration", params, new MainStatusResponseHandler(this));
    }

    /**
     * Build the sign-in dialog.
     */
    final void initSignDialog() {
        // A new dialog on each call, but the SignAdapter over signList is created only once. Later
        // calls reattach it and call notifyDataSetChanged so new list contents show.
        registerDialog = new Dialog(this, R.style.dialog_style);
        registerDialog.setCanceledOnTouchOutside(false);
        registerDialog.setContentView(R.layout.dialog_sign);
        signGrid = (GridView) registerDialog.findViewById(R.id.grid_sign);
        if (signAdapter == null) {
            signAdapter = new SignAdapter(this, signList);
            signGrid.setAdapter(signAdapter);
        } else {
            signGrid.setAdapter(signAdapter);
            signAdapter.notifyDataSetChanged();
        }
        signButton = (TextView) registerDialog.findViewById(R.id.txt_sign);
        signButton.setOnClickListener(new MainBottomClickListener(this));
    }

    /**
     * Get task signList.
     */
    final void requestRegistrationList() {
        // Fetches the sign-in list; SignListHandler receives the reply.
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/user/get-registration-list", params, new SignListHandler(this));
    }

    /**
     * Register the {@code ConnectionChangeReceiver}.
     */
    private void registerConnectivityReceiver() {
        // The receiver object is created once, and each call registers it for connectivity
        // changes.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (connectionReceiver == null) {
            connectionReceiver = new ConnectionChangeReceiver();
        }
        this.registerReceiver(connectionReceiver, filter);
    }

    final void setScreenOnFlag() {
        PrefUtils.putString(this, "IsdoSomethingOnScreenOn", "1");
    }

    public WorldMsgDao getWorldMsgDb() {
        return sessionDb;
    }

    public void searchFriend(Intent intent) {
        // Only the "from" extra is sent, as the search keyword. The intent itself, msgtype and
        // strContent go to FriendSessionResponseHandler for use with the reply.
        String msgtype = intent.getStringExtra("msgtype");
        intent.getStringExtra("strTitle");
        String strContent = intent.getStringExtra("strContent");
        String from = intent.getStringExtra("from");

        RequestParams params = new RequestParams();

        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        params.put("keyword", from);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/user/find-friend-list", params,
                new FriendSessionResponseHandler(this, intent, msgtype, strContent));
    }

    public void setMessageDb(MessageDao messageDb) {
        this.messageDb = messageDb;
    }

    public void setFriendDb(RoomDao friendDb) {
        this.friendDb = friendDb;
    }

    public void setChatDb(SessionDao chatDb) {
        this.chatDb = chatDb;
    }

    public void setSessionDb(WorldMsgDao sessionDb) {
        this.sessionDb = sessionDb;
    }

    /**
     * Moves a session to position 1. The first entry with the same type and uid is removed and the
     * new one inserted at 1, leaving position 0 alone: [S0, A, B, C] updated with C becomes [S0,
     * C, A, B]. At least one entry must remain after the removal, or add(1, …) throws
     * IndexOutOfBoundsException. Nothing happens while sessions is null.
     */
    public void updateSession(Session session) {
        if (sessions != null) {
            for (Session tempSession : sessions) {
                if (tempSession.getType().equals(session.getType()) && tempSession.getUid().equals(session.getUid())) {
                    sessions.remove(tempSession);
                    break;
                }
            }
            sessions.add(1, session);
            if (sessionListAdapter != null) {
                sessionListAdapter.notifyDataSetChanged();
            }
        }

    }

    public void handlePkRoomResponse(String jsonObj) {
        try {
            // Same parsing as handleRoomResponse, but with no top-activity or type check. Status
            // "200" opens RoomActivity with request code 0 and a push-left transition; any other
            // status is ignored without a message, and parse failures are swallowed.
            String rightJson = jsonObj.replace(",]", "]");
            JSONObject data = new JSONObject(rightJson);

            String status = data.optString("status");
            data.optString("info");
            LogUtil.d("进入pk");
            String roomName = StringUtils.decode(data.optString("room_name"));
            LogUtil.d("进入pk1");
            String total_player_num = data.optString("total_player_num");
            LogUtil.d("进入pk2");
            String time = data.optString("second");
            String gameName = StringUtils.decode(data.optString("game_name"));
            LogUtil.d("进入pk3");

            new JSONArray(data.optString("players"));
            LogUtil.d("进入pk4");
            if ("200".equals(status)) {
                Intent intent = new Intent();
                intent.setClass(this, RoomActivity.class);
                intent.putExtra("isAddRoom", "1");

                String houseOwnerUid = data.optString("home_owner_uid");
                LogUtil.d("进入pk5");

                intent.putExtra("room_id", data.optString("room_id"));
                intent.putExtra("house_owner_uid", houseOwnerUid);
                intent.putExtra("room_name", roomName);
                intent.putExtra("game_id", data.optString("game_id"));
                LogUtil.d("进入pk6");
                intent.putExtra("data", jsonObj);
                intent.putExtra("time", time);
                intent.putExtra("total_player_num", total_player_num);
                LogUtil.d("进入pk7");
                intent.putExtra("game_url", data.optString("game_url"));
                LogUtil.d("进入pk8");
                intent.putExtra("game_name", gameName);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            }

        } catch (JSONException e) {
        }

    }

    /**
     * Opens the game categories at the tab of the given category.
     */
    public void getJumpToTab(int categoryId) {
        // The category id travels as a string extra.
        Intent intent = new Intent(this, NetGameMoreSortActivity.class);
        intent.putExtra("category_id", String.valueOf(categoryId));
        startActivity(intent);
    }

    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    /**
     * True only when the file exists; any exception counts as not existing.
     */
    public boolean fileExists(String path, String name) {
        try {
            File f = new File(path, name);
            if (f.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public MessageDao getMessageDb() {
        return messageDb;
    }

    public boolean isFriendUid(String uid) {
        boolean isTrue = false;
        // Linear scan of every group's children for the uid. friendGroups must already have been
        // built by processFriendList.
        for (int i = 0; i < friendGroups.size(); i++) {
            List<Child> childList = friendGroups.get(i).getChildList();
            for (int j = 0; j < childList.size(); j++) {
                if (childList.get(j).getUid().equals(uid)) {
                    isTrue = true;
                    return isTrue;
                }
            }
        }

        return isTrue;
    }

    public SessionDao getChatDb() {
        return chatDb;
    }

    public RoomDao getFriendDb() {
        return friendDb;
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public void requestFriendList() {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        AsyncHttpClient client = new AsyncHttpClient();
        // FriendListHandler receives the friend list response.
        client.post("https://api.gameserver.example/v1/user/get-friend-list", params, new FriendListHandler(this));
    }

    void refreshFriendAdapter() {
        // The adapter is built once over friendGroups and letters; later calls only notify it,
        // which works because friendGroups stays the same list object.
        if (friendListAdapter == null) {
            friendListAdapter = new MainGroupAdapter(this, friendGroups, letters);

            friendList.setAdapter(friendListAdapter);
        } else {
            friendListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Only code 1, share failure, is handled. Returning false leaves the message for any other
        // handling.
        if (msg.what == 1) {
            MToast.show(this, "分享失败", 1000);
        }

        return false;
    }

    public void requestRecommendFriends() {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        // A stored sex of "男" sends 1 and "女" sends 0; any other value leaves sex out. Four
        // recommendations are requested from the start.
        if (PrefUtils.getString(this, "sex").equals("男")) {
            params.put("sex", "1");
        } else if (PrefUtils.getString(this, "sex").equals("女")) {
            params.put("sex", "0");
        }

        params.put("start", "0");
        params.put("length", "4");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/friend/get-recommend-list", params, new RawResponseHandler(this));
    }

    public void startFriendSyncThread() {
        // Each call starts a new thread; overlapping calls are not merged.
        new Thread(new SessionLoadTask(this)).start();
    }

    /**
     * one hour timer
     */
    public void startOneHourTimer() {

        // 3600000 ms is one hour, ticking every 1000 ms. The timer only starts when the "one_hour"
        // preference is "0" and no timer reference is held.
        if ("0".equals(PrefUtils.getString(this, "one_hour")) && onlineTimer == null) {
            onlineTimer = new MainCountdownTimer(this, 3600000L, 1000L).start();
        }
    }

    /**
     * refreshUserInfo
     */
    public void refreshUserInfo() {
        // Nothing is touched once the activity is finishing. A stored uid fills the header, drawer
        // and mine page from preferences; with no uid the guest state is shown, the same as
        // clearUserInfo.
        if (!this.isFinishing()) {
            if (!"".equals(PrefUtils.getString(this, "uid"))) {

                LogUtil.d("头像" + PrefUtils.getString(this, "portrait"));

                // start one hour timer
                startOneHourTimer();

                ImageLoaderHelper.getLoader(this).displayImage(PrefUtils.getString(this, "portrait"), avatarView,
                        ImageLoaderHelper.getAvatarOptions());
                levelText.setText("Lv" + PrefUtils.getString(this, "level"));

                if (!"".equals(PrefUtils.getString(this, "nick_name"))) {
                    nicknameText.setText(PrefUtils.getString(this, "nick_name"));
                    menuNickname.setText(PrefUtils.getString(this, "nick_name"));
                    mineNickname.setText(PrefUtils.getString(this, "nick_name"));
                }

                int experience = 0;
                int totalExperience = 0;
                // experience and current_upgrade_experience are parsed only when experience is
                // non-empty, so both default to 0. For example "40" and "100" display "40/100".
                // When experience is set, the other value must be numeric too, or parseInt throws.
                if (!"".equals(PrefUtils.getString(this, "experience"))) {
                    experience = Integer.parseInt(PrefUtils.getString(this, "experience"));
                    totalExperience = Integer.parseInt(PrefUtils.getString(this, "current_upgrade_experience"));
                }
                pointsText.setText(PrefUtils.getString(this, "points"));
                experienceText.setText(experience + "/" + totalExperience);

                // mine
                ImageLoaderHelper.getLoader(this).displayImage(PrefUtils.getString(this, "portrait"), mineAvatar,
                        ImageLoaderHelper.getAvatarOptions());
                genderLayout.setVisibility(View.VISIBLE);
                ageText.setText(PrefUtils.getString(this, "age"));
                signatureText.setText(PrefUtils.getString(this, "signature"));

                // The stored sex picks the badge background and icon: "男" and "女" each have their
                // own pair, and any other value gets the neutral pair.
                if (PrefUtils.getString(this, "sex").equals("男")) {
                    genderLayout.setBackgroundResource(R.drawable.btn_boy2);
                    genderIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_boy));
                } else if (PrefUtils.getString(this, "sex").equals("女")) {
                    genderLayout.setBackgroundResource(R.drawable.btn_girl2);
                    genderIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.girl));
                } else {
                    genderLayout.setBackgroundResource(R.drawable.btn_nosex2);
                    genderIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.nosex));

                }

            } else {
                if (onlineTimer != null) {
                    onlineTimer.cancel();
                }

                experienceText.setText("0/0");
                pointsText.setText("0");
                nicknameText.setText("游客");
                menuNickname.setText("游客");
                levelText.setText("Lv0");
                avatarView.setImageDrawable(getResources().getDrawable(R.mipmap.default_portrait));
                mineAvatar.setImageBitmap(BitmapUtils.readBitmap(this, R.mipmap.default_mine_avatar));
                genderLayout.setVisibility(View.GONE);
                mineNickname.setText("点击注册/登录");
                signatureText.setText("懒得只剩下灵魂了");
            }

        }

    }

    /**
     * Show the guest state.
     */
    public void clearUserInfo() {
        // Guest display matching the no-uid branch of refreshUserInfo. onCreate calls it before
        // any user data has loaded.
        if (!this.isFinishing()) {
            if (onlineTimer != null) {
                onlineTimer.cancel();
            }

            experienceText.setText("0/0");
            pointsText.setText("0");
            nicknameText.setText("游客");
            menuNickname.setText("游客");
            levelText.setText("Lv0");
            avatarView.setImageDrawable(getResources().getDrawable(R.mipmap.default_portrait));
            mineAvatar.setImageBitmap(BitmapUtils.readBitmap(this, R.mipmap.default_mine_avatar));
            genderLayout.setVisibility(View.GONE);
            mineNickname.setText("点击注册/登录");
            signatureText.setText("懒得只剩下灵魂了");
        }

    }

    public void requestUserScore() {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gameserver.example/v1/game/get-user-score-sixth", params, new GameRecordHandler(this));
    }

    public String getAppVersionName() {
        String versionName;
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            // Falls back to the unknown string resource if the package lookup fails.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            versionName = getString(R.string.unknown);
        }
        return versionName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d("main返回");
        // Every screen that returns here triggers a session reload and, at the end, handler
        // message 12.
        startFriendSyncThread();

        if (resultCode == 20) {
            LogUtil.d("main返回2");
        }

        // 1993, 1994 and 1995 are the request codes onClick uses for the community, feeling and
        // constellation screens; returning from one hides its unread badge.
        if (requestCode == 1993) {
            communityBadge.setVisibility(View.GONE);
        }

        if (requestCode == 1994) {
            feelingBadge.setVisibility(View.GONE);
        }

        if (requestCode == 1995) {
            constellationBadge.setVisibility(View.GONE);
        }

        handler.sendEmptyMessage(12);
    }

    @Override
    public void onBackPressed() {
        LogUtil.d("main返回");
        // Two presses exit. The first sets exitPending, shows a toast and schedules ResetFlagTask
        // 2000 ms later on the shared timer. A press while exitPending is still set stores status
        // "2", sends a hall packet, closes and drops the socket, and finishes every activity on
        // ActivityStack2 and then this one.
        if (exitPending) {
            PrefUtils.putString(instance, "status", "2");
            Packet packet = new Packet();
            packet.pack(PacketBuilder.buildHallUidPacket(instance));
            if (socketClient != null) {
                socketClient.send(packet);
                LogUtil.d("关闭连接!");
                socketClient.close();
                socketClient = null;
            }

            ActivityStack2.finishAll();
            finish();
        } else {
            exitPending = true;
            Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
            pollTask = new ResetFlagTask(this);
            timer.schedule(pollTask, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is prepared up front and reused by the cases that only need to set a target
        // class.
        Intent intent = new Intent();
        // Most destinations need a stored uid, and some also status "1"; without them
        // LoginActivity opens with request code 0.
        switch (v.getId()) {

            case R.id.lnr_not_read:
                PrefUtils.putString(this, "notread_text", "");
                startActivityForResult(new Intent(this, CommunityNotReadActivity.class), 10);
                return;

            case R.id.img_avatar:
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    intent.setClass(this, PersonalSpaceNewActivity.class);
                    intent.putExtra("is_my_space", "1");
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                return;

            case R.id.txt_tab_home:
                MobclickAgent.onEvent(self, "click_HOMEPAGE");
                this.viewPager2.setCurrentItem(0);
                return;

            // The news tab opens pager index 1, the chat page. It needs both a stored uid and
            // status "1"; otherwise login opens.
            case R.id.lnr_tab_news:
                MobclickAgent.onEvent(self, "click_NEWS");
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    if ("1".equals(PrefUtils.getString(this, "status"))) {
                        this.viewPager2.setCurrentItem(1);
                    } else {
                        startActivityForResult(new Intent(this, LoginActivity.class), 0);
                    }
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }
                return;

            // The friends tab opens index 2 behind the same two-step login check.
            case R.id.txt_tab_friends:
                MobclickAgent.onEvent(self, "click_FRIENDS");
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    if ("1".equals(PrefUtils.getString(this, "status"))) {
                        this.viewPager2.setCurrentItem(2);
                    } else {
                        startActivityForResult(new Intent(this, LoginActivity.class), 0);
                    }
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }
                return;

            // The game-hub tab opens index 3, the news page, without any login check.
            case R.id.lnr_tab_game_hub:
                MobclickAgent.onEvent(self, "click_GAME_HUB");
                this.viewPager2.setCurrentItem(3);
                return;

            case R.id.txt_tab_mine:
                this.viewPager2.setCurrentItem(4);
                return;

            // Request codes 1993 to 1995 let onActivityResult hide the matching unread badge.
            case R.id.community_layout:
                intent.setClass(this, CommunityViewActivity.class);
                startActivityForResult(intent, 1993);
                break;

            case R.id.feeling_layout:
                intent.setClass(this, FeelingActivity.class);
                startActivityForResult(intent, 1994);
                break;

            case R.id.constellation_layout:
                intent.setClass(this, ConstellationActivity.class);
                startActivityForResult(intent, 1995);
                break;

            case R.id.searchBar_chat:
                LogUtil.i("搜索");
                intent.setClass(this, SearchActivity.class);
                startActivity(intent);
                break;

            case R.id.searchBar:
                LogUtil.i("搜索");
                intent.setClass(this, SearchActivity.class);
                startActivity(intent);
                break;

            case R.id.lnr_recommend_friend:
                intent.setClass(this, RecommendFriendAcitivity.class);
                startActivity(intent);
                break;

            case R.id.lnr_add_friend:
                intent.setClass(this, AddFriendActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                break;

            case R.id.lnr_share_friend:

                // Saves the default portrait as a bitmap file for the share image, fills the share
                // content, then calls shareWechat; a save failure only prints the IOException.
                try {

                    File shareImage = BitmapUtils.saveBitmap(this,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.default_portrait));

                    SharePopupWindow popWindow = new SharePopupWindow(self);
                    configureShare(popWindow, shareImage);

                    popWindow.shareWechat();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.sharedAPP01:

                // Same flow as the case above, but the last step calls qqFriend.
                try {

                    File shareImage = BitmapUtils.saveBitmap(this,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.default_portrait));

                    SharePopupWindow popWindow = new SharePopupWindow(self);
                    configureShare(popWindow, shareImage);

                    popWindow.qqFriend();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.lnrLayout_gameHall:
                MobclickAgent.onEvent(this, "click_GAMEHALL");
                // The game hall needs a network and status "1"; with no network a toast is shown
                // instead.
                if (NetworkUtil.isNetworkAvailable(MainActivity.this)) {
                    if ("1".equals(PrefUtils.getString(this, "status"))) {
                        intent.setClass(this, GameHallActivity.class);
                        startActivityForResult(intent, 0);

                    } else {
                        startActivityForResult(new Intent(this, LoginActivity.class), 0);
                    }
                } else {
                    MToast.show(instance, "检测不到网络", Toast.LENGTH_SHORT);
                }

                return;

            case R.id.layoutContacts:
                if (NetworkUtil.isNetworkAvailable(MainActivity.this)) {
                    if ("1".equals(PrefUtils.getString(this, "status"))) {
                        intent.setClass(this, ConstactActivity.class);
                        startActivityForResult(intent, 0);
                    } else {
                        startActivityForResult(new Intent(this, LoginActivity.class), 0);
                    }
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    MToast.show(instance, "检测不到网络", Toast.LENGTH_SHORT);
                }
                return;

            case R.id.lnr_hot_rank2:
                MobclickAgent.onEvent(this, "click_MOODSRANK");
                // Hot rank needs only a stored uid. The ranking comes from requestHotRank rather
                // than from opening a screen here.
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    requestHotRank();
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;

            case R.id.avatar_mine:
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    intent.setClass(this, EditPersonalDataActivity.class);
                    startActivityForResult(intent, 0);
                } else {

                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                return;

            case R.id.txt_mine_name:
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    intent.setClass(this, EditPersonalDataActivity.class);
                    startActivityForResult(intent, 0);
                } else {

                    startActivityForResult(new Intent(this, LoginActivity.class), 0);

                }

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;

            case R.id.gamesDataLayout:
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    Intent intentMine = new Intent(MainActivity.this, MyGameActivity.class);
                    intentMine.putExtra("look_user_id", PrefUtils.getString(this, "uid"));
                    intentMine.putExtra("isMy", "yes");
                    startActivity(intentMine);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;

            case R.id.missionLayout:
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    intent.setClass(this, MissionNewActivity.class);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;

            case R.id.activeLayout:
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    intent.setClass(this, ActiveActivity.class);
                    startActivityForResult(intent, 0);
                } else {

                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;

            case R.id.row_hot_list:
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    startActivity(new Intent(this, HotListActivity.class));
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }

                return;

            case R.id.row_task:

                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    // Achievements are fetched with requestAchievements rather than opened
                    // directly.
                    requestAchievements();
                } else {

                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }

                return;

            case R.id.rowPKData:
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    startActivity(new Intent(this, PKDataActivity.class));
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                return;

            case R.id.rowGameData:
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    Intent gameDataIntent = new Intent(this, GameDataNewActivity.class);
                    gameDataIntent.putExtra("uid", PrefUtils.getString(this, "uid"));
                    startActivity(gameDataIntent);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                return;

            case R.id.row_setting:
                intent.setClass(this, SettingActivity.class);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                return;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stores status "0" (not logged in) and no room first, attaches the drawer before
        // setContentView, then takes menuView for initViews. The order below matters: services and
        // DAOs, receivers, views, letter index, listeners, game data, then the socket reconnects
        // and topic categories are requested.
        super.onCreate(savedInstanceState);
        // 设置登录状态标识
        PrefUtils.putString(this, "status", "0");

        PrefUtils.putBoolean(this, "is_room", false);

        this.menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, 0);
        this.menuDrawer.setTouchMode(2);

        setContentView(R.layout.activity_main);

        ShareSDK.initSDK(this);

        this.menuDrawer.setMenuView(R.layout.layout_drawer_menu);
        this.menuDrawer.setDropShadow(R.color.drawer_shadow);
        this.menuDrawer.setDropShadowSize(1);
        this.menuDrawer.setMaxAnimationDuration(1000);
        this.menuDrawer.setHardwareLayerEnabled(true);
        this.menuDrawer.setMenuSize((int) getResources().getDimension(R.dimen.slide_menu_width));
        this.menuView = this.menuDrawer.getMenuView();

        // Pushed on both activity stacks; the exit path of onBackPressed finishes everything on
        // ActivityStack2.
        ActivityStack2.push(this);
        ActivityStackUtil.getInstance().addActivity(this);

        /*Screen metrics*/
        logScreenMetrics();
        ResourceUtil.init(this);
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        // Published before initServicesAndClients, so anything reaching MainActivity.instance
        // during setup finds this activity.
        instance = this;
        active = false;

        // 获取宽、高分辨率
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Raw display width and height in pixels.
        this.screenWidth = wm.getDefaultDisplay().getWidth();
        this.screenHeight = wm.getDefaultDisplay().getHeight();

        // Runs before the views exist. The animation listener only reads loadingIcon when an
        // animation ends, and by then initViews has set it.
        initServicesAndClients();

        // Every receiver registered here is unregistered in onDestroy. The action strings must
        // match what the senders broadcast.
        addFriendReceiver = new FriendRequestReceiver(this);
        IntentFilter addFriendIntentFilter = new IntentFilter("com.android.qq.addfriend");
        registerReceiver(addFriendReceiver, addFriendIntentFilter);

        flowerReceiver = new FlowerMessageReceiver(this);
        registerReceiver(flowerReceiver, new IntentFilter("com.android.send_flower"));

        this.pkReceiver = new PkRoomReceiver(this);
        this.registerReceiver(this.pkReceiver, new IntentFilter("com.android.pk"));

        this.loginSuccessReceiver = new LoginStateReceiver(this);
        this.registerReceiver(this.loginSuccessReceiver, new IntentFilter("com.android.qq.is_login_success"));

        this.enterRoomReceiver = new DataForwardReceiver(this);
        this.registerReceiver(this.enterRoomReceiver, new IntentFilter("android.enter.rooms"));

        // These four are created here and registered a few lines below, together with
        // agreeFriendReceiver.
        roomMessageReceiver = new RoomMessageReceiver(this);

        inviteReceiver = new InviteDialogReceiver(this);

        topicReceiver = new UnreadReminderReceiver(this);

        msgNotPageReceiver = new ChatMessageReceiver(this);

        agreeFriendReceiver = new FriendReplyReceiver(this);
        IntentFilter agreeFriendIntentFilter = new IntentFilter("com.android.qq.AGREE_agree.addfriend");
        this.registerReceiver(agreeFriendReceiver, agreeFriendIntentFilter);

        this.registerReceiver(topicReceiver, new IntentFilter("notread_text"));
        this.registerReceiver(roomMessageReceiver, new IntentFilter("com.android.huba.room.text"));
        this.registerReceiver(inviteReceiver, new IntentFilter("msg_type_invite"));
        this.registerReceiver(msgNotPageReceiver, new IntentFilter("com.android.huba.msg.not.page"));
        this.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        initViews();

        // 隐藏虚拟按键
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // initLetterIndex and bindListeners use views found by initViews, and initGameData touches
        // home and drawer views, so this order must hold.
        initLetterIndex();
        bindListeners();
        initGameData();

        // 获取apk下载地址
        requestApkDownloadUrl();

        // 状态栏占位
        if (Build.VERSION.SDK_INT >= 19) {
            this.statusBarView.setVisibility(View.VISIBLE);
        } else {
            this.statusBarView.setVisibility(View.GONE);
        }

        this.registerConnectivityReceiver();
        // Registered for screen-on and screen-off broadcasts; the events go to
        // MainCallbackAdapter.
        networkReceiver = new NetworkStateReceiver();
        // add callback
        networkReceiver.setCallback(new MainCallbackAdapter(this));
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(networkReceiver, screenFilter);

        // Starts in the guest display; user data arrives later through the requests made in
        // onResume.
        clearUserInfo();

        // Closing and then calling open(false) restarts whatever connection the client holds.
        if (socketClient != null) {
            LogUtil.d("准备登录");
            socketClient.close();
            socketClient.open(false);
        }

        notFirstStart = false;

        // Topic categories are requested last, once every view and receiver is in place.
        requestTopicCategory();
    }

    @Override
    protected void onDestroy() {

        // Teardown stops location updates, closes two DAOs, unregisters every receiver registered
        // in onCreate, closes the socket, stops the chat service, cancels all timers and handler
        // messages, and deletes the capture directories.
        locationProxy.removeUpdates(this);
        locationProxy.destroy();
        messageDb.close();
        chatDb.close();

        stateText = "";
        active = true;
        AppConstants.enabled = false;

        if (addFriendReceiver != null) {
            this.unregisterReceiver(addFriendReceiver);
        }
        if (flowerReceiver != null) {
            this.unregisterReceiver(flowerReceiver);
        }
        if (downloadCompleteReceiver != null) {
            this.unregisterReceiver(downloadCompleteReceiver);
        }
        if (roomMessageReceiver != null) {
            this.unregisterReceiver(roomMessageReceiver);
        }
        if (networkReceiver != null) {
            this.unregisterReceiver(networkReceiver);
        }
        if (inviteReceiver != null) {
            this.unregisterReceiver(inviteReceiver);
        }
        if (topicReceiver != null) {
            this.unregisterReceiver(topicReceiver);
        }

        if (agreeFriendReceiver != null) {
            this.unregisterReceiver(agreeFriendReceiver);
        }

        if (pkReceiver != null) {
            this.unregisterReceiver(pkReceiver);
        }

        if (loginSuccessReceiver != null) {
            this.unregisterReceiver(loginSuccessReceiver);
        }

        if (enterRoomReceiver != null) {
            this.unregisterReceiver(enterRoomReceiver);
        }

        if (connectionReceiver != null) {
            this.unregisterReceiver(connectionReceiver);
        }
        if (msgNotPageReceiver != null) {
            this.unregisterReceiver(msgNotPageReceiver);
        }

        if (registerDialog != null) {
            registerDialog.dismiss();
        }

        if (socketClient != null) {
            LogUtil.d("关闭连接!");
            socketClient.close();
            socketClient = null;
        }
        stopService(new Intent(this, ChatService.class));

        if (pollTimerTask != null) {
            pollTimerTask.cancel();
            pollTimerTask = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }

        if (timerHandle != null) {
            timerHandle.cancel();
            timerHandle = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Passing null removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null);
        LogUtil.d("mainActivity被销毁");
        // Deletes the capture and temp directories named by ViewCaptureUtils.
        CacheUtils.deleteFile(new File(ViewCaptureUtils.captureDir));
        CacheUtils.deleteFile(new File(ViewCaptureUtils.tempDir));

        super.onDestroy();

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * 监听位置变化
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error-free fixes (error code 0) replace lastLocation; a null or failed fix keeps
        // the previous one.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            this.lastLocation = aMapLocation;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页页面");
        MobclickAgent.onPause(this);
        paused = true;

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // start poll
        if (!"".equals(PrefUtils.getString(this, "uid")) && "1".equals(PrefUtils.getString(instance, "status"))) {
            if (pollTimer == null) {
                pollTimer = new Timer(true);
                if (pollTimerTask == null) {
                    createPollTask();
                    pollTimer.schedule(pollTimerTask, 1000, 15000);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-attaches socketListener to the client on every resume.
        socketClient.changeListener(this.socketListener);

        MobclickAgent.onPageStart("主页页面");
        MobclickAgent.onResume(this);
        paused = false;
        instance = this;

        // A stored uid triggers a profile refresh and a task-count request; otherwise connecting
        // is reset and timerHandle cancelled.
        if (!"".equals(PrefUtils.getString(this, "uid"))) {
            requestUserDetail();
            requestTaskCount();
        } else {
            connecting = false;
            if (timerHandle != null) {
                timerHandle.cancel();
            }
        }

        if (socketClient != null) {
            this.socketClient.changeListener(this.socketListener);
        }

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping ends polling; onRestart builds a new timer and task.
        if (pollTimerTask != null) {
            pollTimerTask.cancel();
            pollTimerTask = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Shows loadingIcon and starts the rotation built in initServicesAndClients; the icon hides
     * again when the turn ends.
     */
    public void playLoadingAnimation() {
        loadingIcon.setVisibility(View.VISIBLE);
        loadingIcon.startAnimation(rotateAnimation);
    }
}

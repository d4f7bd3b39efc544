/*
 * Routes messages posted to the main screen onto MainActivity by switching on msg.what. Each case
 * reads its payload from msg.obj (a Session, a list of Sessions, a JSON string or a PkRoomEntry),
 * then updates MainActivity's fields, adapters and views, or calls back into MainActivity to start
 * further requests. It shares state with MainActivity by reading and writing package fields such
 * as sessions, sessionListAdapter, connecting, firstRun and unusedCounter directly, and since it
 * touches views its messages must be handled on the UI thread. Case 7 also builds the game-section
 * click listeners, each of which keeps this handler to reach MainActivity. Unknown codes are
 * ignored.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.GameListAdapter;
import com.galvotia.bolonggame.adapter.HistoryGameAdapter;
import com.galvotia.bolonggame.adapter.PkRoomAdapter;
import com.galvotia.bolonggame.adapter.SessionAdapter2;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.MyPlayGame;
import com.galvotia.bolonggame.model.PkRoomEntry;
import com.galvotia.bolonggame.model.RecommendFriendData;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.model.Sign;
import com.galvotia.bolonggame.model.TopicCategoryData;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MainActivityHandler extends MyHandler {

    /**
     * The screen this handler drives; every case works on its package fields directly, and the
     * click listeners made in case 7 reach it through this field.
     */
    final MainActivity mainActivity;

    /**
     * The activity argument goes only to MyHandler; every case below works through mainActivity
     * instead.
     */
    MainActivityHandler(MainActivity mainActivity, Activity activity) {

        super(activity);

        this.mainActivity = mainActivity;
    }


    @Override
    public void handleMessage(Message msg) {
        // MyHandler's own handling runs before the switch for every message.
        super.handleMessage(msg);

        switch (msg.what) {
            // Sign-in dialog: an entry for day "1" with status "1" sets the button to have_sign
            // and sets connecting, and the dialog is shown only when connecting is still false.
            // Nothing in this case sets connecting back to false (case 10 does), so a true value
            // from an earlier pass also keeps the dialog hidden.
            case 3:
                LogUtil.debug("准备弹吐司");
                // The dialog is created lazily before the loop; if it is still null afterwards,
                // the check before show skips it.
                if (mainActivity.registerDialog == null) {
                    mainActivity.initSignDialog();
                }

                for (Sign sign : mainActivity.signList) {
                    if ("1".equals(sign.getThe_day()) && "1".equals(sign.getStatus())) {
                        mainActivity.signButton.setText(mainActivity.getString(R.string.have_sign));
                        mainActivity.connecting = true;
                    }
                }
                LogUtil.debug("准备弹吐司" + mainActivity.connecting);
                // The adapter is refreshed on every pass, signed or not.
                mainActivity.signAdapter.notifyDataSetChanged();

                if (!mainActivity.connecting) {
                    if (mainActivity.registerDialog != null) {
                        mainActivity.registerDialog.show();
                    }
                }
                break;

            case 4:
                // A null payload returns from handleMessage before the cast, whose unboxing to int
                // would otherwise throw NullPointerException.
                if (msg.obj == null) {
                    return;
                }
                int query = (Integer) msg.obj;
                if (query == 0) {

                }
                break;

            case 6: {
                // Applies the session update first, then starts the friend sync thread.
                Session session = (Session) msg.obj;
                mainActivity.updateSession(session);
                mainActivity.startFriendSyncThread();
                break;
            }

            case 7: {
                // Game sections: with four or more entries in allGameData, four grids get entries
                // 0 to 3 and the section layouts are shown; with fewer, only hotGameGrid and
                // newGameGrid are filled and the rest are hidden. A null allGameData leaves the
                // grids as they were but still runs the activity-page check below.
                if (mainActivity.allGameData != null) {
                    // size() > 3 guards the get(3) calls below; for example, size 4 fills
                    // hotGameGrid, gameGrid, gameGridThree and gameGridFour from entries 0, 1, 2
                    // and 3.
                    if (mainActivity.allGameData.size() > 3) {
                        mainActivity.gameSectionTwo.setVisibility(View.VISIBLE);
                        mainActivity.gameSectionOne.setVisibility(View.VISIBLE);
                        mainActivity.gameSectionThree.setVisibility(View.VISIBLE);
                        // New listeners are built on every case 7 message, replacing the previous
                        // ones on the same views.
                        mainActivity.hotGamesLayout.setOnClickListener(new GameRankClickListener(this));
                        mainActivity.hotGameGrid.setAdapter(new GameListAdapter(mainActivity.self,
                                mainActivity.allGameData.get(0).getGame_list(), false, false,
                                mainActivity.allGameData.get(0).getSort()));
                        mainActivity.gameGrid.setAdapter(new GameListAdapter(mainActivity.self,
                                mainActivity.allGameData.get(1).getGame_list(), false, false,
                                mainActivity.allGameData.get(1).getSort()));
                        // The second section's title jumps to tab 5 through MainTabClickListener;
                        // the new-game, third and fourth titles below each get their own listener.
                        mainActivity.gameGridTitle.setOnClickListener(new MainTabClickListener(this));
                        // The second section shows in gameGrid here, so the fallback's grid is emptied.
                        mainActivity.newGameGrid.setAdapter(null);
                        mainActivity.gameLayoutThree.setVisibility(View.VISIBLE);
                        mainActivity.newGameTitle.setOnClickListener(new PkMoreClickListener(this));
                        mainActivity.gameLayoutFour.setVisibility(View.VISIBLE);
                        mainActivity.gameGridThree.setAdapter(new GameListAdapter(mainActivity.self,
                                mainActivity.allGameData.get(2).getGame_list(), false, false,
                                mainActivity.allGameData.get(2).getSort()));
                        mainActivity.gameTitleThree.setOnClickListener(new MiniGameMoreClickListener(this));
                        mainActivity.gameGridFour.setAdapter(new GameListAdapter(mainActivity.self,
                                mainActivity.allGameData.get(3).getGame_list(), false, false,
                                mainActivity.allGameData.get(3).getSort()));
                        mainActivity.gameTitleFour.setOnClickListener(new GameMoreClickListener(this));
                        mainActivity.gameTitleFour.setVisibility(View.VISIBLE);
                    } else {
                        // Fewer than four sections shows the first and second that there are; a grid
                        // without its section stays empty. The extra sections are hidden below.
                        mainActivity.hotGamesLayout.setOnClickListener(new GameRankFallbackClickListener(this));
                        // Each size check guards its get: size 0 gives two null adapters, size 1
                        // fills only hotGameGrid, and size 2 or 3 fills both.
                        mainActivity.hotGameGrid.setAdapter(mainActivity.allGameData.size() < 1 ? null
                                : new GameListAdapter(mainActivity.self,
                                mainActivity.allGameData.get(0).getGame_list(), false, false,
                                mainActivity.allGameData.get(0).getSort()));
                        mainActivity.newGameGrid.setAdapter(mainActivity.allGameData.size() < 2 ? null
                                : new GameListAdapter(mainActivity.self,
                                mainActivity.allGameData.get(1).getGame_list(), false, false,
                                mainActivity.allGameData.get(1).getSort()));

                        // These are the views the four-section branch makes visible, so a list
                        // that shrinks hides them again.
                        mainActivity.gameTitleFour.setVisibility(View.GONE);
                        mainActivity.gameLayoutThree.setVisibility(View.GONE);
                        mainActivity.gameLayoutFour.setVisibility(View.GONE);
                        mainActivity.gameSectionTwo.setVisibility(View.GONE);
                        mainActivity.gameSectionOne.setVisibility(View.GONE);
                        mainActivity.gameSectionThree.setVisibility(View.GONE);
                    }
                }
                // Type 3: show once per run, type 2: once per day and update, type 1: only once ever
                if (mainActivity.globalMessage.getType().equals("3") && mainActivity.firstRun) {
                    // firstRun is cleared before the page starts, so later case 7 messages in the
                    // same run skip type "3" and, matching neither "2" nor "1", open nothing.
                    mainActivity.firstRun = false;
                    Intent intent = new Intent(mainActivity, ActivityPageActivity.class);
                    intent.putExtra("img", mainActivity.globalMessage.getImage());
                    intent.putExtra("link", mainActivity.globalMessage.getLink());
                    intent.putExtra("title", mainActivity.globalMessage.getTitle());
                    intent.putExtra("content", mainActivity.globalMessage.getContent());
                    mainActivity.startActivity(intent);
                } else {
                    if (mainActivity.globalMessage.getType().equals("2")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // The stored key joins update_time with today's date, so the page reopens
                        // when either the day or update_time changes and stays closed otherwise.
                        String currentTime = mainActivity.globalMessage.getUpdate_time() + sdf.format(new Date());
                        if (!PrefUtils.readString(MainActivity.instance, "activityPageTime").equals(currentTime)) {
                            PrefUtils.putString(MainActivity.instance, "activityPageTime", currentTime);
                            Intent intent = new Intent(mainActivity, ActivityPageActivity.class);
                            intent.putExtra("img", mainActivity.globalMessage.getImage());
                            intent.putExtra("link", mainActivity.globalMessage.getLink());
                            intent.putExtra("title", mainActivity.globalMessage.getTitle());
                            intent.putExtra("content", mainActivity.globalMessage.getContent());
                            mainActivity.startActivity(intent);
                        }
                    } else {
                        if (mainActivity.globalMessage.getType().equals("1")) {
                            if (!PrefUtils.getBoolean(MainActivity.instance, "isShowActivityPage")) {
                                // The flag is written before the page starts, so a type "1"
                                // message opens it only while the preference is still false.
                                PrefUtils.putBoolean(MainActivity.instance, "isShowActivityPage", true);
                                Intent intent = new Intent(mainActivity, ActivityPageActivity.class);
                                intent.putExtra("img", mainActivity.globalMessage.getImage());
                                intent.putExtra("link", mainActivity.globalMessage.getLink());
                                intent.putExtra("title", mainActivity.globalMessage.getTitle());
                                intent.putExtra("content", mainActivity.globalMessage.getContent());
                                mainActivity.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            }

            case 50: {
                LogUtil.info("PKTimer 50更新獲取數據！");
                String result = (String) msg.obj;
                // Payloads of zero or one character are skipped, leaving the history grid as it
                // was.
                if (result.length() > 1) {
                    MyPlayGame alist = mainActivity.gson.fromJson(result, MyPlayGame.class);
                    // The parsed list replaces historyRecords each time; an empty list hides
                    // menuLayoutTwo instead of showing an empty grid.
                    mainActivity.historyRecords = alist.getData().getHistory_record_list();

                    if (mainActivity.historyRecords.size() > 0) {
                        mainActivity.menuLayoutTwo.setVisibility(View.VISIBLE);
                        // Each message sets a new adapter over its new list.
                        mainActivity.gameAdapter = new HistoryGameAdapter(
                                mainActivity, mainActivity.historyRecords);
                        mainActivity.topicGrid
                                .setAdapter(mainActivity.gameAdapter);
                    } else {
                        mainActivity.menuLayoutTwo.setVisibility(View.GONE);
                    }
                    LogUtil.info("PKTimer 50更新完獲取數據！");
                }
            }
            break;

            case 51: {
                LogUtil.info("PKTimer 获取到pk数据！");
                PkRoomEntry ep = (PkRoomEntry) msg.obj;
                // PK rooms: each message builds a fresh PkRoomAdapter over the entry's rooms and
                // hands it the activity's loadingDialog; with no rooms, menuLayoutOne is hidden
                // instead.
                List<PkRoomEntry.RoomsEntity> rooms = ep.getRooms();
                if (rooms.size() > 0) {
                    mainActivity.menuLayoutOne.setVisibility(View.VISIBLE);
                    PkRoomAdapter pa = new PkRoomAdapter(mainActivity, rooms,
                            true, mainActivity.loadingDialog);
                    mainActivity.tagGrid.setAdapter(pa);
                } else {
                    mainActivity.menuLayoutOne.setVisibility(View.GONE);
                }
                LogUtil.info("PKTimer 获取完pk数据！");
                break;
            }

            case 52: {
                LogUtil.info("PKTimer 52更新獲取數據！");
                // Case 52 only forwards to sendOnlineStatus.
                mainActivity.sendOnlineStatus();
                LogUtil.info("PKTimer 52更新完獲取數據！");
            }
            break;


            case 53: {
                LogUtil.info("PKTimer 53更新獲取數據！");
                String result = (String) msg.obj;
                RecommendFriendData data = mainActivity.gson
                        .fromJson(result, RecommendFriendData.class);
                // Clearing and refilling the same recommendFriends list keeps the existing
                // recommendAdapter bound to it, so notifying it is enough.
                mainActivity.recommendFriends.clear();
                mainActivity.recommendFriends.addAll(data.getData().getFriend_list());
                mainActivity.recommendAdapter.notifyDataSetChanged();
                LogUtil.info("PKTimer 53更新完獲取數據！");
            }
            break;

            case 54:
                LogUtil.info("PKTimer 54更新獲取數據！");
                String topicCategoryJson = (String) msg.obj;
                // Topic categories: the parsed list must hold at least three entries, since
                // indexes 0, 1 and 2 fill the community, feeling and constellation counts; a
                // shorter list throws IndexOutOfBoundsException.
                mainActivity.topicCategory = mainActivity.gson.fromJson(
                        topicCategoryJson, TopicCategoryData.class);

                mainActivity.communityText.setText("(" +
                        mainActivity.topicCategory.getData().getTopicCategory().get(0).getTopicCount() + "帖子)");
                mainActivity.feelingText.setText("(" +
                        mainActivity.topicCategory.getData().getTopicCategory().get(1).getTopicCount() + "帖子)");
                mainActivity.constellationText.setText("(" +
                        mainActivity.topicCategory.getData().getTopicCategory().get(2).getTopicCount() + "帖子)");

                // A badge is shown only when the unread count is non-empty and not "0"; for
                // example, "5" shows the badge with 5 and the unread suffix. This case never hides
                // a badge, so one set by an earlier message stays visible.
                if (mainActivity.topicCategory.getData().getTopicCategory().get(0)
                        .getTopicNotReadRecordCount().length() > 0 && !mainActivity.topicCategory.getData().getTopicCategory().get(0)
                        .getTopicNotReadRecordCount().equals("0")) {

                    mainActivity.communityBadge.setVisibility(View.VISIBLE);
                    mainActivity.communityBadge.setText(mainActivity.topicCategory.getData()
                            .getTopicCategory().get(0).getTopicNotReadRecordCount() + "条未读消息");

                    // Each preference key is first written empty, then with the count and the last
                    // commenter's portrait, so the stored pair ends up coming from this message.
                    PrefUtils.writeString(mainActivity, "gameNotRead", "");
                    PrefUtils.writeString(mainActivity, "gameNotReadIcon", "");
                    PrefUtils.writeString(mainActivity, "gameNotRead", mainActivity.topicCategory.getData()
                            .getTopicCategory().get(0).getTopicNotReadRecordCount());
                    PrefUtils.writeString(mainActivity, "gameNotReadIcon", mainActivity.topicCategory.getData()
                            .getTopicCategory().get(0).getLastCommentUserPortrait());
                }
                // Same rule for category 1, stored under the feeling keys.
                if (mainActivity.topicCategory.getData().getTopicCategory().get(1)
                        .getTopicNotReadRecordCount().length() > 0 && !mainActivity.topicCategory.getData().getTopicCategory().get(1)
                        .getTopicNotReadRecordCount().equals("0")) {
                    mainActivity.feelingBadge.setVisibility(View.VISIBLE);
                    mainActivity.feelingBadge.setText(mainActivity.topicCategory.getData()
                            .getTopicCategory().get(1).getTopicNotReadRecordCount() + "条未读消息");

                    PrefUtils.writeString(mainActivity, "feelingNotRead", "");
                    PrefUtils.writeString(mainActivity, "feelingNotReadIcon", "");
                    PrefUtils.writeString(mainActivity, "feelingNotRead", mainActivity.topicCategory.getData()
                            .getTopicCategory().get(1).getTopicNotReadRecordCount());
                    PrefUtils.writeString(mainActivity, "feelingNotReadIcon", mainActivity.topicCategory.getData()
                            .getTopicCategory().get(1).getLastCommentUserPortrait());
                }
                // Same rule for category 2, stored under the constellation keys.
                if (mainActivity.topicCategory.getData().getTopicCategory().get(2)
                        .getTopicNotReadRecordCount().length() > 0 && !mainActivity.topicCategory.getData().getTopicCategory().get(2)
                        .getTopicNotReadRecordCount().equals("0")) {
                    mainActivity.constellationBadge.setVisibility(View.VISIBLE);
                    mainActivity.constellationBadge.setText(mainActivity.topicCategory.getData()
                            .getTopicCategory().get(2).getTopicNotReadRecordCount() + "条未读消息");

                    PrefUtils.writeString(mainActivity, "constellationNotRead", "");
                    PrefUtils.writeString(mainActivity, "constellationNotReadIcon", "");
                    PrefUtils.writeString(mainActivity, "constellationNotRead", mainActivity.topicCategory.getData()
                            .getTopicCategory().get(2).getTopicNotReadRecordCount());
                    PrefUtils.writeString(mainActivity, "constellationNotReadIcon", mainActivity.topicCategory.getData()
                            .getTopicCategory().get(2).getLastCommentUserPortrait());
                }

                LogUtil.info("PKTimer 54更新完獲取數據！");
                break;

            case 19:
                LogUtil.info("展示条数1");
                // Unread total: unusedCounter restarts at zero and adds each session's unread
                // count from the message database, keyed by its sender and the stored username.
                // The title is updated inside the loop, so it follows the running sum; for
                // example, counts 0 then 2 first hide it, then show "2". An empty list resets the
                // counter but leaves the title untouched.
                mainActivity.unusedCounter = 0;
                List<Session> et = (List<Session>) msg.obj;
                for (Session s : et) {
                    String fromId = s.getFrom();
                    int count = MainActivity.instance.getMessageDb().countUnreadMsgs(
                            fromId, PrefUtils.getString(mainActivity, "username"));
                    LogUtil.info(count + "" + "展示条数1");
                    mainActivity.unusedCounter += count;

                    if (mainActivity.unusedCounter == 0) {
                        mainActivity.titleText.setVisibility(View.INVISIBLE);
                    } else {
                        mainActivity.titleText.setVisibility(View.VISIBLE);
                        mainActivity.titleText.setText(String.valueOf(mainActivity.unusedCounter));
                    }

                }
                break;

            case 18:
                mainActivity.requestFriendList();
                break;
            case 16:
                mainActivity.refreshFriendAdapter();
                break;

            case 15: {
                LogUtil.info("展示条数2");
                // The sessions list is created once and afterwards only cleared, so the adapter
                // built on it below keeps seeing the same object.
                if (mainActivity.sessions == null) {
                    mainActivity.sessions = new ArrayList<>();
                } else {
                    mainActivity.sessions.clear();
                }
                List<Session> ls = (List<Session>) msg.obj;
                Session hs = null;
                // If several sessions carry that sender id, the last one found is the one moved.
                for (Session s : ls) {
                    LogUtil.debug("看UID:" + s.getUid());
                    if (s.getFrom() != null && s.getFrom().equals("12345678910")) {
                        hs = s;
                    }
                }
                // Move the system sender's session to the top of the list
                if (hs != null) {
                    // This reorders the list carried by the message itself, not a copy.
                    ls.remove(hs);
                    ls.add(0, hs);
                }

                for (Session s : ls) {
                    mainActivity.sessions.add(s);
                }
                // The adapter is created on the first case 15 message with the sessions list;
                // later messages refill that list and only notify it.
                if (mainActivity.sessionListAdapter == null) {
                    mainActivity.sessionListAdapter = new SessionAdapter2(
                            MainActivity.instance, mainActivity.sessions);
                    mainActivity.chatList.setAdapter(mainActivity.sessionListAdapter);
                } else {
                    LogUtil.debug("刷新消息列表");
                    mainActivity.sessionListAdapter.notifyDataSetChanged();
                }
                // sendSessionsMessage receives the rebuilt list after the adapter has been updated.
                mainActivity.sendSessionsMessage(mainActivity.sessions);
                break;
            }

            case 2300: {
                Session s = (Session) msg.obj;
                // Needs sessions and sessionListAdapter already set, which case 15 does; a 2300
                // message arriving before any case 15 would throw NullPointerException.
                mainActivity.sessions.add(s);
                mainActivity.sessionListAdapter.notifyDataSetChanged();
                break;
            }

            case 11: {
                LogUtil.info("PKTimer 11更新獲取數據！");
                String str = (String) msg.obj;
                // Topic title: the text from msg.obj is shown, then topic categories are requested
                // again.
                mainActivity.topicTitle.setText(str);
                mainActivity.topicTitle.setVisibility(View.VISIBLE);
                mainActivity.requestTopicCategory();
                LogUtil.info("PKTimer 11更新完獲取數據！");
            }
            break;

            case 12:
                LogUtil.info("PKTimer 12更新獲取數據！");
                // Case 12 hides the topic title set by case 11.
                mainActivity.topicTitle.setVisibility(View.GONE);
                LogUtil.info("PKTimer 12更新完獲取數據！");
                break;

            case 8:
                // Cases 8 and 9 do the same thing: play the loading animation unless the activity
                // is finishing.
                if (!mainActivity.isFinishing()) {
                    mainActivity.playLoadingAnimation();
                }
                break;

            case 9:
                if (!mainActivity.isFinishing()) {
                    mainActivity.playLoadingAnimation();
                }
                break;

            case 10:
                LogUtil.info("PKTimer 更新獲取數據！");

                // Periodic refresh: the requests below run only while the activity is not
                // finishing and MainActivity.instance is set, but the sign reset and
                // registration-list request after this block run every time.
                if (!mainActivity.isFinishing() && MainActivity.instance != null) {
                    LogUtil.info("更新主页数据");

                    mainActivity.refreshUserInfo();

                    mainActivity.requestTopicCategory();

                    // Unsent messages are requested only when trueFlag is set.
                    if (mainActivity.trueFlag) {
                        mainActivity.requestNotSentMessages();
                    }

                    mainActivity.startOneHourTimer();
                    mainActivity.requestFriendList();

                    mainActivity.requestUserScore();

                    mainActivity.requestCommentReadCount();

                    boolean isInRoom = false;
                    // Scans the whole activity stack; any activity named RoomActivity counts as
                    // being in a room.
                    for (Activity activity : ActivityStack2.getActivities()) {
                        String name = BaseActivity.getActivityName(activity);
                        if ("RoomActivity".equals(name)) {
                            isInRoom = true;
                        }
                    }
                    // Re-announce the room state to the server while a room is open
                    if (isInRoom && !"".equals(mainActivity.ownerText)) {
                        // The packet is built from the activity's stored room fields with is_room
                        // fixed to "1", and is dropped without sending when socketClient is null.
                        Packet p = new Packet();
                        String is_room = "1";
                        LogUtil.info("is_room:" + mainActivity.tokenText);
                        p.pack(PacketBuilder.buildAddGamePacket(
                                mainActivity, mainActivity.ownerText, mainActivity.stateText,
                                mainActivity.tokenText, mainActivity.nameText,
                                PrefUtils.getString(mainActivity, "nick_name"),
                                PrefUtils.getString(mainActivity, "level"), is_room, mainActivity.extraText));
                        if (mainActivity.socketClient != null) {
                            mainActivity.socketClient.send(p);
                        }
                    }
                    // For any uid other than this literal, a SupportWelcomeTask runs on a new
                    // thread holding this handler.
                    if (!"1716".equals(PrefUtils.getString(mainActivity, "uid"))) {
                        Thread t = new Thread(new SupportWelcomeTask(this));
                        t.start();
                    }


                }

                // Clearing connecting and restoring the button text lets the next case 3 message
                // recompute the sign state.
                if (mainActivity.signButton != null) {
                    mainActivity.connecting = false;
                    mainActivity.signButton.setText("签到");
                }

                // Requested even when the block above was skipped.
                mainActivity.requestRegistrationList();
                LogUtil.info("PKTimer 更新獲取完數據！");
                break;

            default:
                break;
        }
    }
}

/*
 * Handles incoming Smack chat messages: processMessage splits each body into recipient, sender,
 * type, content and time, then by type saves a message row through MainActivity's message database
 * and inserts, updates or removes a conversation session in its chat database. After each
 * non-empty message it sends an in-package broadcast with the type, a title, a text and the
 * session, so other parts of the app can refresh. All database access goes through the static
 * MainActivity.instance, which must exist when a message arrives. showChatNotification is a static
 * helper that posts a status-bar notification opening MainActivity.
 */
package com.galvotia.bolonggame.touch;

import android.app.ActivityManager;
import android.app.ActivityManager.AppTask;
import android.app.ActivityManager.RecentTaskInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.AppConstants;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 接收聊天消息，存入数据库并以广播转发
 * 
 */
public class ChatMessageReceiver implements MessageListener {
	/** 通知管理 */
	private static NotificationManager notificationManager;
	/** 通知 */
	private static Notification notification;
	/**
	 * Supplies the context for string resources, the cached friend list, preferences and the
	 * outgoing broadcast.
	 */
	private Service service;

	public ChatMessageReceiver(Service service) {
		this.service = service;
	}

	/**
	 * 在状态栏通知有新的聊天
	 * 
	 * @param context
	 * @param intentType
	 * @param title
	 * @param body
	 */
	public static void showChatNotification(Context context,
			String intentType, CharSequence title, CharSequence body) {
		long when = System.currentTimeMillis();
		// 设置点击通知后要启动的程序
		Intent intent = null;
		// Both branches open MainActivity with the intentType extra. Only when no task of this app
		// is found does it add an explicit component and NEW_TASK with RESET_TASK_IF_NEEDED, so
		// the tap starts a fresh task.
		if (isAppInForeground(context)) {
			intent = new Intent(context, MainActivity.class);
			intent.putExtra("intentType", intentType);
		} else {
			intent = new Intent(context, MainActivity.class);
			intent.putExtra("intentType", intentType);
			// 应用不在运行时，启动指定的 activity
			intent.setComponent(new ComponentName(context.getPackageName(),
					MainActivity.class.getName()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); // 设置 Intent 标记
		}
		// Request code 0 with FLAG_CANCEL_CURRENT cancels the earlier pending intent for
		// MainActivity, so only the newest intentType extra is delivered.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		if (Build.VERSION.SDK_INT >= 11) {
			notification = new Notification.Builder(context)
					.setContentTitle(title)
					.setContentText(body)
					.setSmallIcon(R.drawable.xiaoxi_green)
					// 顶部信息提示
					.setContentIntent(pendingIntent).setWhen(when)
					.getNotification();

		} else if (Build.VERSION.SDK_INT >= 16) {
			notification = new Notification.Builder(context)
					.setContentTitle(title)
					.setContentText(body)
					.setSmallIcon(R.drawable.xiaoxi_green)
					// 顶部信息提示
					.setContentIntent(pendingIntent).setWhen(when).build();
		}
		// 设置通知默认效果
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Sound, vibration and lights are added on top of the builder settings; the LED values
		// below blink green, 500 ms on and 1000 ms off.
		notification.defaults |= Notification.DEFAULT_SOUND; // 添加声音提示
		notification.defaults |= Notification.DEFAULT_VIBRATE; // 添加震动
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		// 通知默认添加 LED 指示灯提醒
		notification.ledARGB = Color.GREEN; // LED 指示灯为绿色
		notification.ledOnMS = 500; // 持续时间(ms)
		notification.ledOffMS = 1000; // 间隔(ms)
		notification.flags |= Notification.FLAG_SHOW_LIGHTS; // 添加LED提醒
		// The manager is cached in a static field on the first call. notify uses the fixed id 144,
		// so each new chat notification replaces the previous one instead of stacking.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// 显示该系统通知
		notificationManager.notify(144, notification);

	}

	/**
	 * 更新好友信息
	 */
	private void updateFriendInfo(Session session) {
		// Expects the cached JSON to have a data.friend_list array. If the cache can't be parsed
		// or lacks those keys, the JSONException is swallowed and the session keeps whatever icon
		// and nickname it had.
		String friends = CacheUtils.getCache(service,
				"friend");
		String nick_name = "";
		String username = "";
		String portrait = "";
		String remark="";
		JSONObject json;
		try {
			json = new JSONObject(friends);
			JSONObject dataJson = json.getJSONObject("data");
			JSONArray friendJsonAry = dataJson.getJSONArray("friend_list");
			for(int i=0;i<friendJsonAry.length();i++){
				JSONObject friendJson = friendJsonAry.getJSONObject(i);
				nick_name = friendJson.optString("nick_name");
				remark = friendJson.optString("remark");
				username = friendJson.optString("username");
				portrait = friendJson.optString("portrait");
				// Cuts from the last '@' onward, so "alice@host" becomes "alice" and can match the
				// bare name in session.getFrom().
				if (username.lastIndexOf('@') >= 0)
					username = username.substring(0,	username.lastIndexOf('@'));
				
				// 从缓存拿出好友昵称，修改信息
				LogUtil.debug(String.valueOf(username));
				LogUtil.debug(session.getFrom());
				LogUtil.debug(session.getType());
				if (username.equals(session.getFrom())) {
					LogUtil.debug("匹配成功");
					// Only type "0" sessions take the friend's portrait and name. A non-empty
					// remark wins over nick_name; for example, remark "coach" with nick_name "lin"
					// shows "coach".
					if ("0".equals(session.getType())) {
						LogUtil.debug("装载数据");
						session.setIcon(portrait);
						//先拿出备注名来
						if(!"".equals(remark)){
							session.setNickName(remark);
						}else{
							session.setNickName(nick_name);
						}
						
						MainActivity.instance.getChatDb()
								.updateSession(session);
						LogUtil.debug("更新成功");
					}
				}
			}
		} catch (JSONException e) {
		}
		
	}

	/**
	 * 判断 APP 是否有任务在运行，否则返回 false
	 * 
	 * @param context
	 * @return
	 */
	private static boolean isAppInForeground(Context context) {
		// Returns true when any listed task has the hard-coded package as its top or base
		// activity, wherever that task sits in the list.
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// API 23 and up read getAppTasks, which lists this app's own tasks. Older versions scan up
		// to 100 tasks from getRunningTasks.
		if (Build.VERSION.SDK_INT >= 23) {
			List<AppTask> tasks = activityManager.getAppTasks();
			for (AppTask appTask : tasks) {
				RecentTaskInfo recentTaskInfo = appTask.getTaskInfo();
				if (recentTaskInfo.topActivity.getPackageName().equals(
						"com.galvotia.bolonggame")
						|| recentTaskInfo.baseActivity.getPackageName()
								.equals("com.galvotia.bolonggame")) {
					return true;
				}
			}
		} else {
			List<RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
			for (RunningTaskInfo runningTaskInfo : tasks) {

				if (runningTaskInfo.topActivity.getPackageName().equals(
						"com.galvotia.bolonggame")
						|| runningTaskInfo.baseActivity.getPackageName()
								.equals("com.galvotia.bolonggame")) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void processMessage(Chat chat, Message message) {
		// One try covers the whole handler. Any failure, including a body with too few fields or a
		// null MainActivity.instance, is only logged, and the message is dropped without a
		// broadcast.
		try {
			String content = message.getBody();
			LogUtil.info("收到消息1" + content + "+from1" + message.getFrom()
					+ "+to1" + message.getTo());
			// A null or empty body is ignored: nothing is stored and nothing is broadcast.
			if (!TextUtils.isEmpty(content)) {
				LogUtil.info("收到消息" + content);
				// 根据分割符?拆分
				String[] datas = content.split("卍");
				// 第0位 to，第1位 from(用户名)，第2位消息类型，第3位消息内容，第4位消息时间
				String to = datas[0];
				// Fields come in a fixed order. For example, "u1卍u2卍0卍hi卍t" gives to=u1, from=u2,
				// type "0", content "hi" and time t. split drops trailing empty strings, so an
				// empty time field leaves four entries and datas[4] throws.
				String from = datas[1];
				String msgType = datas[2];
				String msgContent = datas[3];
				String msgTime = datas[4];
				// 更新会话
				Session session = new Session();
				session.setFrom(from);
				session.setTo(to);
				// Every branch fills and stores this one session. Its from/to pair is the key for
				// hasSession, getMsgColumn and removeSession below.
				session.setNotReadCount("");
				session.setTime(msgTime);

				LogUtil.info(msgType);
				LogUtil.info(String.valueOf(datas));
				LogUtil.info("图片" + msgContent);
				String titlestr = "";
				String msg = null;
				// A friend request first clears every earlier session from the same sender
				// addressed to the logged-in username. It then stores the request with isdispose
				// "0" and msg_column 1.
				if (msgType.equals("msg_type_add_friend")) {// 有添加好友
					titlestr = service.getString(R.string.newFriend_rec);
					msg = from + service.getString(R.string.wantFriend_rec);
					session.setType(msgType);
					session.setContent(msgContent);
					session.setIsdispose("0");
					session.setIcon("");
					session.setNickName("");
					List<Session> sessions = MainActivity.instance
							.getChatDb()
							.getSessionsTo(
									PrefUtils
											.getString(
													service,"username"));
					for (Session s : sessions) {
						if (s.getFrom().equals(session.getFrom())) {
							// 删除旧的
							MainActivity.instance.getChatDb().removeSession(
									s);
						}
					}
					session.setMsg_column(1);
					LogUtil.info("1-------flags = "+MainActivity.instance.getChatDb().hasSession(from,to));
					// 更新数据库 msg 不添加,更新session改为1
					if (!MainActivity.instance.getChatDb().hasSession(from,to)) {
						// 插入新的
						MainActivity.instance.getChatDb().insertSession(session);
					} else {
						// 更新
						MainActivity.instance.getChatDb().updateSession(
								session);
						
					}
				} else if (msgType.equals("msg_type_add_friend_success")) {// 添加成功

					// An acceptance stores a type "0" session with a fixed greeting and the sender
					// as nickname, and sets the shared AppConstants.enabled flag. Like a request,
					// it writes no message row.
					titlestr = service.getString(R.string.add_success);
					msg = from + service.getString(R.string.friend_msg);
					session.setNickName(from);
					session.setType("0");
					session.setMsg_column(1);
					session.setContent("我们已经是好友了，快来和我聊天吧！");
					LogUtil.info("2-------flags = "+MainActivity.instance.getChatDb().hasSession(from,to));
					if (!MainActivity.instance.getChatDb().hasSession(from,to)) {
						// 插入新的
						MainActivity.instance.getChatDb().insertSession(session);
					} else {
						// 更新
						MainActivity.instance.getChatDb().updateSession(
								session);
					}
					AppConstants.enabled = true;
				} else if (msgType.equals("0")) {
					// A text message is saved as incoming (isComing 0) and unread before its
					// session is touched.
					Msg m = new Msg();
					m.setToUser(to);
					m.setFromUser(from);
					m.setIsComing(0);
					m.setContent(msgContent);
					m.setDate(msgTime);
					m.setIsReaded("0");
					m.setType(msgType);
					MainActivity.instance.getMessageDb().insertMsg(m);
					session.setType("0");
					session.setContent(msgContent);
					LogUtil.info("3-------flags = "+MainActivity.instance.getChatDb().hasSession(from,to));
					// An existing session's msg_column grows by one per message, so a stored 3
					// becomes 4; a new session starts at 1.
					if (MainActivity.instance.getChatDb().hasSession(from,to)) {
						int msgCount = MainActivity.instance.getChatDb()
								.getMsgColumn(from,to);
						session.setMsg_column(msgCount + 1);
						MainActivity.instance.getChatDb().updateSession(
								session);
					} else {
						session.setMsg_column(1);
						MainActivity.instance.getChatDb().insertSession(session);
					}
					titlestr = from;
					msg = msgContent;
				} else if (msgType.equals("1")) {
					// A voice message keeps its raw content in the message row, but the session
					// preview and notification show the localized voice label.
					titlestr = from;
					msg = service.getString(R.string.voice);
					// 收到新消息
					Msg m = new Msg();
					m.setToUser(to);
					m.setFromUser(from);
					m.setIsComing(0);
					m.setContent(msgContent);
					LogUtil.debug(msgContent);
					m.setDate(msgTime);
					m.setIsReaded("0");
					m.setType(msgType);
					MainActivity.instance.getMessageDb().insertMsg(m);
					session.setType("0");
					session.setContent(service.getString(R.string.voice));
					LogUtil.info("4-------flags = "+MainActivity.instance.getChatDb().hasSession(from,to));
					if (MainActivity.instance.getChatDb().hasSession(from,to)) {
						int msgCount = MainActivity.instance.getChatDb()
								.getMsgColumn(from,to);
						session.setMsg_column(msgCount + 1);
						MainActivity.instance.getChatDb().updateSession(
								session);
					} else {
						// 从缓存中查看好友的昵称和头像
						updateFriendInfo(session);
						session.setMsg_column(1);
						MainActivity.instance.getChatDb().insertSession(session);

					}
				} else if (msgType.equals("msg_type_location")) {
					// A location share follows the text-message pattern with a localized preview
					// label. Unlike voice, a new session gets no cached friend details.
					titlestr = from;
					msg = service.getString(R.string.shareLocation_msg);
					// 收到新消息
					Msg m = new Msg();
					m.setToUser(to);
					m.setFromUser(from);
					m.setIsComing(0);
					m.setContent(msgContent);
					m.setDate(msgTime);
					m.setIsReaded("0");
					m.setType(msgType);
					MainActivity.instance.getMessageDb().insertMsg(m);
					session.setType("0");
					session.setContent(service.getString(R.string.shareLocation_msg));
					LogUtil.info("5-------flags = "+MainActivity.instance.getChatDb().hasSession(from,to));
					if (MainActivity.instance.getChatDb().hasSession(from,to)) {

						int msgCount = MainActivity.instance.getChatDb()
								.getMsgColumn(from,to);
						session.setMsg_column(msgCount + 1);
						MainActivity.instance.getChatDb().updateSession(
								session);
					} else {
						session.setMsg_column(1);
						MainActivity.instance.getChatDb().insertSession(session);
					}
				} else if (msgType.equals("msg_type_add_friend_disagree")) {// 添加好友拒绝
					// A refusal stores a session under the sender's from/to pair with msgType as
					// its type and writes no message row.
					titlestr = service.getString(R.string.addFriendDisagree);
					msg = from + service.getString(R.string.refuse_msg);
					session.setNickName(from);
					session.setContent("拒绝");
					session.setType(msgType);
					session.setContent("对方拒绝您的添加好友");
					LogUtil.info("6-------flags = "+MainActivity.instance.getChatDb().hasSession(from,to));
					if (MainActivity.instance.getChatDb().hasSession(from,to)) {
						// 更新
						MainActivity.instance.getChatDb().updateSession(
								session);
					} else {
						// 插入新的
						MainActivity.instance.getChatDb().insertSession(session);

					}
				} else { // 当为删除好友时触发此类型
					// Friend deletion and any unrecognised type land here. Only deletion removes
					// the session for this from/to pair, but both still broadcast with an empty
					// title and text.
					if (msgType.equals("msg_type_del_friend")) {
						LogUtil.debug("接收到删除好友消息");
						MainActivity.instance.getChatDb().removeSession(
								session);
					}
					titlestr = "";
					msg = "";
				}
				// Receivers must register for this exact action string, and setPackage limits
				// delivery to this app's package. is_my "0" marks the message as received rather
				// than sent.
				Intent Intent = new Intent(
						"com.android.qq.chat");
				Intent.setPackage(service.getPackageName());
				Intent.putExtra("msgtype", msgType);
				Intent.putExtra("strTitle", titlestr);
				Intent.putExtra("strContent", msg);
				Intent.putExtra("from", from);
				Intent.putExtra("session", session);
				Intent.putExtra("is_my","0");
				service.sendBroadcast(Intent);
			}
		} catch (Exception e) {
			LogUtil.info("处理聊天消息出错" + e);
			e.printStackTrace();
		}

	}

}

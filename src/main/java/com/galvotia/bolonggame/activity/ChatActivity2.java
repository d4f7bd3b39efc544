/*
 * Runs a one-to-one chat screen. It reads the partner's identity from the launching intent: action
 * "space_msg" carries plain extras, and "main_msg" carries a serialized Session. It loads the
 * stored conversation from MainActivity's message database into the shared messages list, which a
 * ChatMsgAdapter renders. Outgoing text, image and location messages are built as Msg objects,
 * inserted into the database and appended to that list, then handed to background runnables, while
 * sendPacket pushes a packet through MainActivity's socket client. onCreate must run initViews and
 * parseIntentExtras before loadChatHistory and initTitleBar, because both read the views and
 * partner fields those steps fill. Camera and album picks return through onActivityResult to be
 * scaled, cached and uploaded.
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
import com.galvotia.bolonggame.adapter.ChatMsgAdapter;
import com.galvotia.bolonggame.emoji.EmojiHelper;
import com.galvotia.bolonggame.emoji.Emojicon;
import com.galvotia.bolonggame.emoji.OnEmojiconBackspaceListener;
import com.galvotia.bolonggame.emoji.OnEmojiconClickedListener;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.touch.ImageTouchScaleListener;
import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.AppConstants;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;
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
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity2 extends FragmentBaseActivity implements
View.OnClickListener, OnEmojiconClickedListener,
OnEmojiconBackspaceListener, DropdownListView.OnRefreshListenerHeader {

/**
 * Set in onCreate and cleared in onDestroy, so it is null whenever no chat screen is alive.
 */
public static ChatActivity2 currentInstance;
DropdownListView messageList;
EditText inputEdit;
Button sendButton;
ImageView plusButton;
ImageView emojiToggle;
LinearLayout optionPanel;
LinearLayout attachPanel;
/**
 * Number of messages currently held in messages; every query passes it as the last argument of
 * queryMsgsByBak1, so it must be kept equal to messages.size() after each change.
 */
int messageCount = 0;
LinearLayout emojiPanel;
/**
 * Backing list shared with messageAdapter; any add, remove or replace here must be followed by
 * notifyDataSetChanged for the list view to stay consistent.
 */
List<Msg> messages;
ChatMsgAdapter messageAdapter;

private LayoutInflater inflater;

private SimpleDateFormat dateFormat;
private ClearSessionReceiver sendMessageReceiver;
private ChatMenuReceiver messageOperReceiver;
/**
 * ChatHandler bound to this activity both as context and as owner.
 */
public MyHandler handler = new ChatHandler(this, this);
private TextView albumButton;
private TextView cameraButton;
private TextView locationButton;
private String myUid;
String myUsername;
String myPortrait;
String myNickname;
private String peerUid;
String chatPartnerName;
private String partnerIcon;
private String partnerNickname;
String extraText;
LinearLayout pagerContainer;
private ViewPager emojiPager;
public BoLongTitleBarView titleBar;
private Uri cameraImageUri;
/**
 * Installed on MainActivity's socket client in onResume so incoming socket responses reach this
 * screen.
 */
private ISocketResponse socketListener = new ChatSocketResponse(this);

/**
 * 切换键盘显示，屏幕上有则隐藏，隐藏则显示
 *
 * @param view
 */
private void toggleKeyboard(View view) {
	InputMethodManager inputManager = (InputMethodManager) view
			.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
	// toggleSoftInput flips the current state, so calling it twice returns the keyboard to where
	// it was.
	inputManager.toggleSoftInput(0,
			InputMethodManager.HIDE_NOT_ALWAYS);
}

/**
 * Posts one cached image file as a multipart upload; the loading dialog is created here and handed
 * to UploadImageResponseHandler together with this activity.
 */
private void uploadPhoto(File head) {
	final MDialog loading=GetWidget.createLoadingDialog(ChatActivity2.this, getString(R.string.tip_picture_uploading));
	// Showing a dialog on a finishing activity fails, so the dialog is only shown while the
	// activity is still alive.
	if(!isFinishing()){
		loading.show();
	}
	RequestParams params = new RequestParams();
	// The upload is keyed by the partner's username, not by peerUid.
	params.put("userid", chatPartnerName);
	if (head != null) {
		try {
			// Only names ending in "jpg" are sent as JPEG; every other name, "a.jpeg" or "a.png"
			// for example, is sent with the PNG type.
			if (head.getName().endsWith("jpg"))
				params.put("photo_file", head, AppConstants.JPEG_MIME_TYPE);
			else
				params.put("photo_file", head, AppConstants.PNG_MIME_TYPE);
		} catch (FileNotFoundException e1) {
		}
	}
	AsyncHttpClient linkClient = new AsyncHttpClient();
	linkClient.post("https://api.chatapp.example/v1/upload/image", params,
			new UploadImageResponseHandler(ChatActivity2.this,loading));

}


/**
 * Fills a Msg with the current time in "MM-dd HH:mm" form; callers pass type "0" for text, "1" for
 * images and "msg_type_location" for locations.
 */
private Msg buildMessage(String content, String type) {

	String date = dateFormat.format(new Date());
	Msg p = new Msg();
	p.setFromUser(chatPartnerName);
	p.setToUser(myUsername);
	p.setType(type);
	p.setIsComing(1);
	p.setContent(content);
	p.setBak1("chat");
	p.setDate(date);
	return p;
}

/**
 * Replaces whatever fragment sits in R.id.container with an emoji fragment bound to inputEdit,
 * with this activity receiving emoji clicks and backspaces.
 */
private void showEmojiPanel(boolean show) {
	getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.container,
					EmojiHelper.createEmojiFragment(show, true,
							inputEdit, this))
			.commit();
}

/**
 * Writes the conversation summary used by the session list: one row per partner and own-username
 * pair, with the given type and content as preview and msg_column reset to 0.
 */
final void saveSession(String type, String content) {
	Session sp = new Session();
	sp.setFrom(chatPartnerName);
	sp.setTo(myUsername);
	sp.setNotReadCount("");
	sp.setContent(content);
	sp.setIsaddFriend("-1");
	sp.setTime(dateFormat.format(new Date()));
	sp.setType(type);
	sp.setNickName(StringUtils.toDisplayName(partnerNickname));
	LogUtil.log("from===="+partnerNickname);
	sp.setIcon(partnerIcon);
	sp.setUid(peerUid);
	sp.setMsg_column(0);
	// The existence check picks update or insert, so repeated calls never create a second session
	// row for the same pair.
	if (MainActivity.instance.getChatDb().hasSession(chatPartnerName, myUsername)) {
		MainActivity.instance.getChatDb().updateSession(sp);
	} else {
		MainActivity.instance.getChatDb().insertSession(sp);
	}

}
/**
 * 调取intent并且将intent里的值传出来
 */
private void parseIntentExtras() {
	// Only these two actions fill the partner fields; any other action leaves chatPartnerName,
	// partnerNickname, partnerIcon and peerUid null.
	if(getIntent().getAction().equals("space_msg")){
		chatPartnerName =getIntent().getStringExtra("username");
		partnerNickname = getIntent().getStringExtra("nickname");
		partnerIcon = getIntent().getStringExtra("portrait");
		peerUid =  getIntent().getStringExtra("uid");
		LogUtil.log("result====" + chatPartnerName + "--" + partnerNickname + "--" + partnerIcon+"---"+peerUid);
	}else if(getIntent().getAction().equals("main_msg")){
		Session session = (Session) getIntent().getSerializableExtra("data");
		chatPartnerName=session.getFrom();
		partnerNickname=session.getNickName();
		partnerIcon =session.getIcon();
		peerUid=session.getUid();
	}


}

/**
 * 初始化
 */
private void initViews() {
	messageList = (DropdownListView) findViewById(R.id.chat_msg_list);
	emojiToggle = (ImageView) findViewById(R.id.chat_editmode_btn_layout);
	plusButton = (ImageView) findViewById(R.id.chat_menu_btn);
	optionPanel = (LinearLayout) findViewById(R.id.chat_area_add);
	attachPanel = (LinearLayout) findViewById(R.id.chat_area_more);
	emojiPanel = (LinearLayout) findViewById(R.id.chat_area_record);
	emojiPager = (ViewPager) findViewById(R.id.pager);
	// The pager drives the emoji pages; ChatPageChangeListener reacts to page switches.
	emojiPager.addOnPageChangeListener(new ChatPageChangeListener(this));
	pagerContainer = (LinearLayout) findViewById(R.id.linearlayout);
	inputEdit = (EditText) findViewById(R.id.chat_text_edit);
	inputEdit.setOnClickListener(this);
	sendButton = (Button) findViewById(R.id.chat_send_btn);
	sendButton.setOnClickListener(this);

	emojiToggle.setOnTouchListener(new ImageTouchScaleListener(emojiToggle));
	emojiToggle.setOnClickListener(this);
	plusButton.setOnClickListener(this);
	messageList.setOnRefreshListenerHead(this);
	// Touches on the message list go to ChatTouchListener, and text edits to InputTextWatcher.
	messageList.setOnTouchListener(new ChatTouchListener(this));
	inputEdit.addTextChangedListener(new InputTextWatcher(this));

}

private void initTitleBar() {
	titleBar = (BoLongTitleBarView) findViewById(R.id.bolong_chat_title1);


	titleBar.setCommonTitle(View.GONE, View.VISIBLE, 0, View.GONE, 0,
			View.GONE);

	// Requires parseIntentExtras to have run first, otherwise the title is null.
	titleBar.setTitleCenter(partnerNickname);
	titleBar.setRightBtnIcon(R.drawable.icon_itemefans_alpha);
	titleBar.setLeftTextBtnOnclickListener(this);
	titleBar.setRightLongBtnTextOnclickListener(this);
	titleBar.setRightBtnOnclickListener(this);
	// the chat settings (InfoSetActivity); its result 10 is handled in onActivityResult
	TextView settingsButton = (TextView) findViewById(R.id.bolong_title_right_text_btn);
	settingsButton.setText(R.string.setting_title);
	settingsButton.setVisibility(View.VISIBLE);
	settingsButton.setOnClickListener(this);


}

// The remark saved for the partner, from the cached friend list (MainActivity's poll refreshes it).
private String partnerRemark() {
	try {
		// Reads data.friend_list from the "friend" cache entry; a parse failure or missing key
		// falls through to the empty string, as does a list with no entry whose uid equals
		// peerUid.
		JSONArray friends = new JSONObject(CacheUtils.getCache(this, "friend")).getJSONObject("data").getJSONArray("friend_list");
		for (int i = 0; i < friends.length(); i++) {
			if (friends.getJSONObject(i).optString("uid").equals(peerUid)) {
				return friends.getJSONObject(i).optString("remark");
			}
		}
	} catch (JSONException e) {
	}
	return "";
}

/**
 * Reloads the conversation from scratch: messageCount is reset to 0 before querying, the partner's
 * unread messages are marked read, and the list is re-queried so the read flags match the
 * database.
 */
final void refreshMessages() {
	messageCount=0;
	List<Msg> ss = MainActivity.instance.getMessageDb().queryMsgsByBak1(chatPartnerName, myUsername, "chat", messageCount);
	for (Iterator<Msg> iterator = ss.iterator(); iterator.hasNext();) {
		Msg msg2 = iterator.next();
		LogUtil.log(msg2.getFromUser()+"=="+"ss="+chatPartnerName);
		LogUtil.log(msg2.getFromUser()+"=="+"ss1="+msg2.getIsComing());
		// Only the partner's messages with isComing 0 count as unread; each is flipped to isComing
		// 1, isReaded "1" and saved.
		if(msg2.getFromUser().equals(chatPartnerName)&&msg2.getIsComing() == 0){
			LogUtil.log(msg2.getFromUser()+"=="+"ss3="+msg2.getIsComing());
			msg2.setIsComing(1);
			msg2.setIsReaded("1");
			MainActivity.instance.getMessageDb().markMsgRead(msg2);
		}

	}
	List<Msg> newList= MainActivity.instance.getMessageDb().queryMsgsByBak1(chatPartnerName, myUsername, "chat", messageCount);
	// Clearing and refilling the same list object keeps the adapter's reference valid.
	messages.clear();
	messages.addAll(newList);
	messageCount=messages.size();
	if (messageAdapter == null) {
		messageAdapter = new ChatMsgAdapter(this, messages,
				myPortrait);
		messageList.setAdapter(messageAdapter);
	} else {
		messageAdapter.notifyDataSetChanged();

	}
}

void sendImageMessage(String image) {
	Msg p = buildMessage(image, "1");
	// The database insert happens before the list add, so the row id is set on the Msg the adapter
	// shows.
	p.setMsgId(MainActivity.instance.getMessageDb().insertMsg(p));
	p.setBak1("chat");
	messages.add(p);
	messageCount=messages.size();
	messageAdapter.notifyDataSetChanged();
	// The send runs on a new thread with the image string; the UI has already been updated.
	new Thread(new SendImageRunnable(this,image)).start();

}

public void sendPacket(String msg,String msg_type){
	LogUtil.log("msg===" + msg+"=="+"msg_type="+msg_type);
	// Own identity is reloaded from preferences on every send, and myUsername is taken from
	// "mobile" here while onCreate reads it from "username".
	myUid = PrefUtils.getUserInfo(ChatActivity2.this, "uid");
	myUsername = PrefUtils.getUserInfo(this, "mobile");
	myPortrait=PrefUtils.getUserInfo(this, "portrait");
	myNickname=PrefUtils.getUserInfo(this, "nick_name");
	// This log line dereferences socketClient, so MainActivity.instance and its socket client must
	// exist before any send.
	LogUtil.log("======other====="+ MainActivity.instance.socketClient.toString());
	Packet packet= new Packet();
	packet.pack(PacketBuilder.buildChatFriendPacket(ChatActivity2.this, myUid, myUsername, myPortrait, myNickname, peerUid, chatPartnerName, partnerIcon, partnerNickname, msg_type, msg));
	MainActivity.instance.socketClient.send(packet);
	LogUtil.log(packet.toString()+"======other=====");
}

/**
 * Shows the text at once, stores it, then sends it on a background thread; isSend false also
 * clears the input box, while true leaves it untouched.
 */
public void sendTextMessage(String msg, boolean isSend) {
	Msg p = buildMessage(msg, "0");
	p.setBak1("chat");
	messages.add(p);
	messageAdapter.notifyDataSetChanged();
	// Unlike the image and location paths, the adapter is notified before the insert, so the row
	// id is set after the Msg is already displayed.
	p.setMsgId(MainActivity.instance.getMessageDb().insertMsg(p));
	LogUtil.log("测试") ;
	messageCount=messages.size();
	if (!isSend) {
		inputEdit.setText("");
	}

	new Thread(new SendTextRunnable(this, msg)).start();

}

/**
 * index must be a valid position in messages; the database row is removed by msgId first, then the
 * list entry.
 */
public void deleteMessage(int index) {
	Msg p = messages.get(index);
	MainActivity.instance.getMessageDb().deleteMsg(p.getMsgId());
	messages.remove(index);
	if (messageAdapter != null)
		messageAdapter.notifyDataSetChanged();
}



void sendLocation(String location) {
	Msg p = buildMessage(location, "msg_type_location");
	p.setBak1("chat");
	p.setMsgId(MainActivity.instance.getMessageDb().insertMsg(p));
	messages.add(p);
	messageCount=messages.size();
	messageAdapter.notifyDataSetChanged();
	new Thread(new SendLocationRunnable(this)).start();
	// The session preview for a location is the fixed text "[位置]" rather than the coordinates.
	saveSession("msg_type_location", "[位置]");

}

public void openPeerSpace(){
	Intent intent=new Intent(ChatActivity2.this, PersonalSpaceNewActivity.class);
	intent.putExtra("is_my_space", "0");
	intent.putExtra("look_user_id", peerUid);
	// Request code 0 has no case in onActivityResult, so whatever that screen returns is ignored.
	startActivityForResult(intent, 0);
}
public void initAttachButtons() {
	albumButton = (TextView) findViewById(R.id.chat_more_image_category_btn);
	cameraButton = (TextView) findViewById(R.id.chat_more_video_category_btn);
	locationButton = (TextView) findViewById(R.id.chat_more_loactin_category_btn);
	albumButton.setOnClickListener(this);
	cameraButton.setOnClickListener(this);
	locationButton.setOnClickListener(this);
}

/**
 * Initial load: marks the partner's unread messages read, appends the stored messages to whatever
 * messages already holds, refreshes the session summary and scrolls to the end.
 */
public void loadChatHistory() {
	LogUtil.log(chatPartnerName+"=="+"chat2"+"=="+myUsername);
	List<Msg> ss = MainActivity.instance.getMessageDb().queryMsgsByBak1(chatPartnerName, myUsername, "chat", messageCount);
	for (Iterator<Msg> iterator = ss.iterator(); iterator.hasNext();) {
		Msg msg2 = iterator.next();
		LogUtil.log(msg2.getFromUser()+"=="+"ss="+chatPartnerName);
		LogUtil.log(msg2.getFromUser()+"=="+"ss1="+msg2.getIsComing());
		if(msg2.getFromUser().equals(chatPartnerName)&&msg2.getIsComing() == 0){
			msg2.getType();
			LogUtil.log(msg2.getFromUser()+"=="+"ss3="+msg2.getIsComing());
			msg2.setIsComing(1);
			msg2.setIsReaded("1");
			MainActivity.instance.getMessageDb().markMsgRead(msg2);
		}

	}
	List<Msg> msgList = MainActivity.instance.getMessageDb().queryMsgsByBak1(chatPartnerName, myUsername, "chat", messageCount);
	messages.addAll(msgList);

	messageCount = 0;
	messageCount=messages.size();
	// With messages present, the newest one becomes the session preview; for example a last image
	// row saves type "1" with its content.
	if(messages.size()>0){
		Msg msg2=messages.get(messages.size()-1);
		saveSession(msg2.getType(), msg2.getContent());	
	}else if(MainActivity.instance.getChatDb().hasSession(chatPartnerName, myUsername)){
		List<Session> sessions = MainActivity.instance.getChatDb().getSessionsTo(PrefUtils.getString(ChatActivity2.this, "username"));
		for (Iterator<Session> iterator = sessions.iterator(); iterator.hasNext();) {
			Session msg2 = iterator.next();
			msg2.getType();
			if(msg2.getFrom().equals(chatPartnerName)){
				LogUtil.log("====+==="+sessions.size());
				msg2.setMsg_column(0);
				MainActivity.instance.getChatDb().updateSession(msg2);
			}
		}
	}
	if (messageAdapter == null) {
		messageAdapter = new ChatMsgAdapter(this, messages, partnerIcon);
		messageList.setAdapter(messageAdapter);
	} else {
		messageAdapter.notifyDataSetChanged();

	}
	// Selecting position size, one past the last row, scrolls the list to the bottom.
	messageList.setSelection(messages.size());
	showEmojiPanel(false);
}

public void hideKeyboard() {
	InputMethodManager imm = (InputMethodManager) this
			.getSystemService(Context.INPUT_METHOD_SERVICE);
	// Skips hiding when the window's soft-input state is already hidden or no view has focus,
	// since the token comes from the focused view.
	if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
			&& getCurrentFocus() != null)
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	LogUtil.log("执行回调了");
	switch (requestCode) {
	// InfoSetActivity answers 10 to ask this screen to close; the same code is passed back to this
	// screen's caller.
	case 10:
		if (resultCode == 10) {
			setResult(10);
			finish();
		}
		break;
	case 1002:
		// cameraImageUri is set just before the capture intent starts; the photo is decoded
		// scaled, written to cache and uploaded, and an IOException drops it.
		if (cameraImageUri != null) {
			String imagePath = ImageLoaderHelper.getPathFromUri(this, cameraImageUri);
			Bitmap b = BitmapUtils.decodeFileScaled(imagePath);
			if (b != null) {
				File fileBitmap;
				try {
					fileBitmap = BitmapUtils.saveBitmapToCache(this, b);
					LogUtil.log("图片的SIZE22 = " + CacheUtils.getFileSize(fileBitmap.getPath(), 2));
					uploadPhoto(fileBitmap);
				} catch (IOException e) {
				}
			}
		}
		break;
	case 1003:
		LogUtil.log("执行回调了2");
		// loadQueue is filled by the album screen; each picked image is uploaded separately, and
		// one that cannot be decoded shows a toast while the loop continues.
		for (int i = 0; i < FileBitmapLoader.loadQueue.size(); i++) {
			try {
				Bitmap b = BitmapUtils.decodeFileScaled(FileBitmapLoader.loadQueue
						.get(i).getImagePath());
				if (b != null) {
					File fileBitmap=BitmapUtils.saveBitmapToCache(this, b);
					LogUtil.log("图片的 = " + CacheUtils.getFileSize(fileBitmap.getPath(), 2));
					uploadPhoto(fileBitmap);
				} else {
					MToast.show(ChatActivity2.this, "找不到该图片", Toast.LENGTH_SHORT);
				}
			} catch (IOException e) {

			}
		}
		break;
	}

}

@Override
public void onBackPressed() {
	// Each back press closes one layer: the emoji panel first, then the attach panel, and only
	// then the activity.
	if (emojiPanel.getVisibility() == View.VISIBLE) {
		emojiPanel.setVisibility(View.GONE);
		emojiToggle.setImageResource(R.drawable.icon_chat_area_collect_n);
	}else if(attachPanel.getVisibility() == View.VISIBLE){
		attachPanel.setVisibility(View.GONE);
	} else {
		finish();
	}

}

@Override
public void onClick(View v) {
	switch (v.getId()) {

	case R.id.chat_editmode_btn_layout:
		attachPanel.setVisibility(View.GONE);
		// Switching from emoji to keyboard toggles the soft input back on; switching to emoji
		// hides it first so the two do not overlap.
		if (emojiPanel.getVisibility() == View.VISIBLE) {
			emojiPanel.setVisibility(View.GONE);
			toggleKeyboard(inputEdit);
			emojiToggle.setImageResource(R.drawable.icon_chat_area_collect_n);
		} else {
				hideKeyboard();
			emojiPanel.setVisibility(View.VISIBLE);
			emojiToggle
					.setImageResource(R.drawable.selector_keyboard_btn);
		}
		break;

	case R.id.chat_send_btn:
		String msgInput = inputEdit.getText().toString();
		// An empty input sends nothing.
		if (!TextUtils.isEmpty(msgInput)) {
			LogUtil.log("测试");
			sendTextMessage(msgInput,false);
		}
		break;

	case R.id.chat_text_edit:
		// Tapping the input closes every panel so the keyboard has the space.
		if (optionPanel.getVisibility() == View.VISIBLE) {
			optionPanel.setVisibility(View.GONE);
		}
		if (attachPanel.getVisibility() == View.VISIBLE) {
			attachPanel.setVisibility(View.GONE);
		}
		if (emojiPanel.getVisibility() == View.VISIBLE) {
			emojiPanel.setVisibility(View.GONE);
		}
		emojiToggle
				.setImageResource(R.drawable.icon_chat_area_collect_n);
		break;

	case R.id.chat_menu_btn:
		hideKeyboard();
		if (optionPanel.getVisibility() == View.VISIBLE) {
			optionPanel.setVisibility(View.GONE);
			emojiToggle
					.setImageResource(R.drawable.icon_chat_area_collect_n);
		}
		// The attach panel is toggled, while the emoji panel is always closed, so at most one of
		// them is open.
		if (attachPanel.getVisibility() == View.GONE) {
			attachPanel.setVisibility(View.VISIBLE);
		} else {
			attachPanel.setVisibility(View.GONE);
		}
		if (emojiPanel.getVisibility() == View.VISIBLE) {
			emojiPanel.setVisibility(View.GONE);
			emojiToggle
					.setImageResource(R.drawable.icon_chat_area_collect_n);
		}
		
		break;

	/* add picture */
	case R.id.chat_more_image_category_btn:
		// The queue is cleared before the album opens so onActivityResult 1003 sees only the new
		// picks.
		FileBitmapLoader.loadQueue.clear();
		Intent loadIntent = new Intent("com.galvotia.bolonggame.ACTION_ALBUM");
		startActivityForResult(loadIntent, 1003);
		overridePendingTransition(R.anim.anim_alpha_show, R.anim.anim_alpha_hide);
		break;
		/* Add Camera */
	case R.id.chat_more_video_category_btn:
		attachPanel.setVisibility(View.GONE);
		// The HuBaCache directory on external storage is created on demand to hold the camera
		// output.
		File path = new File(Environment.getExternalStorageDirectory() + File.separator + "HuBaCache");
		if (!path.exists()) {
			path.mkdirs();
		}
		cameraImageUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory()
				+ File.separator
				+ "HuBaCache", BitmapUtils.createTimestampFileName()));
		Intent takePhotoIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		startActivityForResult(takePhotoIntent, 1002);
		break;

	case R.id.chat_more_loactin_category_btn:
		// Sends a fixed coordinate string rather than a reading from the device.
		sendLocation("116.404,39.915");
		break;
		/* LeftBtn */
	case R.id.bolong_title_left_text_btn:
		if (emojiPanel.getVisibility() == View.VISIBLE) {
			emojiPanel.setVisibility(View.GONE);
			LogUtil.log("第一步");
		} else if(attachPanel.getVisibility() == View.VISIBLE){
			attachPanel.setVisibility(View.GONE);
			LogUtil.log("第二步");
		}else{
			List<Activity> activityList = ActivityStack2.getActivityList();
			LogUtil.log("第三步");
			for (Activity activity : activityList) {
				String name = getActivitySimpleName(activity);
				if (name.equals("OtherPersonActivity")) {
					finish();
					return;
				}
			}
			LogUtil.log("第四步");
			openPeerSpace();
		}

		break;

	case R.id.right_long_button:
		if (emojiPanel.getVisibility() == View.VISIBLE) {
			emojiPanel.setVisibility(View.GONE);
		} else if (attachPanel.getVisibility() == View.VISIBLE) {
			attachPanel.setVisibility(View.GONE);
		} else {
			// Code 1001 tells the caller the chat was closed through this button.
			setResult(1001);
			finish();
		}

		break;
	case R.id.bolong_title_right_text_btn:
		startActivityForResult(new Intent(this, InfoSetActivity.class).putExtra("username", chatPartnerName)
				.putExtra("uid", peerUid).putExtra("nickname", partnerNickname).putExtra("portrait", partnerIcon)
				.putExtra("remark", partnerRemark()), 10);
		break;
	case R.id.chat_further_area:
		// Same navigation as openPeerSpace.
		Intent intent=new Intent(ChatActivity2.this, PersonalSpaceNewActivity.class);
		intent.putExtra("is_my_space", "0");
		intent.putExtra("look_user_id", peerUid);
		startActivityForResult(intent, 0);
		break;
	default:
		break;
	}
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	LogUtil.log("跳转完成");
	setContentView(R.layout.chat_ui_layout);
	currentInstance=this;
	myUsername = PrefUtils.getString(this, "username");
	inflater = (LayoutInflater) this
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// Format shared by buildMessage and saveSession, e.g. "03-07 14:05".
	dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	messages = new ArrayList<Msg>();
	messageOperReceiver = new ChatMenuReceiver(this);
	IntentFilter filterMenuOper = new IntentFilter(
			"com.android.qq.msgoper");
	// Two broadcast receivers are registered here and unregistered in onDestroy; each holds this
	// activity.
	registerReceiver(messageOperReceiver, filterMenuOper);
	sendMessageReceiver = new ClearSessionReceiver(this);
	IntentFilter send_new_msg = new IntentFilter("com.android.qq.send.new.msg");
	this.registerReceiver(sendMessageReceiver, send_new_msg);

	// The runnable is posted with a 10 ms delay so it runs after onCreate has finished building
	// the views.
	new Handler().postDelayed(new ChatFocusRunnable(this), 10);
	initViews();
	parseIntentExtras();
	initAttachButtons();
	loadChatHistory();
	initTitleBar();

}


@Override
public void onDestroy() {
	super.onDestroy();
	currentInstance=null;
	// Both receivers are unregistered here; leaving either registered would leak this activity.
	unregisterReceiver(messageOperReceiver);
	unregisterReceiver(sendMessageReceiver);

}

@Override
public void onEmojiconBackspaceClicked(View v) {
	EmojiHelper.deleteEmoji(inputEdit);

}

@Override
public void onEmojiconClicked(Emojicon emojicon) {
	EmojiHelper.input(inputEdit, emojicon);

}

@Override
protected void onPause() {
	MobclickAgent.onPageEnd("好友聊天页面");
	MobclickAgent.onPause(this);
	super.onPause();
}

/**
 * Pull-down handler: queries with messageCount and prepends the result; an empty result only
 * closes the header and jumps to the top.
 */
@Override
public void onRefresh() {
	List<Msg> msgList = MainActivity.instance.getMessageDb().queryMsgsByBak1(chatPartnerName, myUsername, "chat", messageCount);
	if (msgList.size() <= 0) {
		messageList.setSelection(0);
		messageList.onRefreshCompleteHeader();
	} else {

		messages.addAll(0, msgList);
		messageCount=messages.size();
		messageList.onRefreshCompleteHeader();
		messageAdapter.notifyDataSetChanged();
		// Selecting the count of prepended rows keeps the view where it was; for example, with 20
		// shown and 15 added, messageCount becomes 35 and position 15 is the previous first row.
		messageList.setSelection(msgList.size());
	}
}

@Override
public void onResume() {
	super.onResume();

	MobclickAgent.onPageStart("好友聊天页面");
	MobclickAgent.onResume(this);
	// The listener is swapped only when MainActivity and its socket client both exist, otherwise
	// nothing changes.
	if (MainActivity.instance != null
			&& MainActivity.instance.socketClient != null ) {

		MainActivity.instance.socketClient.changeListener(socketListener);
	}
}

@Override
protected void onStop() {
	super.onStop();

}

}

/*
 * Shows the phone's contacts in three lists: contacts already friends, contacts who are users but
 * not friends, and contacts to invite. onCreate shows a loading dialog the user cannot cancel and
 * starts ContactLoader on a background thread. parseDirectory turns a server JSON reply into three
 * lists of Constact, drops any entry whose phone number equals the stored "mobile" preference, and
 * posts message 4 to the handler. refreshLists binds or refreshes one ContactAdapter per list,
 * updates the count labels and hides the dialog. The lists are cleared and refilled, not replaced,
 * so adapters already built keep pointing at the same list objects.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.ContactAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Constact;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.widget.BoLongTitleBarView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机通讯录
 * 
 */
public class AddressBookActivity extends BaseActivity implements View.OnClickListener {
	// 主标题栏
	private BoLongTitleBarView titleBar;
	private MListView notFriendListView, friendListView, inviteListView;
	private MDialog loadingDialog;
	/**
	 * Created on the first parseDirectory call and cleared in place after that; the adapters hold
	 * these exact objects, so notifyDataSetChanged sees refilled data.
	 */
	private List<Constact> friendList, notFriendList, inviteList;
	/**
	 * Each adapter is built once, on the first refreshLists call, with type "0" for invite, "1"
	 * for friend and "2" for not-friend.
	 */
	private ContactAdapter friendAdapter, notFriendAdapter, inviteAdapter;
	private final int tabFirst = 0;
	private final int tabSecond = 1;
    private final int tabThird=2;
    private final int tabFourth=3;
	private TextView inviteCountView, addableCountView, addedCountView;
	

	private static final String[] CONTACT_PROJECTION = new String[] {
			"display_name", "data1",
			"photo_id", "contact_id" };

	/**
	 * 获取布局
	 */
	private void findViews() {
		titleBar = (BoLongTitleBarView) findViewById(R.id.address_book_titlebar);
		notFriendListView = (MListView) findViewById(R.id.address_book_can_add_list);
		inviteListView = (MListView) findViewById(R.id.address_book_can_invite_list);
		friendListView = (MListView) findViewById(R.id.address_book_added_list);
		addableCountView = (TextView) findViewById(R.id.address_book_not_friend_list_text);
		addedCountView = (TextView) findViewById(R.id.address_book_friend_list_text);
		inviteCountView = (TextView) findViewById(R.id.address_book_invite_list_text);
		
	}
	
	/** 解析通讯录 */
	void parseDirectory(String json) throws JSONException{
		JSONObject jsonObject = new JSONObject(json);
		// The status is compared as the string "200"; any other status leaves all three lists
		// untouched and posts no message.
		if ("200".equals(jsonObject.optString("status"))) {
			// getJSONObject throws JSONException when "data" or "directory" is missing, and the
			// exception goes to the caller.
			JSONObject dataObject = jsonObject.getJSONObject("data");
			JSONObject directoryObject = dataObject.getJSONObject("directory");
			if (!"".equals(directoryObject)) {
				if (friendList == null) {
					friendList = new ArrayList<Constact>();
				} else {
					friendList.clear();
				}
				// optString gives "" for a missing key, so the array is skipped; an empty array
				// reads as "[]", so the loop runs zero times. A present value that is not an array
				// makes getJSONArray throw.
				if (!("").equals(directoryObject.optString("friend_list"))) {
					JSONArray friendArray = directoryObject.getJSONArray("friend_list");
					for (int i = 0; i < friendArray.length(); i++) {
						JSONObject tempObj = friendArray.getJSONObject(i);
						Constact contact = new Constact();
						contact.setNick_name(tempObj.optString("nick_name"));
						contact.setContact_name(tempObj
								.optString("contact_name"));
						contact.setPortrait(tempObj.optString("portrait"));
						contact.setUid(tempObj.optString("uid"));
						// Only the username goes through StringUtils.decode; the other fields are
						// stored as received.
						contact.setUsername(StringUtils.decode(tempObj.optString("username")));
						contact.setPhone_number(tempObj.optString("phone_number"));
						contact.setStatus(tempObj.optString("status"));
						contact.setType("info");
						// Drops the signed-in user's own number as stored under "mobile" in prefs;
						// the same filter is applied to each of the three lists.
						if (!(contact.getPhone_number()).equals(PrefUtils.getString(AddressBookActivity.this, "mobile"))) {
							friendList.add(contact);
							
						}
					}
				}
				if (notFriendList == null) {
					notFriendList = new ArrayList<Constact>();
				} else {
					notFriendList.clear();
				}
				if (!"".equals(directoryObject.optString("not_friend_list"))) {
					JSONArray notFriendArray = directoryObject.getJSONArray("not_friend_list");
					for (int i = 0; i < notFriendArray.length(); i++) {
						JSONObject tempObj = notFriendArray.getJSONObject(i);
						Constact contact = new Constact();
						contact.setNick_name(tempObj.optString("nick_name"));
						contact.setContact_name(tempObj.optString("contact_name"));
						contact.setPortrait(tempObj.optString("portrait"));
						contact.setUid(tempObj.optString("uid"));
						contact.setUsername(StringUtils.decode(tempObj.optString("username")));
						contact.setPhone_number(tempObj
								.optString("phone_number"));
						contact.setStatus(tempObj.optString("status"));
						contact.setType("info");
						if (!(contact.getPhone_number()).equals(PrefUtils.getString(AddressBookActivity.this, "mobile"))) {
							notFriendList.add(contact);
						}
					}
				}
				if (inviteList == null) {
					inviteList = new ArrayList<Constact>();
				} else {
					inviteList.clear();
				}
				if (!"".equals(directoryObject.optString("invite_list"))) {
					JSONArray inviteArray = directoryObject.getJSONArray("invite_list");
					for (int i = 0; i < inviteArray.length(); i++) {
						JSONObject tempObj = inviteArray.getJSONObject(i);
						// Invite entries carry only contact name, phone number and status, with no
						// uid, nickname or portrait.
						Constact contact = new Constact();
						contact.setContact_name(tempObj.optString("contact_name"));
						contact.setPhone_number(tempObj.optString("phone_number"));
						contact.setStatus(tempObj.optString("status"));
						contact.setType("info");
						if (!(contact.getPhone_number()).equals(PrefUtils.getString(AddressBookActivity.this, "mobile"))) {
							inviteList.add(contact);
						}
					}
				}
				// Posted only after all three lists have been rebuilt, so the handler never sees a
				// half-filled set.
				Message msg=new Message();
				msg.what=4;
				handler.sendMessage(msg);
			}
		}
	}

	/** 初始化头部导航 */
	private void initTitleBar() {
		titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE,
				View.GONE, View.GONE, View.GONE);
		titleBar.setTitleCenter("添加通讯录好友");
		titleBar.setLeftTextBtnOnclickListener(this);
	}
	
	/** 刷新各通讯录列表 */
	final void refreshLists(){
		// If a list is still null, for example before any parseDirectory call, the size checks
		// throw and the catch below ends the refresh without changing the labels or dialog.
		try {
			if (inviteAdapter == null) {
				// The first call binds the adapter to the list object; later calls only notify,
				// which relies on parseDirectory refilling that same object.
				inviteAdapter = new ContactAdapter(AddressBookActivity.this, inviteList, "0");
				inviteListView.setAdapter(inviteAdapter);
			} else {
				inviteAdapter.notifyDataSetChanged();
			}
			if(friendAdapter==null){
				friendAdapter=new ContactAdapter(AddressBookActivity.this, friendList, "1");
				friendListView.setAdapter(friendAdapter);
			}else{
				friendAdapter.notifyDataSetChanged();
			}
			if(notFriendAdapter==null){
				notFriendAdapter=new ContactAdapter(AddressBookActivity.this, notFriendList, "2");
				notFriendListView.setAdapter(notFriendAdapter);
			}else{
				notFriendAdapter.notifyDataSetChanged();
			}
			// When all three lists are empty only the dialog is hidden, and the count labels keep
			// their earlier state.
			if(friendList.size()<=0&&notFriendList.size()<=0&&inviteList.size()<=0){
				loadingDialog.hide();
			}else{
				// Each label is hidden for an empty list, otherwise it shows the count; three
				// invitees give "3位好友可邀请".
				if (inviteList.size() < 1) {
					inviteCountView.setVisibility(View.GONE);
				} else {
					inviteCountView.setVisibility(View.VISIBLE);
					inviteCountView.setText(inviteList.size() + "位好友可邀请");
				}
				if (notFriendList.size() < 1) {
					addableCountView.setVisibility(View.GONE);
				} else {
					addableCountView.setVisibility(View.VISIBLE);
					addableCountView.setText(notFriendList.size() + "位好友可添加");
				}
				if (friendList.size() < 1) {
					addedCountView.setVisibility(View.GONE);
				} else {
					addedCountView.setVisibility(View.VISIBLE);
					addedCountView.setText(friendList.size() + "位好友已经添加");
				}
				loadingDialog.hide();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 103 from a child screen is passed to this screen's caller, and this screen closes
		// too.
		if (resultCode == 103) {
			setResult(103);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		setResult(404);
		super.onBackPressed();
		// The custom transition is applied after super.onBackPressed has started finishing the
		// activity.
		overridePendingTransition(R.anim.right_to_left_enter, R.anim.push_down_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bolong_title_left_text_btn:
			finish();
			overridePendingTransition(R.anim.right_to_left_enter, R.anim.push_down_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_book);
		findViews();
		initTitleBar();
		loadingDialog = GetWidget.createLoadingDialog(this,
				getString(R.string.loading));
		// The dialog cannot be closed by back or an outside touch while contacts load.
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		if(!isFinishing()){
			loadingDialog.show();
		}
		// Contact loading runs off the main thread while the dialog is shown.
		new Thread(new ContactLoader(this)).start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onCreate always creates the dialog before returning, so no null check is made here.
		loadingDialog.dismiss();;
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("通讯录页面");
		MobclickAgent.onPause(this);
		super.onPause();
	}
	/**
	 * Field initialisers run at construction, so this listener exists before onResume even though
	 * it is declared after onCreate.
	 */
	private ISocketResponse socketListener=new AddressBookSocketResponse(this);

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("通讯录页面");
		MobclickAgent.onResume(this);
		// Both MainActivity.instance and its socket client are checked before the listener is
		// switched.
		if (MainActivity.instance != null&&MainActivity.instance.socketClient!=null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
	/**
	 * Receives message 4 from parseDirectory; it is built at construction, before onCreate.
	 */
	MyHandler handler=new AddressBookHandler(this, this);
}

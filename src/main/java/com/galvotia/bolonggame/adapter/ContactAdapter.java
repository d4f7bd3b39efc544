/*
 * Shows address-book contacts in one of three row styles chosen by a status string fixed for the
 * whole list. The styles are invite, already added and add as friend. Each bind attaches new click
 * listeners that carry the row's contact and this adapter. The invite listener calls back into
 * inviteFriend, which posts the request and leaves the reply to InviteResponseHandler. The context
 * field is shared with those listeners and the handler, which use it for toasts and for starting
 * activities.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Constact;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class ContactAdapter extends BaseAdapter {

	/**
	 * Package-private so the click listeners and the response handler in this package can show
	 * toasts and start activities with it.
	 */
	Context context;
	private List<Constact> contacts;
	/**
	 * Selects the style of every row: "0" invite, "1" already added, "2" add friend; it is set
	 * only in the constructor.
	 */
	private String status;

	public ContactAdapter(Context context, List<Constact> contacts, String status) {
		this.context = context;
		this.contacts = contacts;
		this.status = status;
	}

	@Override
	public int getCount() {
		// The list must not be null, as its size is read without a check.
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Constact contact = contacts.get(position);
		final ContactViewHolder viewHolder;

		// A row is inflated only when there is no view to reuse; otherwise the holder stored in
		// the view's tag is taken back.
		if (convertView == null) {
			viewHolder = new ContactViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
			viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.search_icon);
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.search_content);
			viewHolder.nickName = (TextView) convertView.findViewById(R.id.search_name);
			viewHolder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
			viewHolder.actionButton = (TextView) convertView.findViewById(R.id.add_friend);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ContactViewHolder) convertView.getTag();
		}
		
		// Status is the same for every row, so a reused view was set up by this same branch
		// before. Any other status value configures nothing here except the avatar listener.
		if("0".equals(status)) {
			viewHolder.actionButton.setBackgroundResource(R.drawable.contact_invite_bg);
			viewHolder.actionButton.setText("邀请");
			viewHolder.avatar.setVisibility(View.GONE);
			viewHolder.remark.setVisibility(View.GONE);
			viewHolder.nickName.setText(contact.getContact_name());
			// Listeners are created on every bind, so a reused row acts on its current contact and
			// not the one it showed before.
			viewHolder.actionButton.setOnClickListener(new InviteClickListener(this, contact));
		} else if("1".equals(status)) {
			ImageLoaderHelper.getLoader(context).displayImage(contact.getPortrait(), viewHolder.avatar, ImageLoaderHelper.getAvatarOptions());
			viewHolder.actionButton.setBackgroundResource(R.drawable.contact_added_bg);
			viewHolder.actionButton.setText("已添加");
			viewHolder.avatar.setVisibility(View.VISIBLE);
			viewHolder.nickName.setText(contact.getNick_name());
			viewHolder.remark.setVisibility(View.VISIBLE);
			viewHolder.remark.setText("通讯录好友：" + contact.getContact_name());
			viewHolder.actionButton.setOnClickListener(new EmptyClickListener(this));
		} else if("2".equals(status)) {
			ImageLoaderHelper.getLoader(context).displayImage(contact.getPortrait(), viewHolder.avatar, ImageLoaderHelper.getAvatarOptions());
			viewHolder.actionButton.setBackgroundResource(R.drawable.contact_add_bg);
			viewHolder.actionButton.setText("加为好友");
			viewHolder.avatar.setVisibility(View.VISIBLE);
			viewHolder.remark.setVisibility(View.VISIBLE);
			viewHolder.nickName.setText(contact.getNick_name());
			viewHolder.remark.setText("通讯录好友：" + contact.getContact_name());
			viewHolder.actionButton.setOnClickListener(new AddFriendClickListener(this, contact));
		}
		
		// The avatar always opens the contact's personal space, even in the invite style where the
		// avatar is hidden.
		viewHolder.avatar.setOnClickListener(new PersonalSpaceClickListener(this, contact));
		
		return convertView;
	}

	/**
	 * Posts an invite for one address-book entry with the contact's mobile number, name and
	 * is_ignore_payee flag. The stored uid and token are sent along with them.
	 */
	final void inviteFriend(String mobile, String name, String isPayFriend) {
		
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("user_id", PrefUtils.getPref(context, "uid"));
		params.put("auth_key", PrefUtils.getPref(context, "token"));
		params.put("name", name);
		params.put("is_ignore_payee", isPayFriend);
		
		// A new client is made for each call; post returns at once, and InviteResponseHandler
		// later reports the result as a toast.
		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.example/v1/user/invite-directory-friend", params, new InviteResponseHandler(this));
	}
}

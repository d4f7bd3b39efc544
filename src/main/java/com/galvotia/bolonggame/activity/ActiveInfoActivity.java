/*
 * Edits the user's activity account details. Five text fields are filled from a JSON string passed
 * in the intent. Saving validates them and then shows a confirmation dialog with the entered
 * values, while submitAccountInfo posts them. Any text change after the listeners are bound sets
 * the edited flag; once it is set, back or the title button send message 2 to the handler instead
 * of closing. The handler and the dialog listeners are separate classes given this activity, and
 * validateInputs, submitAccountInfo and showTipDialog are reachable from them.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.PhoneValidator;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveInfoActivity extends BaseActivity implements TextWatcher,View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	private TextView alipayAccountView;
	private TextView payeeView;
	private TextView consigneeView;
	private TextView addressView;
	private TextView contactView;
	private Button saveButton;
	
	/**
	 * Receives message 2 when the user tries to leave with unsaved edits.
	 */
	MyHandler handler=new ActiveInfoHandler(ActiveInfoActivity.this,this);
	// set once any field has been edited, so leaving asks for confirmation
	private boolean edited=false;
	private ISocketResponse socketListener=new ActiveInfoSocketListener(ActiveInfoActivity.this);

	private void bindListeners() {
		titleBar.setLeftBtnOnclickListener(this);
		alipayAccountView.setOnClickListener(this);
		payeeView.setOnClickListener(this);
		consigneeView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		contactView.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		alipayAccountView.addTextChangedListener(this);
		payeeView.addTextChangedListener(this);
		consigneeView.addTextChangedListener(this);
		addressView.addTextChangedListener(this);
		contactView.addTextChangedListener(this);
	}

	private void initViews() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		titleBar.setLeftBtnText("返回");
		titleBar.setTitle("活动账户信息");
		// The intent key activie_info must match, spelling included, the key the caller used.
		fillAccountInfo(getIntent().getStringExtra("activie_info"));
	}

	private void fillAccountInfo(String info) {
		try {
			JSONObject json=new JSONObject(info);
			// Fields are filled only when status reads "200". optString also turns a numeric 200
			// into "200", while any other status, such as "500", leaves every field empty.
			if ("200".equals(json.optString("status"))) {
				// If data is missing or not an object, getJSONObject throws before any field is
				// set, and the empty catch leaves the form blank. Malformed JSON ends the same
				// way.
				JSONObject data=json.getJSONObject("data");
				// optString gives an empty string for a missing key, so one absent value leaves
				// just that view blank.
				alipayAccountView.setText(data.optString("alipay_account"));
				payeeView.setText(data.optString("payee"));
				consigneeView.setText(data.optString("consignee"));
				addressView.setText(data.optString("address"));
				contactView.setText(data.optString("contact_number"));
			}
		} catch (JSONException e) {}
	}

	private void findViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.active_info_title_bar);
		alipayAccountView = (TextView) findViewById(R.id.active_info_alipay);
		payeeView = (TextView) findViewById(R.id.active_info_payer);
		consigneeView = (TextView) findViewById(R.id.active_info_gainer);
		addressView = (TextView) findViewById(R.id.active_info_address);
		contactView = (TextView) findViewById(R.id.active_info_contact);
		saveButton = (Button) findViewById(R.id.active_info_save);
	}

	final void validateInputs() {
		boolean valid=true;
		String alipay=alipayAccountView.getText().toString();
		String payer=payeeView.getText().toString();
		String gainer=consigneeView.getText().toString();
		String address=addressView.getText().toString();
		String contact=contactView.getText().toString();
		// The checks run in order and stop at the first failure, so only one tip shows per save.
		// Consignee and address are not checked and may be empty.
		if(alipay.isEmpty()){
			valid=false;
			GetWidget.tip(ActiveInfoActivity.this, "支付宝账号不能为空,请填写您的支付宝账号,以便提现.").show();
		}else if(payer.isEmpty()){
			valid=false;
			GetWidget.tip(ActiveInfoActivity.this, "收款人信息不能为空,请填写您的收款人信息,以便验证.").show();
		}else if(!PhoneValidator.isPhoneNumber(contact)){
			valid=false;
			GetWidget.tip(ActiveInfoActivity.this, "联系电话信息错误,请填写正确的联系电话信息.").show();
		}
		if(valid){
			showConfirmDialog();
		}
	}
	
	private void showConfirmDialog() {
		final Dialog dialog=new Dialog(ActiveInfoActivity.this, R.style.BaseDialog);
		// Back and outside touches cannot dismiss the dialog, so only its two buttons can act on
		// it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_active_info_confirm_layout);
		TextView alipayText=(TextView) dialog.findViewById(R.id.active_info_confirm_alipay);
		TextView payerText=(TextView) dialog.findViewById(R.id.active_info_confirm_payer);
		TextView gainerText=(TextView) dialog.findViewById(R.id.active_info_confirm_gainer);
		TextView addressText=(TextView) dialog.findViewById(R.id.active_info_confirm_address);
		TextView contactText=(TextView) dialog.findViewById(R.id.active_info_confirm_contact);
		Button confirmButton=(Button) dialog.findViewById(R.id.active_info_confirm_confirm);
		Button cancelButton=(Button) dialog.findViewById(R.id.active_info_confirm_cancel);
		// Each empty field appears in the summary as a not-filled placeholder, while the form
		// field itself stays empty.
		if(!alipayAccountView.getText().toString().equals("")){
			alipayText.setText(alipayAccountView.getText().toString());
		}else{
			alipayText.setText("未填写");
		}
		if(!payeeView.getText().toString().equals("")){
			payerText.setText(payeeView.getText().toString());
		}else{
			payerText.setText("未填写");
		}
		if(!consigneeView.getText().toString().equals("")){
			gainerText.setText(consigneeView.getText().toString());
		}else{
			gainerText.setText("未填写");
		}
		if(!addressView.getText().toString().equals("")){
			addressText.setText(addressView.getText().toString());
		}else{
			addressText.setText("未填写");
		}
		if(!contactView.getText().toString().equals("")){
			contactText.setText(contactView.getText().toString());
		}else{
			contactText.setText("未填写");
		}
		// Only the confirm listener receives the dialog; the cancel listener gets just the
		// activity.
		confirmButton.setOnClickListener(new ActiveInfoCloseListener(ActiveInfoActivity.this,dialog));
		cancelButton.setOnClickListener(new ConfirmCancelListener(ActiveInfoActivity.this));
		// Skipped when the activity is finishing, so no dialog opens over a closing screen.
		if(!isFinishing()){
			dialog.show();
		}
	}

	final void submitAccountInfo(){
		// Sends all five fields as typed, empty ones included, together with the stored uid and
		// token. ModifyAccountCallback handles the reply with this activity.
		RequestParams params=new RequestParams();
		params.put("user_id", PrefUtils.getString(ActiveInfoActivity.this, "uid"));
		params.put("auth_key", PrefUtils.getString(ActiveInfoActivity.this, "token"));
		params.put("alipay_account", alipayAccountView.getText().toString());
		params.put("payee", payeeView.getText().toString());
		params.put("consignee", consigneeView.getText().toString());
		params.put("address", addressView.getText().toString());
		params.put("contact_number", contactView.getText().toString());
		AsyncHttpClient client=new AsyncHttpClient();
		ModifyAccountCallback callback=new ModifyAccountCallback(ActiveInfoActivity.this);
		client.post("https://api.game.example/v1/activity/modify-account-message",params, callback);
	}
	
	public void showTipDialog(String info) {
		Dialog dialog=new Dialog(ActiveInfoActivity.this, R.style.BaseDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.common_cancel_confirm_layout);
		TextView infoText=(TextView) dialog.findViewById(R.id.common_cancel_confirm_info);
		// info becomes the dialog's message; both button listeners receive this dialog along with
		// the activity.
		infoText.setText(info);
		TextView confirmButton=(TextView) dialog.findViewById(R.id.common_cancel_confirm_dialog_confirm);
		confirmButton.setOnClickListener(new TipConfirmListener(ActiveInfoActivity.this,dialog));
		TextView cancelButton=(TextView) dialog.findViewById(R.id.common_cancel_confirm_dialog_cancel);
		cancelButton.setOnClickListener(new ActiveInfoCloseClickListener(ActiveInfoActivity.this,dialog));
		if(!isFinishing()){
			dialog.show();
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onBackPressed() {
		// With unsaved edits, leaving goes through message 2 on the handler instead of finishing
		// here; otherwise the screen closes at once with the reverse slide.
		if(edited){
			handler.sendEmptyMessage(2);
		}else{
			finish();
			overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_next_out);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_btn:
			if(edited){
				handler.sendEmptyMessage(2);
			}else{
				finish();
				overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_next_out);
			}
			break;

		case R.id.active_info_save:
			// Starts the save path; a failed check shows a tip and stops there.
			validateInputs();

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_info_layout);
		findViews();
		// initViews fills the fields before bindListeners adds the text watchers, so loading the
		// saved values does not count as an edit. Swapping these two calls would set edited
		// straight away.
		initViews();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("活动账户信息页面");
		MobclickAgent.onPause(ActiveInfoActivity.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("活动账户信息页面");
		MobclickAgent.onResume(ActiveInfoActivity.this);
		if(MainActivity.instance!=null&&MainActivity.instance.socketClient!=null){
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// count is the number of characters inserted and before the number removed. Any insertion
		// or deletion, typed or pasted, marks the form edited.
		if(count>0||before>0){
			edited=true;
		}
	}
}

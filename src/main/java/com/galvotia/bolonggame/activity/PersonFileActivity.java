/*
 * Edits the signed-in user's own profile. It loads stored values from preferences into the views,
 * lets the user pick sex, age, address, title and avatar through list dialogs and a bottom popup,
 * and posts the fields plus an optional portrait file as a multipart request. A hasChanges flag,
 * set by the text watchers and by image picks, decides whether leaving closes at once or first
 * asks whether to save. onCreate must run initViews, then fillProfileFields, then bindListeners,
 * so the views exist before they are filled and loading stored text does not count as an edit. The
 * avatar goes from gallery (1001) or camera (1002) into the crop request (3), whose bitmap becomes
 * portraitFile for upload.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.InputValidator;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.ChangeAddressDialog;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自己的个人资料编辑界面
 */
public class PersonFileActivity extends BaseActivity implements OnClickListener, TextWatcher{
	/**
	 * Built in fillProfileFields from fixed comma strings and shown as list-dialog choices;
	 * Arrays.asList makes them fixed-size, so they cannot be added to.
	 */
	List<String> ageOptions;
	List<String> sexOptions;
	private HubaItemTitleBarView titleBar;
	PopupWindow popupWindow;
	LinearLayout popupContent;
	private View rootView;
	EditText nickNameView;
	TextView addressView;
	TextView ageView;
	TextView sexView;
	TextView achievementView;

	TextView signatureView;
	/**
	 * True once any watched field changes or a new avatar is set; when true, back and the left
	 * title button show the save prompt instead of finishing.
	 */
	private boolean hasChanges;
	/**
	 * Loaded from the "is_show_stranger" preference and sent by uploadProfile as "1" or "0".
	 */
	boolean isCheck = false;
	private TextView editButton;
	private CircleImageView avatarView;
	/**
	 * -1 is the sentinel for no popup animation started yet, so the first call to
	 * startThrottledAnimation is never throttled.
	 */
	private long lastAnimationTime = -1L;
	private final String pngMimeType = "image/png";
	private final String jpegMimeType = "image/jpeg";
	final String imagePath = BitmapUtils.createImagePath();
	private ToggleButton isCheckedButton;

	/**
	 * Static handle to the live screen, assigned in onCreate.
	 */
	public static PersonFileActivity instance;

	/**
	 * achievementTitles and achievementIds are parallel lists: index i of one matches index i of
	 * the other. Both stay null when no titles are stored.
	 */
	List<String> achievementTitles;
	List<String> achievementIds;
	/**
	 * Id of the title currently shown. While null, uploadProfile sends empty title and id values.
	 */
	String achievementId;

	/**
	 * 将字符串按照逗号分隔成列表
	 * @param string 要分割的字符串
	 * @return 分割后的列表
	 */
	private List<String> splitToList(String string) {
		// String.split drops trailing empty strings, so "a,b," gives ["a", "b"]; an input with no
		// comma gives a single-element list.
		String[] strings = string.split(",");
		return Arrays.asList(strings);
	}

	/**
	 * Fills the views from preferences, with "暂无" as the placeholder for missing values. It also
	 * builds the option lists and the title lists. When the intent carries scale "1", values from
	 * the "js" extra then override the stored ones.
	 */
	private void fillProfileFields(){
		try {

			// Reset before filling, because the watchers are not yet bound and nothing loaded here
			// should count as an edit.
			hasChanges=false;
			nickNameView.setText(PrefUtils.getString(PersonFileActivity.this, "nick_name"));
			addressView.setText("暂无");
			ageView.setText("暂无");
			achievementView.setText("暂无");
			sexView.setText(PrefUtils.getString(PersonFileActivity.this, "sex"));

			LogUtil.debug("isCHeck:"+isCheck);

			isCheck = PrefUtils.getBoolean(PersonFileActivity.this, "is_show_stranger");
			isCheckedButton.setChecked(isCheck);

			LogUtil.debug(PrefUtils.getString(PersonFileActivity.this, "portrait"));

			ImageLoaderHelper.getImageLoader(this).displayImage(PrefUtils.getString(this, "portrait"), avatarView, ImageLoaderHelper.getDisplayOptions());

			String current = PrefUtils.getString(PersonFileActivity.this, "current_achievement");
			// An empty stored value becomes "{}" so the constructor does not throw; optString then
			// returns "" for the missing key and the placeholder stays.
			JSONObject currentJSON = new JSONObject(current == null || "".equals(current) ? "{}" : current);
			String achi = currentJSON.optString("this_achievement_title");

			String age = PrefUtils.getString(PersonFileActivity.this, "age");

			String address = PrefUtils.getString(PersonFileActivity.this, "address");

			String singature = PrefUtils.getString(PersonFileActivity.this, "individual_signature");

			// Each empty stored value leaves the "暂无" placeholder set above in place.
			if(!"".equals(achi)){
				achievementView.setText(achi);
			}
			if(!"".equals(age)){
				ageView.setText(age);
			}
			if(!"".equals(address)){
				addressView.setText(address);
			}

			if(!"".equals(singature)){
				signatureView.setText(singature);
			}
				 
			sexOptions = splitToList("男,女,保密");
			ageOptions = splitToList("13岁以下,13-18岁,19-24岁,25-30岁,31-36岁,36岁以上");

			String achievemengString = PrefUtils.getString(PersonFileActivity.this, "achievement_title");

			// With nothing stored or an empty JSON array, the title lists stay null, and tapping
			// the title field shows a toast instead of a dialog.
			if("".equals(achievemengString)||achievemengString==null||"".equals(achievemengString)||"[]".equals(achievemengString)){

			}else{
				JSONArray achievemengArray = new JSONArray(achievemengString);
				achievementTitles = new ArrayList<String>();
				achievementIds = new ArrayList<String>();
				for (int i = 0 ; i <achievemengArray.length() ; i ++ ) {
					JSONObject achievement= achievemengArray.getJSONObject(i);
					achievementTitles.add(achievement.optString("achievement_title"));
					achievementIds.add(achievement.optString("achievement_id"));
					// Recovers the id of the title shown in the view by matching its text; if two
					// entries share a title, the later one's id wins.
					if(achievement.optString("achievement_title").equals(achievementView.getText().toString())){
						achievementId = achievement.optString("achievement_id");
					}
				}
			}
		} catch (JSONException e) {
		}

		// With scale "1", the fields come from the "js" JSON extra. The first queued bitmap, if
		// any, becomes the avatar and a 250x250 cached upload file.
		String scaleString = getIntent().getStringExtra("scale");
		
		if(scaleString!=null&&scaleString.equals("1")){
			try {
				
				String jsonstring= getIntent().getStringExtra("js");
				
				JSONObject jsonObject = new JSONObject(jsonstring);
				
				nickNameView.setText(jsonObject.optString("nick_name"));
				achievementView.setText(jsonObject.optString("achievement"));
				sexView.setText(jsonObject.optString("sex"));
				ageView.setText(jsonObject.optString("age"));
				addressView.setText(jsonObject.optString("address"));

				if(FileBitmapLoader.loadQueue!=null){
					if(FileBitmapLoader.loadQueue.size() >0){
						// Marked as changed so that leaving prompts to save the queued avatar.
						hasChanges = true;
						avatarView.setImageBitmap(FileBitmapLoader.loadQueue.get(0).getBitmap());
						portraitFile = BitmapUtils.saveBitmapToCache(this, Bitmap.createScaledBitmap(FileBitmapLoader.loadQueue.get(0).getBitmap(), 250, 250, true));
					}
				}
			} catch (JSONException e) {
			} catch (IOException e){

			}

		}
	}

	// 拍照保存的图片Uri
	Uri photoUri;
	/**
	 * Starts the system crop activity with a 1:1 aspect and 300x300 output. Because return-data is
	 * true, the cropped bitmap comes back in the result extras under request code 3.
	 */
	private void cropImage(Uri data) { // 构建隐式Intent来启动裁剪程序
		Intent intent = new Intent("com.android.camera.action.CROP");
		// 设置数据Uri和类型为图片类型
		intent.setDataAndType(data, "image/*");
		// 显示View为可裁剪的
		intent.putExtra("crop", "true");
		// 裁剪宽高比为1：1
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 输出图片大小为300*300
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// 裁剪后的结果是通过Intent传递回来的
		intent.putExtra("return-data", true);
		// 启动裁剪程序
		startActivityForResult(intent, 3);
	}

	private Uri pickedImageUri;
	private File portraitFile;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.debug("有回调图片1");
		// Gallery (1001) and camera (1002) results both feed cropImage; only the crop result (3)
		// changes the avatar and portraitFile.
		switch (requestCode) {

		case 1001: // 相册返回
			// Needs both a result intent and a content Uri; the Uri itself, not the queried path,
			// is passed to the crop step.
			if (null != data) {
				pickedImageUri = data.getData();
				if (pickedImageUri != null) {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(pickedImageUri, proj, null,
							null, null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					cursor.getString(column_index);
					cropImage(pickedImageUri);
				}
			}
			break;

		case 1002: // 拍照返回
			// The camera result has no data to read, so the crop works on photoUri, where the
			// photo was saved.
			if (resultCode == RESULT_OK) {
				cropImage(photoUri);
			}
			break;
		case 3: // 裁剪返回
			if (null != data) {
				LogUtil.debug("有回调图片1");
				Bundle extras = data.getExtras();
				// Present in the extras because cropImage asked for return-data.
				Bitmap bitmap = (Bitmap) extras.get("data");
				if (null != bitmap) {
					try {
						LogUtil.debug("有回调图片2");
						// A compressed copy is cached for upload while the view shows the full
						// crop. If saving throws, portraitFile keeps its previous value, yet the
						// avatar and hasChanges are still updated.
						portraitFile = BitmapUtils.saveBitmapToCache(this, BitmapUtils.compressForUpload(bitmap));
					} catch (IOException e) {
					}
					avatarView.setImageBitmap(bitmap);
					hasChanges = true;

				}
			}
		}
	}

	// 返回键
	@Override
	public void onBackPressed() {
		// Same decision as the left title button: finish with RESULT_CANCELED and a reverse
		// transition when nothing changed, otherwise ask whether to save.
		if (!hasChanges) {
			setResult(RESULT_CANCELED);
			ActivityStack2.finishCurrentActivity();
			overridePendingTransition(R.anim.basefragment_reverse_enter,
					R.anim.basefragment_reverse_exit);
		} else {
			LogUtil.debug("提示");
			createSaveDialog().show();
		}
	}

	/**
	 * Drops calls that arrive within 300 ms of the last started animation. With the last start at
	 * 1000 ms, a call at 1200 gives 200 < 300 and returns; a call at 1350 starts the animation and
	 * records the new time.
	 */
	void startThrottledAnimation(Animation animation) {
		if (lastAnimationTime == -1) {
			popupContent.startAnimation(animation);
		} else {
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastAnimationTime < 300) {
				return;
			} else {
				popupContent.startAnimation(animation);
			}
		}

		lastAnimationTime = System.currentTimeMillis();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		// Kept as a field because the avatar popup is shown anchored to this root view.
		rootView=getLayoutInflater().inflate(R.layout.ac_person_file, null);
		setContentView(rootView);
		instance = this;

		// Registers the screen so ActivityStack2.finishCurrentActivity can close it later.
		ActivityStack2.addActivity(this);

		initViews();
		fillProfileFields();
		bindListeners();


	}

	/**
	 * Text watchers are attached only after fillProfileFields, so the initial setText calls leave
	 * hasChanges false.
	 */
	private void bindListeners() {
		addressView.setOnClickListener(this);
		ageView.setOnClickListener(this);

		sexView.setOnClickListener(this);

		achievementView.setOnClickListener(this);
	
		avatarView.setOnClickListener(this);

		nickNameView.addTextChangedListener(this);
	
		addressView.addTextChangedListener(this);
		ageView.addTextChangedListener(this);
		sexView.addTextChangedListener(this);
		achievementView.addTextChangedListener(this);
		
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		titleBar.setTitle(getString(R.string.set_title_person_header));
		
		titleBar.setRightBtnText(getString(R.string.Save));

		
		titleBar.setRightBtnOnclickListener(this);
		titleBar.setLeftBtnOnclickListener(this);

		isCheckedButton.setOnCheckedChangeListener(new PersonFileCheckedListener(this));

	}
	/**
	 * Builds the avatar popup (camera, album, cancel) and looks up every view that the other
	 * methods use.
	 */
	private void initViews() {
		
		View popupWindowView = getLayoutInflater().inflate(R.layout.popupwindow_for_avatar, null);

		popupWindow = new PopupWindow(this);

		popupContent = (LinearLayout) popupWindowView.findViewById(R.id.popup_content);

		editButton = (TextView) findViewById(R.id.edit_txt);

		signatureView = (EditText) findViewById(R.id.signature_txt_edit);
		isCheckedButton = (ToggleButton) findViewById(R.id.is_checked_button);

		
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		

		// A background drawable is needed for a focusable, outside-touchable popup to close when
		// the user taps outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(popupWindowView);

		// One exit animation is shared by the popup background and the cancel button; its end
		// listener receives this activity.
		Animation popupMenuAnim1 = AnimationUtils.loadAnimation(this, R.anim.popupwindow_exit);
		popupMenuAnim1.setAnimationListener(new PersonFileAnimationEndListener(this));

		RelativeLayout photo_relativelayout = (RelativeLayout) popupWindowView.findViewById(R.id.photo_relativelayout);
		TextView camera = (TextView) popupWindowView.findViewById(R.id.camera);
		TextView yphoto = (TextView) popupWindowView.findViewById(R.id.yphoto);
		TextView cancel = (TextView) popupWindowView.findViewById(R.id.cancel);

		photo_relativelayout.setOnClickListener(new PersonFileMenuShowClickListener(this, popupMenuAnim1));
		camera.setOnClickListener(new PersonFileCameraClickListener(this));


		yphoto.setOnClickListener(new PersonFileAlbumClickListener(this));
		cancel.setOnClickListener(new PersonFileMenuDismissClickListener(this, popupMenuAnim1));

		editButton.setOnClickListener(new PersonFileChangePasswordClickListener(this));

		avatarView = (CircleImageView) findViewById(R.id.img);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);

		nickNameView = (EditText) findViewById(R.id.nick_txt_edit);

		
		addressView = (TextView) findViewById(R.id.address_txt_edit);
		ageView = (TextView) findViewById(R.id.age_txt_edit);

		sexView =  (TextView) findViewById(R.id.sex_txt_edit);
		

		achievementView =  (TextView) findViewById(R.id.achievement_txt_edit);
		
	}


	/**
	 * 提示对话框
	 */
	private Dialog createSaveDialog() {
		// Reuses a two-button dialog: the cancel button and the confirm (save) button each get a
		// listener that holds this dialog.
		Dialog dialog = GetWidget.gameOver(this, "是否保存？");

		View exit = dialog.findViewById(R.id.cancel_match_request_btn);

		exit.setOnClickListener(new PersonFileCancelClickListener(this, dialog));

		View callAplayer = dialog.findViewById(R.id.re_match_confirm_btn);

		callAplayer.setOnClickListener(new PersonFileSaveClickListener(this, dialog));
		return dialog;
	}

	/**
	 * 提交个人资料修改
	 */
	final void uploadProfile() {

		// Shown only while the activity is not finishing; it is handed to the response handler,
		// and hidden here when the nickname check fails.
		final MDialog loadingDialog = GetWidget.createLoadingDialog(this, getString(R.string.loading));
		if(!isFinishing()){
			loadingDialog.show();
		}
		RequestParams params = new RequestParams();

		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));

		if(achievementId!=null) {
			params.put("achievement_title", achievementView.getText());
			params.put("achievement_id", achievementId);
		}
		else {
			params.put("achievement_title", "");
			params.put("achievement_id", "");
		}
		// An empty signature is left out of the request.
		if(!signatureView.getText().toString().equals("")) {
			params.put("individual_signature", signatureView.getText().toString());
		}

		LogUtil.debug("isCheck = "+isCheck);
		if(isCheck==true){
			params.put("is_show_stranger", "1");
		}else{
			params.put("is_show_stranger", "0");
		}
		
		params.put("sex", sexView.getText());
		String nickString = nickNameView.getText().toString();
		// A blank or whitespace-only nickname stops here with a toast, so no request is sent and
		// the params built so far are dropped.
		if(nickString.trim().length()<1){
			MToast.show(PersonFileActivity.this, "昵称不能为空", Toast.LENGTH_SHORT);
			loadingDialog.hide();
		}else{
			params.put("nick_name", nickString);

			params.put("age", ageView.getText());


			params.put("address", addressView.getText());

			if (portraitFile!=null) {
				try {

					// The MIME type is chosen by the file name: a name ending in "jpg" is sent as
					// image/jpeg, anything else as image/png.
					if(portraitFile.getName().endsWith("jpg")){
						params.put("portrait", portraitFile, jpegMimeType);

					}else{
						params.put("portrait", portraitFile, pngMimeType);

					}
				} catch (FileNotFoundException e) {

					MToast.show(PersonFileActivity.this, "文件没有找到", Toast.LENGTH_SHORT);
				}
			}

			AsyncHttpClient client = new AsyncHttpClient();
			// The handler gets the loading dialog so it can close it when the response arrives.
			client.post("https://api.example/v1/user/update-detail", params, new PersonFileUpdateHandler(this, loadingDialog));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("自己的个人资料界面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("自己的个人资料界面");
		MobclickAgent.onResume(this);
		// Routes socket events to this screen's listener while it is in front.
		if(MainActivity.instance!=null&&MainActivity.instance.socketClient!=null){
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Any text change counts as an edit, including setText calls made by the pick dialogs on
		// the watched TextViews.
		hasChanges = true;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//底部改变头像函数
			case R.id.img:

				// The enter animation runs on the popup content, and the popup is then shown along
				// the bottom of rootView.
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.popupwindow_enter);
				popupContent.startAnimation(animation);
				popupWindow.showAtLocation(rootView, Gravity.BOTTOM
						| Gravity.BOTTOM, 0, 0);
				break;

			case R.id.sex_txt_edit:
				final Dialog sexDialog = GetWidget.list(this, sexOptions);

				ListView sexDialogListView = (ListView) sexDialog.findViewById(R.id.mlistview);
				sexDialog.setCanceledOnTouchOutside(true);
				if(!isFinishing()){
					sexDialog.show();
				}

				// The item listener receives the dialog so it can close it after a pick.
				sexDialogListView.setOnItemClickListener(new PersonFileSecondPickListener(this, sexDialog));

				break;
			case R.id.age_txt_edit:
				final Dialog ageDialog = GetWidget.list(this, ageOptions);

				ListView ageDialogList = (ListView) ageDialog.findViewById(R.id.mlistview);
				ageDialog.setCanceledOnTouchOutside(true);
				if(!isFinishing()){
					ageDialog.show();
				}

				ageDialogList.setOnItemClickListener(new PersonFileFirstPickListener(this, ageDialog));
				break;
			case R.id.address_txt_edit:
				ChangeAddressDialog  changeAddressDialog=new ChangeAddressDialog(this);
				// Sets a fixed default province and city before the dialog is shown.
				changeAddressDialog.setAddress("四川", "自贡");

				if(!isFinishing()){
					changeAddressDialog.show();
				}

				changeAddressDialog.setAddresskListener(new PersonFileAddressListener(this));

				break;

			case R.id.achievement_txt_edit:
				// With no titles loaded, nothing can be picked, so only a toast is shown.
				if(achievementTitles==null||achievementTitles.size()<=0){
					MToast.show(PersonFileActivity.this, "你还未得到称号~",Toast.LENGTH_SHORT);
				}else{
					final Dialog achievementDialog = GetWidget.list(this, achievementTitles);
					ListView achievementDiaListView = (ListView) achievementDialog.findViewById(R.id.mlistview);
					achievementDialog.setCanceledOnTouchOutside(true);
					if(!isFinishing()){
						achievementDialog.show();
					}

					achievementDiaListView.setOnItemClickListener(new PersonFileAchievementPickListener(this, achievementDialog));

				}
				break;
			case R.id.title_btn_right:
				// A non-empty nickname must pass InputValidator before saving. An empty one goes
				// straight to uploadProfile, which rejects it with the "昵称不能为空" toast.
				if(!"".equals(nickNameView.getText().toString())){

					if(InputValidator.validate(PersonFileActivity.this, nickNameView.getText().toString())){

						uploadProfile();
					}else{
						return;
					}
				}else{
					uploadProfile();
				}
				break;


			case R.id.title_bar_left_btn:
				// Same leave-or-prompt logic as onBackPressed.
				if (!hasChanges) {
					setResult(RESULT_CANCELED);
					ActivityStack2.finishCurrentActivity();
					overridePendingTransition(R.anim.basefragment_reverse_enter,
							R.anim.basefragment_reverse_exit);
				} else {
					LogUtil.debug("提示");
					createSaveDialog().show();
				}

				break;

			default:
				break;
		}
	}


	/**
	 * Created with this activity and installed on the shared socket client in onResume.
	 */
	private ISocketResponse socketListener = new PersonFileSocketResponse(this);

}

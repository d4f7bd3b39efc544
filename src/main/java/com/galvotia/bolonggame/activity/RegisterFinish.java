/*
 * Final registration screen where the user sets an avatar, birthday and gender and accepts the
 * agreement before the profile is uploaded. The avatar comes from a bottom popup offering camera
 * or album. Either source goes through the system crop activity, and onActivityResult stores the
 * cropped bitmap as avatarFile. The date picker reports through the handler built in the
 * constructor. onClick's submit branch checks agreement, avatar, birthday and gender before
 * submitProfile posts them with the stored uid and auth key, and connectSocket opens
 * MainActivity's shared socket client, creating one with this screen's callback if absent.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.socket.service.Client;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.ActivityUtils;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.ServerConfig;
import com.galvotia.bolonggame.view.DatePickerDialog;
import com.galvotia.bolonggame.view.DateUtil;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册完成界面：上传头像、选择生日与性别
 */
public class RegisterFinish extends BaseActivity implements OnClickListener {

	private ImageView backButton;
	// 头像控件
	private CircleImageView avatarView;
	// 头像加载tip
	private TextView avatarLabel;
	// 生日控件
	private LinearLayout birthdayLayout;
	// 生日显示
	TextView birthdayText;

	// 男性按钮
	private LinearLayout maleLayout;
	// 女性按钮
	private LinearLayout femaleLayout;
	// 男性图标
	private ImageView maleIcon;
	// 女性图标
	private ImageView femaleIcon;

	// 提交按钮
	private TextView submitButton;
	// 协议选中
	private ImageView agreementCheck;
	// 协议
	private TextView agreementText;
	// 默认 女性
	private boolean isFemale = true;
	// 协议勾选情况
	private boolean agreed = true;

	// 是否拥有头像
	private boolean hasAvatar;
	// 上次动画时间
	private long lastAnimTime = -1;

	// 头像文件
	private File avatarFile;

	/**
	 * Set to the current activity in onCreate so other code can reach this screen statically.
	 */
	public static RegisterFinish instance = null;

	private final String pngMimeType = "image/png";
	private final String jpegMimeType = "image/jpeg";

	final String randomKey = BitmapUtils.createTimestampFileName();

	/**
	 * Phone number and password received as the "mobile" and "pwd" extras in onCreate.
	 */
	private String mobile;
	private String pwd;
	/**
	 * Starts false even though isFemale defaults to true, so submit requires an explicit tap on a
	 * gender.
	 */
	private boolean genderChosen = false;

	/**
	 * Every listed view routes to onClick; this must run after initViews has looked the views up.
	 */
	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		avatarLabel.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		maleLayout.setOnClickListener(this);
		femaleLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		agreementCheck.setOnClickListener(this);
		agreementText.setOnClickListener(this);
	}

	/**
	 * Builds the avatar popup first, then looks up the screen views; popupWindow and popupLayout
	 * are assigned here and later used by onClick and playPopupAnimation.
	 */
	private void initViews() {
		// 加载popupWindow的布局文件
		View popupView = getLayoutInflater().inflate(R.layout.upload_avatar, null);
		popupWindow = new PopupWindow(this);
		popupLayout = (LinearLayout) popupView.findViewById(R.id.popup_layout);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable combined with outside-touchable lets a tap outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(popupView);
		// 弹窗动画
		Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		inAnimation.setAnimationListener(new PopupAnimationListener(this));
		// 关联事件
		RelativeLayout popupRoot = (RelativeLayout) popupView.findViewById(R.id.popup_root);
		TextView takePictureButton = (TextView) popupView.findViewById(R.id.take_pic);
		TextView fromAlbumButton = (TextView) popupView.findViewById(R.id.from_album);
		TextView cancelButton = (TextView) popupView.findViewById(R.id.cancel);
		// The root and cancel listeners share the same slide-up animation instance and also
		// receive this activity.
		popupRoot.setOnClickListener(new PopupLayoutClickListener(this, inAnimation));
		takePictureButton.setOnClickListener(new TakePhotoListener(this));
		fromAlbumButton.setOnClickListener(new PickPhotoListener(this));
		cancelButton.setOnClickListener(new PopupCancelListener(this, inAnimation));
		backButton = (ImageView) findViewById(R.id.back);

		avatarView = (CircleImageView) findViewById(R.id.avatar);
		avatarLabel = (TextView) findViewById(R.id.avatar_label);

		birthdayLayout = (LinearLayout) findViewById(R.id.birthday_container);
		birthdayText = (TextView) findViewById(R.id.birthday);

		maleLayout = (LinearLayout) findViewById(R.id.male_layout);
		femaleLayout = (LinearLayout) findViewById(R.id.female_layout);
		maleIcon = (ImageView) findViewById(R.id.male_icon);
		femaleIcon = (ImageView) findViewById(R.id.female_icon);

		submitButton = (TextView) findViewById(R.id.submit);
		agreementCheck = (ImageView) findViewById(R.id.agreement_check);
		agreementText = (TextView) findViewById(R.id.agreement_text);
		// When the "scale" extra is "1", the first bitmap in FileBitmapLoader.loadQueue becomes
		// the avatar: it is shown as is, and a copy scaled to 250x250 is saved to cache for
		// upload.
		String scale = getIntent().getStringExtra("scale");
		if (scale != null && scale.equals("1")) {
			try{
			String cropstr = getIntent().getStringExtra("js");
			// If the "js" extra fails to parse, control jumps to the empty catch and no avatar is
			// set.
			JSONObject crop = new JSONObject(cropstr);
			if (FileBitmapLoader.loadQueue != null) {
				if (FileBitmapLoader.loadQueue.size() > 0) {
					hasAvatar = true;
					avatarView.setImageBitmap(FileBitmapLoader.loadQueue.get(0).getBitmap());
					avatarFile = BitmapUtils.saveBitmapToCache(this,
							Bitmap.createScaledBitmap(FileBitmapLoader.loadQueue.get(0).getBitmap(), 250, 250, true));
				}
			}
			}catch(JSONException|IOException e){}
		}

	}

	// 弹出生日选择对话框
	public static void showPickerDialog(Context context, Handler handler, int whichTime) {
		// The context must be an Activity because of the cast used to read the screen size. Width
		// and height are handed to the dialog, which opens on today's date at the bottom of the
		// screen; whichTime and handler go to PickerCallback, so the chosen date comes back
		// through the handler.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		DatePickerDialog datePickerDialog = new DatePickerDialog(context, new PickerCallback(whichTime, handler), DateUtil.getYear(), DateUtil
				.getMonth(), DateUtil.getDay(), screenWidth, screenHeight, "");
		datePickerDialog.getWindow().setGravity(Gravity.BOTTOM);
		datePickerDialog.setCancelable(true);
		datePickerDialog.show();
	}

	private void cropImage(Uri uri) {
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 裁剪框的比例，1：1
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪后输出图片的尺寸大小
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);

		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * Throttles the popup animation: the first call always plays, and later calls play only if 300
	 * ms have passed since the last one that played. For example, after a play at t=1000 a call at
	 * t=1200 is dropped (200 < 300), while a call at t=1350 plays. lastAnimTime moves only when an
	 * animation actually starts.
	 */
	private void playPopupAnimation(Animation inAnimation) {
		if (lastAnimTime == -1) {
			// First time click step popup.
			popupLayout.startAnimation(inAnimation);
		} else {
			long thisAnimTime = System.currentTimeMillis();
			if (thisAnimTime - lastAnimTime < 300) {
				// 300ms 内不重复播放
				return;
			} else {
				popupLayout.startAnimation(inAnimation);
			}
		}
		lastAnimTime = System.currentTimeMillis();
	}

	/**
	 * Uses the uid and auth_key saved in preferences; the dialog is handed to
	 * UpdateDetailResponseHandler to close.
	 */
	private void submitProfile() {
		MDialog dialog = GetWidget.createLoadingDialog(this, getString(R.string.uploading_data));
		if (!isFinishing()) {
			dialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "auth_key"));
		// Birthday is sent only when its text view is non-empty.
		if (!birthdayText.getText().toString().equals("")) {
			params.put("birthday", birthdayText.getText().toString());
		}
		// Sex is sent as the Chinese character for female or for male.
		if (isFemale) {
			params.put("sex", "女");
		} else {
			params.put("sex", "男");
		}
		if (avatarFile != null) {
			try {
				// The MIME type is chosen by file name: a name ending in "jpg" is sent as JPEG,
				// anything else as PNG.
				if (avatarFile.getName().endsWith("jpg")) {
					params.put("portrait", avatarFile, jpegMimeType);
				} else {
					params.put("portrait", avatarFile, pngMimeType);
				}
			} catch (FileNotFoundException e) {
				// A missing file shows a toast, but the request is still posted without a
				// portrait.
				MToast.show(this, "文件没有找到", 0);
			}

		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.game.example/v1/user/update-detail", params, new UpdateDetailResponseHandler(RegisterFinish.this, dialog));
	}

	// 连接socket
	public void connectSocket() {
		// Reuses MainActivity's socket client if one exists; otherwise it creates one bound to
		// this screen's socketCallback and stores it on MainActivity. When MainActivity has no
		// instance, nothing happens beyond logging. Any exception is reported to the user as no
		// network.
		try {
			LogUtil.log("准备登录IP");
			if (MainActivity.instance != null) {
				if (MainActivity.instance.socketClient != null) {
					MainActivity.instance.socketClient.open(false);
					LogUtil.log("登录IP:" + ServerConfig.host + "PORT:7273");
				} else {
					LogUtil.log("登录IP2:" + ServerConfig.host + "PORT:7273");
					MainActivity.instance.socketClient = new Client(getApplicationContext(), socketCallback);
					MainActivity.instance.socketClient.open(false);
				}
			} else {
				LogUtil.log("登录IP时Mainactivity为空");
			}
		} catch (Exception ex) {
			MToast.show(this, "检测不到网络", 0);
		}
	}

	// 以下为头像设置
	Uri cameraUri;
	PopupWindow popupWindow;
	LinearLayout popupLayout;
	private Uri pickedUri;
	/**
	 * Request codes for the album pick and the camera capture; crop below is the code cropImage
	 * uses.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 1001;
	private static final int CAMERA_WITH_DATA = 1002;

	private static final int crop = 3;
	private View rootView;
	private ISocketResponse socketCallback;
	private Handler handler;

	/**
	 * socketCallback and handler are created here, before onCreate, so connectSocket and the
	 * birthday picker can rely on them.
	 */
	public RegisterFinish() {
		super();
		this.socketCallback = new SocketResponseHandler(this);
		this.handler = new FinishHandler(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnIntent);
		LogUtil.log("有回调图片1");
		switch (requestCode) {
		case PHOTO_PICKED_WITH_DATA:
			// 从相册取图片
			if (imageReturnIntent != null) {
				// The crop starts from the picked Uri whether or not the MediaStore lookup below
				// finds a path.
				pickedUri = imageReturnIntent.getData();
				if (pickedUri != null) {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualImageCursor = managedQuery(pickedUri, proj, null, null, null);
					if (actualImageCursor != null) {
						final int actual_image_column_index = actualImageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
						if (actual_image_column_index >= 0 && actualImageCursor.moveToFirst()) {
							String picturePath = actualImageCursor.getString(actual_image_column_index);
						}
					}
					cropImage(pickedUri);

				}
			}
			break;
		case CAMERA_WITH_DATA:
			// 裁减图片
			if (resultCode == RESULT_OK) {
				cropImage(cameraUri);
			}
			break;
		case crop:
			if (imageReturnIntent != null) {
				LogUtil.log("有回调图片1");
				// 裁剪结果以 Bitmap 形式放在 extras 的 "data" 中
				Bundle bundle = imageReturnIntent.getExtras();
				Bitmap bitmap = (Bitmap) bundle.get("data");
				if (bitmap != null) {
					LogUtil.log("有回调图片2");
					try {
						// Upload uses a compressed copy while the view shows the cropped bitmap
						// itself. If saving fails, the exception is swallowed and avatarFile keeps
						// its previous value, so submit may still report a missing avatar.
						avatarFile = BitmapUtils.saveBitmapToCache(this, BitmapUtils.compressForUpload(bitmap));
					} catch (IOException e) {
					}
					avatarView.setImageBitmap(bitmap);
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.avatar:
			// 这个动画每次按钮点击都要重新加载
			popupLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_in));
			popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.avatar_label:
			popupLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_in));
			popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.birthday_container:
			// 1 is passed as whichTime to tag this picker's result for the handler.
			showPickerDialog(this, handler, 1);
			break;
		case R.id.male_layout:
			// Choosing a side swaps both backgrounds and both icons so that exactly one gender
			// appears selected.
			maleLayout.setBackgroundResource(R.drawable.category_left_selected_bg);
			femaleLayout.setBackgroundResource(R.drawable.category_right_bg);
			maleIcon.setImageResource(R.mipmap.fast_game_male_selected);
			femaleIcon.setImageResource(R.mipmap.fast_game_female_wrapped);
			isFemale = false;
			genderChosen = true;
			break;
		case R.id.female_layout:
			femaleLayout.setBackgroundResource(R.drawable.category_left_selected_bg);
			maleLayout.setBackgroundResource(R.drawable.category_right_bg);
			maleIcon.setImageResource(R.mipmap.fast_game_male_wrapped);
			femaleIcon.setImageResource(R.mipmap.fast_game_female_selected);
			isFemale = true;
			genderChosen = true;
			break;
		case R.id.submit:
			// Checks run in order: agreement, avatar, birthday, gender. Each failure shows a
			// single-button dialog whose button only dismisses it.
			if (agreed) {
				if(avatarFile==null){
					final Dialog match = GetWidget.gameOver(this, "请上传头像");
					match.findViewById(R.id.cancel_match_request_btn).setVisibility(View.GONE);
					match.findViewById(R.id.re_match_confirm_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							match.dismiss();
						}
					});
					match.show();
				}else
				if(birthdayText.getText().toString().length()<=2){
					final Dialog match = GetWidget.gameOver(this, "请选择生日日期");
					match.findViewById(R.id.cancel_match_request_btn).setVisibility(View.GONE);
					match.findViewById(R.id.re_match_confirm_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							match.dismiss();
						}
					});
					match.show();
				}else
				if (!genderChosen) {
					final Dialog match = GetWidget.gameOver(this, "请选择性别");
					match.findViewById(R.id.cancel_match_request_btn).setVisibility(View.GONE);
					match.findViewById(R.id.re_match_confirm_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							match.dismiss();
						}
					});
					match.show();
				}else
				{
					submitProfile();
				}
			} else {
				Toast.makeText(this, "请同意软件协议", 0).show();
			}
			break;
		case R.id.agreement_check:
			// Toggles the agreement flag and its checkbox image; submit refuses while the flag is
			// false.
			if (agreed) {
				agreementCheck.setImageResource(R.mipmap.public_icon_square_disable);
				agreed = false;
			} else {
				agreementCheck.setImageResource(R.mipmap.public_icon_squard_selected);
				agreed = true;
			}
			break;
		case R.id.agreement_text:
			Intent i = new Intent();
			// Opened through an implicit action, so whichever activity registers this action
			// handles it.
			i.setAction("com.galvotia.bolonggame.ACTION_AGREEMENT");
			startActivity(i);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is inflated by hand and kept because the avatar popup needs it as its
		// anchor.
		rootView = getLayoutInflater().inflate(R.layout.register_auto_layout, null);
		setContentView(rootView);
		instance = RegisterFinish.this;
		pwd = getIntent().getStringExtra("pwd");
		mobile = getIntent().getStringExtra("mobile");

		// Views are looked up in initViews before bindClickListeners attaches listeners to them.
		ActivityUtils.setup(this);
		initViews();
		bindClickListeners();
	}

}

/*
 * Hosts a single web game in an X5WebView, with a title bar whose right button opens sharing. A
 * JavaScript bridge named "huba" lets the page report scores, and submitScore posts each score
 * with a screenshot of the content view. Sharing runs through a popup menu, a screenshot dialog
 * (publishTopicWithImage) and a SharePopupWindow (showShareDialog). The activity reads game_id,
 * category_id, game_name, game_url and is_Pk from its intent. mWebView stays null until
 * initWebView runs, yet onBackPressed, onDestroy and showShareDialog all dereference it.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.ShareModel;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.ActivityUtils;
import com.galvotia.bolonggame.utils.AppConstants;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.ViewCaptureUtils;
import com.galvotia.bolonggame.utils.WebViewLoader;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.widget.SharePopupWindow;
import com.galvotia.bolonggame.x5.X5WebView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetGameActivity extends BaseActivity implements Handler.Callback{
	private RelativeLayout mRlRootView;
	private LinearLayout mLLLayoutContainer;
	private HubaItemTitleBarView mTitlebar;
	private View contentView;
	private String gameId;
	private String categoryId;
	private SharePopupWindow sharePopupWindow;
	/**
	 * Installed on the shared socket client in onResume, so socket responses reach this activity
	 * while it is in front.
	 */
	private ISocketResponse mSocketResponseListener = new SocketResponseListener(this);
	/**
	 * -1 means no menu animation has started yet; startMenuAnimation compares the current time
	 * against this value.
	 */
	private long lastAnimTime = -1L;

	/**
	 * Stores game_id and category_id, which showShareDialog needs later. When the static
	 * MainActivity instance exists, it also copies the game name into it.
	 */
	private void initTitleBar(){

		gameId = getIntent().getStringExtra("game_id");
		categoryId = getIntent().getStringExtra("category_id");
		LogUtil.log("javascript:注入代码");
		mTitlebar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		mTitlebar.setTitle(getIntent().getStringExtra("game_name"));
		if(MainActivity.instance!=null){
			MainActivity.instance.nameText=getIntent().getStringExtra("game_name");
		}
        mTitlebar.setRightBtnText("分享");
		mTitlebar.setLeftBtnOnclickListener(new TitleBackClickListener(this));
		mTitlebar.setRightBtnOnclickListener(new TitleShareClickListener(this));
	}

	/**
	 * Drops calls that arrive within 300 ms of the last started animation. Example: a start at
	 * t=1000 followed by a call at t=1250 gives 250 < 300, so the call is ignored. A call at
	 * t=1300 runs and moves lastAnimTime to 1300; an ignored call does not update the stamp.
	 */
	void startMenuAnimation(Animation animation){
		if(lastAnimTime==-1){
			layoutShareMenu.startAnimation(animation);
		}else{
			if(System.currentTimeMillis()-lastAnimTime<300)
				return;
			layoutShareMenu.startAnimation(animation);
		}
		lastAnimTime = System.currentTimeMillis();
	}

	/**
	 * Returns early on a null file. It needs categoryId set by initTitleBar and extraText
	 * non-null. The argument's path becomes the model image path, while game_url fills the image
	 * URL, link and title link, and the page title becomes the share title.
	 */
	void showShareDialog(File bitmap){
		if (bitmap == null) {
			return;
		}
	    // Category "7" also captures the content view afresh and hands that file to the popup.
	    // Other categories build the popup without a file. A non-empty extraText picks the
	    // constructor variants that take it.
	    if(categoryId.equals("7")){
	    	File file = ViewCaptureUtils.capture(NetGameActivity.this, NetGameActivity.this, contentView);
			if(extraText.equals("")){
		    	sharePopupWindow = new SharePopupWindow(NetGameActivity.this, NetGameActivity.this, gameId, file);
			}else{
				sharePopupWindow = new SharePopupWindow(NetGameActivity.this, NetGameActivity.this, gameId, file, extraText);
			}
	    }else{
			if(extraText.equals("")){
		    	sharePopupWindow = new SharePopupWindow(NetGameActivity.this, NetGameActivity.this, gameId);
			}else{
				sharePopupWindow = new SharePopupWindow(NetGameActivity.this, NetGameActivity.this, gameId, extraText);
			}
	    }
		sharePopupWindow.setPlatformActionListener(new SharePlatformListener(this));
		ShareModel model = new ShareModel();
		model.setComment("");
		model.setSite("趣玩平台");
		model.setImagePath(bitmap.getPath());
		model.setImageUrl(getIntent().getStringExtra("game_url"));
		model.setText(getString(R.string.share_content));
		model.setTitle(mWebView.getTitle());
		model.setUrl(getIntent().getStringExtra("game_url"));
		model.setTitleUrl(getIntent().getStringExtra("game_url"));
		sharePopupWindow.initShareParams(model);
		sharePopupWindow.showShareWindow();
		// The popup is anchored at the bottom centre of the root layout with no offset.
		sharePopupWindow.showAtLocation((View) findViewById(R.id.rl_root_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}
	/**
	 * Posts a topic with one image as "image[0]". The MIME type comes from the file-name suffix:
	 * "a.jpg" gives JPEG, while "a.jpeg" or "a.png" gives PNG. If attaching throws, for example
	 * because the file is not found, the post still goes out without the image.
	 */
	final void publishTopicWithImage(String txt, File imgFile) {
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(NetGameActivity.this, "uid"));
		try {
			if (imgFile.getName().endsWith("jpg")) {
				params.put("image[0]", imgFile, AppConstants.JPEG_MIME_TYPE);
			} else {
				params.put("image[0]", imgFile, AppConstants.PNG_MIME_TYPE);
			}
		} catch (Exception e) {
		}
		params.put("content", txt);
		params.put("auth_key", PrefUtils.getString(NetGameActivity.this, "token"));
		// Location fields are sent empty.
		params.put("lat", "");
		params.put("lng", "");
		params.put("publish_address", "");
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.post("https://api.games.example/v1/topic/publish", params, new GamePublishResponseHandler(this));
	}
	private void findViews(){
		mRlRootView = (RelativeLayout) findViewById(R.id.rl_root_view);
		mLLLayoutContainer = (LinearLayout) findViewById(R.id.ll_layout_container);
		mTitlebar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
	}
	X5WebView mWebView = null;
	/**
	 * Creates the web view and fills the container with it. The "huba" bridge is registered before
	 * the page is loaded, so the page's scripts can reach fun1FromAndroid. The loader's last
	 * argument is true only when the is_Pk extra equals "1".
	 */
	final void initWebView(){
		mWebView = new X5WebView(this);
		//设置长按监听
		mWebView.setOnLongClickListener(new WebLongClickListener(this));
		mLLLayoutContainer.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mWebView.addJavascriptInterface(new NetGameActivity$JavaScriptObject(this), "huba");
		//判断是否pk游戏
		if("1".equals(getIntent().getStringExtra("is_Pk"))){
			WebViewLoader.load(this,mWebView,getIntent().getStringExtra("game_url"),true);
		}else{
			WebViewLoader.load(this,mWebView,getIntent().getStringExtra("game_url"),false);
		}
		mWebView.setWebViewClient(new GameWebViewClient(this));
	}

	//------------------------------分享菜单----------------------------
	PopupWindow pwShareMenu;
	LinearLayout layoutShareMenu;

	/**
	 * Builds the share menu popup. The empty BitmapDrawable background together with
	 * outside-touchable lets taps outside the popup close it. A single exit animation, with
	 * MenuAnimationListener attached, is shared by the backdrop and cancel listeners.
	 */
	private void initShareMenu(){
		View view = getLayoutInflater().inflate(R.layout.game_menu_layout, null);
		pwShareMenu = new PopupWindow(this);
		layoutShareMenu = (LinearLayout) view.findViewById(R.id.layout_share_menu);
		pwShareMenu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pwShareMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		pwShareMenu.setBackgroundDrawable(new BitmapDrawable());
		pwShareMenu.setFocusable(true);
		pwShareMenu.setOutsideTouchable(true);
		pwShareMenu.setContentView(view);
		final Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_translate_out);
		animation.setAnimationListener(new MenuAnimationListener(this));
		RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
		TextView btnShareMoments = (TextView) view.findViewById(R.id.btn_share_moments);
		TextView btnShareOthers = (TextView) view.findViewById(R.id.btn_share_others);
		TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
		btnShareMoments.setText("分享到游戏圈");
		btnShareOthers.setText("分享到其他");
		mainLayout.setOnClickListener(new MenuCloseClickListener(this, animation));
		btnShareMoments.setOnClickListener(new ShareMomentsClickListener(this));
		btnShareOthers.setOnClickListener(new ShareOthersClickListener(this));
		btnCancel.setOnClickListener(new MenuCancelClickListener(this, animation));
	}

	/**
	 * Captures the content view to a temporary file. If the capture returns null, the method
	 * returns and the dialog is never shown. Otherwise the decoded image is previewed, and both
	 * the preview click and the submit button receive the same file.
	 */
	final void showScreenshotDialog() {
		Dialog dialog = GetWidget.share(NetGameActivity.this);
		ActivityUtils.prepare(this);
		final File tempFile = ViewCaptureUtils.capture(NetGameActivity.this, this, contentView);
		if (tempFile == null) {
			return;
		}
		Bitmap image = BitmapFactory.decodeFile(tempFile.getPath());
        ImageView imgShareContent = (ImageView) dialog.findViewById(R.id.iv_share_picture);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btn_share_btn);
        EditText editText = (EditText) dialog.findViewById(R.id.et_share_content);
		imgShareContent.setImageBitmap(image);
		imgShareContent.setOnClickListener(new ScreenshotClickListener(this, tempFile));
		btnSubmit.setOnClickListener(new ScoreSubmitClickListener(this, tempFile, editText, dialog));
		dialog.show();
	}

	/**
	 * Called from the JavaScript bridge. The score is sent in the form produced by
	 * MessageBuilder.build; if that throws, no score parameter is sent.
	 */
	public void submitScore(String score) {
		final String id = getIntent().getStringExtra("game_id");
		final String gameScore = String.valueOf(score);
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));
		params.put("game_id", id);
		try {
			MessageBuilder mb=new MessageBuilder();
			params.put("score", mb.build(score));
		} catch (Exception e) {
		}
		params.put("is_single_game", "1");
		LogUtil.log(score+"提交分数");
		LogUtil.log(id+"提交分数");
		// Attaches a fresh screenshot as image/png. An exception anywhere in this block is
		// swallowed, and the post proceeds with the parameters set so far.
		try {
				File tempFile=ViewCaptureUtils.capture(this,this,contentView);
				params.put("image", tempFile, "image/png");
				String tmpParams=CacheUtils.getString(this,"params_single_commit");
				JSONArray jsonArray=tmpParams.equals("")?new JSONArray():new JSONArray(tmpParams);
				JSONObject jsonObject=new JSONObject();
				jsonObject.put("user_id",PrefUtils.getString(this,"uid"));
				jsonObject.put("auth_key", PrefUtils.getString(NetGameActivity.this, "token"));
				jsonObject.put("game_id",id);
				jsonObject.put("score",score);
				jsonObject.put("is_single_game","1");
				jsonObject.put("image",tempFile.getPath());
				jsonArray.put(jsonObject);

		} catch (Exception e) {
		}
		LogUtil.log(id+"提交分数2");
		AsyncHttpClient httpClient = new AsyncHttpClient();
		// The handler receives the game id and score for its response handling.
		httpClient.post("https://api.games.example/v1/game/submit-score", params, new ScoreSubmitResponseHandler(this, id, gameScore));
	}

	/**
	 * Message 1 shows a share-failure toast for 1000 ms. Every message closes the share popup if
	 * one exists. Returning false reports the message as not consumed.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		int what=msg.what;
		LogUtil.log(String.valueOf(msg.obj));
		switch (what){
			case 1:
				MToast.show(this, "分享失败", 1000);
				break;
		}
		if(sharePopupWindow!=null){
			sharePopupWindow.dismiss();
		}

		return false;
	}

	/**
	 * onCreate posts message 1 to this handler 10 ms after setup.
	 */
	Handler mBackHandler=new ShareMessageHandler(this);

	String shareExtra="";
	/**
	 * An empty value selects the SharePopupWindow constructors without extra text.
	 */
	String extraText="";
	private final int defaultMode=0;
	int counter=0;
	boolean isPk=false;

	/**
	 * Steps back through the page history first. The activity finishes, with its exit transition,
	 * only when the web view has no history left.
	 */
	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			return;
		}
		finish();
		overridePendingTransition(R.anim.open_next, R.anim.close_next);
	}

  /**
   * Only logs the new orientation; any exception is caught and logged.
   */
  @Override  public void onConfigurationChanged(Configuration newConfig) {   
      try  {   
          super.onConfigurationChanged(newConfig);   
          if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {   
              //land  
				Log.v("ConfigLog","onConfigurationChanged_ORIENTATION_LANDSCAPE");   
          }  else if (this.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT){   
              //port
				Log.v("ConfigLog","onConfigurationChanged_ORIENTATION_PORTRAIT");
          }  
      } catch (Exception ex) {
		  Log.v("ConfigLog","e");  
      }   
  }


	/**
	 * The inflated layout is kept in contentView because every screenshot captures it. findViews
	 * must run before initShareMenu and initTitleBar, which use the views it finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = getLayoutInflater().inflate(R.layout.activity_net_game, null);
		setContentView(contentView);
		ShareSDK.initSDK(this);
		QbSdk.preInit(this);
		findViews();
		initShareMenu();
		initTitleBar();
		mBackHandler.sendEmptyMessageDelayed(1,10);
	}

	/**
	 * Clears the root layout, destroys the web view and stops ShareSDK.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mRlRootView.removeAllViews();
		mWebView.destroy();
		ShareSDK.stopSDK();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume so analytics can pair
		// the two calls.
		MobclickAgent.onPageEnd("单机微游戏页面"); //统计页面
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("单机微游戏页面"); //统计页面
		MobclickAgent.onResume(this);
		// Each activity swaps its own listener into the shared client, so this runs on every
		// resume to take the listener back.
		if(MainActivity.instance!=null&&MainActivity.instance.socketClient!=null)
			MainActivity.instance.socketClient.changeListener(mSocketResponseListener);
	}

}

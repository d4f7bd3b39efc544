/*
 * Builds a bottom share sheet in a PopupWindow that sends content to social platforms through
 * ShareSDK and can also post it to the app's own feed. showShareWindow inflates a grid of share
 * targets plus an on/off toggle (isShare), and grid taps go through ShareItemClickListener to
 * share, or to shareActivity when the window was built for an activity page. Grid positions 0 to 3
 * go to the QQ, QZone, WeChat and WeChat Moments helpers, and 5 goes to an in-app post dialog. Any
 * other position goes through getPlatform with shareParams passed as is. Each platform helper
 * copies fields from shareParams into a fresh ShareParams, so initShareParams must run before any
 * share. Feed posts go to the publish endpoint through sharego (text only) or pulishContinue (with
 * the photo upload), and the result is shown as a toast on mActivity.
 */
package com.galvotia.bolonggame.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.ShareAdapter;
import com.galvotia.bolonggame.model.ShareModel;
import com.galvotia.bolonggame.utils.AppConstants;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.SocketMessageHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.File;

/**
 * Holds the share template, the optional photo, the game id and the feed toggle as per-window
 * state that the click handlers read when a target is tapped.
 */
public class SharePopupWindow extends PopupWindow {
	/**
	 * Used to inflate the layout, to look up ShareSDK platforms and, in pulishContinue, to read
	 * the stored uid and token.
	 */
	private Context context;
	/**
	 * May stay null; the platform helpers pass it on without checking, while the fallback branch
	 * of share sets it only when it is non-null.
	 */
	private PlatformActionListener platformActionListener;

	/**
	 * Template filled by initShareParams; it stays null until then, and each helper dereferences
	 * it.
	 */
	private Platform.ShareParams shareParams;

	/**
	 * Leaves mActivity null and isActivityPage false, so any path that reaches sharego,
	 * pulishContinue or shareDialog needs a constructor that takes an Activity.
	 */
	public SharePopupWindow(Context context) {
		this.context = context;
	}

	/**
	 * Starts true; while true, positions 0 to 3 in share also post to the feed.
	 */
	boolean isShare = true;
	ImageView ivChooseShareIcon;
	private TextView tvChooseShareIcon;
	/**
	 * Compared with equals before it is sent, so it must not be null on the feed-post paths; an
	 * empty id leaves the share_game_id field out.
	 */
	private String share_game_id;

	/**
	 * Defaults to empty so the posting methods skip share_top_content unless a constructor
	 * supplied one.
	 */
	private String share_top_content = "";

	/**
	 * With isActivityPage set to true, grid taps go to shareActivity, which never posts to the
	 * feed.
	 */
	public SharePopupWindow(Context context, boolean isActivityPage) {
		this.context = context;
		this.isActivityPage = isActivityPage;
	}

	/**
	 * When non-null, feed posts upload this file and position 5 previews it in the dialog.
	 */
	private File photo;

	Activity mActivity;

	boolean isActivityPage = false;

	/**
	 * The constructors that take an Activity, game id, optional photo and optional top content set
	 * up the paths that post to the feed; unset fields keep their defaults.
	 */
	public SharePopupWindow(Context context, Activity activity, String game_id) {
		this.context = context;
		this.mActivity = activity;
		this.share_game_id = game_id;
	}

	public SharePopupWindow(Context context, Activity activity, String game_id, File result) {
		this.context = context;
		this.mActivity = activity;
		this.share_game_id = game_id;
		this.photo = result;
	}

	public SharePopupWindow(Context context, Activity activity, String game_id, File result, String share_top_content) {
		this.context = context;
		this.mActivity = activity;
		this.share_game_id = game_id;
		this.photo = result;
		this.share_top_content = share_top_content;
	}

	public SharePopupWindow(Context applicationContext, Activity activity, String game_id, String share_top_content) {
		this.context = applicationContext;
		this.mActivity = activity;
		this.share_game_id = game_id;
		this.share_top_content = share_top_content;
	}

	public PlatformActionListener getPlatformActionListener() {
		return platformActionListener;
	}

	/**
	 * A null model is ignored and keeps the previous template. The second setShareType overrides
	 * the first, so the stored type is SHARE_TEXT. The URL is skipped only when it equals the
	 * empty string, so a null URL is still copied.
	 */
	public void initShareParams(ShareModel sp) {
		if (sp != null) {
			Platform.ShareParams params = new Platform.ShareParams();
			params.setShareType(Platform.SHARE_WEBPAGE);
			params.setShareType(Platform.SHARE_TEXT);
			params.setImagePath(sp.getImagePath());
			params.setTitleUrl(sp.getTitleUrl()); // 标题的超链接
			params.setTitle(sp.getTitle());
			params.setText(sp.getText());
			if (!"".equals(sp.getUrl())) {
				params.setUrl(sp.getUrl());
			}
			params.setComment(sp.getComment());
			params.setSite(sp.getSite());
			shareParams = params;
		}
	}

	/**
	 * Uses a fixed invite text. Share type is SHARE_IMAGE when the template title is null or empty
	 * and SHARE_TEXT otherwise; the title link and the title fall back to the site root and a
	 * fixed invite title. getTitleUrl is called with equals, so it must be non-null.
	 */
	public void qqFriend() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setImagePath(shareParams.getImagePath());
		sp.setText("快来星趣和我一起PK吧，我正缺少一个对手呢？");

		if (shareParams.getTitle() == null || "".equals(shareParams.getTitle())) {
			sp.setShareType(Platform.SHARE_IMAGE);
		} else {
			sp.setShareType(Platform.SHARE_TEXT);
		}

		sp.setSiteUrl("http://mobile.game-share.example/");
		if (!shareParams.getTitleUrl().equals("")) {
			LogUtil.d("titleurl != null");
			sp.setTitleUrl(shareParams.getTitleUrl());
		} else {
			LogUtil.d("titleurl == null");
			sp.setTitleUrl("http://mobile.game-share.example/");
		}
		if (shareParams.getTitle() != null) {
			sp.setTitle(shareParams.getTitle());
		} else {
			sp.setTitle("邀请加入星趣");
		}
		sp.setSite("星趣");

		Platform platform = ShareSDK.getPlatform(context, QQ.NAME);
		platform.setPlatformActionListener(platformActionListener);
		// 执行图文分享
		platform.share(sp);
	}

	/**
	 * Recipient address is left blank and the body joins the template text with its URL; for
	 * example, text "Hi" and URL "u" become "Hi这是网址《u》很给力哦！".
	 */
	private void shortMessage() {

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setAddress(""); // 电话号码
		sp.setText(shareParams.getText() + "这是网址《" + shareParams.getUrl() + "》很给力哦！");
		Platform shortMessage = ShareSDK.getPlatform(context, "ShortMessage");
		// 设置分享事件回调
		shortMessage.setPlatformActionListener(platformActionListener);
		// 执行图文分享
		shortMessage.share(sp);
	}

	public void setPlatformActionListener(PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}

	/**
	 * An empty title link gives an image share with placeholder title and text; otherwise it is a
	 * webpage share that keeps the link, image, URL, comment and site but uses a fixed invite
	 * title and text, unlike wechat, which copies them from the template.
	 */
	public void shareWechat() {
		Platform.ShareParams sp = new Platform.ShareParams();
		if (shareParams.getTitleUrl().equals("")) {
			sp.setShareType(Platform.SHARE_IMAGE);
			sp.setTitle("星趣");
			sp.setText(("文本"));
			sp.setImagePath(shareParams.getImagePath());
		} else {
			LogUtil.d("wechat:titleurl != null");
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setImagePath(shareParams.getImagePath());
			sp.setTitleUrl(shareParams.getTitleUrl()); // 标题的超链接
			sp.setTitle("邀请加入星趣");
			sp.setText("快来星趣和我一起PK吧，我正缺少一个对手呢？");
			if (!"".equals(shareParams.getUrl())) {
				sp.setUrl(shareParams.getUrl());
			}
			sp.setComment(shareParams.getComment());
			sp.setSite(shareParams.getSite());
		}
		Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
		// 设置分享事件回调
		wechat.setPlatformActionListener(platformActionListener);
		// 执行图文分享
		wechat.share(sp);

	}

	/**
	 * Builds and configures the content only; it does not show the window itself.
	 */
	public void showShareWindow() {
		// 设置布局文件
		View view = LayoutInflater.from(context).inflate(R.layout.layout_share, null);
		GridView grid = (GridView) view.findViewById(R.id.gv_shareItem);

		ivChooseShareIcon = (ImageView) view.findViewById(R.id.iv_chooseShareIcon);
		tvChooseShareIcon = (TextView) view.findViewById(R.id.tv_chooseShareIcon);

		// The position passed to share indexes this adapter's items, so the item order must match
		// the numbering that share and getPlatform use.
		grid.setAdapter(new ShareAdapter(context));

		Button cancelBtn = (Button) view.findViewById(R.id.btn_share_cancel);
		// 取消按钮
		// 添加popupwindow的点击事件
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharePopupWindow.this.dismiss();
			}
		});

		// The text and the icon flip the same isShare flag and swap the icon between its on and
		// off images, so a tap on either one toggles the feed post.
		tvChooseShareIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShare) {
					ivChooseShareIcon.setImageResource(R.drawable.btn_choose_share_off);
					isShare = !isShare;
				} else {
					ivChooseShareIcon.setImageResource(R.drawable.btn_choose_share_on);
					isShare = !isShare;
				}

			}
		});

		ivChooseShareIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShare) {
					ivChooseShareIcon.setImageResource(R.drawable.btn_choose_share_off);
					isShare = !isShare;
				} else {
					ivChooseShareIcon.setImageResource(R.drawable.btn_choose_share_on);
					isShare = !isShare;
				}

			}
		});

		// 设置视图
		this.setContentView(view);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// Focus lets the popup receive key events such as back, and lets taps outside it be
		// handled by the window.
		this.setFocusable(true);

		// 设置动画效果
		this.setAnimationStyle(R.style.beat_style);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		// The same instance is passed twice: once as the share dispatcher and once as the window
		// to dismiss.
		grid.setOnItemClickListener(new ShareItemClickListener(this, this));
	}

	/**
	 * Routes a grid tap to the matching dispatch method and then closes the sheet.
	 */
	class ShareItemClickListener implements AdapterView.OnItemClickListener {
		private PopupWindow pop;
		final SharePopupWindow popupWindow;

		public ShareItemClickListener(SharePopupWindow shareDiscoverAct, PopupWindow pop) {
			this.popupWindow = shareDiscoverAct;
			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// The sheet is dismissed after the dispatch call returns, including for position 5,
			// whose dialog is a separate window on mActivity.
			if (popupWindow.isActivityPage)
				popupWindow.shareActivity(position);
			else
				popupWindow.share(position);

			pop.dismiss();
		}

	}

	/**
	 * Example: num 2 runs wechat(); then, with isShare on and no photo, sharego(id, "11", top)
	 * posts the default slogan. num 4 falls through to getPlatform, which gives Sina Weibo, and
	 * shareParams is passed unchanged. Position 5 ignores isShare and opens the post dialog.
	 */
	final void share(int num) {
		if (num == 1) {
			qzone();
			if (isShare) {
				if (photo != null)
					pulishContinue("星趣，让生活更有趣！", photo, share_game_id, share_top_content);
				else
					sharego(share_game_id, "11", share_top_content);
			}
		} else if (num == 2) {
			wechat();
			if (isShare) {
				if (photo != null)
					pulishContinue("星趣，让生活更有趣！", photo, share_game_id, share_top_content);
				else
					sharego(share_game_id, "11", share_top_content);
			}
		} else if (num == 3) {
			// Moments also sends a socket message led by the current time in whole seconds; any
			// exception from building or sending it is swallowed so the feed post below still
			// runs.
			wechatMoments();

			try {
				MessageBuilder msgB = new MessageBuilder();
				SocketMessageHandler.send(context,
						msgB.build((int) (System.currentTimeMillis() / 1000) + "," + "24" + "," + "-1"));
			} catch (Exception e) {
			}

			if (isShare) {
				if (photo != null)
					pulishContinue("星趣，让生活更有趣！", photo, share_game_id, share_top_content);
				else
					sharego(share_game_id, "11", share_top_content);
			}
		} else if (num == 0) {
			qq();
			if (isShare) {
				if (photo != null)
					pulishContinue("星趣，让生活更有趣！", photo, share_game_id, share_top_content);
				else
					sharego(share_game_id, "11", share_top_content);
			}
		} else if (num == 5) {
			// Picks the dialog that previews the photo when there is one, and the default-image
			// dialog otherwise.
			if (photo != null)
				shareDialog(share_game_id, photo, share_top_content);
			else
				shareDialog(share_game_id, share_top_content);
		} else {
			// For numbers outside 0 to 4, getPlatform returns an empty name, which is passed
			// straight to ShareSDK.
			Platform platform = ShareSDK.getPlatform(context, getPlatform(num));
			if (platformActionListener != null)
				platform.setPlatformActionListener(platformActionListener);
			platform.share(shareParams);
		}
	}

	/**
	 * Same position mapping as share, but it never posts to the feed or sends the socket message,
	 * and position 5 only shows a toast.
	 */
	final void shareActivity(int num) {
		if (num == 1) {
			qzone();
		} else if (num == 2) {
			wechat();
		} else if (num == 3) {
			wechatMoments();
		} else if (num == 0) {
			qq();
		} else if (num == 5) {
			Toast.makeText(context, "暂未开通", Toast.LENGTH_SHORT).show();
		} else {
			Platform platform = ShareSDK.getPlatform(context, getPlatform(num));
			if (platformActionListener != null)
				platform.setPlatformActionListener(platformActionListener);
			platform.share(shareParams);
		}
	}

	/**
	 * Shows the post dialog with a default picture and posts the typed text through the
	 * two-argument sharego when the button is tapped.
	 */
	private void shareDialog(final String game_id) {
		final Dialog dialog = GetWidget.share(mActivity);
		ImageView iv_share_picture = (ImageView) dialog.findViewById(R.id.iv_share_picture);
		iv_share_picture.setImageResource(R.drawable.default_square);

		Button btn_share_btn = (Button) dialog.findViewById(R.id.btn_share_btn);
		final EditText et_share_content = (EditText) dialog.findViewById(R.id.et_share_content);

		btn_share_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharego(game_id, et_share_content.getText().toString());

				dialog.dismiss();
			}
		});
		// Prevents attaching a dialog window to an activity that is already finishing.
		if (!mActivity.isFinishing())
			dialog.show();
	}

	/**
	 * Decodes the photo for the preview; the send button uploads it with the typed text through
	 * pulishContinue without top content.
	 */
	private void shareDialog(final String game_id, final File result) {
		final Dialog dialog = GetWidget.share(mActivity);

		// decodeFile returns null for an unreadable file, which leaves the preview blank rather
		// than throwing.
		Bitmap bmp = BitmapFactory.decodeFile(result.getPath());

		ImageView iv_share_picture = (ImageView) dialog.findViewById(R.id.iv_share_picture);
		Button btn_share_btn = (Button) dialog.findViewById(R.id.btn_share_btn);
		final EditText et_share_content = (EditText) dialog.findViewById(R.id.et_share_content);

		iv_share_picture.setImageBitmap(bmp);
		iv_share_picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An implicit intent resolved by action name; position, url and path are all
				// passed as strings.
				Intent intent = new Intent("com.galvotia.bolonggame.ACTION_IMGPAGE");
				intent.putExtra("position", "0");
				intent.putExtra("url", "");
				intent.putExtra("path", result.getPath());
				mActivity.startActivity(intent);

			}
		});
		btn_share_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pulishContinue(et_share_content.getText().toString(), result, game_id);
				dialog.dismiss();
			}

		});

		if (!mActivity.isFinishing())
			dialog.show();
	}

	/**
	 * Same as the photo dialog above, but it also forwards share_top_content to the upload.
	 */
	private void shareDialog(final String game_id, final File result, final String share_top_content) {
		final Dialog dialog = GetWidget.share(mActivity);

		Bitmap bmp = BitmapFactory.decodeFile(result.getPath());

		ImageView iv_share_picture = (ImageView) dialog.findViewById(R.id.iv_share_picture);
		Button btn_share_btn = (Button) dialog.findViewById(R.id.btn_share_btn);
		final EditText et_share_content = (EditText) dialog.findViewById(R.id.et_share_content);

		iv_share_picture.setImageBitmap(bmp);
		iv_share_picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent("com.galvotia.bolonggame.ACTION_IMGPAGE");
				intent.putExtra("position", "0");
				intent.putExtra("url", "");
				intent.putExtra("path", result.getPath());
				mActivity.startActivity(intent);

			}
		});
		btn_share_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pulishContinue(et_share_content.getText().toString(), result, game_id, share_top_content);
				dialog.dismiss();
			}

		});

		if (!mActivity.isFinishing())
			dialog.show();
	}

	/**
	 * Typed text goes to the three-argument sharego; typing exactly "11" posts the default slogan,
	 * and an empty box leaves content out.
	 */
	private void shareDialog(final String game_id, final String share_top_content) {
		final Dialog dialog = GetWidget.share(mActivity);
		ImageView iv_share_picture = (ImageView) dialog.findViewById(R.id.iv_share_picture);
		iv_share_picture.setImageResource(R.drawable.default_square);
		Button btn_share_btn = (Button) dialog.findViewById(R.id.btn_share_btn);
		final EditText et_share_content = (EditText) dialog.findViewById(R.id.et_share_content);

		btn_share_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharego(game_id, et_share_content.getText().toString(), share_top_content);

				dialog.dismiss();
			}
		});
		if (!mActivity.isFinishing())
			dialog.show();
	}

	/**
	 * Builds a form with user_id and auth_key read from the stored uid and token, optional game id
	 * and content, and blank location fields, then posts it asynchronously. Failures show nothing,
	 * and a response is only handled while mActivity is not finishing.
	 */
	final void sharego(String share_game_id, String share_content) {
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(mActivity, "uid"));

		if (!share_game_id.equals(""))
			params.put("share_game_id", share_game_id);

		// "11" stands for the default share text
		if (share_content.equals("11"))
			params.put("content", "星趣，让生活更有趣！");
		else if (!share_content.equals(""))
			params.put("content", share_content);

		params.put("auth_key", PrefUtils.getString(mActivity, "token"));
		params.put("lat", "");// 纬度
		params.put("lng", "");// 经度
		params.put("publish_address", "");// 发布地址

		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.game-share.example/v1/topic/publish", params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (!mActivity.isFinishing()) {
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					if (!mActivity.isFinishing()) {
						String body = new String(responseBody, "utf-8");
						JSONObject ret = new JSONObject(body);
						LogUtil.i(body);

						// optString turns a numeric 200 into "200", so either JSON form counts as
						// success; any other status or a parse error shows no success toast, and
						// exceptions are dropped.
						if ("200".equals(ret.optString("status"))) {
							MToast.show(mActivity, "分享成功", 0);
							// Sets the transition animation used by the activity's next activity
							// change.
							mActivity.overridePendingTransition(R.anim.no_anim, R.anim.menu_out);

						} else
							MToast.show(mActivity, "分享失败", 0);
					}
				} catch (Exception e) {
				}
			}

		});
	}

	/**
	 * Same request as the two-argument version, plus share_top_content when it is non-empty.
	 */
	final void sharego(String share_game_id, String share_content, String share_top_content) {
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(mActivity, "uid"));

		if (!share_game_id.equals(""))
			params.put("share_game_id", share_game_id);

		// "11" stands for the default share text
		if (share_content.equals("11"))
			params.put("content", "星趣，让生活更有趣！");
		else if (!share_content.equals(""))
			params.put("content", share_content);

		if (!share_top_content.equals(""))
			params.put("share_top_content", share_top_content);

		params.put("auth_key", PrefUtils.getString(mActivity, "token"));
		params.put("lat", "");// 纬度
		params.put("lng", "");// 经度
		params.put("publish_address", "");// 发布地址

		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.game-share.example/v1/topic/publish", params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (!mActivity.isFinishing()) {
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					if (!mActivity.isFinishing()) {
						String body = new String(responseBody, "utf-8");
						JSONObject ret = new JSONObject(body);
						LogUtil.i(body);

						if ("200".equals(ret.optString("status"))) {
							MToast.show(mActivity, "分享成功", 0);
							mActivity.overridePendingTransition(R.anim.no_anim, R.anim.menu_out);

						} else
							MToast.show(mActivity, "分享失败", 0);
					}
				} catch (Exception e) {
				}
			}

		});
	}

	/**
	 * Posts a multipart form with the file as image[0]. The MIME type follows the name suffix:
	 * "a.jpg" is sent as JPEG, while "a.jpeg" or "a.JPG" is sent as PNG. If adding the file
	 * throws, the error is dropped and the post is sent without an image. Unlike sharego, a failed
	 * request shows a failure toast.
	 */
	final void pulishContinue(String share_content, final File result, final String share_game_id) {

		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(context, "uid"));

		try {
			if (result.getName().endsWith("jpg"))
				params.put("image[0]", result, AppConstants.JPEG_MIME_TYPE);
			else
				params.put("image[0]", result, AppConstants.PNG_MIME_TYPE);
		} catch (Exception e) {
		}

		if (!share_content.equals(""))
			params.put("content", share_content);

		params.put("auth_key", PrefUtils.getString(context, "token"));
		params.put("lat", "");// 纬度
		params.put("lng", "");// 经度
		params.put("publish_address", "");// 发布地址

		if (!share_game_id.equals(""))
			params.put("share_game_id", share_game_id);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.game-share.example/v1/topic/publish", params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (!mActivity.isFinishing())
					MToast.show(mActivity, "分享失败", 0);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					if (!mActivity.isFinishing()) {
						String body = new String(responseBody, "utf-8");
						JSONObject ret = new JSONObject(body);
						LogUtil.i(body);

						if ("200".equals(ret.optString("status"))) {
							MToast.show(mActivity, "分享成功", 0);
							mActivity.overridePendingTransition(R.anim.no_anim, R.anim.menu_out);
						} else
							MToast.show(mActivity, "分享失败", 0);
					}
				} catch (Exception e) {
				}
			}

		});

	}

	/**
	 * Same upload as the three-argument version, adding share_top_content when it is non-empty.
	 */
	final void pulishContinue(String share_content, final File fileimg, final String share_game_id,
			String share_top_content) {

		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(context, "uid"));

		try {
			if (fileimg.getName().endsWith("jpg"))
				params.put("image[0]", fileimg, AppConstants.JPEG_MIME_TYPE);
			else
				params.put("image[0]", fileimg, AppConstants.PNG_MIME_TYPE);
		} catch (Exception e) {
		}

		if (!share_top_content.equals(""))
			params.put("share_top_content", share_top_content);

		if (!share_content.equals(""))
			params.put("content", share_content);

		params.put("auth_key", PrefUtils.getString(context, "token"));
		params.put("lat", "");// 纬度
		params.put("lng", "");// 经度
		params.put("publish_address", "");// 发布地址

		if (!share_game_id.equals(""))
			params.put("share_game_id", share_game_id);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.game-share.example/v1/topic/publish", params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (!mActivity.isFinishing())
					MToast.show(mActivity, "分享失败", 0);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					if (!mActivity.isFinishing()) {
						String body = new String(responseBody, "utf-8");
						JSONObject ret = new JSONObject(body);
						LogUtil.i(body);

						if ("200".equals(ret.optString("status"))) {
							MToast.show(mActivity, "分享成功", 0);
							mActivity.overridePendingTransition(R.anim.no_anim, R.anim.menu_out);
						} else
							MToast.show(mActivity, "分享失败", 0);
					}
				} catch (Exception e) {
				}
			}

		});

	}

	/**
	 * Maps grid positions 0 to 4 to ShareSDK platform names and returns an empty string for any
	 * other number.
	 */
	private String getPlatform(int num) {
		String res = "";
		switch (num) {
		case 0:
			res = QQ.NAME;
			break;
		case 1:
			res = QZone.NAME;
			break;
		case 2:
			res = Wechat.NAME;
			break;
		case 3:
			res = WechatMoments.NAME;
			break;
		case 4:
			res = SinaWeibo.NAME;
			break;
		default:
			break;
		}
		return res;
	}

	/**
	 * An empty title link gives an image-only share with placeholder title and text; otherwise
	 * every webpage field is copied from the template, and the URL is skipped when it is empty.
	 */
	private void wechat() {
		Platform.ShareParams sp = new Platform.ShareParams();
		if (shareParams.getTitleUrl().equals("")) {
			sp.setShareType(Platform.SHARE_IMAGE);
			sp.setTitle("星趣");
			sp.setText(("文本"));
			sp.setImagePath(shareParams.getImagePath());
		} else {
			LogUtil.d("wechat:titleurl != null");
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setImagePath(shareParams.getImagePath());
			sp.setTitleUrl(shareParams.getTitleUrl()); // 标题的超链接
			sp.setTitle(shareParams.getTitle());
			sp.setText(shareParams.getText());
			if (!"".equals(shareParams.getUrl())) {
				sp.setUrl(shareParams.getUrl());
			}
			sp.setComment(shareParams.getComment());
			sp.setSite(shareParams.getSite());
		}
		Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
		// 设置分享事件回调
		wechat.setPlatformActionListener(platformActionListener);
		// 执行图文分享
		wechat.share(sp);

	}

	/**
	 * Same field selection as wechat, but sent to WeChat Moments.
	 */
	private void wechatMoments() {
		Platform.ShareParams sp = new Platform.ShareParams();
		if (shareParams.getTitleUrl().equals("")) {
			sp.setShareType(Platform.SHARE_IMAGE);
			sp.setTitle("星趣");
			sp.setText(("文本"));
			sp.setImagePath(shareParams.getImagePath());
		} else {
			LogUtil.d("wechat:titleurl != null");
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setImagePath(shareParams.getImagePath());
			sp.setTitleUrl(shareParams.getTitleUrl()); // 标题的超链接
			sp.setTitle(shareParams.getTitle());
			sp.setText(shareParams.getText());
			if (!"".equals(shareParams.getUrl())) {
				sp.setUrl(shareParams.getUrl());
			}
			sp.setComment(shareParams.getComment());
			sp.setSite(shareParams.getSite());
		}

		Platform wechatMoments = ShareSDK.getPlatform(context, WechatMoments.NAME);
		// 设置分享事件回调
		wechatMoments.setPlatformActionListener(platformActionListener);
		// 执行图文分享
		wechatMoments.share(sp);

	}

	/**
	 * Always uses a fixed description text. The type is SHARE_IMAGE when the template has no
	 * title, the title link falls back to the site root, and a null title falls back to the app
	 * name.
	 */
	private void qzone() {

		Platform.ShareParams sp = new Platform.ShareParams();

		sp.setImagePath(shareParams.getImagePath());
		sp.setText("星趣是全球唯一一款能和好友以及附近的人即时pk的游戏平台。");
		if (shareParams.getTitle() == null || "".equals(shareParams.getTitle())) {
			sp.setShareType(Platform.SHARE_IMAGE);
		} else {
			sp.setShareType(Platform.SHARE_TEXT);
		}
		sp.setSiteUrl("http://mobile.game-share.example/");
		if (!shareParams.getTitleUrl().equals("")) {
			LogUtil.d("titleurl != null");
			sp.setTitleUrl(shareParams.getTitleUrl());
		} else {
			LogUtil.d("titleurl == null");
			sp.setTitleUrl("http://mobile.game-share.example/");
		}
		if (shareParams.getTitle() != null) {
			sp.setTitle(shareParams.getTitle());
		} else {
			sp.setTitle("星趣");
		}
		sp.setSite("星趣");

		Platform platform = ShareSDK.getPlatform(context, QZone.NAME);
		platform.setPlatformActionListener(platformActionListener);
		// 执行图文分享
		platform.share(sp);
	}

	/**
	 * With an empty title link only the image path is sent; otherwise the title, link, text,
	 * comment and URL (when non-empty) are copied, and the site is fixed.
	 */
	private void qq() {

		Platform.ShareParams sp = new Platform.ShareParams();

		if (shareParams.getTitleUrl().equals("")) {
			sp.setImagePath(shareParams.getImagePath());
		} else {
			sp.setTitle(shareParams.getTitle());
			sp.setImagePath(shareParams.getImagePath());
			sp.setTitleUrl(shareParams.getTitleUrl()); // 标题的超链接
			sp.setText(shareParams.getText());
			sp.setComment(shareParams.getComment());
			if (!"".equals(shareParams.getUrl())) {
				sp.setUrl(shareParams.getUrl());
			}

			sp.setComment(shareParams.getComment());
			sp.setSite("星趣");
		}

		Platform platform = ShareSDK.getPlatform(context, QQ.NAME);
		platform.setPlatformActionListener(platformActionListener);
		// 执行图文分享
		platform.share(sp);
	}

	/**
	 * Builds the same fields as qzone (fixed text, image or text type, link and title fallbacks)
	 * and sends them to Sina Weibo.
	 */
	private void weibo() {
		Platform.ShareParams sp = new Platform.ShareParams();

		sp.setImagePath(shareParams.getImagePath());

		sp.setText("星趣是全球唯一一款能和好友以及附近的人即时pk的游戏平台。");
		if (shareParams.getTitle() == null || "".equals(shareParams.getTitle())) {
			sp.setShareType(Platform.SHARE_IMAGE);
		} else {
			sp.setShareType(Platform.SHARE_TEXT);
		}
		sp.setSiteUrl("http://mobile.game-share.example/");

		if (!shareParams.getTitleUrl().equals("")) {
			LogUtil.d("titleurl != null");
			sp.setTitleUrl(shareParams.getTitleUrl());
		} else {
			LogUtil.d("titleurl == null");
			sp.setTitleUrl("http://mobile.game-share.example/");
		}
		if (shareParams.getTitle() != null) {
			sp.setTitle(shareParams.getTitle());
		} else {
			sp.setTitle("星趣");
		}
		sp.setSite("星趣");

		Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		// 设置分享事件回调
		weibo.setPlatformActionListener(platformActionListener);
		// 执行图文分享
		weibo.share(sp);
	}

}

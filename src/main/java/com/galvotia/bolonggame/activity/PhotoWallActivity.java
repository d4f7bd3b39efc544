/*
 * Shows the signed-in user's photo wall in a grid, lets the user add a camera shot or album
 * pictures, and posts them to the server. On creation it inflates the layout, builds the add-photo
 * popup, wires a shared list to PhotoWallAdapter2 and requests the photo list, with the response
 * going to PhotoListHttpHandler. Pictures to upload wait in the static FileBitmapLoader.loadQueue,
 * which uploadPhotos drains and clears. Each request sends the stored uid and token, and each
 * upload or delete shows a loading dialog that is handed to its response handler. While resumed,
 * the activity swaps the main socket client's listener to its own.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.PhotoWallAdapter2;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.PhotoWall;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.AppConstants;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙
 */
public class PhotoWallActivity extends BaseActivity implements View.OnClickListener{
	private HubaItemTitleBarView mCommonTitleBarView;
    /**
     * Time of the last accepted popup-hide tap in milliseconds; -1 means no tap has been accepted
     * yet, so the first tap is never throttled.
     */
    private long lastClickTime = -1l;
	TextView hintText;//照片墙提示
	private GridView wallGrid;//照片墙
    View contentView;
    PopupWindow popupWindow;
	LinearLayout popupLayout;
	TextView takePhotoText;
	TextView pickAlbumText;
	List<PhotoWall> photos;
	PhotoWallAdapter2 photoAdapter;
	private TextView takePhoto;
	/**
	 * Static so other classes can read it without an instance; onDestroy resets it to 0 so a new
	 * wall starts from zero.
	 */
	public static int photoCount = 0;
    /**
     * Request code that onActivityResult matches to tell a camera return from the album return
     * (1003).
     */
    private final int captureRequestCode = 1;//拍照后返回码
	/**
	 * Set by openCamera before the camera starts, and read back in onActivityResult to decode the
	 * saved shot.
	 */
	private Uri photoUri;
    MyHandler handler = new PhotoWallMessageHandler(this, this);
    private ISocketResponse socketResponse = new PhotoWallSocketListener(this);

    /**
     * 界面控件定位
     */
    private void findViews(){
        mCommonTitleBarView = (HubaItemTitleBarView) findViewById(R.id.titleBarView);
        hintText = (TextView) findViewById(R.id.wall_hint);
        wallGrid = (GridView) findViewById(R.id.photo_grid);
        takePhoto = (TextView) findViewById(R.id.add_photo);
    }

    /**
     * 控制ui的显初始化
     */
	private void initUserInterface() {
		//初始化上端标题
		mCommonTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		mCommonTitleBarView.setTitle("照片墙");
		mCommonTitleBarView.setLeftBtnText("返回");
        // The adapter keeps this same list, so filling photos and notifying the adapter is how the
        // grid is refreshed.
        photos = new ArrayList<PhotoWall>();
        photoAdapter = new PhotoWallAdapter2(PhotoWallActivity.this, photos);
        wallGrid.setAdapter(photoAdapter);
        // Called last, after the adapter exists, because the list response is applied to photos
        // and photoAdapter.
        loadPhotoList();
    }

    /**
     * 设置监听器
     */
	private void bindListener() {
		mCommonTitleBarView.setLeftBtnOnclickListener(PhotoWallActivity.this);//返回键监听
       takePhoto.setOnClickListener(this);//上传照片
      wallGrid.setOnItemClickListener(new PhotoItemClickListener(this));
    }

    /**
     * 弹出窗口的初始化
     */
    private void initPopView() {
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_modify_photo, null);
        popupLayout = (LinearLayout) view.findViewById(R.id.pop_layout);
        // 设置弹出窗口的View
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // PopupWindow handles outside touches and the back key through its background, so an empty
        // drawable is set to let those touches dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        RelativeLayout takePhotoLayout = (RelativeLayout) view.findViewById(R.id.pop_take_photo);
        takePhotoText = (TextView) view.findViewById(R.id.tv_take_pic);
        pickAlbumText = (TextView) view.findViewById(R.id.tv_select_pic);
        TextView popCancel = (TextView) view.findViewById(R.id.tv_cancel);

        // One hide animation is shared by two click listeners, and its end listener runs after it
        // finishes on either path.
        Animation popPhotoAnim = AnimationUtils.loadAnimation(this, R.anim.anim_hide_pop_photo);
        popPhotoAnim.setAnimationListener(new AnimationEndDismissListener2(this));

        /**
         * 取消
         */
        takePhotoLayout.setOnClickListener(new AnimatedPopupClickListener(this, popPhotoAnim));

        /**
         * 拍照
         */
        takePhotoText.setOnClickListener(new DismissPopupClickListener(this));

        /**
         * 相册
         */
        pickAlbumText.setOnClickListener(new OpenAlbumClickListener(this));

        /**
         * 取消按钮
         */
        popCancel.setOnClickListener(new AnimatedPopupDismissClickListener(this, popPhotoAnim));
    }
    
    /**
     * Drops a tap that comes within 300 ms of the last accepted one. For example, with
     * lastClickTime 1000 a tap at 1200 returns early (200 < 300), while a tap at 1350 plays the
     * animation and sets lastClickTime to 1350.
     */
    void startAnimationThrottled(Animation hideAnim) {
        if (lastClickTime != -1) {
            if (System.currentTimeMillis() - lastClickTime < 300) {
                //当前点击距上次点击到现在小于300毫秒，防止快速点击。
                return;
            }
        }
        //正常操作则开启动画和更新lastclicktime
        popupLayout.startAnimation(hideAnim);
        lastClickTime = System.currentTimeMillis();
    }    

    /**
     * 删除照片
     */
    void deletePhotos(String photoIds) {
		MDialog loadDialog=GetWidget.createLoadingDialog(PhotoWallActivity.this, 
				getString(R.string.loading_comment)); 
			// Showing a dialog on a finishing activity can fail, so it is shown only while the
			// activity is alive, but it is still passed to the handler.
			if(!PhotoWallActivity.this.isFinishing())
				loadDialog.show();
       RequestParams params = new RequestParams();
       params.put("user_id", PrefUtils.getString(this, "uid"));
       params.put("auth_key", PrefUtils.getString(this, "token"));
       // photoIds is sent as a single string, in whatever form the caller built it.
       params.put("photo_ids", photoIds);
       AsyncHttpClient client = new AsyncHttpClient();
       client.post("https://api.game.example/v1/user-photo/del-photo", params, new PhotoDeleteHandler(this, loadDialog));
    }
    
    /**
     * 获取照片列表
     */
   final void loadPhotoList() {
       RequestParams params = new RequestParams();
       params.put("user_id", PrefUtils.getString(this, "uid"));
       params.put("auth_key", PrefUtils.getString(this, "token"));
       AsyncHttpClient client = new AsyncHttpClient();
       client.post("https://api.game.example/v1/user-photo/get-photo-list", params, new PhotoListHttpHandler(this));
   }

    /**
     * 初始化界面
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.photo_wall, null);
        setContentView(contentView);
        findViews();
        initPopView();
		initUserInterface();//初始化界面
		bindListener();
	}

    /**
     * 页面销毁动作
     */
	@Override
	protected void onDestroy() {
		super.onDestroy();
        photoCount = 0;
        if (FileBitmapLoader.loadQueue != null)
            FileBitmapLoader.loadQueue.clear();
	}
    /**
     * 上传照片
     */
	private void uploadPhotos(){
		MDialog loadDialog=GetWidget.createLoadingDialog(PhotoWallActivity.this, 
				getString(R.string.loading_comment)); 
			if(!PhotoWallActivity.this.isFinishing())
				loadDialog.show();
        RequestParams params = new RequestParams();
        // Each queued bitmap is compressed and cached to a file, then added as image[i] with i
        // kept from the queue, so a skipped picture leaves a gap in the numbering.
        for(int i = 0; i <FileBitmapLoader.loadQueue.size(); i++){
            File saveFile = null;
        	try {
              Bitmap bitmap = FileBitmapLoader.loadQueue.get(i).getBitmap();
              saveFile = BitmapUtils.saveBitmapToCache(this, BitmapUtils.compressForUpload(bitmap));
            } catch (IOException e) {
                // 保存失败时跳过该图片
            }
      	    // If saving failed, saveFile is still null, so getName throws and this catch skips
      	    // that picture.
      	    try {
                 // The MIME type is chosen only by the file name ending: "jpg" gives JPEG and
                 // anything else PNG.
                 if(saveFile.getName().endsWith("jpg"))
           	   	   params.put("image[" + i +"]", saveFile, AppConstants.JPEG_MIME_TYPE);
                 else
               	 	params.put("image[" + i + "]", saveFile, AppConstants.PNG_MIME_TYPE);
            } catch (Exception e) {
                // 文件无效时跳过该图片
            }
        }
        // The queue is cleared before the request is sent, so a failed upload does not keep the
        // pictures for a retry.
        if(FileBitmapLoader.loadQueue != null)
        	FileBitmapLoader.loadQueue.clear();//回收;
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.game.example/v1/user-photo/upload-photo", params, new PhotoWallSubmitHandler(this, loadDialog));
    }
	//唤起相机
	public void openCamera() {
		// A millisecond timestamp names the file, so each shot gets its own file in the cache
		// folder.
		String fileName = System.currentTimeMillis()+ ".png";
	    File cameraFile = new File(Environment.getExternalStorageDirectory() + File.separator + "HuBaCache");
		if (!cameraFile.exists()) {
			cameraFile.mkdirs();
		}
		// The camera writes the full picture to this file URI through EXTRA_OUTPUT rather than
		// returning it in the Intent.
		photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "HuBaCache",fileName));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 唤起相机
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, captureRequestCode);
	}
   
	//相机，相册返回后的数据处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	switch (requestCode) {
	// A cancelled capture uploads nothing and leaves the queue unchanged.
	case captureRequestCode:// 拍照成功返回上传图片
        if(resultCode != RESULT_OK)
            break;
        // Only accepts a shot while fewer than 9 pictures are queued; at 9 it shows the too-many
        // toast and uploads nothing.
        if(FileBitmapLoader.loadQueue.size() < 9){
        	 Bitmap bitmap = null;
             try {
                 // Decodes the saved shot scaled by the 1000 argument, so a large camera image is
                 // not loaded at full size.
                 bitmap = ImageLoaderHelper.decodeUriScaled(photoUri, 1000, this);
                 AlbumImage albumImage = new AlbumImage();
                 albumImage.setBitmap(bitmap);
                 FileBitmapLoader.loadQueue.add(albumImage);//加入到上传队列里面
             } catch (IOException e) {
                 // 读取失败时不加入队列
             }
             // Runs even if decoding failed, which uploads whatever else is already queued.
             uploadPhotos();//上传图片
        }else{
        	MToast.show(this, getString(R.string.photo_upload_too_much), 0);
        }
		break;
	// Return from album selection; pictures are expected to be queued already, and nothing is
	// uploaded when the queue is empty.
	case 1003:// 已选图片返回后上传
		LogUtil.print("执行回调了2");
		if (FileBitmapLoader.loadQueue.size() > 0) {
            uploadPhotos();//上传图片
		}
		break;
	default:
		break;
	}

}

    @Override
    public void onBackPressed() {
        // Result code 1 is set on both back paths, here and the title-bar back button, so the
        // caller sees the same result either way.
        setResult(1);
        finish();
        overridePendingTransition(R.anim.slide_from_left_in, R.anim.slide_from_right_out);
    }

    @Override
    public void onResume() {//重载父类中的方法
		super.onResume();
		MobclickAgent.onPageStart("照片墙页面");
		MobclickAgent.onResume(this);
        // The socket client is owned by MainActivity; the listener is swapped only when both the
        // instance and its client exist.
        if(null != MainActivity.instance && null !=MainActivity.instance.socketClient){
            MainActivity.instance.socketClient.changeListener(socketResponse);
        }
	}
  
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("照片墙页面");
		MobclickAgent.onPause(this);
	}
    
	@Override
	public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_bar_left_btn:
                setResult(1);
                finish();
                overridePendingTransition(R.anim.slide_from_left_in, R.anim.slide_from_right_out);
                break;
            default:
                break;
        }
	}
}

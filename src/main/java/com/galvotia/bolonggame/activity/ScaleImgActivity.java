/*
 * Lets the user crop an image in a ClipImageLayout and hands the result to either the
 * profile-editing screen or the registration-finish screen. The "js" extra is passed through
 * unchanged, while "data" picks the target: "Personal" goes to EditPersonalDataActivity and any
 * other value to RegisterFinish. The cropped bitmap travels through the static
 * FileBitmapLoader.loadQueue, which is cleared and then holds only that image, and the target
 * screen is started fresh with "scale" set to "1".
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.ClipImageLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;

/**
 * 截图界面
 */
public class ScaleImgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Supplies the cropped bitmap when confirm is tapped.
     */
    private ClipImageLayout clipLayout;
    // 确定与取消按钮
    private TextView confirmButton, cancelButton;
    // js数据和来源类型
    private String jsData, sourceType;
    // Socket消息处理
    private ISocketResponse socketListener = new ScaleImgSocketResponse(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before readIntentExtras, which sets the confirm button's text.
        setContentView(R.layout.activity_scale_image);
        // 初始化所有控件
        initViews();
        // 获取到跳转界面
        readIntentExtras();
        // 设置回调监听事件
        bindListeners();
    }

    /**
     * 获取到跳转界面
     */
    private void readIntentExtras() {
        // 更改按钮文字
        confirmButton.setText(getString(R.string.about_clip_the_picture));
        // 获取js数据和来源类型
        Intent intent = getIntent();
        jsData = intent.getStringExtra("js");
        // Must be non-null by the time confirm is tapped, since onClick calls equals on it.
        sourceType = intent.getStringExtra("data");
    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 初始化布局控件
     */
    private void initViews() {
        confirmButton = (TextView) findViewById(R.id.finish);
        cancelButton = (TextView) findViewById(R.id.cancel);
        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel empties the shared queue so no earlier image reaches the next screen.
                FileBitmapLoader.loadQueue.clear();
                finish();
                break;
            case R.id.finish:
                LogUtil.log("ScaleImg9");
                // When clip returns null nothing else happens and the screen stays open.
                Bitmap bitmap = clipLayout.clip();
                LogUtil.log("ScaleImg10");
                if (bitmap != null) {
                    LogUtil.log("ScaleImg11");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    LogUtil.log("ScaleImg12");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    LogUtil.log("ScaleImg13");
                    byte[] datas = stream.toByteArray();
                    LogUtil.log("datas = " + datas.toString());
                    // 数据放置队列中
                    AlbumImage media = new AlbumImage();
                    media.setBitmap(bitmap);
                    LogUtil.log("ScaleImg1");
                    // Clearing before adding leaves exactly one item, the cropped image, in the
                    // queue.
                    FileBitmapLoader.loadQueue.clear();
                    LogUtil.log("ScaleImg2");
                    FileBitmapLoader.loadQueue.add(media);
                    LogUtil.log("ScaleImg3");
                    // The comparison is case-sensitive; any other value, including "personal",
                    // takes the registration branch.
                    if (sourceType.equals("Personal")) {// 更新头像 跳转编辑资料界面
                        // 关闭原有编辑页面
                        EditPersonalDataActivity.instance.finish();

                        // The old EditPersonalDataActivity instance is finished and a new one
                        // started, so its static instance must be non-null here.
                        Intent intent = new Intent(this, EditPersonalDataActivity.class);
                        LogUtil.log("ScaleImg4");
                        // 还是传递的js
                        LogUtil.log("ScaleImg5");
                        intent.putExtra("js", jsData);
                        LogUtil.log("ScaleImg6");
                        intent.putExtra("scale", "1");
                        LogUtil.log("ScaleImg7");
                        startActivity(intent);
                        LogUtil.log("ScaleImg8");

                    } else { // 跳转注册完成界面
                        // 关闭原有注册完成页面
                        RegisterFinish.instance.finish();

                        // Same hand-off as the profile branch, and RegisterFinish.instance must be
                        // non-null.
                        Intent intent = new Intent(this, RegisterFinish.class);
                        LogUtil.log("ScaleImg4");
                        // 还是传递的js
                        LogUtil.log("ScaleImg5");
                        intent.putExtra("js", jsData);
                        LogUtil.log("ScaleImg6");
                        intent.putExtra("scale", "1");
                        LogUtil.log("ScaleImg7");
                        startActivity(intent);
                        LogUtil.log("ScaleImg8");
                    }
                    // This screen closes only after a crop succeeded and the target was started.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("截图页面");
        MobclickAgent.onPause(this);
    }

    // 重新绑定Socket监听
    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计 开始
        MobclickAgent.onPageStart("截图页面");
        MobclickAgent.onResume(this);
        // Takes the shared socket client's listener slot on each resume, only when both
        // MainActivity and its client exist.
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.changeListener(socketListener);
            }
        }
    }
}

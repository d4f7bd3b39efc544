package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.PublishImageAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.io.File;

/**
 * Publishes a topic in the category of pref "publicType": its text, the pictures chosen in the
 * album screens (FileBitmapLoader.loadQueue) and, when turned on, the location. The album screens
 * come back here through onNewIntent (launchMode singleTask).
 */
public class PublishTopicActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    public MyHandler handler = new PublishTopicHandler(this, this);
    PublishImageAdapter adapter;
    EditText contentEdit;
    boolean hasLocation;
    /** Filled by PublishTopicUploadRunnable, then sent by submitTopic. */
    RequestParams params;
    JSONObject jsonParams;
    private TextView locationText;
    private MDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_topic);
        contentEdit = (EditText) findViewById(R.id.publish_content);
        locationText = (TextView) findViewById(R.id.publish_location);
        GridView imageGrid = (GridView) findViewById(R.id.publish_image_grid);
        adapter = new PublishImageAdapter(this);
        imageGrid.setAdapter(adapter);
        imageGrid.setOnItemClickListener(this);
        locationText.setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.publish_send).setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        adapter.refresh();
    }

    static long getFileSize(File file) {
        return file.length();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                FileBitmapLoader.loadQueue.clear();
                finish();
                break;
            case R.id.publish_location:
                hasLocation = !hasLocation;
                locationText.setText(hasLocation ? "显示位置" : "不显示位置");
                break;
            case R.id.publish_send:
                if (contentEdit.getText().toString().trim().length() == 0 && FileBitmapLoader.loadQueue.isEmpty()) {
                    MToast.show(this, "说点什么吧", Toast.LENGTH_SHORT);
                    return;
                }
                loadingDialog = GetWidget.createLoadingDialog(this, getString(R.string.network_loding));
                loadingDialog.show();
                params = new RequestParams();
                jsonParams = new JSONObject();
                new Thread(new PublishTopicUploadRunnable(this)).start();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (position == FileBitmapLoader.loadQueue.size()) {
            intent.setClass(this, AlbumActivity.class);
        } else {
            intent.setClass(this, GalleryActivity.class);
            intent.putExtra("position", "1");
            intent.putExtra("ID", position);
        }
        startActivity(intent);
    }

    /** Sends what PublishTopicUploadRunnable put into params (message 0). */
    final void submitTopic() {
        params.put("category_id", PrefUtils.getString(this, "publicType"));
        new AsyncHttpClient().post("https://api.community.example/v1/topic/publish", params,
                new PublishResponseHandler(this, loadingDialog));
    }

    @Override
    public void onBackPressed() {
        FileBitmapLoader.loadQueue.clear();
        super.onBackPressed();
    }
}

/*
 * Shows the images of one album folder in a grid and lets the user pick them into
 * FileBitmapLoader.loadQueue, a static queue shared with other screens. The size of that queue
 * drives the finish button label "(n/9)" and whether finish and preview are enabled. onCreate
 * reads the folderName and js extras, sets the title, wires back, cancel and preview, and then
 * initViews registers the data receiver that onDestroy unregisters. Each onResume creates or
 * refreshes the grid adapter over the static selectedPhotos list, binds the select and finish
 * listeners, refreshes the buttons and points the shared socket client at this screen.
 * returnToPrevious picks where to go by scanning the activities in ActivityStack2.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvotia.bolonggame.adapter.PhotoGridAdapter;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.ActivityStack;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

public class ShowAllPhotoActivity extends BaseActivity {
  boolean fromProfile = false;
  private boolean fromRegister;
  Intent intent;
  String jsCallback;
  private TextView backButton;
  private TextView cancelButton;
  private TextView previewButton;
  /**
   * Static, so the list outlives this activity and is shared by every instance; it is created
   * lazily in both onCreate and initAdapter.
   */
  public static ArrayList<AlbumImage> selectedPhotos;
  private GridView photoGrid;
  PhotoGridAdapter photoAdapter;
  private ProgressBar progressBar;
  private TextView titleView;
  TextView okButton;

  private boolean deselectPhoto(AlbumImage imgage) {
    boolean isRemoved = false;
    if (FileBitmapLoader.loadQueue.contains(imgage)) {
      FileBitmapLoader.loadQueue.remove(imgage);
      this.okButton.setText(ResourceUtil.getString("finish") + "(" + FileBitmapLoader.loadQueue.size() + "/9)");
      isRemoved = true;
    }
    return isRemoved;
  }

  /**
   * Returns true only when the image was in the shared queue. On removal the finish label falls
   * back to the fixed album_ok text without a count, unlike refreshButtons.
   */
  final boolean unselectPhoto(AlbumImage image) {
    boolean isRemoved = false;
    if (FileBitmapLoader.loadQueue.contains(image)) {
      FileBitmapLoader.loadQueue.remove(image);
      this.okButton.setText(getString(R.string.album_ok));
      isRemoved = true;
    }
    return isRemoved;
  }

  /**
   * The adapter is built once per activity instance over selectedPhotos and the live loadQueue, so
   * later resumes only call notifyDataSetChanged to redraw the current selection.
   */
  private void initAdapter() {
    if (selectedPhotos == null) {
      selectedPhotos = new ArrayList();
    }
    if (this.photoAdapter == null) {
      this.photoAdapter = new PhotoGridAdapter(this, selectedPhotos, FileBitmapLoader.loadQueue);
      this.photoGrid.setAdapter(this.photoAdapter);
      return;
    }
    this.photoAdapter.notifyDataSetChanged();
  }

  private void initViews() {
    // Registered from onCreate and unregistered in onDestroy, so the receiver stays registered for
    // the whole life of the activity.
    registerReceiver(this.dataReceiver, new IntentFilter("data.broadcast.action"));
    this.progressBar = (ProgressBar) findViewById(ResourceUtil.getId("showallphoto_progressbar"));
    this.progressBar.setVisibility(View.GONE);
    this.photoGrid = (GridView) findViewById(ResourceUtil.getId("showallphoto_myGrid"));
    this.okButton = (TextView) findViewById(ResourceUtil.getId("showallphoto_ok_button"));
  }

  private void bindListeners() {
    // photoAdapter must already exist, which is why onResume calls initAdapter first; new listener
    // objects are attached on every resume.
    this.photoAdapter.setSelectListener(new ShowAllPhotoSelectListener(this));
    this.okButton.setOnClickListener(new ShowAllPhotoOkClickListener(this));
  }

  final void returnToPrevious() {
    boolean isfrom = false;
    Intent homeIntent = new Intent();
    // Every activity in the list is checked, so fromRegister ends up matching the last
    // profile-type activity seen: EditPersonalDataActivity gives false, while PersonFileActivity
    // or RegisterFinish gives true.
    for (Activity activity : ActivityStack2.getActivities()) {
      if ("ChatActivity2".equals(getActivityName(activity)) ||
              "RoomChatActivity".equals(getActivityName(activity)) ||
              "WorldMsgActivity".equals(getActivityName(activity)) ||
              "TetrisNetActivity".equals(getActivityName(activity)) ||
              "FiveChessNetActivity".equals(getActivityName(activity)) ||
              "FlyBirdNetActivity".equals(getActivityName(activity)) ||
              "TwozerofoureightNetActivity".equals(getActivityName(activity)) ||
              "PuzzleImgNetActivity".equals(getActivityName(activity)) ||
              "SaoLeiNetActivity".equals(getActivityName(activity)) ||
              "NetPKGameActivity".equals(getActivityName(activity)) ||
              "RoomActivity".equals(getActivityName(activity)) ||
              "PhotoWallActivity".equals(getActivityName(activity))) {
        isfrom = true;
      } else if ("PersonFileActivity".equals(getActivityName(activity)) ||
              "EditPersonalDataActivity".equals(getActivityName(activity)) ||
              "RegisterFinish".equals(getActivityName(activity))
              ) {
        this.fromProfile = true;
        if ("EditPersonalDataActivity".equals(getActivityName(activity))) {
          this.fromRegister = false;
        } else {
          this.fromRegister = true;
        }
      }
    }
    // The chat, room, photo wall and networked game group takes priority over the profile group
    // whatever their order in the list. For example, with both ChatActivity2 and
    // EditPersonalDataActivity present, the caller gets result code 1003 with ACTION_CHAT and no
    // new activity is started.
    if (isfrom) {
      homeIntent.setAction("com.galvotia.bolonggame.ACTION_CHAT");
      setResult(1003, homeIntent);
      overridePendingTransition(R.anim.return_in, R.anim.return_out);
      finish();
      return;
    } else if (this.fromProfile) {
      // The js extra received in onCreate is handed back, and data is "Register" or "Personal"
      // depending on fromRegister.
      homeIntent.setAction("com.galvotia.bolonggame.ACTION_SCALEIMG");
      homeIntent.putExtra("js", this.jsCallback);
      if (this.fromRegister) {
        homeIntent.putExtra("data", "Register");
      } else {
        homeIntent.putExtra("data", "Personal");
      }
      startActivity(homeIntent);
      overridePendingTransition(R.anim.return_in, R.anim.return_out);
      finish();
      return;
    } else {
      // Neither group was found on the stack, so the ACTION_PUBLISHTOPIC screen is started
      // instead.
      homeIntent.setAction("com.galvotia.bolonggame.ACTION_PUBLISHTOPIC");
      startActivity(homeIntent);
      overridePendingTransition(R.anim.return_in, R.anim.return_out);
      finish();
      return;
    }
  }

  /**
   * Both branches set the same counted label and differ only in pressed, clickable and colour
   * state. Example: with three queued images the label is the finish string followed by "(3/9)"
   * and both buttons are active in dark grey. An empty queue gives "(0/9)", with both buttons
   * greyed out and unclickable.
   */
  public void refreshButtons() {
    if (FileBitmapLoader.loadQueue.size() > 0) {
      this.okButton.setText(ResourceUtil.getString("finish") + "(" + FileBitmapLoader.loadQueue.size() + "/9)");
      this.previewButton.setPressed(true);
      this.okButton.setPressed(true);
      this.previewButton.setClickable(true);
      this.okButton.setClickable(true);
      this.okButton.setTextColor(Color.parseColor("#585858"));
      this.previewButton.setTextColor(Color.parseColor("#585858"));
      return;
    }
    this.okButton.setText(ResourceUtil.getString("finish") + "(" + FileBitmapLoader.loadQueue.size() + "/9)");
    this.previewButton.setPressed(false);
    this.previewButton.setClickable(false);
    this.okButton.setPressed(false);
    this.okButton.setClickable(false);
    this.okButton.setTextColor(Color.parseColor("#E1E0DE"));
    this.previewButton.setTextColor(Color.parseColor("#E1E0DE"));
  }

  /**
   * Same enable and disable logic as refreshButtons, but the label is the fixed string without a
   * count.
   */
  public void resetButtons() {
    if (FileBitmapLoader.loadQueue.size() == 0) {
      this.okButton.setText(getString(R.string.album_ok));
      this.previewButton.setPressed(false);
      this.previewButton.setClickable(false);
      this.okButton.setPressed(false);
      this.okButton.setClickable(false);
      this.okButton.setTextColor(Color.parseColor("#E1E0DE"));
      this.previewButton.setTextColor(Color.parseColor("#E1E0DE"));
      return;
    }
    this.okButton.setText(getString(R.string.album_ok));
    this.previewButton.setPressed(true);
    this.okButton.setPressed(true);
    this.previewButton.setClickable(true);
    this.okButton.setClickable(true);
    this.okButton.setTextColor(Color.parseColor("#585858"));
    this.previewButton.setTextColor(Color.parseColor("#585858"));
  }

  /**
   * Installed on the shared socket client in onResume, so socket replies are routed to this
   * screen's handler once it resumes.
   */
  private ISocketResponse socketResponse = new ShowAllPhotoSocketResponse(this);

  private BroadcastReceiver dataReceiver = new ShowAllPhotoDataReceiver(this);

  /**
   * Reuses the incoming intent, so its extras such as folderName and js go along to
   * ImageFileActivity.
   */
  public void onBackPressed() {
    this.intent.setClass(this, ImageFileActivity.class);
    startActivity(this.intent);
    finish();
    overridePendingTransition(R.anim.close_in, R.anim.close_out);
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceUtil.getLayoutId("plugin_camera_show_all_photo"));
    if (android.os.Build.VERSION.SDK_INT >= 19) {

    }

    // Appending and then reversing moves this activity to the front of the shared list, and it
    // also flips the order of every earlier entry.
    ActivityStack.activities.add(this);
    Collections.reverse(ActivityStack.activities);
    Intent fromIntent = getIntent();
    this.jsCallback = fromIntent.getStringExtra("js");
    this.backButton = (TextView) findViewById(ResourceUtil.getId("showallphoto_back"));
    this.cancelButton = (TextView) findViewById(ResourceUtil.getId("showallphoto_cancel"));
    this.previewButton = (TextView) findViewById(ResourceUtil.getId("showallphoto_preview"));
    this.okButton = (TextView) findViewById(ResourceUtil.getId("showallphoto_ok_button"));
    this.titleView = (TextView) findViewById(ResourceUtil.getId("showallphoto_headtitle"));
    this.intent = getIntent();
    String folder = this.intent.getStringExtra("folderName");
    String res = folder;
    // Names longer than 8 characters are cut; for example, a 12-character name shows its first 9
    // characters followed by "...".
    if (folder.length() > 8) {
      res = folder.substring(0, 9) + "...";
    }
    this.titleView.setText(res);
    if (selectedPhotos == null) {
      selectedPhotos = new ArrayList();
    }
    this.cancelButton.setOnClickListener(new ShowAllPhotoCancelClickListener(this));
    this.backButton.setOnClickListener(new ShowAllPhotoBackClickListener(this, this.intent));
    this.previewButton.setOnClickListener(new ShowAllPhotoPreviewClickListener(this));
    initViews();
  }


  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(this.dataReceiver);
  }

  /**
   * Only the title is updated from the new intent. this.intent still holds the one from onCreate,
   * which onBackPressed and the back listener use.
   */
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    String folder = intent.getStringExtra("folderName");
    if (folder.length() > 8) {
      folder = folder.substring(0, 9) + "...";
    }
    this.titleView.setText(folder);
  }

  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("相册详情页面");
    MobclickAgent.onPause(this);
  }

  /**
   * The queue is static and may have changed while this screen was stopped, so the buttons are
   * rebuilt before resuming.
   */
  protected void onRestart() {
    refreshButtons();
    super.onRestart();
  }

  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("相册详情页面");
    MobclickAgent.onResume(this);
    // The listener is switched only when both the main activity and its socket client exist;
    // otherwise it is left as it was.
    if (!(MainActivity.instance == null || MainActivity.instance.socketClient == null)) {
      MainActivity.instance.socketClient.changeListener(this.socketResponse);
    }
    // Order matters: bindListeners needs the adapter that initAdapter creates, and refreshButtons
    // then reflects the current queue.
    initAdapter();
    bindListeners();
    refreshButtons();
  }
}

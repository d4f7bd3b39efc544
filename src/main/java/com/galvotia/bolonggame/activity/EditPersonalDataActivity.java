/*
 * Edits the signed-in user's profile: nickname, sex, birthday, address, signature, portrait and
 * the photo strip. onCreate inflates the root view, which is kept to anchor the photo popup.
 * initViews builds the views, the photo adapter, the sex choices and the popup for camera or
 * gallery, and loadPersonalData posts a look-user-zone request behind a blocking loading dialog.
 * fillPersonalData copies a PersonalSpaceData result into the views. A new portrait passes through
 * the crop intent (request 3) and ends up as portraitFile, which savePersonalData attaches to the
 * update-detail post. The handler built in the constructor receives the date picker's result, and
 * the static instance holds the activity once it is created.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.PhotoListAdapter;
import com.galvotia.bolonggame.model.PersonalSpaceData;
import com.galvotia.bolonggame.utils.BitmapUtil;
import com.galvotia.bolonggame.utils.ImageLoaderUtil;
import com.galvotia.bolonggame.utils.PhotoCache;
import com.galvotia.bolonggame.utils.PreferenceUtil;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.view.DateSelectDialog;
import com.galvotia.bolonggame.view.DateUtil;
import com.galvotia.bolonggame.widget.ChangeAddressDialog;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HorizontalListView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPersonalDataActivity extends BaseActivity implements View.OnClickListener {
    PersonalSpaceData personalData;
    Uri photoUri;
    Gson gson;
    LinearLayout photoMenu;
    PopupWindow photoPopup;
    TextView addressText;
    EditText nickEdit;
    TextView sexText;
    TextView birthdayText;
    EditText signatureEdit;
    List<PersonalSpaceData.DataBean.PhotoListBean> dataList;
    List<String> sexOptions;
    Handler handler;
    /**
     * Assigned in onCreate, so static callers see the most recently created instance.
     */
    public static EditPersonalDataActivity instance;
    private TextView saveButton;
    private ImageView portraitView;
    private HorizontalListView photoListView;
    private PhotoListAdapter photoAdapter;
    /**
     * -1 means no popup animation has started yet; otherwise this is the millisecond time of the
     * last one that ran.
     */
    private long lastAnimTime = -1;
    private Uri pickedUri;
    private View rootView;
    private EditPersonalDataActivity self;
    private final String PNG_MIME = "image/png";
    private final String JPEG_MIME = "image/jpeg";
    /**
     * Null means no new portrait. It is set from the crop result or from the cached scaled bitmap,
     * and when non-null it is uploaded by savePersonalData.
     */
    private File portraitFile;
    /**
     * Set only when fillPersonalData takes the portrait from PhotoCache.
     */
    private boolean hasScaledPortrait;
    final String photoFileName = BitmapUtil.createFileName();

    /**
     * handler is created here, before onCreate, so it already exists when the birthday click
     * passes it to showDatePicker.
     */
    public EditPersonalDataActivity() {
        self = this;
        handler = new PersonalDataHandler(this);
    }

    /**
     * The context must be an Activity because of the cast below. The screen size goes to the
     * dialog, and the dialog opens on today's date from DateUtil. The messenger carries flag and
     * handler so the chosen date can be posted back.
     */
    public static void showDatePicker(Context context, Handler handler, int flag) {
        // 传递activity过来，为了获得window宽高
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        DateSelectDialog menuWindow = new DateSelectDialog(context, new DateSelectMessenger(flag, handler),
                Integer.valueOf(DateUtil.getYear()), Integer.valueOf(DateUtil.getMonth()),
                Integer.valueOf(DateUtil.getDay()), width, height, "");
        Window dialogWindow = menuWindow.getWindow();//获得dialog的window窗口
        dialogWindow.setGravity(Gravity.BOTTOM);//设置dialog在屏幕底部
        menuWindow.setCancelable(true);//点击后退关闭对话框
        menuWindow.show();
    }

    /**
     * Launches the system crop action with a 1:1 frame and a 300x300 output. return-data makes the
     * bitmap come back in the "data" extra of the result for request code 3.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP"); // 启动裁剪程序
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");// 设置允许裁剪
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);// 设置裁剪框的宽高比例
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300); // 设置输出图片的尺寸，单位是像素
        intent.putExtra("return-data", true);// 将裁剪好的图片返回给当前的activity
        startActivityForResult(intent, 3);
    }

    /***
     * 开始动画，300毫秒内不重复执行
     *
     * @param anim 要进行的动画
     */
    void startPopupAnimation(Animation anim) {
        // A call inside the 300 ms window returns before the timestamp is updated. Example: after
        // a run at t=1000, a call at t=1200 is ignored (200 < 300), and a call at t=1350 runs (350
        // ≥ 300) and stores 1350.
        if (lastAnimTime == -1) {
            photoMenu.startAnimation(anim);
        } else {
            long now = System.currentTimeMillis();
            if (now - lastAnimTime < 300) {
                return;
            }
            photoMenu.startAnimation(anim);
        }
        lastAnimTime = System.currentTimeMillis();
    }

    void fillPersonalData(PersonalSpaceData data) {
        // Appends without clearing, so a second load adds the photos again after the existing
        // entries.
        dataList.addAll(data.getData().getPhoto_list());
        photoAdapter.notifyDataSetChanged();
        nickEdit.setText(data.getData().getNick_name());
        sexText.setText(data.getData().getSex());
        addressText.setText(data.getData().getAddress());
        signatureEdit.setText(data.getData().getIndividual_signature());
        ImageLoaderUtil.getInstance(this).displayImage(data.getData().getPortrait(), portraitView, ImageLoaderUtil.getDisplayOptions());
        birthdayText.setText(data.getData().getBirthday());
        // When the intent carries scale "1", the server values are overridden with the nickname,
        // sex and address from the "js" JSON extra. If PhotoCache.loadQueue has entries, its first
        // bitmap becomes the portrait. A JSON or IO failure silently skips the remaining
        // overrides, and values already applied stay.
        String s = getIntent().getStringExtra("scale");
        if (s != null) {
            if (s.equals("1")) {
                try {
                    String json = getIntent().getStringExtra("js");
                    JSONObject all = new JSONObject(json);
                    // optString yields an empty string for a missing key, so an absent key blanks
                    // the field.
                    nickEdit.setText(all.optString("nick_name"));
                    sexText.setText(all.optString("sex"));
                    addressText.setText(all.optString("address"));
                    if (PhotoCache.loadQueue != null) {
                        if (PhotoCache.loadQueue.size() > 0) {
                            hasScaledPortrait = true;
                            portraitView.setImageBitmap(PhotoCache.loadQueue.get(0).getBitmap());
                            // The 250x250 scaled copy is what gets cached and later uploaded; the
                            // view shows the unscaled bitmap.
                            portraitFile = BitmapUtil.saveBitmapToCache(this, Bitmap.createScaledBitmap(PhotoCache.loadQueue.get(0).getBitmap(), 250, 250, true));
                        }
                    }
                } catch (JSONException | IOException ignored) {
                }
            }
        }
    }

    private void bindListeners() {
        addressText.setOnClickListener(this);
        sexText.setOnClickListener(this);
        portraitView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
    }

    private void initViews() {
        saveButton = (TextView) findViewById(R.id.save_btn);
        portraitView = (ImageView) findViewById(R.id.my_portrait);
        photoListView = (HorizontalListView) findViewById(R.id.photo_list_view);
        nickEdit = (EditText) findViewById(R.id.nick_edit_text);
        sexText = (TextView) findViewById(R.id.sex_text);
        birthdayText = (TextView) findViewById(R.id.birthday_text);
        addressText = (TextView) findViewById(R.id.address_text);
        signatureEdit = (EditText) findViewById(R.id.signature_edit);
        gson = new Gson();
        dataList = new ArrayList<>();
        // The adapter wraps dataList itself, so fillPersonalData only has to add to the list and
        // notify.
        photoAdapter = new PhotoListAdapter(self, dataList, true);
        photoListView.setAdapter(photoAdapter);
        sexOptions = new ArrayList<>();
        sexOptions.add("男");
        sexOptions.add("女");
        sexOptions.add("保密");
        // photoMenu is the inner layout that gets animated; the popup holds the whole inflated
        // view.
        View view = getLayoutInflater().inflate(R.layout.popup_pick_photo, null);
        photoPopup = new PopupWindow(this);
        photoMenu = (LinearLayout) view.findViewById(R.id.popup_layout);
        photoPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        photoPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with setOutsideTouchable, the empty drawable background lets a touch outside
        // the popup close it.
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        photoPopup.setContentView(view);
        // The same pop-out animation is shared by the background tap and the cancel button.
        // AnimationEndDismissListener receives this activity.
        Animation popupAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_pop_out);
        popupAnimation.setAnimationListener(new AnimationEndDismissListener(this));
        RelativeLayout background = (RelativeLayout) view.findViewById(R.id.popup_background);
        TextView capturePhoto = (TextView) view.findViewById(R.id.camera_text);
        TextView selectPhoto = (TextView) view.findViewById(R.id.photo_pick_text);
        TextView cancel = (TextView) view.findViewById(R.id.pick_cancel_btn);
        background.setOnClickListener(new AnimationClickListener(this, popupAnimation));
        capturePhoto.setOnClickListener(new CameraCaptureClickListener(this));
        selectPhoto.setOnClickListener(new PickPhotoClickListener(this));
        cancel.setOnClickListener(new PopupCancelClickListener(this, popupAnimation));
    }

    /***
     * 保存个人资料
     */
    private void savePersonalData() {
        // Shown only while the activity is not finishing. The empty-nickname path dismisses it;
        // otherwise it is handed to the response handler.
        final MDialog dialog = GetWidget.createLoadingDialog(this, getString(R.string.loading_text));
        if (!this.isFinishing()) {
            dialog.show();
        }
        String URL = "https://api.game.example/v1/user/update-detail";
        RequestParams params = new RequestParams();
        params.put("user_id", PreferenceUtil.getValue(this, "uid"));
        params.put("auth_key", PreferenceUtil.getValue(this, "token"));
        // Signature and birthday are sent only when non-empty. Sex and address are always sent,
        // even when empty.
        if (!signatureEdit.getText().toString().equals("")) {
            params.put("individual_signature", signatureEdit.getText().toString());
        }
        if (!birthdayText.getText().toString().equals("")) {
            params.put("birthday", birthdayText.getText().toString());
        }
        params.put("sex", sexText.getText());
        String nick = nickEdit.getText().toString();
        // The check is on the trimmed nickname, so "  " is rejected. A valid nickname is sent
        // untrimmed. On rejection the loading dialog is dismissed and no request is made.
        if (nick.trim().length() < 1) {
            MToast.show(this, "昵称不能为空", Toast.LENGTH_SHORT);
            dialog.dismiss();
            return;
        } else {
            params.put("nick_name", nick);
        }
        params.put("address", addressText.getText());
        if (portraitFile != null) {
            try {
                // The MIME type depends only on the file name's ending. A name ending in "jpg" is
                // sent as image/jpeg; any other name, including one ending in "jpeg", is sent as
                // image/png.
                if (portraitFile.getName().endsWith("jpg")) {
                    params.put("portrait", portraitFile, JPEG_MIME);
                } else {
                    params.put("portrait", portraitFile, PNG_MIME);
                }
            } catch (FileNotFoundException e) {
                MToast.show(EditPersonalDataActivity.this, "文件没有找到", Toast.LENGTH_SHORT);
            }
        }
        AsyncHttpClient client = new AsyncHttpClient();
        // The loading dialog is handed to the response handler, which receives it along with this
        // activity.
        client.post(URL, params, new UpdatePersonalDataResponseHandler(this, dialog));
    }

    public void loadPersonalData() {
        final MDialog dialog = GetWidget.createLoadingDialog(this, getString(R.string.loading_text));
        // The dialog cannot be dismissed by touch or the back key while the profile loads.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        String url = "https://api.game.example/v1/user/look-user-zone";
        RequestParams params = new RequestParams();
        // Credentials are sent only when the stored status is "1"; otherwise user_id and auth_key
        // are empty strings. look_user_id is always the stored uid.
        if ("1".equals(PreferenceUtil.getValue(this, "status"))) {
            params.put("user_id", PreferenceUtil.getValue(this, "uid"));
            params.put("auth_key", PreferenceUtil.getValue(this, "token"));
        } else {
            params.put("user_id", "");
            params.put("auth_key", "");
        }
        params.put("look_user_id", PreferenceUtil.getValue(this, "uid"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new PersonalDataLoadResponseHandler(this, dialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("有回调图片1");
        // Request codes: 1 reloads the profile, 1001 crops a picked gallery image, 1002 crops
        // photoUri, and 3 is the crop result.
        switch (requestCode) {
            case 1:
                // Request code 1 reloads the profile from the server.
                loadPersonalData();
                break;
            case 3:
                if (data != null) {
                    LogUtil.log("有回调图片1");
                    // The bitmap comes from the "data" extra requested by return-data. A
                    // compressed copy is saved as portraitFile and the uncompressed bitmap is
                    // shown. On IOException, portraitFile keeps its previous value but the preview
                    // still changes.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    if (bitmap != null) {
                        try {
                            LogUtil.log("有回调图片2");
                            portraitFile = BitmapUtil.saveBitmapToCache(this, BitmapUtil.compressForUpload(bitmap));
                        } catch (IOException ignored) {
                        }
                        portraitView.setImageBitmap(bitmap);
                    }
                }
                break;
            case 1001:
                if (data != null) {
                    // A gallery pick: the image path is looked up through the media store cursor,
                    // then the picked URI is sent to the crop step.
                    pickedUri = data.getData();
                    if (pickedUri != null) {
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = managedQuery(pickedUri, filePathColumns, null, null, null);
                        int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        c.moveToFirst();
                        String imagePath = c.getString(columnIndex);
                        cropImage(pickedUri);
                    }
                }
                break;
            case 1002:
                // Crops photoUri only on RESULT_OK, so photoUri must already be set when this
                // result arrives.
                if (resultCode == RESULT_OK) {
                    cropImage(photoUri);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_text:
                ChangeAddressDialog changeAddressDialog = new ChangeAddressDialog(this);
                // The address dialog opens on the province and city given here.
                changeAddressDialog.setAddress("广东", "广州");
                if (!this.isFinishing()) {
                    changeAddressDialog.show();
                }
                changeAddressDialog.setAddresskListener(new AddressChangeListener(this));
                break;
            case R.id.sex_text:
                // Shows the three options from sexOptions; SexItemClickListener gets the dialog so
                // it can close it after a choice.
                Dialog dialog1 = GetWidget.list(this, sexOptions);
                ListView listView = (ListView) dialog1.findViewById(R.id.mlistview);
                dialog1.setCanceledOnTouchOutside(true);
                if (!this.isFinishing()) {
                    dialog1.show();
                }
                listView.setOnItemClickListener(new SexItemClickListener(this, dialog1));
                break;
            case R.id.birthday_text:
                // Flag 1 travels with the chosen date back through handler.
                showDatePicker(this, handler, 1);
                break;
            case R.id.my_portrait:
                // The pop-in animation runs on photoMenu while the popup is shown at the bottom,
                // anchored to rootView from onCreate.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_pop_in);
                photoMenu.startAnimation(animation);
                photoPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.save_btn:
                savePersonalData();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand and kept in rootView, because showAtLocation needs a view from this
        // window.
        rootView = getLayoutInflater().inflate(R.layout.activity_edit_personal_data, null);
        setContentView(rootView);
        instance = this;
        // initViews must run before loadPersonalData, because loading fills dataList, photoAdapter
        // and the views that initViews creates.
        initViews();
        loadPersonalData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the portrait's bitmap through BitmapUtil when the screen is destroyed.
        if (portraitView != null) {
            BitmapUtil.recycleImageView(portraitView);
        }
    }

    /**
     * Separate from the onClick override; it handles only the back button, which finishes the
     * activity.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the photo strip each time the screen returns to the foreground.
        photoAdapter.notifyDataSetChanged();
    }
}

package com.galvotia.bolonggame.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.zoom.PhotoView;
import com.galvotia.bolonggame.zoom.ViewPagerFixed;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures full-screen, swiped left and right: the "url" extra (a JSON array of addresses) from
 * "position", or the local file of the "path" extra. A tap closes the screen; a long press offers
 * to send the picture to a friend or to save it.
 */
public class ImgPageActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    JSONArray imageUrls = new JSONArray();
    int currentIndex;
    boolean isActive;
    List<Child> friendList = new ArrayList<Child>();
    Dialog friendDialog;
    MyHandler handler = new SaveResultHandler(this, this);
    private ViewPagerFixed viewPager;
    private TextView pageText;
    private final ISocketResponse socketListener = new ImgPageSocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_page);
        viewPager = (ViewPagerFixed) findViewById(R.id.img_viewpager);
        pageText = (TextView) findViewById(R.id.img_page_text);
        String path = getIntent().getStringExtra("path");
        try {
            String urls = getIntent().getStringExtra("url");
            if (urls != null && urls.startsWith("[")) {
                imageUrls = new JSONArray(urls);
            }
        } catch (JSONException e) {
        }
        if (imageUrls.length() == 0 && path != null) {
            imageUrls.put(Uri.fromFile(new File(path)).toString());
        }
        ArrayList<View> pages = new ArrayList<View>();
        for (int i = 0; i < imageUrls.length(); i++) {
            PhotoView page = new PhotoView(this);
            page.setOnClickListener(this);
            page.setOnLongClickListener(this);
            if (path != null && imageUrls.length() == 1) {
                page.setImageBitmap(BitmapFactory.decodeFile(path));
            } else {
                ImageLoaderHelper.getImageLoader(this).displayImage(imageUrls.optString(i), page,
                        ImageLoaderHelper.getPhotoOptions());
            }
            pages.add(page);
        }
        viewPager.setAdapter(new ImagePagerAdapter(this, pages));
        try {
            currentIndex = Integer.parseInt(getIntent().getStringExtra("position"));
        } catch (NumberFormatException e) {
            currentIndex = 0;
        }
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ImgPageChangeListener(this));
        showPage();
    }

    void showPage() {
        pageText.setText(imageUrls.length() > 1 ? (viewPager.getCurrentItem() % imageUrls.length() + 1) + "/"
                + imageUrls.length() : "");
    }

    @Override
    public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onLongClick(View v) {
        currentIndex = viewPager.getCurrentItem() % Math.max(1, imageUrls.length());
        showPage();
        new AlertDialog.Builder(this).setItems(new String[] {"发送给好友", "保存到手机"},
                new ImgPageMenuClickListener(this)).show();
        return true;
    }

    /** The friends to send the picture to: the cached list at once, then the server's. */
    void requestFriendList() {
        String cached = CacheUtils.get(this, "friend");
        if (cached != null && cached.length() > 0) {
            try {
                parseFriendList(new JSONObject(cached));
            } catch (JSONException e) {
            }
        }
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        new AsyncHttpClient().post("https://api.gameserver.example/v1/user/get-friend-list", params,
                new FriendInfoResponseHandler2(this));
    }

    /** Fills friendList from a friend-list reply and shows the picker (message 0). */
    void parseFriendList(JSONObject reply) throws JSONException {
        JSONArray list = reply.getJSONObject("data").getJSONArray("friend_list");
        friendList.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject obj = list.getJSONObject(i);
            Child child = new Child();
            child.setUid(obj.optString("uid"));
            child.setUsername(StringUtils.formatUsername(obj.optString("username")));
            child.setNick_name(obj.optString("nick_name"));
            child.setRemark_name(obj.optString("remark"));
            child.setPortrait(obj.optString("portrait"));
            friendList.add(child);
        }
        handler.sendEmptyMessage(0);
    }

    /** Shows the friend picker (message 0 of the handler); one dialog at a time. */
    void showFriendPicker() {
        if (friendDialog != null && friendDialog.isShowing()) {
            friendDialog.dismiss();
        }
        List<String> names = new ArrayList<String>();
        for (Child child : friendList) {
            names.add("".equals(child.getRemark_name()) ? child.getNick_name() : child.getRemark_name());
        }
        friendDialog = GetWidget.list(this, names);
        ((ListView) friendDialog.findViewById(R.id.mlistview)).setOnItemClickListener(new FriendItemClickListener(this));
        View cancel = friendDialog.findViewById(R.id.cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new DismissClickListener(this));
        friendDialog.setCanceledOnTouchOutside(true);
        if (!isFinishing()) {
            friendDialog.show();
        }
    }

    /** Sends the picture's address to a friend as a chat picture (packet 20023, type "1"). */
    void sendImageToFriend(String toUsername, String myUsername, String imageUrl, String toName, String toPortrait) {
        String toUid = "";
        for (Child child : friendList) {
            if (toUsername.equals(child.getUsername())) {
                toUid = child.getUid();
            }
        }
        if (MainActivity.instance == null || MainActivity.instance.socketClient == null) {
            MToast.show(this, "发送失败，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildChatFriendPacket(this, PrefUtils.getString(this, "uid"), myUsername,
                PrefUtils.getString(this, "portrait"), PrefUtils.getString(this, "nick_name"), toUid, toUsername,
                toPortrait, toName, "1", imageUrl));
        MainActivity.instance.socketClient.send(packet);
        MToast.show(this, "已发送", Toast.LENGTH_SHORT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }
}

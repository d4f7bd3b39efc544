/*
 * Lets the user pick a flower quantity on a tabbed pager and send that many flowers to another
 * user. onCreate reads the credentials from preferences and the receiver's details from the
 * launching intent, then requests the flower price. It builds six fragments under six numeric tab
 * titles. The send button posts the title of the selected tab as the quantity, and the handler
 * gets this activity, the receiver and that quantity. The close button returns result code 101
 * with the extra "空" and finishes. userId, authKey and resultIntent must be set in onCreate before
 * either request is posted or either click is handled.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.TitlePagerAdapter;
import com.galvotia.bolonggame.fragment.ElevenFlowerFragment;
import com.galvotia.bolonggame.fragment.FiveHundredTwentyFlowerFragment;
import com.galvotia.bolonggame.fragment.NineHundredNinetyNineFlowerFragment;
import com.galvotia.bolonggame.fragment.NinetyNineFlowerFragment;
import com.galvotia.bolonggame.fragment.OneFlowerFragment;
import com.galvotia.bolonggame.fragment.ThreeFlowerFragment;
import com.galvotia.bolonggame.utils.PreferenceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DialogOneActivity extends FragmentActivity implements View.OnClickListener {
    private String receiverId;
    private String authKey;
    private TabLayout tabLayout;
    private String[] tabTitles;
    private List<Fragment> fragmentList;
    private TitlePagerAdapter pagerAdapter;
    private LinearLayout closeLayout;
    ViewPager viewPager;
    TextView sendButton, priceText;
    private LinearLayout priceLayout;
    String userId, toUserName, toPortrait, toNickName;
    int flowerNum;
    int flowerPrice;
    Intent resultIntent;

    /**
     * Posts the current user's credentials, the receiver id and the quantity string to the
     * send-flower endpoint. The reply is handled asynchronously by SendFlowerResponseHandler,
     * which receives this activity, the receiver and the quantity.
     */
    private void sendFlower(String user, String num) {
        String URL = "https://api.game.example/v1/prop/send-flower";
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("auth_key", authKey);
        params.put("send_user_id", user);
        params.put("buy_num", num);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(URL, params, new SendFlowerResponseHandler(this, user, num));

    }


    /**
     * 添加fragment
     */
    private void addFragments() {
        // The order here must match tabTitles {"1","3","11","99","520","999"}. The adapter pairs
        // page i with title i, and onClick sends that title as the quantity, so the fourth
        // fragment stands for "99".
        fragmentList.add(new OneFlowerFragment());
        fragmentList.add(new ThreeFlowerFragment());
        fragmentList.add(new ElevenFlowerFragment());
        fragmentList.add(new NinetyNineFlowerFragment());
        fragmentList.add(new FiveHundredTwentyFlowerFragment());
        fragmentList.add(new NineHundredNinetyNineFlowerFragment());
    }


    /**
     * Sends only the credentials. BuyFlowerPriceResponseHandler gets this activity so it can act
     * on the reply.
     */
    private void requestFlowerPrice() {
        String url = "https://api.game.example/v1/prop/get-flower-price";
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("auth_key", authKey);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new BuyFlowerPriceResponseHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog);
        // The titles double as send quantities: when tab index 4 is selected, onClick reads its
        // title and sends "520".
        tabTitles = new String[]
                {"1", "3", "11", "99", "520", "999"};
        // Credentials must be loaded before requestFlowerPrice below, which reads userId and
        // authKey.
        userId = PreferenceUtil.getValue(this, "uid");
        authKey = PreferenceUtil.getValue(this, "token");
        receiverId = getIntent().getStringExtra("send_user_id");
        toUserName = getIntent().getStringExtra("to_user_name");
        toPortrait = getIntent().getStringExtra("to_portrait");
        toNickName = getIntent().getStringExtra("to_nick_name");
        resultIntent = new Intent();
        // Issued before the views are looked up; the reply is delivered to the handler later.
        requestFlowerPrice();
        closeLayout = (LinearLayout) findViewById(R.id.close_layout);
        sendButton = (TextView) findViewById(R.id.send_btn);
        priceLayout = (LinearLayout) findViewById(R.id.buy_flower_layout);
        viewPager = (ViewPager) findViewById(R.id.my_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.the_tabs1);
        fragmentList = new ArrayList<>();
        priceText = (TextView) findViewById(R.id.flower_price_text);
        addFragments();
        // The adapter receives both the fragment list and the titles, so the two arrays must keep
        // the same length and order.
        pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Set after setupWithViewPager; FlowerTabSelectListener receives this activity.
        tabLayout.setOnTabSelectedListener(new FlowerTabSelectListener(this));
        sendButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view == closeLayout) {
            // The result tells the caller that nothing was sent: "空" in send_flower_num with
            // result code 101.
            resultIntent.putExtra("send_flower_num", "空");
            setResult(101, resultIntent);
            finish();
            System.gc();

        } else if (view == sendButton) {
            // Disabled before the request so that a second tap cannot post another send while this
            // one is pending.
            sendButton.setEnabled(false);
            MobclickAgent.onEvent(this, "click_SEND");
            // The quantity is the title of the selected tab. For example, position 2 gives
            // pagerAdapter title "11", which is posted as buy_num.
            sendFlower(receiverId, pagerAdapter.getPageTitle(tabLayout.getSelectedTabPosition()).toString());
        } else if (view == priceLayout) {

        }
    }


}

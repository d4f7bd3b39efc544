/*
 * Shows the user's invite code, total income and the referral reward rules, with a button that
 * opens the withdraw screen. The invite code and income come from PrefUtils, while the
 * withdrawable amount is read once in initData from the "myearn_profit" JSON extra and forwarded
 * as a string by the withdraw button. Taps on the invite code become messages 1001 and 1002 for
 * RecommendMoneyHandler. Each onResume points MainActivity's socket client at this screen's
 * SocketResponseListener2.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendMoneyActivity extends BaseActivity implements View.OnClickListener{

    private HubaItemTitleBarView titleBar;
    PopupWindow popupWindow = null;
    TextView inviteCodeView;
    private TextView incomeView;
    private TextView ruleText;
    private Button withdrawButton;
    /**
     * Stays "" unless initData finds data.withdraw_income in the intent extra; optString also
     * yields "" when that key is absent.
     */
    private String withdrawIncome = "";
    /**
     * Installed on the shared socket client in onResume.
     */
    private ISocketResponse socketListener = new SocketResponseListener2(this);
    private MyHandler handler = new RecommendMoneyHandler(this,this);
    private void findViews(){
        titleBar = (HubaItemTitleBarView) findViewById(R.id.recommend_money_title_bar);
        inviteCodeView = (TextView) findViewById(R.id.recommend_money_invite_code);
        incomeView = (TextView) findViewById(R.id.recommend_money_total_income);

        withdrawButton = (Button) findViewById(R.id.recommend_money_do_withdraw_btn);
        ruleText = (TextView) findViewById(R.id.recommend_money_intro);

    }
    private void bindListeners(){
        titleBar.setLeftBtnOnclickListener(this);
        withdrawButton.setOnClickListener(this);
        inviteCodeView.setOnClickListener(this);
    }

    /**
     * Runs after findViews, which sets every view written here. A JSONException from a malformed
     * extra or a missing "data" object is swallowed, leaving withdrawIncome as "".
     */
    private void initData(){
        titleBar.setCommonTitle(0,0,4);
        titleBar.setLeftBtnText("返回");
        titleBar.setTitle("推荐赚钱");
        LogUtil.log("invite_code===="+ PrefUtils.getString(this,"invite_code"));
        inviteCodeView.setText(PrefUtils.getString(this,"invite_code"));
        incomeView.setText(PrefUtils.getString(this,"income"));
        ruleText.setText("每推荐一个用户就可以获取1.00元奖励，如果你所推荐的用户也推荐了别人，他每推荐一个，你可以获取0.5元的奖励，推荐越多，赚取越多，快把推荐码告诉你的朋友安装注册“示例应用”吧！");
        try {
            JSONObject json = new JSONObject(getIntent().getStringExtra("myearn_profit"));
            JSONObject dataJson = json.getJSONObject("data");
            withdrawIncome = dataJson.optString("withdraw_income");
        } catch (JSONException e) {
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_anim,
                R.anim.exit_anim);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.title_bar_left_btn:
                finish();
                overridePendingTransition(R.anim.no_anim,
                        R.anim.exit_anim);
                break;
            // Opens the withdraw screen through an implicit action. The amount goes under the same
            // "myearn_profit" key this screen read its JSON from, but as the plain withdraw_income
            // string.
            case R.id.recommend_money_do_withdraw_btn:
                Intent intent = new Intent();
                intent.setAction("com.galvotia.bolonggame.ACTION_MENTION");
                intent.putExtra("myearn_profit", withdrawIncome);
                startActivity(intent);
                overridePendingTransition(R.anim.bottomtotop_translate_in,
                        R.anim.bottomtotop_translate_out);
                break;
            case R.id.recommend_money_invite_code:
                Message msg = new Message();
                // The invite code view only posts message 1001; what appears next is up to
                // RecommendMoneyHandler.
                msg.what = 1001;
                handler.sendMessage(msg);
                break;
            case R.id.invite_code_duplicate_btn:
                Message msg1 = new Message();
                msg1.what= 1002;
                // Carries the code text currently shown in inviteCodeView.
                msg1.obj = inviteCodeView.getText();
                handler.sendMessage(msg1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_money);
        // findViews must run first, because initData and bindListeners both use the views it looks
        // up.
        findViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one in onResume so the analytics page visit is paired.
        MobclickAgent.onPageEnd("推荐赚钱页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("推荐赚钱页面");
        MobclickAgent.onResume(this);
        // Both MainActivity.instance and its socketClient are checked; if either is null, the
        // listener swap is skipped for this resume.
        if(MainActivity.instance!=null){
            if(MainActivity.instance.socketClient!=null){
                MainActivity.instance.socketClient.changeListener(socketListener);
            }
        }
    }
}

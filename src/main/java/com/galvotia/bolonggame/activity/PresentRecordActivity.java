/*
 * Shows the signed-in user's withdrawal history and profit, and opens the withdrawal screen. On
 * creation it finds the views, sets the title bar and starts a PresentRecordLoadRunnable on a new
 * thread, then wires the back and withdraw buttons. loadRecords posts uid and token and passes the
 * loading dialog to PresentRecordHttpHandler. parseRecords turns a response into PresentRecord
 * objects and hands the raw JSON to the handler as message 0. Any return from a started activity
 * triggers a fresh load.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.PresentRecordAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.PresentRecord;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 提现记录界面
 */
public class PresentRecordActivity extends BaseActivity implements View.OnClickListener{
    private HubaItemTitleBarView titleBar;
    ListView listView;//提现记录列表
    TextView profitText;//利润
    TextView hintText;//提示文本
    private Button withdrawButton;//提现按钮
	/**
	 * Created on the first parse and then cleared and refilled in place, so any adapter holding
	 * this list sees the new rows.
	 */
	List<PresentRecord> records;
	PresentRecordAdapter recordAdapter;
	//消息处理部分
    private ISocketResponse socketResponse = new PresentRecordSocketListener(this);
    /**
     * Receives message 0 from parseRecords, which carries the raw JSON.
     */
    private MyHandler handler = new PresentRecordHandler(this, this);

    /**
     * 设置监听器
     */
	private void bindListeners(){
        titleBar.setLeftBtnOnclickListener(this);//返回键监听
        withdrawButton.setOnClickListener(this);//提现按钮
	}
	
	//解析提现记录列表
    void parseRecords(String json) throws JSONException{
    	JSONObject jsonObject = new JSONObject(json);
    	if(records == null){
    		records = new ArrayList<PresentRecord>();
    	}else{
    		records.clear();
    	}
    	jsonObject = jsonObject.getJSONObject("data");
	    final JSONArray array = jsonObject.getJSONArray("withdraw_record_list");
	    int len = array.length();    
        for (int i = 0; i < len; i++) {      	   
    	   jsonObject = array.getJSONObject(i);       	   
       	   PresentRecord record = new PresentRecord();
       	   // optString gives an empty string for a missing field, so an entry with absent fields
       	   // still becomes a record instead of failing.
       	   record.setWithdraw_amount(jsonObject.optString("withdraw_amount"));
       	   record.setUser_id(jsonObject.optString("user_id"));
       	   record.setWithdraw_time(jsonObject.optString("withdraw_time"));
       	   record.setWithdraw_status(jsonObject.optString("withdraw_status"));       	      	       	   
       	   records.add(record);
        }
        // Only the raw JSON travels in the message; the parsed rows are read from the records
        // field, so records must be filled before this send.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = json;
        handler.sendMessage(msg);   
    }
    
    /**
     * 初始化顶部标题栏
     */
    private void initTitleBar(){
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		titleBar.setLeftBtnText("返回");
		titleBar.setTitle("提现记录");
		// Runs on a fresh thread; initTitleBar is called from onCreate, so this starts once per
		// creation.
		new Thread(new PresentRecordLoadRunnable(this)).start();//开始加载
	}
    
    /**
     * 界面控件定位
     */
    private void findViews(){
        titleBar = (HubaItemTitleBarView) findViewById(R.id.present_record_title_bar);
        listView = (ListView) findViewById(R.id.present_record_listview);
        profitText = (TextView) findViewById(R.id.present_record_profit);
        hintText = (TextView) findViewById(R.id.present_record_money_hint);
        withdrawButton = (Button) findViewById(R.id.present_record_withdraw_button);
    }
    
    /**
     * 获取提现记录数据
     */
    private void loadRecords(){
	      MDialog loadDialog=GetWidget.createLoadingDialog(this, 
					getString(R.string.loading_comment)); 
		   // The dialog is shown only while the activity is alive but is always passed to the
		   // handler.
		   if(!this.isFinishing())
				loadDialog.show();
    	  RequestParams params = new RequestParams();
          params.put("user_id", PrefUtils.getString(this, "uid"));
          params.put("auth_key", PrefUtils.getString(this, "token"));
          AsyncHttpClient client = new AsyncHttpClient();
          client.post("https://api.game.example/v1/activity/get-withdraw-record", params, new PresentRecordHttpHandler(this, loadDialog));
    }

    //activity页面回调获取返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
          // Reloads for any request code and result, including a cancelled withdrawal, so the list
          // and profit reflect any change made there.
          loadRecords();
    }
    @Override
    public void onBackPressed() {
    	this.finish();
        overridePendingTransition(R.anim.slide_from_left_in, R.anim.slide_from_right_out);
    }

    /**
     * 加载视图
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.present_record);
        findViews();
        initTitleBar();
        bindListeners();
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("提现记录页面");
		MobclickAgent.onPause(this);
	}

    /**
     * 切换到本视图后需要做的动作
     */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("提现记录页面");
		MobclickAgent.onResume(this);
        if(null != MainActivity.instance && null !=MainActivity.instance.socketClient){
            MainActivity.instance.socketClient.changeListener(socketResponse);
        }
	}

    /**
     * 点击事件处理
     */
	@Override
	public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_left_btn:
            	this.finish();
                overridePendingTransition(R.anim.slide_from_left_in, R.anim.slide_from_right_out);
                break;
            case R.id.present_record_withdraw_button:
                Intent intent = new Intent();
                intent.setAction("com.galvotia.bolonggame.ACTION_MENTION");
                // The profit text shown on screen is passed as a string extra, exactly as
                // displayed.
                intent.putExtra("myearn_profit", profitText.getText().toString());
                // Started for a result so that returning runs onActivityResult and refreshes the
                // records.
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.right_slide_in, R.anim.hold);
                break;
            default:
                break;
        }
	}
}

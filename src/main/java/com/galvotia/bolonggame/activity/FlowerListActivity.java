/*
 * Shows a paged list of flower-send records for the user named by the "look_user_id" extra, using
 * an XListView with pull-to-refresh and load-more. requestFlowers builds its parameters from the
 * stored uid and token plus the paging fields lastId and pageLength, then posts asynchronously. On
 * success, onSinpleGamesLoaded parses the reply with Gson, refills the sendList shared with the
 * adapter, and posts a FlowerRefreshTask after refreshDelay. On failure, a what=1 message goes to
 * FlowerListHandler and the list's loading indicators are stopped according to the load type.
 */
package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.FlowerListAdapter;
import com.galvotia.bolonggame.model.FlowerListData;
import com.galvotia.bolonggame.model.FlowerListData.DataBean.SendListBean;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.XListView;
import com.galvotia.bolonggame.widget.XListView.IXListViewListener;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

public class FlowerListActivity  extends AppCompatActivity implements IXListViewListener {
	/**
	 * Reference to this activity, used when the adapter is created.
	 */
	FlowerListActivity selfActivity;
	private FlowerListAdapter flowerAdapter;
	
	XListView listView;	
	List<SendListBean> sendList;
	//7.刷新时间
	long refreshDelay;
	//7.请求参数
	private int pageLength = 10;
	/**
	 * Id taken from the last successful reply. It is sent as last_id on pull-up loads.
	 */
	private int lastId = 0;

	String flowerTag;
	private String lookUserId;


	/**
	 * Receives the what=1 message sent when a request fails.
	 */
	Handler handler=new FlowerListHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flower);
		selfActivity=this;
		listView=(XListView)findViewById(R.id.flower_list);	
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		//2.数据源
		sendList=new ArrayList<SendListBean>();
		flowerAdapter=new FlowerListAdapter(sendList,selfActivity);
		//3.被查看的用户id
		lookUserId=getIntent().getStringExtra("look_user_id");
		listView.setAdapter(flowerAdapter);
		// "firstrefurbish" is the load type for the initial load. It resets the paging fields in
		// requestFlowers.
		this.requestFlowers("firstrefurbish");
		listView.setOnItemClickListener(new FlowerItemClickListener(this));
	}
	/**
	 * Public with a View parameter so it can serve as a click callback; it simply closes the
	 * screen.
	 */
	public void onclick(View view){
		this.finish();
	}

	/**请求花朵列表*/
	public void requestFlowers(final String loadType) {
		// 1.0获取刷新时间
		final long startRefreshTime = System.currentTimeMillis();
		// 1.1设置请求参数
		RequestParams params = new RequestParams();
		// When the stored uid is the empty string, user_id and auth_key are sent as empty strings.
		if (!"".equals(PrefUtils.getString(this, "uid"))) {
			params.put("user_id", PrefUtils.getString(this, "uid"));
			params.put("auth_key", PrefUtils.getString(this, "token"));
		} else {
			params.put("user_id", "");
			params.put("auth_key", "");
		}
		// look_user_id is left out only when the extra is exactly the empty string.
		if (!"".equals(lookUserId)) {
			params.put("look_user_id", lookUserId);
		}
		// Pull-up adds 10 to pageLength and sends the stored lastId. Pull-down sends last_id 0 and
		// keeps pageLength. Any other type resets both fields. For example, a first load followed
		// by two pull-ups asks for 10, then 20, then 30.
		if ("pulldown".equals(loadType)|| "pullup".equals(loadType)) {
			if ("pullup".equals(loadType)) {
				pageLength+=10;
				params.put("last_id", lastId);
			} else if ("pulldown".equals(loadType)) {
				params.put("last_id", 0);
			}
		} else {
			pageLength = 10;
			lastId = 0;
			params.put("last_id", lastId);
		}
		params.put("length", pageLength);
		//2.开始请求
		AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.service.example/v1/prop/get-send-flower-record",params, new AsyncHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
				//2.1.2转化成字符串
				String jsonStr=new String(responseBody);
				long presentTime = System.currentTimeMillis();
				long consumingTime = presentTime - startRefreshTime;
				// Responses faster than 60 ms are stretched to keep the indicator visible. For
				// example, 25 ms gives (60 - 25) * 20 = 700 ms; 60 ms or more gives 0.
				refreshDelay = consumingTime < 60 ? (60 - consumingTime) * 20
						: 0;
				onSinpleGamesLoaded(jsonStr,loadType);
				} catch (Exception e) {
					// A parse or handling error, such as a non-numeric last id, is routed to
					// onFailure with the exception.
					onFailure(statusCode, headers, responseBody, e);
				}
			}
			
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				long presentTime = System.currentTimeMillis();
				long consumingTime = presentTime - startRefreshTime;
				refreshDelay = consumingTime < 60 ? (60 - consumingTime) * 20
						: 0;
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
				// Only the indicators that match the load type are stopped.
				if("pullup".equals(loadType)){
					listView.stopLoadMore();
				}else if("pulldown".equals(loadType)){
					listView.stopRefresh(refreshDelay);
				}else if("firstrefurbish".equals(loadType)){
					listView.stopRefresh(refreshDelay);
					listView.stopLoadMore();
				}
				}
		});

	}

	/** 花列表加载到手机上 */
	private void onSinpleGamesLoaded(String jsonStr,String loadType) {
		FlowerListData userPropList=new Gson().fromJson(jsonStr, FlowerListData.class);
		if(userPropList.getStatus()== 200){
			// Combined with the clear below, sendList is emptied for every load type before new
			// records are added. The list therefore shows only the latest reply.
			if("pullup".equals(loadType)){
					sendList.clear();
			}else if("pulldown".equals(loadType)){
			}else if("firstrefurbish".equals(loadType)){
				
			}
			String str = userPropList.getData().getLastId(); //最后一个数据
			// An empty last id keeps the previous lastId value.
			if (!"".equals(str)) {
				lastId =Integer.parseInt(str);
			}
			if(null==sendList){
				sendList=new ArrayList<SendListBean>();
			}
			if(!"pullup".equals(loadType)){
				sendList.clear();
			}
			sendList.addAll(userPropList.getData().getSend_list());
			// The adapter was created in onCreate around this same list, so notifying it is enough
			// to redraw.
			if(null==flowerAdapter){
				flowerAdapter=new FlowerListAdapter(sendList,selfActivity);
				listView.setAdapter(flowerAdapter);
			}else{
				flowerAdapter.notifyDataSetChanged();
			}
			// The task runs on the UI thread after refreshDelay milliseconds, which may be 0.
			listView.postDelayed(new FlowerRefreshTask(this, userPropList),
					refreshDelay);
		} else {
			// A status other than 200 stops both indicators at once, without any delay.
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
	public void onLoadMore() {
		this.requestFlowers("pullup");
	}

	public void onRefresh() {
		this.requestFlowers("pulldown");
	}
}

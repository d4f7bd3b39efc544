package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.TopicListAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.model.Topic.DataEntity.TopicListEntity;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.XListView;
import com.galvotia.bolonggame.widget.XListView.IXListViewListener;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic list for category "2". It loads pages through requestTopics and routes taps on the header,
 * back, publish and unread-message bar through onClick.
 */
public class FeelingActivity extends BaseActivity implements IXListViewListener ,View.OnClickListener{
	
	private ImageView backButton;
	private TextView scrollTopView;
	private RelativeLayout listTopLayout;
	//1.列表组件
	XListView listView;
	//2.JSON解析
	private Gson gson;
	public final int refreshInterval=14;
	String feelingTag;
	private List<TopicListEntity> topicList;
	//6.请求参数
	private int pageLength = 10;
	private int lastId = 0;

	private TopicListAdapter topicAdapter;
	//7.点击项以后的返回码
	public final int itemResultCode=20;
	//8.刷新时间
	long refreshDelay;
	
	public final int loadTimeout=30;
	public MyHandler handler;
	//1.5.未读消息
	private LinearLayout notifyBar;
	//发布话题
    private ImageView publishButton;
    //未读消息用户头像
    private CircleImageView notifyAvatar;
    //未读消息内容
    private TextView notifyText;
    /**
     * The handler is created in the constructor, so it already exists when a request callback
     * sends message 1 to it.
     */
    public FeelingActivity(){
		this.handler= new FeelingHandler(this,this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feeling);
		listView = (XListView) findViewById(R.id.refreshableView);
		notifyBar = (LinearLayout) findViewById(R.id.feeling_notify_bar);
		// Alpha runs from 0 to 255, so 200 leaves the unread bar about 78% opaque.
		notifyBar.getBackground().setAlpha(200);
		notifyAvatar=(CircleImageView)findViewById(R.id.message_avatar);
		notifyText=(TextView)findViewById(R.id.message_text);
		//1.返回按钮
		backButton=(ImageView)findViewById(R.id.back_button);
		//1.滚动到顶部
		scrollTopView=(TextView)findViewById(R.id.scroll_top_view);
		//1.列表栏目头部
		listTopLayout=(RelativeLayout)findViewById(R.id.list_top_layout);
		//1.发布话题
		publishButton=(ImageView)findViewById(R.id.feeling_add_button);
		//初始化布局
		initialResources();
		listView.setXListViewListener(this);
		notifyBar.setOnClickListener(this);
		backButton.setOnClickListener(this);
		scrollTopView.setOnClickListener(this);
		listTopLayout.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		// The first load uses a load type other than "pulldown" or "pullup", so paging resets to
		// length 10 and last_id 0.
		requestTopics("firstrefurbish");

	}
	public void onClick(View v) {
		switch (v.getId()){
			// The scroll-to-top view and the list header do the same thing: jump to position 1 and
			// invalidate the adapter.
			case R.id.scroll_top_view:
				listView.setSelection(1);
				topicAdapter.notifyDataSetInvalidated();
				break;
			case R.id.list_top_layout:
				listView.setSelection(1);
				topicAdapter.notifyDataSetInvalidated();
				break;
			case R.id.back_button:
				finish();
				break;
			case R.id.feeling_add_button:
				// An empty "uid" means no login. Publishing needs a login, so the login screen
				// opens instead with request code 200.
				if(!"".equals(PrefUtils.getString(FeelingActivity.this, "uid"))){
					Intent intent=new Intent(FeelingActivity.this,PublishTopicActivity.class);
					// "publicType" is written before the publish screen starts. Request code 2
					// makes onActivityResult reload the list.
					PrefUtils.putString(FeelingActivity.this,"publicType","2");
					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}else{
					Intent intent=new Intent(FeelingActivity.this,LoginActivity.class);
					startActivityForResult(intent, 200);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				break;
			case R.id.feeling_notify_bar:
				//隐藏未读消息通知
				PrefUtils.saveString(FeelingActivity.this,"notread_text","");
				PrefUtils.saveString(FeelingActivity.this,"feelingNotRead","");
				PrefUtils.saveString(FeelingActivity.this,"feelingNotReadIcon","");
				Intent intent=null;
				intent= new Intent(FeelingActivity.this,CommunityNotReadActivity.class);
				intent.putExtra("category_id","2");
				startActivity(intent);
				break;

		}

	}
	private void initialResources() {
		gson = new Gson();
		topicList=new ArrayList<TopicListEntity>();
		topicAdapter=new TopicListAdapter(FeelingActivity.this,topicList);
		listView.setAdapter(topicAdapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
	}

	/** 请求话题列表 */
	public void requestTopics(final String loadType) {
		//1.1获取刷新时间
		final long startRefreshTime = System.currentTimeMillis();
		//1.2设置请求参数
		RequestParams params=new RequestParams();
		// Without a login the request still goes out, with an empty user_id and auth_key.
		if(!"".equals(PrefUtils.getString(this,"uid"))){
			params.put("user_id",PrefUtils.getString(this,"uid"));
			params.put("auth_key",PrefUtils.getString(this,"token"));
		}else{
			params.put("user_id","");
			params.put("auth_key","");
		}
		params.put("category_id","2");
		if("pulldown".equals(loadType)||"pullup".equals(loadType) ){
			if("pullup".equals(loadType)){
				pageLength=15;
				params.put("last_id", lastId);
			}else if("pulldown".equals(loadType)){
				params.put("last_id",0);
			};

		}else{
			pageLength = 10;
			lastId = 0;
			params.put("last_id", lastId);
		}
		// Only 10 or 15 is ever assigned here, so this cap to 50 matters only if those values
		// change.
		if (pageLength > 50) {
			pageLength = 50;
		}
		params.put("length",pageLength);
		//1.3开始请求
		AsyncHttpClient client = new  AsyncHttpClient();
        client.post("https://api.service.example/v1/topic/get-list",params,new AsyncHttpResponseHandler(){

			public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
				// 1.3.1.1更新刷新时间
				long presentTime = System.currentTimeMillis();
				long consumingTime = presentTime - startRefreshTime;
				// For a request taking 5 ms, the delay is (14 - 5) * 100 = 900 ms. Anything taking
				// 14 ms or more gives 0.
				refreshDelay = consumingTime < refreshInterval ? (refreshInterval
						- consumingTime) * 100 : 0;
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
				// Only the indicator for this load type is stopped. The first load stops both
				// refresh and load-more.
				if ("pullup".equals(loadType)) {
					listView.stopLoadMore();
				} else if ("pulldown".equals(loadType)) {
					listView.stopRefresh(refreshDelay);
				} else if ("firstrefurbish".equals(loadType)) {
					listView.stopRefresh(refreshDelay);
					listView.stopLoadMore();
				}
			}

			public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
				try {
					//1.3.2.1更新刷新时间
					long presentTime = System.currentTimeMillis();
					long consumingTime = presentTime - startRefreshTime;
					// refreshDelay has to be set before onTopicsLoaded, because it posts
					// FeelingRefreshTask with this delay.
					refreshDelay = consumingTime < refreshInterval ? (refreshInterval
							- consumingTime) * 100 : 0;
					String jsonStr=new String(responseBody);
					// Parse errors, including a non-numeric last_id, are handled as a failure.
					onTopicsLoaded(jsonStr, loadType);
				}catch (Exception e) {
					onFailure(statusCode, headers, responseBody, e);
				}
			}
		});

	}

	/**
	 * The response is applied only when its status is 200. "pullup" appends to the list; every
	 * other load type replaces it.
	 */
	final void onTopicsLoaded(String jsonStr,String loadType) {
		Topic topic=gson.fromJson(jsonStr, Topic.class);
		if(topic.getStatus()==200){
			String str = topic.getData().getLast_id(); //最后一个数据
			// An empty last_id keeps the previous lastId, so the next "pullup" asks from the same
			// point.
			if (!"".equals(str)) {
				lastId = Integer.parseInt(str);
			}
			if(null==topicList){
				topicList=new ArrayList<TopicListEntity>();
			}
			//清空列表
			if(!"pullup".equals(loadType) ){
				topicList.clear();
			}
			topicList.addAll(topic.getData().getTopic_list());
			if(null==topicAdapter){
				topicAdapter=new TopicListAdapter(this,topicList);
				listView.setAdapter(topicAdapter);
			}else{
				topicAdapter.notifyDataSetChanged();
			}
			listView.postDelayed(new FeelingRefreshTask(this, topic),
					refreshDelay);
		} else {
			listView.stopRefresh();
			listView.stopLoadMore();
		}

	}
	public void onLoadMore() {
		this.requestTopics("pullup");
	}

	public void onRefresh() {
		this.requestTopics("pulldown");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 20 comes back from a topic item. Its "item" index (default 1) picks the
		// entry whose counts are updated in place.
		if(resultCode==itemResultCode){
			TopicListEntity item=(TopicListEntity)topicAdapter.getItem(data.getIntExtra("item", 1));
			
			item.setGood_count(data.getStringExtra("goodCount"));
			item.setIs_praise(data.getStringExtra("isPraise"));
			item.setComment_count(data.getStringExtra("commentCount"));
			topicAdapter.notifyDataSetChanged();
		}
		// Returning from the publish screen reloads from scratch whatever its result was.
		if(requestCode==2){
			requestTopics("firstrefurbish");
			listView.setSelection(1);
		}
		// Result code 10 removes the topic at the returned "item" index.
		if(resultCode==10){
			topicList.remove(data.getIntExtra("item", 1));
			topicAdapter.notifyDataSetChanged();
		}
	}

	protected void onResume() {
		super.onResume();
		//未读消息
		if("1".equals(PrefUtils.getString(this,"status"))){
			String feelingNotRead=PrefUtils.getString(this,"feelingNotRead");
			if(feelingNotRead.length()>0){
				notifyBar.setVisibility(View.VISIBLE);
				// Three or more characters are shown as "99+".
				if(feelingNotRead.length()>2){
					notifyText.setText("99+"+"条新消息");
				}else{
					notifyText.setText(feelingNotRead+"条新消息");
				}
				ImageLoaderHelper.getImageLoader(FeelingActivity.this).displayImage(PrefUtils.getString(this,"feelingNotReadIcon"),notifyAvatar,ImageLoaderHelper.getDisplayOptions());
			}else{
				notifyBar.setVisibility(View.GONE);
			}
		}

	}

}

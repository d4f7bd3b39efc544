/*
 * Lists the games of one category, whose id comes from the int extra "id". onCreate finds the
 * views, then initTitleBar starts loadGames, whose response handler is GameListResponseHandler.
 * parseGames turns response JSON into MyGameName items and creates or refreshes the adapter.
 * Pull-to-refresh and load-more are both disabled, and a result code of 103 from a child activity
 * closes this screen with the same code.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.GameListAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetGameMoreActivity extends BaseActivity implements XListView.IXListViewListener {
    XListView listView;      // 列表
	private GameListAdapter adapter;      // 游戏列表适配器
	private List<MyGameName> games;      // 游戏列表

    private HubaItemTitleBarView titleBar;
    /**
     * Installed on the shared socket client in onResume.
     */
    private ISocketResponse socketListener = new MoreGamesSocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_game_more);
        findViews();
        initTitleBar();
    }

    private void initTitleBar(){
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle(getString(R.string.hutong_more_game_title));
        titleBar.setLeftBtnOnclickListener(new NavBackClickListener(this));
        // The request is sent during onCreate, right after findViews has set up the list.
        loadGames();
    }

	/**
	 * Expects {"data":{"game_list":[...]}}. A missing data object or game_list array throws before
	 * the list is touched; missing game fields become empty strings. Every item opens
	 * NetGameActivity. The adapter is created on the first parse and only notified on later
	 * parses.
	 */
	final void parseGames(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		JSONObject data_ = json.getJSONObject("data");
		JSONArray game_list = data_.getJSONArray("game_list");
		LogUtil.log("game_list = "+game_list);
		if(games == null){
			games = new ArrayList<MyGameName>();
		}
		// Clearing first makes a repeated parse replace the list rather than append to it.
		games.clear();
		for (int i = 0; i < game_list.length(); i++) {
			JSONObject game = game_list.getJSONObject(i);
			MyGameName game_with_gameitem = new MyGameName();
			game_with_gameitem.setGame_id(game.optString("game_id"));
			game_with_gameitem.setGame_name(game.optString("game_name"));
			game_with_gameitem.setCategory_id(game.optString("category_id"));
			game_with_gameitem.setLink(game.optString("link"));
			game_with_gameitem.setGame_type(game.optString("game_type"));
			game_with_gameitem.setPlay_count(game.optString("play_count"));
			game_with_gameitem.setIs_pk(game.optString("is_pk"));
			game_with_gameitem.setImage(game.optString("image"));
			game_with_gameitem.setDesc(game.optString("desc"));
			game_with_gameitem.setmSingleClass(NetGameActivity.class);
			games.add(game_with_gameitem);
		}
		if(adapter == null){
			adapter = new GameListAdapter(this, games, false, false,"");
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}
    
     /**
	 * 初始化所有的view
	 */
    private void findViews() {
		listView = (XListView) findViewById(R.id.listView);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		listView.setPullRefreshEnable(false); // 设置不可以下拉刷新
		listView.setPullLoadEnable(false);
    }
    
    /**
	 * 加载分类下所有的游戏
	 */  
	final void loadGames(){
		RequestParams params = new RequestParams();
		// Falls back to category 0 when the "id" extra is absent.
		params.put("category_id", getIntent().getIntExtra("id",0));
		params.put("game_type", 1);
		params.put("request_source", "android");
		
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.post("https://api.games.example/v1/game/get-from-category-list", params, new GameListResponseHandler(this));
	}
    
    @Override
	public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.open_next, R.anim.close_next);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode==103){
            setResult(103);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads through GameListRefreshRunnable after a 2000 ms delay on the handler.
        handler.postDelayed(new GameListRefreshRunnable(this), 2000);
    }

    @Override
    public void onLoadMore() {

    }
           
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("微游戏分类的子页面"); //统计页面
		MobclickAgent.onPause(this);		
	}

	/**
	 * Created with the object itself, so it exists before onCreate runs.
	 */
	MyHandler handler = new GameListHandler(this, this);
   
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("微游戏分类的子页面"); //统计页面
        MobclickAgent.onResume(this);
        if(MainActivity.instance!=null&&MainActivity.instance.socketClient!=null)
            MainActivity.instance.socketClient.changeListener(socketListener);
    }
}

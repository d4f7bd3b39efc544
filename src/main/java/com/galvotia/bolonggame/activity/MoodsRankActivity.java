/*
 * Shows a paged list of popular games fetched over HTTP, and turns a socket room-entry reply into
 * a move to RoomActivity. initData starts MoodsRankLoadRunnable on a new thread. Each load-more
 * from the list calls loadRankData, which posts the current start offset with a page size of 20.
 * parseGameList appends the returned games to gameList, attaching the activity classes to launch
 * for each, then sends message 0 to the handler. While the page is resumed, the shared socket
 * client reports to this page's listener, which can lead to enterRoom.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.GameListAdapter;
import com.galvotia.bolonggame.games.eluosifangkuai.TetrisActivity;
import com.galvotia.bolonggame.games.eluosifangkuai.net.TetrisNetActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessNetActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdNetActivity;
import com.galvotia.bolonggame.games.game2048.TwozerofoureightActivity;
import com.galvotia.bolonggame.games.game2048.TwozerofoureightNetActivity;
import com.galvotia.bolonggame.games.pintu2.PuzzleImgActivity;
import com.galvotia.bolonggame.games.pintu2.PuzzleImgNetActivity;
import com.galvotia.bolonggame.games.saolei.SaoLeiActivity;
import com.galvotia.bolonggame.games.saolei.SaoLeiNetActivity;
import com.galvotia.bolonggame.games.whoistheundercover.single.CoverMenuActivity;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoodsRankActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	private HubaItemTitleBarView titleBar;

	XListView listView;
	/**
	 * Handler bound to this activity; parseGameList signals it with message 0 once a page has been
	 * added to gameList.
	 */
	private MyHandler handler = new MoodsRankMessageHandler(this, this);
	/**
	 * Package-visible like holder and startIndex, so other classes in this package can read or
	 * change it.
	 */
	List<MyGameName> gameList;
	GameListAdapter holder;
	/**
	 * Sent as "start" by loadRankData; it starts at 0 and no method in this class changes it.
	 */
	int startIndex;

	private void initViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.mygame_tittle);
		listView = (XListView) findViewById(R.id.list);
		// Pull-to-refresh is turned off, leaving onLoadMore as the only paging hook, so onRefresh
		// is left empty.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		initTitleBar();
	}

	public void onRefresh() {
		// 下拉刷新已关闭
	}

	public void onLoadMore() {
		loadRankData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new);
		LogUtil.log("moodsRankActivity:onCreate");
		initViews();
		initData();
	}

	/**
	 * Expects {"data":[...]}; getJSONArray throws JSONException when "data" is missing or not an
	 * array, before any entry is added.
	 */
	void parseGameList(JSONObject testModel) throws JSONException {
		JSONArray data = testModel.getJSONArray("data");
		LogUtil.log(data.toString());
		// Results are appended, not replaced, so successive pages accumulate in one list.
		if (gameList == null)
			gameList = new ArrayList<>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject infoData = data.getJSONObject(i);
			MyGameName gameName = new MyGameName();
			gameName.setGame_name(infoData.optString("game_name"));
			gameName.setCategory_id(infoData.optString("category_id"));
			gameName.setPlay_count(infoData.optString("play_count"));
			gameName.setGame_id(infoData.optString("game_id"));
			gameName.setGame_type(infoData.optString("game_type"));
			LogUtil.log("game_type = " + infoData.optString("game_type"));
			// Type "2" maps game_id to a single-player and a networked class, e.g. id "3" gives
			// FiveChessActivity and FiveChessNetActivity; an id outside "0" to "5" leaves both
			// classes unset.
			if ("2".equals(gameName.getGame_type())) {
				switch (gameName.getGame_id()) {
				case "0":
					gameName.setmSingleClass(PuzzleImgActivity.class);
					gameName.setmClass(PuzzleImgNetActivity.class);
					break;
				case "1":
					gameName.setmSingleClass(SaoLeiActivity.class);
					gameName.setmClass(SaoLeiNetActivity.class);
					break;
				case "2":
					gameName.setmSingleClass(TwozerofoureightActivity.class);
					gameName.setmClass(TwozerofoureightNetActivity.class);
					break;
				case "3":
					gameName.setmSingleClass(FiveChessActivity.class);
					gameName.setmClass(FiveChessNetActivity.class);
					break;
				case "4":
					gameName.setmSingleClass(FlyBirdActivity.class);
					gameName.setmClass(FlyBirdNetActivity.class);
					break;
				case "5":
					gameName.setmSingleClass(TetrisActivity.class);
					gameName.setmClass(TetrisNetActivity.class);
					break;
				}
			} else if ("4".equals(gameName.getGame_type())) {
				gameName.setmSingleClass(CoverMenuActivity.class);
			} else {
				gameName.setmSingleClass(NetGameActivity.class);
				gameName.setmClass(NetPKGameActivity.class);
			}
			gameName.setLink(infoData.optString("link"));
			gameName.setDesc(infoData.optString("desc"));
			gameName.setIs_pk(infoData.optString("is_pk"));
			gameName.setImage(infoData.optString("image"));
			gameList.add(gameName);
		}
		// Sent after the whole page is parsed, even when "data" is an empty array.
		handler.sendEmptyMessage(0);
	}

	private void initTitleBar() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setLeftBtnOnclickListener(this);
	}

	private void initData() {
		// Reset before the first load so the list starts empty for this screen.
		gameList = new ArrayList<>();
		titleBar.setTitle("人气榜");
		new Thread(new MoodsRankLoadRunnable(this)).start();
	}

	private void loadRankData() {
		MDialog dialog = GetWidget.createLoadingDialog(this,
				getString(R.string.loading));
		// The dialog is still created and handed to the HTTP handler; it is only not shown on a
		// finishing activity.
		if (!isFinishing()) {
			dialog.show();
		}
		RequestParams params = new RequestParams();
		// Page size is fixed at 20, so for example start 0 requests the first 20 entries.
		params.put("start", startIndex);
		params.put("length", "20");
		params.put("request_source", "android");

		LogUtil.log(String.valueOf(params));
		AsyncHttpClient client = new AsyncHttpClient();
		// The response goes to MoodsRankHttpHandler along with this activity and the dialog.
		client.post("https://api.games.example/v1/game/hot-rank", params, new MoodsRankHttpHandler(this,dialog));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 封装的title的返回按钮 */
		case R.id.title_bar_left_btn:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("人气排行页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("人气排行页面"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长

		// 将socket回调切换到本页面
		if (null != MainActivity.instance
				&& MainActivity.instance.socketClient != null) {
			// Routes replies from the app-wide socket client to this page while it is in front, so
			// enterRoom can receive room joins.
			MainActivity.instance.socketClient.changeListener(socketResponse);
		}
	}

	// socket回调
	private ISocketResponse socketResponse = new MoodsRankSocketListener(this);

	/**
	 * Handles a room-join reply; on status "200" it opens RoomActivity with the room, owner, game
	 * and timer details taken from the reply.
	 */
	public void enterRoom(String response) {

		if (!isFinishing()) {
			holder.loadingDialog.hide();
		}

		try {
			JSONObject countTime = new JSONObject(response);
			String status = countTime.optString("status");
			String info = countTime.optString("info");

			// Room and game names are passed through StringUtils.decode before use; other fields
			// are used as received.
			String roomName = StringUtils.decode(countTime.optString("room_name"));
			String total_player_num = countTime.optString("total_player_num");
			String second = countTime.optString("second");

			// Parsed before the status check, so a missing or malformed "players" throws
			// JSONException; the catch below swallows it and no room is opened, even on status
			// 200.
			JSONArray topPlayers = new JSONArray(
					countTime.optString("players"));

			if ("200".equals(status)) {

				Intent intent = new Intent();
				intent.setClass(this, RoomActivity.class);

				intent.putExtra("isAddRoom", "1");
				// 获取房主id
				String ownerUid = topPlayers.getJSONObject(0).optString(
						"home_owner_uid");
				intent.putExtra("house_owner_uid", ownerUid);
				intent.putExtra("room_name", roomName);

				String roomId = countTime.optString("room_id");
				intent.putExtra("room_id", roomId);

				String gameId = topPlayers.getJSONObject(0).optString("game_id");
				intent.putExtra("game_id", gameId);

				intent.putExtra("data", response);// 整个response，里面包含玩家信息

				intent.putExtra("time", second);
				intent.putExtra("total_player_num", total_player_num);

				String game_name = StringUtils.decode(countTime
						.optString("game_name"));
				String game_url = countTime.optString("game_url");
				intent.putExtra("game_url", game_url);

				LogUtil.log("进入pk8");
				intent.putExtra("game_name", game_name);
				intent.putExtra("is_Pk", "1");

				// Request code 0 is used for the result.
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}

		} catch (JSONException e) {
		}
	}
}

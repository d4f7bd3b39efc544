/*
 * Binds game models to item_game rows and gives each row's clickable areas to small listener
 * classes that start a game, open its ranking, find same-category games, open a pk room or toggle
 * collection. Those listeners call back into findSameGames and toggleCollect, which post to the
 * game server and pass the reply to a response handler holding this adapter. Which areas show
 * depends on the game's id, type and is_pk flag, the adapter's category, hidePkButtons and a
 * cached verify_360 value.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class GameListAdapter extends BaseAdapter {

	List<MyGameName> games;
	Activity activity;
	/**
	 * Applies to every row at once: when true, all rows show the uncollect label and the red icon.
	 */
	boolean collected;
	public boolean hidePkButtons;
	public Dialog loadingDialog;
	private String gameCategory;

	/**
	 * Leaves collected and hidePkButtons false and loadingDialog null. With either constructor
	 * gameCategory must be non-null, because getView calls equals on it for every row.
	 */
	public GameListAdapter(Activity activity, List<MyGameName> games,
			String gameCategory) {
		this.activity = activity;
		this.games = games;
		this.gameCategory = gameCategory;
	}

	/**
	 * context is cast to Activity, so a non-Activity Context throws ClassCastException. The
	 * loading dialog is created and configured here but not shown.
	 */
	public GameListAdapter(Context context, List<MyGameName> games,
			boolean collected, boolean hidePkButtons, String gameCategory) {
		this.activity = (Activity) context;
		this.games = games;
		this.collected = collected;
		this.hidePkButtons = hidePkButtons;
		this.gameCategory = gameCategory;
		loadingDialog = GetWidget.createLoadingDialog(context,
				context.getString(R.string.string_loading));
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public int getCount() {
		return (games == null ? 0 : games.size());
	}

	@Override
	public Object getItem(int position) {
		return (games == null ? null : games.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 查找同类型游戏
	final void findSameGames(String cid) {
		// Each call builds its own loading dialog and passes it, with cid, to
		// CategoryResponseHandler. It is not shown while the activity is finishing, because a
		// dialog cannot be attached to a closing window.
		MDialog mDialog = GetWidget.createLoadingDialog(activity,
				activity.getString(R.string.string_loading));
		if (!activity.isFinishing()) {
			mDialog.show();
		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.games.example/v1/game/get-category", new CategoryResponseHandler(this,mDialog, cid));
	}

	/**
	 * Sends the stored uid and token with the game id and action. CollectResponseHandler rebinds
	 * the list when the server answers "200".
	 */
	final void toggleCollect(String id, String action) {
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.get(activity, "uid"));
		params.put("game_id", id);
		params.put("auth_key", PrefUtils.get(activity, "token"));
		params.put("action", action);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.games.example/v1/collect", params, new CollectResponseHandler(this));
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final MyGameName game = games.get(position);
		ItemViewHolder holder = null;

		// A row is inflated once and its children are cached in a holder; later binds take the
		// holder back from the view tag.
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_game, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.id_onlinegame_icon);
			holder.collectText = (TextView) convertView
					.findViewById(R.id.id_all_desc_collect_text);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.id_program_name);
			holder.playCountText = (TextView) convertView
					.findViewById(R.id.id_program_source);
			holder.descText = (TextView) convertView
					.findViewById(R.id.id_program_desc);

			holder.startButton = (TextView) convertView
					.findViewById(R.id.ID_PK_START_EACHER);
			holder.singleGameLayout = (LinearLayout) convertView
					.findViewById(R.id.ID_ALL_SINGLE_GAME);
			holder.rankLayout = (LinearLayout) convertView
					.findViewById(R.id.ID_GAME_RANK);
			holder.collectLayout = (LinearLayout) convertView
					.findViewById(R.id.id_all_desc_collect);
			holder.collectIcon = (ImageView) convertView
					.findViewById(R.id.id_all_desc_collect_icon);
			holder.pkLayout = (LinearLayout) convertView
					.findViewById(R.id.ID_ALL_PK_GAME);
			holder.hiddenLabel = (TextView) convertView
					.findViewById(R.id.id_source_label);
			holder.divider = convertView.findViewById(R.id.fenxiang_view);
			holder.extraLayout = (LinearLayout) convertView
					.findViewById(R.id.id_all_desc_extra);
			holder.hiddenLabel.setVisibility(View.GONE);
			// The layout's original button text is kept in the tag, so the is_pk "1" branch can
			// restore it on a recycled row that was relabelled as a plain start button.
			holder.startButton.setTag(holder.startButton.getText());

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		// The else branch is needed because a recycled view may have been the last row before.
		// With 5 games, position 4 hides the divider and positions 0-3 show it.
		if (position == games.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		holder.playCountText.setText(game.getPlay_count() + "人在玩");

		// 查看排行索引id为183为谁是卧底游戏。
		if (game.getGame_id().equals("183") || gameCategory.equals("web_game")) {
			holder.rankLayout.setVisibility(View.GONE);
		} else {
			holder.rankLayout.setVisibility(View.VISIBLE);
		}

		// New listeners are attached on every bind, so a recycled row never keeps the click target
		// of the game it showed earlier.
		holder.rankLayout.setOnClickListener(new GameRankClickListener(this,
				game));

		// The pk area shows only for game_type "1" with is_pk "0"; type "1" with is_pk "1" hides
		// it. When hidePkButtons is true, this code does not change the area's visibility.
		if (!hidePkButtons) {
			if (game.getGame_type().equals("1")) {

				if (game.getIs_pk().equals("0")) {
					holder.pkLayout.setVisibility(View.VISIBLE);
				} else {
					holder.pkLayout.setVisibility(View.GONE);
				}
			} else {
				holder.pkLayout.setVisibility(View.GONE);
			}
		}
		holder.nameText.setText(game.getGame_name());

		// 点击单机游戏区域和图标 开始游戏
		holder.singleGameLayout
				.setOnClickListener(new GameSingleClickListener(this, game));
		holder.icon.setOnClickListener(new GameIconClickListener(this, game));
		holder.pkLayout.setOnClickListener(new FindSameClickListener(this, game));
		holder.descText.setText(game.getDesc());

		// A cached verify_360 of "1" overrides the is_pk choice: the single-game area is hidden
		// and the start button always launches the game directly.
		if ("1".equals(CacheUtils.get(activity, "verify_360"))) {
			holder.singleGameLayout.setVisibility(View.GONE);
			holder.startButton.setText("开始游戏");
			holder.startButton.setOnClickListener(new Start360ClickListener(this, game));
		} else {
			if (game.getIs_pk().equals("1")) {// 如果为1的话就开始游戏显示出对战按钮。
				holder.singleGameLayout.setVisibility(View.VISIBLE);
				holder.startButton.setText((CharSequence) holder.startButton.getTag());
				holder.startButton.setVisibility(View.VISIBLE);
				holder.startButton.setOnClickListener(new PkClickListener(this, game));
			} else {// 单机或者该游戏没有对战
				holder.singleGameLayout.setVisibility(View.GONE);
				holder.startButton.setText("开始游戏");// 直接点击开始游戏进入游戏
				holder.startButton.setOnClickListener(new StartGameClickListener(this,
						game));
			}
		}

		if (collected) {
			holder.collectText.setText("取消收藏");
			holder.collectIcon.setImageResource(R.drawable.btn_review_red);
		} else {
			holder.collectText.setText("收藏");
			holder.collectIcon.setImageResource(R.drawable.btn_review_grey);
		}

		holder.collectLayout.setOnClickListener(new ToggleCollectClickListener(this,game, position));

		// Ids "0" to "5" and "183" use bundled drawables. Every other id loads game.getImage()
		// through the shared image loader. A null id throws NullPointerException in this string
		// switch.
		switch (game.getGame_id()) {
		case "0":
			holder.icon.setImageResource(R.drawable.game_puzzle);
			break;
		case "1":
			holder.icon.setImageResource(R.drawable.game_mine);
			break;
		case "2":
			holder.icon.setImageResource(R.drawable.game_2048);
			break;
		case "3":
			holder.icon.setImageResource(R.drawable.game_wuziqi);
			break;
		case "4":
			holder.icon.setImageResource(R.drawable.game_fly_bird);
			break;
		case "5":
			holder.icon.setImageResource(R.drawable.game_tetris);
			break;
		case "183":
			holder.icon.setImageResource(R.drawable.whoisthedevil);
			break;
		default:
			ImageLoaderHelper.getLoader(activity).displayImage(game.getImage(),
					holder.icon, ImageLoaderHelper.getDefaultOptions());
			break;
		}
		return convertView;
	}

}

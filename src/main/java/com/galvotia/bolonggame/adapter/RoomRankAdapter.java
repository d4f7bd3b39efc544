/*
 * Shows the players of one PK battle from a JSONArray of user objects. Each row shows nick name,
 * level, score and a portrait loaded through the shared image loader. The first three positions
 * get distinct background drawables, and only position 0 shows the crown icon. Tapping a portrait
 * opens that user's personal space through RankItemClickListener.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * PK对战排行榜适配器
 */
public class RoomRankAdapter extends BaseAdapter{

	final Context context;

	private JSONArray users;

	public RoomRankAdapter(Context context, JSONArray users) {

		this.context = context;
		this.users = users;

	}

	@Override
	public int getCount() {

		// A null array counts as zero rows, which is the case when RoomGroupAdapter could not
		// parse a group's user_list.
		return users == null ? 0 : users.length();
	}

	@Override
	public Object getItem(int pos) {

		Object obj = null;
		try {
			obj = users == null ? null : users.get(pos);
		} catch (JSONException e) {
		}
		return obj;
	}

	@Override
	public long getItemId(int pos) {

		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		JSONObject json = null;
		try {

			// If the element is missing or is not an object, the incoming view is returned without
			// being filled.
			json = (JSONObject) users.getJSONObject(pos);
			
		} catch (JSONException e) {

			return view;
			
		}
		
		RankItemHolder holder = null;

		// a fresh item view is inflated for every position
		if (true) {

			holder = new RankItemHolder(this);

			view = LayoutInflater.from(context).inflate(R.layout.layout_rank_item2, null);
			holder.nickNameText = (TextView) view.findViewById(R.id.rank_nick_name);
			holder.levelText = (TextView) view.findViewById(R.id.level);
			holder.crownIcon = (ImageView) view.findViewById(R.id.crown_icon);
			holder.portraitView = (CircleImageView) view.findViewById(R.id.rank_portrait);
			holder.scoreText = (TextView) view.findViewById(R.id.score);
			holder.rankBackground=(TextView) view.findViewById(R.id.rank_background);
			view.setTag(holder);
		} else {

			holder = (RankItemHolder) view.getTag();
		}

		try {
			
			//默认不显示
			holder.crownIcon.setVisibility(View.GONE);
			
			JSONObject first = null;
			JSONObject second = null;
			JSONObject third = null;
			
			int size = users.length();
			
			if(size == 2){
				
				first = (JSONObject) users.getJSONObject(0);
				second = (JSONObject) users.getJSONObject(1);
				
			}else if(size == 3){
				
				first = (JSONObject) users.getJSONObject(0);
				second = (JSONObject) users.getJSONObject(1);
				third = (JSONObject) users.getJSONObject(2);
			}

			// Styling depends only on position. Position 0 gets the crown and person_bg01, and
			// positions 1 and 2 get person_bg02 and person_bg03. Positions from 3 on keep the
			// layout's default background and no crown.
			if (pos == 0) {

				holder.crownIcon.setVisibility(View.VISIBLE);
				holder.rankBackground.setBackgroundResource(R.drawable.person_bg01);
			} else if (1 == pos) {

				holder.crownIcon.setVisibility(View.GONE);
				holder.rankBackground.setBackgroundResource(R.drawable.person_bg02);
			} else if (2 == pos) {

				holder.crownIcon.setVisibility(View.GONE);
				holder.rankBackground.setBackgroundResource(R.drawable.person_bg03);
			}



			// optString yields an empty string for a missing key. A user without a score therefore
			// shows just 分, and one without a level shows just Lv.
			holder.nickNameText.setText(json.optString("nick_name"));
			holder.levelText.setText("Lv" + json.optString("level"));
			holder.scoreText.setText(json.optString("score")+"分");
			ImageLoaderHelper.getLoader(context).displayImage(json.optString("portrait"), holder.portraitView,
					ImageLoaderHelper.getDisplayOptions());

			// The listener holds this row's JSON object, so the tap acts on the user shown in this
			// row.
			holder.portraitView.setOnClickListener(new RankItemClickListener(this,json));

		} catch (JSONException e) {
		}

		return view;
	}
	
	
	
}

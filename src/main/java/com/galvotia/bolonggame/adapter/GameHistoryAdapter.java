/*
 * Binds a list of game history records to list rows. The constructor appends one empty record, so
 * the last row shows an add icon instead of stats. Every other row shows the game name, the play
 * count and the best result. The best result is suffixed with "s" for game ids "0", "1" and "3",
 * and with 分 for all other ids.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.GameDataHistoryRecord;

import java.util.List;

public class GameHistoryAdapter extends BaseAdapter{
	
	private List<GameDataHistoryRecord> records;
	
	private Context context;
	
	public GameHistoryAdapter(Context context, List<GameDataHistoryRecord> records){
		this.records = records;
		this.context = context;
		// The caller's list is changed in place, and getView treats position size-1 as this
		// placeholder. Any record appended to the list later would therefore be drawn as the add
		// row.
		this.records.add(new GameDataHistoryRecord());
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int pos) {
		return records == null ? null : records.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// The record is fetched before the placeholder check; at the last position it is the empty
		// placeholder, and its fields are not read.
		final GameDataHistoryRecord record = records.get(pos);
		GameHistoryHolder holder = null;
		
		// a fresh item view is inflated for every position
		if(true){
			
			holder = new GameHistoryHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.layout_game_history_item, null);
			holder.contentLayout = (LinearLayout) view.findViewById(R.id.size);
			holder.addIcon = (ImageView) view.findViewById(R.id.iv_add);
			holder.statsText = (TextView) view.findViewById(R.id.stats_text);
			holder.gameNameText = (TextView) view.findViewById(R.id.credits_text);
			view.setTag(holder);
			
		}else{
			holder = (GameHistoryHolder) view.getTag();
		}
		
		
		// Last position: the content layout is hidden and only the add icon is visible.
		if(records.size() - 1 == pos){
			
			holder.contentLayout.setVisibility(View.GONE);
			holder.addIcon.setVisibility(View.VISIBLE);
		}else{
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.addIcon.setVisibility(View.GONE);
			
			holder.gameNameText.setText(record.getGame_name());
	
			// Game ids are compared as strings. Example: a best of 12 with id "1" renders
			// 最佳成绩：12s, while id "2" renders 最佳成绩：12分.
			if("0".equals(record.getGame_id())||"1".equals(record.getGame_id())||"3".equals(record.getGame_id())){
				holder.statsText.setText("参加游戏场数："+record.getPlay_count()+"\n"+"最佳成绩："+
						 record.getMax_total()+"s");
			}else{
				holder.statsText.setText("参加游戏场数："+record.getPlay_count()+"\n"+"最佳成绩："+
						record.getMax_total()+"分");
				}
		
		}
		
		
		
		return view;
	}

}

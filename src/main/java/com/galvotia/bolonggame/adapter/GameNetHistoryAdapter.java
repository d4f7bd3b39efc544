/*
 * Binds online PK history records to list rows. The constructor appends an empty placeholder
 * record, so the last row shows only an add icon. Every other row shows the game name and a
 * multi-line summary of total PK matches, wins, losses, draws and win rate. The summary text comes
 * out the same whatever the game id.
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
import com.galvotia.bolonggame.model.GameNetDataHistoryRecord;
import com.galvotia.bolonggame.utils.LogUtil;

import java.util.List;

public class GameNetHistoryAdapter extends BaseAdapter{
	
	private List<GameNetDataHistoryRecord> records;
	
	private Context context;
	
	public GameNetHistoryAdapter(Context context, List<GameNetDataHistoryRecord> records){
		this.records = records;
		this.context = context;
		// Changes the caller's list in place, and the debug line logs the size including the
		// placeholder; for example, 3 real records log game4.
		this.records.add(new GameNetDataHistoryRecord());
		LogUtil.debug("game"+records.size());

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
		// At the last position this is the empty placeholder, and its fields are not read.
		final GameNetDataHistoryRecord record = records.get(pos);
		GameNetHistoryHolder holder = null;
		
		// a fresh item view is inflated for every position
		if(true){
			
			holder = new GameNetHistoryHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.g_layout_game_history_item, null);
			holder.contentLayout = (LinearLayout) view.findViewById(R.id.size);
			holder.addIcon = (ImageView) view.findViewById(R.id.iv_add);
			holder.statsText = (TextView) view.findViewById(R.id.stats_text);
			holder.nameText = (TextView) view.findViewById(R.id.credits_text);
			view.setTag(holder);
			
		}else{
			holder = (GameNetHistoryHolder) view.getTag();
		}
		
		
		// Placeholder row: the stats layout is hidden and only the add icon is shown.
		if(records.size() - 1 == pos){
			
			holder.contentLayout.setVisibility(View.GONE);
			holder.addIcon.setVisibility(View.VISIBLE);
		}else{
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.addIcon.setVisibility(View.GONE);
			holder.nameText.setText(record.getGame_name());

			// Example: play 10, win 6, lose 3, draw 1 and victories "60%" render five lines ending
			// in 胜率：60%. The win rate is printed exactly as the record returns it, with no
			// formatting here.
			if("0".equals(record.getGame_id())||"1".equals(record.getGame_id())||"3".equals(record.getGame_id())){
				holder.statsText.setText("PK总场数："+record.getPlay_count()+"\n"+"胜："+
						record.getWin_count()+"场"+"\n"+"负："+record.getLose_count()+"场"+"\n" +"平："+record.getDogfall_count()+
						"场"+"\n"+ "胜率："+record.getVictories());
			}else{
				holder.statsText.setText("PK总场数："+record.getPlay_count()+"\n"+"胜："+
						record.getWin_count()+"场"+"\n"+"负："+record.getLose_count()+"场"+"\n" +"平："+record.getDogfall_count()+
						"场"+"\n"+ "胜率："+record.getVictories());
				}
		
		}
		
		
		
		return view;
	}

}

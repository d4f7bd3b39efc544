/*
 * Drives an expandable list in which each group is a JSON string describing one PK battle. The
 * group header shows the battle's createtime and game_name. The single child row holds a nested
 * MListView listing the JSON's user_list through a new RoomRankAdapter. Header and child parse the
 * same string on every bind, and parse failures are swallowed. After a failure the header keeps
 * its previous text, and the ranking list is empty.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.widget.MListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * PK对战房间组适配器
 */
public class RoomGroupAdapter extends BaseExpandableListAdapter implements OnChildClickListener {

	private LayoutInflater inflater;
	
	private Activity activity;
	
	private List<String> jsonGroups;


	public RoomGroupAdapter(Activity activity, List<String> jsonGroups) {
		
		inflater = LayoutInflater.from(activity);
		
		this.activity = activity;
		this.jsonGroups = jsonGroups;
		
	}

	@Override
	public Object getChild(int groupPos, int dataPos) {
		
		// Returns the whole group string whatever the child index, because each group has exactly
		// one child.
		return jsonGroups.size() == 0 ? null : jsonGroups.get(groupPos);
	}

	@Override
	public long getChildId(int groupPos, int dataPos) {
		
		return dataPos;
	}

	@Override
	public View getChildView(int groupPos, int dataPos, boolean isLastChild, View view, ViewGroup parent) {
		
	
		JSONArray users = null; 
		
		try {
			// If the string is not valid JSON or lacks a user_list array, users stays null.
			// RoomRankAdapter then reports zero rows.
			users = new JSONObject(jsonGroups.get(groupPos)).getJSONArray("user_list");
			
		} catch (JSONException e1) {
		}
		
		RoomGroupChildHolder holder = null;
		
		if(null == view){
			
			holder = new RoomGroupChildHolder(this);
			view = inflater.inflate(R.layout.layout_battle_group_item, parent, false);
			holder.listView = (MListView) view.findViewById(R.id.list_view);
			
			view.setTag(holder);
			
		}else{
			holder = (RoomGroupChildHolder) view.getTag();
		}

		// A fresh RoomRankAdapter is set on every bind, so a recycled child view always lists the
		// current group's users.
		RoomRankAdapter adapter = new RoomRankAdapter(activity, users);
		
		holder.listView.setAdapter(adapter);
		
		return view;
	}

	@Override
	public int getChildrenCount(int groupPos) {
		
		// Each group has one child, the ranking list, even when its user_list is empty or missing.
		return jsonGroups == null ? 0 : 1;
	}

	@Override
	public Object getGroup(int groupPos) {
		
		return jsonGroups == null ? null : jsonGroups.get(groupPos);
	}

	@Override
	public int getGroupCount() {
		
		return jsonGroups == null ? 0 : jsonGroups.size();
	}

	@Override
	public long getGroupId(int groupPos) {
		
		return groupPos;
	}

	@Override
	public View getGroupView(int groupPos, boolean isExpanded, View view, ViewGroup parent) {
		
		RoomGroupHolder holder = null;
		
		if(null == view){
			
			holder = new RoomGroupHolder(this);
			view = inflater.inflate(R.layout.layout_battle_group_title, parent, false);

			holder.createTimeText = (TextView) view.findViewById(R.id.create_time);
			holder.gameNameText = (TextView) view.findViewById(R.id.credits_text);
			
			view.setTag(holder);
			
		}else{
			holder = (RoomGroupHolder) view.getTag();
		}
		
		try {
			JSONObject json = new JSONObject(jsonGroups.get(groupPos));
			
			holder.createTimeText.setText(json.optString("createtime"));
			holder.gameNameText.setText(json.optString("game_name"));
			
		} catch (JSONException e) {
		}
		
		return view;
	}

	@Override
	public boolean hasStableIds() {
		
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		return true;
	}

	/**
	 * Consumes child clicks without acting on them; returning true tells the ExpandableListView
	 * the click was handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		
	
		return true;
	}
	
}

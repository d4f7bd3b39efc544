/*
 * Opens PersonalSpaceNewActivity for a ranked user when their portrait is tapped. Nothing happens
 * unless a non-empty uid is stored in preferences.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.utils.PrefUtils;

import org.json.JSONObject;

class RankItemClickListener implements OnClickListener{
	
	final RoomRankAdapter adapter;
	
	final JSONObject user;
	
	RankItemClickListener(RoomRankAdapter adapter, JSONObject user){
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View view) {
		
		// is_my_space is "1" when the user's JSON uid matches the stored uid, and "0" otherwise.
		// optString returns an empty string for a missing uid, which never matches the non-empty
		// stored uid, so such a user opens with "0".
		if(!"".equals(PrefUtils.getString(adapter.context, "uid"))){
			
			if(user.optString("uid")
					.equals(PrefUtils.getString(adapter.context, "uid"))){
	
				Intent intent=new Intent(adapter.context,PersonalSpaceNewActivity.class);
				intent.putExtra("is_my_space", "1");
				intent.putExtra("look_user_id", user.optString("uid"));
				adapter.context.startActivity(intent);
			}else{
	
				Intent intent=new Intent(adapter.context,PersonalSpaceNewActivity.class);
				intent.putExtra("is_my_space", "0");
				intent.putExtra("look_user_id", user.optString("uid"));
				adapter.context.startActivity(intent);
			}
		}
	}

}

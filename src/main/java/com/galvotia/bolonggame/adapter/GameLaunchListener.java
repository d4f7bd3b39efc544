/*
 * Starts the single-player activity stored in the bound MyGameName. It passes the game's id, link,
 * name and category as extras, with is_Pk set to "0".
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.model.MyGameName;

class GameLaunchListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    final MyGameName gameName;

    GameLaunchListener(TopicListAdapter adapter, MyGameName gameName) {
        this.adapter = adapter;
        this.gameName = gameName;
    }

    @Override
    public void onClick(View v) {
        // The explicit intent relies on getView having set a single class. Request code 0 sends
        // the result back to the activity's onActivityResult.
        Intent intent = new Intent(adapter.feelingActivity, gameName.getmSingleClass());
        intent.putExtra("game_id", gameName.getGame_id());
        intent.putExtra("game_url", gameName.getLink());
        intent.putExtra("game_name", gameName.getGame_name());
        intent.putExtra("category_id", gameName.getCategory_id());
        intent.putExtra("is_Pk", "0");
        adapter.feelingActivity.startActivityForResult(intent, 0);        }
}

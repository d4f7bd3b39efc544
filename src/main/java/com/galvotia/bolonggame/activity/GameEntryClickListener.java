package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.model.MyGameName;

class GameEntryClickListener implements View.OnClickListener {
    final CommunityDetailActivity activity;
    final MyGameName game;
    
    GameEntryClickListener(CommunityDetailActivity activity, MyGameName game) {
        this.activity = activity;
        this.game = game;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, game.getmSingleClass());
        intent.putExtra("game_id", game.getGame_id());
        intent.putExtra("game_url", game.getLink());
        intent.putExtra("game_name", game.getGame_name());
        intent.putExtra("category_id", game.getCategory_id());
        intent.putExtra("is_Pk", "0");
        activity.startActivityForResult(intent, 0);
    }
}

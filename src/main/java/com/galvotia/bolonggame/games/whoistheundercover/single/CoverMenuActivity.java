package com.galvotia.bolonggame.games.whoistheundercover.single;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.BaseActivity;

/** Who-is-the-undercover on one phone: choose the number of players, then play or read the help. */
public class CoverMenuActivity extends BaseActivity implements View.OnClickListener {
    int players = 5;
    TextView playersText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cover_menu);
        String name = getIntent().getStringExtra("game_name");
        if (name != null) {
            ((TextView) findViewById(R.id.cover_title)).setText(name);
        }
        playersText = (TextView) findViewById(R.id.cover_players);
        int[] buttons = {R.id.cover_back, R.id.cover_minus, R.id.cover_plus, R.id.cover_start, R.id.cover_help};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        playersText.setText(String.valueOf(players));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cover_back) {
            finish();
        } else if (id == R.id.cover_minus) {
            players = Math.max(CoverGame.MIN_PLAYERS, players - 1);
        } else if (id == R.id.cover_plus) {
            players = Math.min(CoverGame.MAX_PLAYERS, players + 1);
        } else if (id == R.id.cover_start) {
            startActivity(new Intent(this, CoverGameActivity.class).putExtra("players", players));
        } else if (id == R.id.cover_help) {
            startActivity(new Intent(this, CoverSinpleHelpActivity.class));
        }
        playersText.setText(String.valueOf(players));
    }
}

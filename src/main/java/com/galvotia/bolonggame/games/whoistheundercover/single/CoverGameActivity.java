package com.galvotia.bolonggame.games.whoistheundercover.single;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.BaseActivity;
import com.galvotia.bolonggame.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One game on one phone: the phone goes round so each player sees a word alone, then the players
 * describe their words and vote one out a round until one side has won.
 */
public class CoverGameActivity extends BaseActivity implements View.OnClickListener {
    final Random random = new Random();
    List<String[]> pairs = new ArrayList<>();
    CoverGame game;
    int dealt;
    boolean wordShown;
    TextView promptText;
    TextView wordText;
    Button actionButton;
    LinearLayout voteLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cover_game);
        promptText = (TextView) findViewById(R.id.cover_prompt);
        wordText = (TextView) findViewById(R.id.cover_word);
        actionButton = (Button) findViewById(R.id.cover_action);
        voteLayout = (LinearLayout) findViewById(R.id.cover_votes);
        actionButton.setOnClickListener(this);
        findViewById(R.id.cover_back).setOnClickListener(this);
        try {
            pairs = CoverGame.readPairs(getAssets().open("cover_words.txt"));
        } catch (IOException e) {
            LogUtil.log("词库读取失败：" + e);
        }
        if (pairs.isEmpty()) {
            pairs.add(new String[]{"苹果", "梨"});
        }
        newGame();
    }

    void newGame() {
        int players = getIntent().getIntExtra("players", 5);
        game = new CoverGame(players, pairs.get(random.nextInt(pairs.size())), random);
        dealt = 0;
        wordShown = false;
        voteLayout.removeAllViews();
        showDeal();
    }

    private void showDeal() {
        promptText.setText("请把手机交给" + (dealt + 1) + "号玩家，别让别人看到");
        wordText.setText("");
        actionButton.setText("查看词语");
    }

    private void startVoting() {
        promptText.setText("请从1号开始轮流描述自己的词语，然后投票选出卧底");
        wordText.setText("");
        actionButton.setVisibility(View.GONE);
        for (int i = 0; i < game.getPlayers(); i++) {
            Button button = new Button(this);
            button.setText((i + 1) + "号");
            button.setTag(i);
            button.setOnClickListener(this);
            voteLayout.addView(button);
        }
    }

    private void vote(Button button) {
        int player = (Integer) button.getTag();
        int result = game.vote(player);
        button.setEnabled(false);
        button.setText((player + 1) + "号 出局");
        if (result == CoverGame.PLAYING) {
            promptText.setText((player + 1) + "号是平民，游戏继续：请留下的玩家再描述一轮，然后投票");
            return;
        }
        for (int i = 0; i < voteLayout.getChildCount(); i++) {
            voteLayout.getChildAt(i).setEnabled(false);
        }
        int undercover = 0;
        while (!game.isUndercover(undercover)) {
            undercover++;
        }
        promptText.setText(result == CoverGame.CIVILIANS_WIN ? "卧底被投出，平民胜利！" : "只剩两人，卧底胜利！");
        wordText.setText("卧底是" + (undercover + 1) + "号\n平民的词：" + game.getCivilianWord()
                + "\n卧底的词：" + game.getUndercoverWord());
        actionButton.setText("再来一局");
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cover_back) {
            finish();
        } else if (v.getTag() instanceof Integer) {
            vote((Button) v);
        } else if (game.getResult() != CoverGame.PLAYING) {
            newGame();
        } else if (!wordShown) {
            wordShown = true;
            wordText.setText("你的词语：" + game.wordOf(dealt));
            actionButton.setText("记住了，交给下一位");
        } else {
            wordShown = false;
            dealt++;
            if (dealt < game.getPlayers()) {
                showDeal();
            } else {
                startVoting();
            }
        }
    }
}

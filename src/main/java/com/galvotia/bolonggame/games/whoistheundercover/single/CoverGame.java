package com.galvotia.bolonggame.games.whoistheundercover.single;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One round of who-is-the-undercover on one phone: one player gets the other word of a similar
 * pair. Each vote puts a player out; the civilians win when the undercover is out, the undercover
 * wins when only two players are left.
 */
public class CoverGame {
    public static final int PLAYING = 0;
    public static final int CIVILIANS_WIN = 1;
    public static final int UNDERCOVER_WIN = 2;
    public static final int MIN_PLAYERS = 4;
    public static final int MAX_PLAYERS = 10;

    private final String civilianWord;
    private final String undercoverWord;
    private final int undercover;
    private final boolean[] out;
    private int result = PLAYING;

    /** pair: two similar words; which of them the undercover gets is chosen at random. */
    public CoverGame(int players, String[] pair, Random random) {
        boolean swap = random.nextBoolean();
        civilianWord = pair[swap ? 1 : 0];
        undercoverWord = pair[swap ? 0 : 1];
        undercover = random.nextInt(players);
        out = new boolean[players];
    }

    public int getPlayers() {
        return out.length;
    }

    public String wordOf(int player) {
        return player == undercover ? undercoverWord : civilianWord;
    }

    public boolean isUndercover(int player) {
        return player == undercover;
    }

    public boolean isOut(int player) {
        return out[player];
    }

    public int getResult() {
        return result;
    }

    public String getCivilianWord() {
        return civilianWord;
    }

    public String getUndercoverWord() {
        return undercoverWord;
    }

    /** Puts the voted player out and returns the result it leads to. */
    public int vote(int player) {
        if (result != PLAYING || out[player]) {
            return result;
        }
        out[player] = true;
        int left = 0;
        for (boolean o : out) {
            left += o ? 0 : 1;
        }
        if (player == undercover) {
            result = CIVILIANS_WIN;
        } else if (left <= 2) {
            result = UNDERCOVER_WIN;
        }
        return result;
    }

    /** Word pairs, one "word,word" a line. */
    public static List<String[]> readPairs(InputStream in) throws IOException {
        List<String[]> pairs = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] pair = line.trim().split(",");
            if (pair.length == 2) {
                pairs.add(pair);
            }
        }
        reader.close();
        return pairs;
    }
}

package com.galvotia.bolonggame.activity;

/** A pull to refresh loads the category's games again. */
class GameListRefreshRunnable implements Runnable {
    final NetGameMoreActivity activity;

    GameListRefreshRunnable(NetGameMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.stopRefresh();
        activity.loadGames();
    }
}

/*
 * Keeps the enter-room dialog up for about one second on a background thread and then dismisses it
 * unless the activity is finishing; an interrupt cuts the wait short and the dialog is dismissed
 * at once.
 */
package com.galvotia.bolonggame.activity;

class GameHallDismissThread extends Thread {
    final GameHallActivity activity;

    GameHallDismissThread(GameHallActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        super.run();
        try {
            sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!activity.isFinishing()) {
            activity.enterRoomDialog.dismiss();
        }

    }
}

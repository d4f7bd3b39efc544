/*
 * Waits one second on a background thread, then dismisses the activity's loading dialog unless the
 * activity is finishing; an interrupt ends the wait early.
 */
package com.galvotia.bolonggame.activity;

class DismissDialogThread extends Thread {
    final MainActivity activity;

    DismissDialogThread(MainActivity activity) {
        super();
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
        if (!this.activity.isFinishing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}

package com.galvotia.bolonggame.activity;

class ChooseRoomDismissRunnable implements Runnable {
    final ChooseRoomActivity activity;
    
    ChooseRoomDismissRunnable(ChooseRoomActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (!activity.isFinishing() && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
    }
}

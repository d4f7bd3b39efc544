package com.galvotia.bolonggame.activity;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final CommunityDetailActivity activity;
    
    ShowKeyboardRunnable(CommunityDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

package com.galvotia.bolonggame.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Clearing the account on the login page clears the password typed for it too. */
class AccountTextWatcher implements TextWatcher {
    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0 && activity.passwordInput != null) {
            activity.passwordInput.setText("");
        }
    }
}

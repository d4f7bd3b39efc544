/*
 * Does nothing on click; the already-added button gets it, so tapping there has no effect.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ContactAdapter owner;

    EmptyClickListener(ContactAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}

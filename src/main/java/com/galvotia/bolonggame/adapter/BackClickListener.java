/*
 * Click handler that finishes the activity held by the given TrendsAdapter, closing that screen.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TrendsAdapter adapter;

    BackClickListener(TrendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v){
        adapter.activity.finish();
    }
}

/*
 * Fills the game search box with the tapped history entry. The position indexes activity.history
 * directly, so the list must show history in the same order.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchGameItemClickListener implements AdapterView.OnItemClickListener {

    final SearchGameActivity activity;

    SearchGameItemClickListener(SearchGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.searchInput.setText((CharSequence) activity.history.get(position));
    }
}

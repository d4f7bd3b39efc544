/*
 * Opens the tapped search result by passing its uid to lookUpUser. The position indexes
 * searchResults directly, the same list SearchHandler's adapter is built over.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String uid = activity.searchResults.get(position).getUid();
        activity.lookUpUser(uid);
    }
}

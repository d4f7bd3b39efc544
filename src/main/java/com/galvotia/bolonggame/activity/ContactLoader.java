package com.galvotia.bolonggame.activity;

import org.json.JSONException;

/**
 * Parses the matched address book that AddFriendActivity passed ("address_book") on a worker
 * thread; parseDirectory then has the handler show the lists (message 4).
 */
class ContactLoader implements Runnable {

    final AddressBookActivity activity;

    ContactLoader(AddressBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.parseDirectory(activity.getIntent().getStringExtra("address_book"));
        } catch (JSONException e) {
        }
    }
}

package com.galvotia.bolonggame.activity;

/**
 * Socket callback of AddressBookActivity; handled like the other friend screens.
 */
class AddressBookSocketResponse extends FriendSocketResponse {

    AddressBookSocketResponse(AddressBookActivity activity) {
        super(activity);
    }
}

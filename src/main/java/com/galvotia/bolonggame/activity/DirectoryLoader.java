package com.galvotia.bolonggame.activity;

import android.database.Cursor;
import android.provider.ContactsContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the phone's contacts (name and number) into activity.directory on a worker thread, then
 * has the handler match them (message 1). Without permission to read them the book is empty.
 */
class DirectoryLoader implements Runnable {

    final AddFriendActivity activity;

    DirectoryLoader(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONArray directory = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                JSONObject contact = new JSONObject();
                contact.put("contact_name", cursor.getString(0));
                contact.put("phone_number", cursor.getString(1));
                directory.put(contact);
            }
        } catch (SecurityException | JSONException e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        activity.directory = directory;
        activity.handler.sendEmptyMessage(1);
    }
}

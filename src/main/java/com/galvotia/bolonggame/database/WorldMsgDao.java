/*
 * Stores and reads world channel messages in table_world of the app's SQLite database through one
 * handle opened in the constructor. Each row is mapped column by column to and from a WorldMsg.
 * Messages are written one at a time and read back in two ways: as a page ordered by world_id, or
 * as a full list for one world_my_id ordered by world_time. Read state lives in world_isreaded,
 * and countUnread treats the string "0" as unread.
 */
package com.galvotia.bolonggame.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvotia.bolonggame.model.WorldMsg;
import com.galvotia.bolonggame.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WorldMsgDao {
    /**
     * Shared by all methods and used for writes as well as reads.
     */
    private SQLiteDatabase database;

    public WorldMsgDao(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        database = databaseHelper.getReadableDatabase();
    }

    /**
     * Stores one world channel message; returns its world_id.
     */
    public long insertWorldMsg(WorldMsg msg) {
        ContentValues values = new ContentValues();
        values.put("world_msg_type", msg.getType());
        values.put("world_house_owner_id", msg.getHouse_owner_id());
        values.put("world_msg", msg.getMsg());
        values.put("world_sender_person_id", msg.getSender_person_id());
        values.put("world_my_id", msg.getMy_id());
        values.put("world_my_username", msg.getMy_username());
        values.put("world_sender_person_username", msg.getSender_person_username());
        values.put("world_protrait_url", msg.getProtrait_url());
        values.put("world_nick_name", msg.getNick_name());
        values.put("world_time", msg.getTime());
        values.put("world_isreaded", msg.getIsreaded());
        values.put("world_iscoming", msg.getIscoming());
        // SQLite returns -1 instead of a row ID when the insert fails.
        return database.insert("table_world", null, values);
    }

    /**
     * Deletes by world_id, passed as a string argument. Returns the number of rows removed, 0 if
     * the id is absent.
     */
    public long deleteWorldMsg(int worldMsgId) {
        long result = database.delete("table_world", "world_id = ?", new String[]{worldMsgId + ""});
        return result;
    }

    /**
     * Returns one page of messages, highest world_id first. start is the number of rows skipped
     * and offset is the page size, because SQLite reads LIMIT a, b as skip a, take b.
     */
    public ArrayList<WorldMsg> getWorldMsgsPage(String myId, int start, int offset) {
        ArrayList<WorldMsg> arrayList = new ArrayList<WorldMsg>();

        int startPage = start;
        String endOfSql = "world_id desc";
        // Example: start 20 and offset 10 build "20 , 10", which yields the 21st to 30th rows in
        // that order. A start past the last row gives an empty list.
        String limitStr = startPage + " , " + offset;
        Cursor cursor = database.query("table_world",
                new String[]{"*"},
                null,
                null,
                null,
                null,
                endOfSql,
                limitStr);

        while (cursor.moveToNext()) {
            LogUtil.log("World------分页查询-----");
            WorldMsg msg = new WorldMsg();

            // Each column is looked up by name, so the mapping does not depend on the column order
            // in the table.
            int worldID = cursor.getInt(cursor.getColumnIndex("world_id"));
            String type = cursor.getString(cursor.getColumnIndex("world_msg_type"));
            String msg_ = cursor.getString(cursor.getColumnIndex("world_msg"));
            String sender_person_id = cursor.getString(cursor.getColumnIndex("world_sender_person_id"));

            String my_id = cursor.getString(cursor.getColumnIndex("world_my_id"));
            String my_username = cursor.getString(cursor.getColumnIndex("world_my_username"));
            String sender_person_username = cursor.getString(cursor.getColumnIndex("world_sender_person_username"));
            String protrait_url = cursor.getString(cursor.getColumnIndex("world_protrait_url"));

            String nick_name = cursor.getString(cursor.getColumnIndex("world_nick_name"));
            String time = cursor.getString(cursor.getColumnIndex("world_time"));

            String isreaded = cursor.getString(cursor.getColumnIndex("world_isreaded"));
            String iscoming = cursor.getString(cursor.getColumnIndex("world_iscoming"));
            String house_owner_id = cursor.getString(cursor.getColumnIndex("world_house_owner_id"));

            msg.setWorldID(worldID);
            msg.setType(type);
            msg.setMsg(msg_);
            msg.setSender_person_id(sender_person_id);

            msg.setMy_id(my_id);
            msg.setMy_username(my_username);
            msg.setSender_person_username(sender_person_username);
            msg.setProtrait_url(protrait_url);

            msg.setNick_name(nick_name);
            msg.setTime(time);

            msg.setIsreaded(isreaded);
            msg.setIscoming(iscoming);

            msg.setHouse_owner_id(house_owner_id);
            arrayList.add(msg);
        }
        cursor.close();
        LogUtil.log("World------分页查询--worldMsgs.size = " + arrayList.size());
        return arrayList;
    }

    /**
     * Returns every message whose world_my_id equals myId, oldest world_time first. The order by
     * clause is appended to the selection string.
     */
    public List<WorldMsg> getWorldMsgs(String myId) {
        List<WorldMsg> houseMsgs = new ArrayList<WorldMsg>();

        String[] columns = {"*"};
        String selection = "world_my_id = ? order by world_time asc";
        String[] selectionArgs = {myId};

        Cursor cursor = database.query("table_world", columns, selection, selectionArgs, null, null, null);
        // The column-to-field mapping here is the same as in getWorldMsgsPage. A column added to
        // one should be added to both so the two lists carry the same fields.
        while (cursor.moveToNext()) {
            WorldMsg msg = new WorldMsg();

            int worldID = cursor.getInt(cursor.getColumnIndex("world_id"));
            String type = cursor.getString(cursor.getColumnIndex("world_msg_type"));
            String msg_ = cursor.getString(cursor.getColumnIndex("world_msg"));
            String sender_person_id = cursor.getString(cursor.getColumnIndex("world_sender_person_id"));

            String my_id = cursor.getString(cursor.getColumnIndex("world_my_id"));
            String my_username = cursor.getString(cursor.getColumnIndex("world_my_username"));
            String sender_person_username = cursor.getString(cursor.getColumnIndex("world_sender_person_username"));
            String protrait_url = cursor.getString(cursor.getColumnIndex("world_protrait_url"));

            String nick_name = cursor.getString(cursor.getColumnIndex("world_nick_name"));
            String time = cursor.getString(cursor.getColumnIndex("world_time"));

            String isreaded = cursor.getString(cursor.getColumnIndex("world_isreaded"));
            String iscoming = cursor.getString(cursor.getColumnIndex("world_iscoming"));
            String house_owner_id = cursor.getString(cursor.getColumnIndex("world_house_owner_id"));

            msg.setWorldID(worldID);
            msg.setType(type);
            msg.setMsg(msg_);
            msg.setSender_person_id(sender_person_id);

            msg.setMy_id(my_id);
            msg.setMy_username(my_username);
            msg.setSender_person_username(sender_person_username);
            msg.setProtrait_url(protrait_url);

            msg.setNick_name(nick_name);
            msg.setTime(time);

            msg.setIsreaded(isreaded);
            msg.setIscoming(iscoming);

            msg.setHouse_owner_id(house_owner_id);
            houseMsgs.add(msg);
        }
        cursor.close();
        return houseMsgs;
    }

    /**
     * Removes every row of table_world. The deleted count is computed but not returned.
     */
    public void deleteAll() {
        long delete = database.delete("table_world", null, null);
    }

    /**
     * Writes msg's isreaded value to every row with the same world_my_id and world_my_username,
     * not only to msg's own row. One call therefore marks that whole set read or unread, depending
     * on the value msg carries.
     */
    public void markAsRead(final WorldMsg msg) {
        ContentValues values = new ContentValues();
        values.put("world_isreaded", msg.getIsreaded());

        long update = database.update("table_world", values, "world_my_id = ? and world_my_username = ?", new String[]{msg.getMy_id(), msg.getMy_username()});
        LogUtil.log("Room------更换的条数 = " + update);
    }

    /**
     * Counts rows for myId whose world_isreaded is exactly the string "0". For example, stored
     * flags "0", "1", "0" give 2; any other value counts as read.
     */
    public int countUnread(String myId) {
        String[] columns = {"*"};
        String selection = "world_my_id = ? order by world_time asc";
        String[] selectionArgs = {myId};

        Cursor cursor = database.query("table_world", columns, selection, selectionArgs, null, null, null);
        int i = 0;
        while (cursor.moveToNext()) {
            String isreaded = cursor.getString(cursor.getColumnIndex("world_isreaded"));
            if (isreaded.equals("0")) {
                LogUtil.log("roomDao----1------ i = " + i);
                i++;

                LogUtil.log("roomDao----2------ i = " + i);
            }
        }
        cursor.close();
        return i;
    }
}

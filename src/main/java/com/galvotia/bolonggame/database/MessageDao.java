/*
 * Reads and writes the private-message table, table_msg, through one writable connection opened in
 * the constructor and kept until close. insertMsg stores a Msg, then looks up the largest msg_id
 * to report its id. The two query methods page through one direction of a conversation, 15 rows at
 * a time, and return each page oldest first. The remaining methods count, mark or delete rows by
 * sender/recipient pair. Column names come from DatabaseHelper.ColumnName.
 */
package com.galvotia.bolonggame.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvotia.bolonggame.model.Msg;

import java.util.ArrayList;

public class MessageDao {
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    public MessageDao(Context context) {
        dbHelper = new DatabaseHelper(context);
        // This first open may create or upgrade the database through DatabaseHelper.onCreate or
        // onUpgrade. Every method then reuses this connection until close() is called.
        database = dbHelper.getWritableDatabase();
    }

    // 保存消息
    public int insertMsg(Msg msg) {
        // 内容值
        ContentValues values = new ContentValues();
        // Icon and nickname are not put here, so rows written by insertMsg leave msg_icon and
        // msg_nick_name null.
        values.put(DatabaseHelper.ColumnName.MSG_FROM, msg.getFromUser());
        values.put(DatabaseHelper.ColumnName.MSG_TO, msg.getToUser());
        values.put(DatabaseHelper.ColumnName.MSG_TYPE, msg.getType());
        values.put(DatabaseHelper.ColumnName.MSG_CINTENT, msg.getContent());
        values.put(DatabaseHelper.ColumnName.MSG_ISCOMING, msg.getIsComing());
        values.put(DatabaseHelper.ColumnName.MSG_DATE, msg.getDate());
        values.put(DatabaseHelper.ColumnName.MSG_ISREADED, msg.getIsReaded());
        values.put(DatabaseHelper.ColumnName.MSG_BAK1, msg.getBak1());
        values.put(DatabaseHelper.ColumnName.MSG_BAK2, msg.getBak2());
        values.put(DatabaseHelper.ColumnName.MSG_BAK3, msg.getBak3());
        values.put(DatabaseHelper.ColumnName.MSG_BAK4, msg.getBak4());
        values.put(DatabaseHelper.ColumnName.MSG_BAK5, msg.getBak5());
        values.put(DatabaseHelper.ColumnName.MSG_BAK6, msg.getBak6());

        // 插入数据
        database.insert(DatabaseHelper.TABLE_MSG, null, values);

        // 返回最后的消息ID
        return queryLastMsgId();
    }

    /* 删除聊天消息 */
    public long deleteMsg(long msgId) {
        // Returns the number of rows deleted: 1 if the id existed, otherwise 0. The id is bound as
        // its decimal text.
        long i = database.delete(DatabaseHelper.TABLE_MSG, DatabaseHelper.ColumnName.MSG_ID + " = ?", new String[]{msgId + ""});
        return i;
    }

    // 保存消息后，返回自动递增的ID
    public int queryLastMsgId() {
        // Takes the highest msg_id by sorting descending with limit 1. This is the row just
        // inserted only if no other insert happened on the table in between.
        String sql = "select " + DatabaseHelper.ColumnName.MSG_ID + " from " + DatabaseHelper.TABLE_MSG + " order by " + DatabaseHelper.ColumnName.MSG_ID + " desc limit 1";
        String[] parames = new String[]{};
        Cursor cursor = database.rawQuery(sql, parames);

        // -1 is returned when the table is empty, because the loop below then never runs.
        int value = -1;
        while (cursor.moveToNext()) {
            value = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_ID));
        }
        cursor.close();
        return value;
    }

    public void clearMsgs() {
        // A null where clause deletes every row in the table.
        database.delete(DatabaseHelper.TABLE_MSG, null, null);
    }

    /**
     * Removes the messages between two users, both directions.
     */
    public void deleteMessages(String user, String other) {
        // Matches both directions of the pair: ("a","b") removes a→b and b→a rows, but not a→c.
        database.delete(DatabaseHelper.TABLE_MSG, "(" + DatabaseHelper.ColumnName.MSG_FROM + "=? and " + DatabaseHelper.ColumnName.MSG_TO + "=?) or ("
                + DatabaseHelper.ColumnName.MSG_FROM + "=? and " + DatabaseHelper.ColumnName.MSG_TO + "=?)", new String[]{user, other, other, user});
    }

    /**
     * 查询某个朋友之间的未读消息数
     */
    public int countUnreadMsgs(String fromUser, String toUser) {
        // Counts one direction only: messages from fromUser to toUser whose read flag is the text
        // '0'.
        String sql = "select count(*) from " + DatabaseHelper.TABLE_MSG + " where " + DatabaseHelper.ColumnName.MSG_FROM + "=?"
                + " and " + DatabaseHelper.ColumnName.MSG_TO + "=?"
                + " and " + DatabaseHelper.ColumnName.MSG_ISREADED + "='0'";
        String[] params = new String[]{fromUser, toUser};
        Cursor cursor = database.rawQuery(sql, params);
        // count(*) always yields exactly one row, so moveToFirst succeeds even when nothing
        // matches, and the result is then 0.
        cursor.moveToFirst();
        int i = cursor.getInt(0);
        cursor.close();
        return i;
    }

    // 查询聊天记录
    public ArrayList<Msg> queryMsgsByType(String fromUser, String toUser
            , String type, int offset) {
        ArrayList<Msg> msgs = new ArrayList<Msg>();

        // LIMIT ?,? takes an offset, then a row count, over rows ordered newest first by msg_id.
        // Offset 15 skips the 15 newest matches and returns the next 15.
        String sql = "select * from " + DatabaseHelper.TABLE_MSG + " where " + DatabaseHelper.ColumnName.MSG_FROM + "=?"
                + " and " + DatabaseHelper.ColumnName.MSG_TO + "=?"
                + " and " + DatabaseHelper.ColumnName.MSG_TYPE + "=?"
                + " order by " + DatabaseHelper.ColumnName.MSG_ID + " desc limit ?,?";
        // The page size is fixed at 15, so callers move to the next page by adding 15 to offset.
        String pageSize = "15";
        String[] params = new String[]{fromUser, toUser, type, String.valueOf(offset), pageSize};
        Cursor cursor = database.rawQuery(sql, params);
        while (cursor.moveToNext()) {
            Msg msg = new Msg();
            msg.setMsgId(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_ID)));
            msg.setFromUser(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_FROM)));
            msg.setToUser(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_TO)));
            msg.setType(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_TYPE)));
            msg.setContent(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_CINTENT)));
            msg.setIsComing(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_ISCOMING)));
            msg.setDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_DATE)));
            msg.setIcon(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_ICON)));
            msg.setIsReaded(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_ISREADED)));
            msg.setBak1(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK1)));
            msg.setBak2(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK2)));
            msg.setBak3(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK3)));
            msg.setBak4(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK4)));
            msg.setBak5(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK5)));
            msg.setBak6(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK6)));
            // Inserting each row at index 0 reverses the descending query, so the page reads
            // oldest to newest: ids 30, 29, 28 come out as 28, 29, 30.
            msgs.add(0, msg);
        }

        cursor.close();
        return msgs;
    }

    // 查询聊天记录
    public ArrayList<Msg> queryMsgsByBak1(String fromUser, String toUser
            , String bak1, int offset) {
        ArrayList<Msg> msgs = new ArrayList<>();

        // Same paging and ordering as queryMsgsByType, but this filters on msg_bak1 instead of
        // msg_type.
        String sql = "select * from " + DatabaseHelper.TABLE_MSG + " where " + DatabaseHelper.ColumnName.MSG_FROM + "=?"
                + " and " + DatabaseHelper.ColumnName.MSG_TO + "=?"
                + " and " + DatabaseHelper.ColumnName.MSG_BAK1 + "=?"
                + " order by " + DatabaseHelper.ColumnName.MSG_ID + " desc limit ?,?";
        String pageSize = "15";
        String[] params = new String[]{fromUser, toUser, bak1, String.valueOf(offset), pageSize};
        Cursor cursor = database.rawQuery(sql, params);
        while (cursor.moveToNext()) {
            Msg msg = new Msg();
            msg.setMsgId(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_ID)));
            msg.setFromUser(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_FROM)));
            msg.setToUser(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_TO)));
            msg.setType(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_TYPE)));
            msg.setContent(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_CINTENT)));
            msg.setIsComing(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_ISCOMING)));
            msg.setDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_DATE)));
            msg.setIsReaded(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_ISREADED)));
            msg.setBak1(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK1)));
            msg.setBak2(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK2)));
            msg.setBak3(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK3)));
            msg.setBak4(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK4)));
            msg.setBak5(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK5)));
            msg.setBak6(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.MSG_BAK6)));
            // As above, inserting at the head returns the page oldest first.
            msgs.add(0, msg);
        }

        cursor.close();
        return msgs;
    }

    /**
     * 更新是否已经阅读的状态
     */
    public void markMsgRead(Msg msg) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.ColumnName.MSG_ISREADED, msg.getIsReaded());
        // The where clause matches the sender/recipient pair. The read flag is therefore written
        // to every message in that direction of the conversation, not just to msg itself.
        long i = database.update(DatabaseHelper.TABLE_MSG, values, DatabaseHelper.ColumnName.MSG_FROM + " = ? and " + DatabaseHelper.ColumnName.MSG_TO + " = ?"
                , new String[]{msg.getFromUser(), msg.getToUser()});
    }


    public void close() {
        // Closes the shared connection; further calls on this MessageDao fail after this.
        database.close();
    }
}

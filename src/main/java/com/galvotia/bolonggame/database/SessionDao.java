/*
 * Reads and writes chat session rows in table_session of the app's SQLite database. Every lookup,
 * update and delete identifies a session by its sender and receiver pair (session_from,
 * session_to). One database handle, opened in the constructor, is shared by all methods and stays
 * open until close() is called. getSessionsTo also queries table_msg to attach an unread-message
 * count to each session it returns. insertSession refuses sessions whose sender and receiver are
 * the same.
 */
package com.galvotia.bolonggame.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SessionDao {
    /**
     * Shared by every method. Both reads and writes go through it, and only close() closes it.
     */
    private SQLiteDatabase database;

    public SessionDao(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        database = helper.getReadableDatabase();
    }

    /**
     * Inserts a session inside a transaction. Returns the new row ID, 0 when sender and receiver
     * are equal, or -1 if SQLite rejects the insert. It does not check whether a row already
     * exists for the same pair.
     */
    public long insertSession(Session session) {
        database.beginTransaction();
        long result = 0;
        // A session from a user to the same user is not stored. The transaction is ended without
        // being marked successful, so nothing is written and result stays 0.
        if (!session.getTo().equals(session.getFrom())) {
            ContentValues values = new ContentValues();
            values.put("session_from", session.getFrom());
            values.put("session_time", session.getTime());
            values.put("session_content", session.getContent());
            values.put("session_to", session.getTo());
            values.put("session_type", session.getType());
            values.put("session_isdispose", session.getIsdispose());
            values.put("session_msg_column", session.getMsg_column());
            values.put("session_isfriend", session.getIsaddFriend());

            // An empty nick name falls back to the sender, so the from value is stored as the
            // display name. A null nick name does not equal "" and is stored as null by the else
            // branch.
            if ("".equals(session.getNickName())) {
                values.put("session_icon", session.getIcon());
                values.put("session_nick_name", session.getFrom());
                values.put("session_uid", session.getUid());
            } else {
                values.put("session_icon", session.getIcon());
                values.put("session_nick_name", session.getNickName());
                values.put("session_uid", session.getUid());
            }

            values.put("session_house_owner_uid", session.getHouse_owner_uid());
            values.put("session_room_name", session.getRoom_name());
            values.put("session_game_id", session.getGame_id());
            values.put("session_level", session.getLevel());
            values.put("session_game_name", session.getGame_name());
            values.put("session_game_url", session.getGame_url());

            result = database.insert("table_session", null, values);
            // Marking the transaction successful before endTransaction is what commits the insert.
            // Without it the row would be rolled back.
            database.setTransactionSuccessful();
            database.endTransaction();
        } else {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Returns every session addressed to personName, newest session_time first, each with its
     * unread count taken from table_msg. The list is empty if nothing matches.
     */
    public List<Session> getSessionsTo(String personName) {
        List<Session> sessions = new ArrayList<Session>();
        // The order by clause is appended to the selection, so SQLite receives WHERE session_to =
        // ? order by session_time desc.
        Cursor cursor = database.query("table_session", new String[]{"*"},
                "session_to = ? order by session_time desc", new String[]{personName}, null, null, null);
        while (cursor.moveToNext()) {
            Session session = new Session();
            // session_id is read as an int and turned into a string, e.g. 42 becomes "42".
            String id = cursor.getInt(cursor.getColumnIndex("session_id")) + "";
            String from = cursor.getString(cursor.getColumnIndex("session_from"));
            String time = cursor.getString(cursor.getColumnIndex("session_time"));
            String content = cursor.getString(cursor.getColumnIndex("session_content"));
            String type = cursor.getString(cursor.getColumnIndex("session_type"));
            String to = cursor.getString(cursor.getColumnIndex("session_to"));
            String isdispose = cursor.getString(cursor.getColumnIndex("session_isdispose"));
            String icon = cursor.getString(cursor.getColumnIndex("session_icon"));
            String nickName = cursor.getString(cursor.getColumnIndex("session_nick_name"));
            String uid = cursor.getString(cursor.getColumnIndex("session_uid"));
            String isaddFriend = cursor.getString(cursor.getColumnIndex("session_isfriend"));
            int msgColumn = cursor.getInt(cursor.getColumnIndex("session_msg_column"));

            String session_house_owner_uid = cursor.getString(cursor.getColumnIndex("session_house_owner_uid"));
            String session_room_name = cursor.getString(cursor.getColumnIndex("session_room_name"));
            String session_game_id = cursor.getString(cursor.getColumnIndex("session_game_id"));
            String session_level = cursor.getString(cursor.getColumnIndex("session_level"));
            String session_game_name = cursor.getString(cursor.getColumnIndex("session_game_name"));
            String session_game_url = cursor.getString(cursor.getColumnIndex("session_game_url"));


            int i = 0;
            // Runs one count query per session, counting messages from this session's sender to
            // personName that still have msg_isreaded = 0. For example, 3 such rows give a
            // not-read count of "3".
            Cursor getCountCursor = database.rawQuery("select count(*) from table_msg where msg_from = ? and msg_isreaded = 0 and msg_to = ?", new String[]{from, personName});
            // count(*) returns a single row, so moveToFirst reads the total. i stays 0 only if no
            // row comes back.
            if (getCountCursor.moveToFirst()) {
                i = getCountCursor.getInt(0);
            }

            session.setId(id);
            session.setNotReadCount(i + "");
            session.setFrom(from);
            session.setTime(time);
            session.setContent(content);
            session.setTo(to);
            session.setType(type);
            session.setIsdispose(isdispose);
            session.setIcon(icon);
            session.setNickName(nickName);
            session.setMsg_column(msgColumn);
            session.setIsaddFriend(isaddFriend);
            session.setUid(uid);

            session.setHouse_owner_uid(session_house_owner_uid);
            session.setRoom_name(session_room_name);
            session.setGame_id(session_game_id);
            session.setLevel(session_level);
            session.setGame_name(session_game_name);
            session.setGame_url(session_game_url);

            // Closed on every iteration, so each session's count cursor is released before the
            // next one is opened.
            getCountCursor.close();
            sessions.add(session);
        }
        cursor.close();
        return sessions;
    }

    /**
     * Closes the shared handle. Every other method uses it, so this DAO cannot be used afterwards.
     */
    public void close() {
        database.close();
    }

    /**
     * True if at least one row exists for the exact from and to pair. The loop only tests whether
     * the cursor has any row.
     */
    public boolean hasSession(String from, String to) {
        boolean result = false;
        Cursor cursor = database.query("table_session", new String[]{"*"}, "session_from = ? and session_to = ?",
                new String[]{from, to}, null, null, null);
        while (cursor.moveToNext()) {
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * Same existence check as hasSession, narrowed to sessions of the given type.
     */
    public boolean hasSessionOfType(String from, String to, String type) {
        boolean result = false;
        Cursor cursor = database.query("table_session", new String[]{"*"},
                "session_from = ? and session_to = ? and session_type = ?",
                new String[]{from, to, type}, null, null, null);
        while (cursor.moveToNext()) {
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * Returns session_msg_column for the pair, or 0 when no row matches. If several rows match,
     * the loop keeps the last one's value.
     */
    public int getMsgColumn(String from, String to) {
        int result = 0;
        String sql = "select * from table_session where session_from=? and session_to=?";
        String[] selectionArgs = {from, to};
        Cursor cursor = database.rawQuery(sql, selectionArgs);
        while (cursor.moveToNext()) {
            result = cursor.getInt(cursor.getColumnIndex("session_msg_column"));
        }
        cursor.close();
        return result;
    }


    /**
     * Overwrites the content columns of the rows matching the session's from and to, and returns
     * how many rows changed (0 if none). session_isfriend is not written, and an empty nick name
     * is stored as given, with no fallback to the sender as in insertSession.
     */
    public long updateSession(Session session) {//session_from和session_to已经不能改变用来定位;
        ContentValues values = new ContentValues();
        values.put("session_type", session.getType());
        values.put("session_time", session.getTime());
        values.put("session_content", session.getContent());
        values.put("session_icon", session.getIcon());
        values.put("session_nick_name", session.getNickName());
        values.put("session_isdispose", session.getIsdispose());
        values.put("session_msg_column", session.getMsg_column());
        values.put("session_uid", session.getUid());

        values.put("session_house_owner_uid", session.getHouse_owner_uid());
        values.put("session_room_name", session.getRoom_name());
        values.put("session_game_id", session.getGame_id());
        values.put("session_level", session.getLevel());
        values.put("session_game_name", session.getGame_name());
        values.put("session_game_url", session.getGame_url());


        long result = database.update("table_session", values, "session_from = ? and session_to = ?", new String[]{session.getFrom(), session.getTo()});
        LogUtil.log("昵称Session" + session.getNickName());
        return result;
    }

    /**
     * Updates only icon, nick name and uid for the pair, leaving content, time and game fields as
     * stored. Returns the number of rows changed.
     */
    public long updateSessionInfo(Session session) {
        ContentValues values = new ContentValues();
        values.put("session_icon", session.getIcon());
        values.put("session_nick_name", session.getNickName());
        values.put("session_uid", session.getUid());

        long result = database.update("table_session", values, "session_from = ? and session_to = ? ", new String[]{session.getFrom(), session.getTo()});
        LogUtil.log("昵称Session" + session.getNickName());
        return result;
    }

    /**
     * Deletes the pair's rows and returns how many were removed, 0 if none.
     */
    public long deleteSession(String from, String to) {
        long result = database.delete("table_session", "session_from=? and session_to =? ", new String[]{from, to});
        return result;
    }

    /**
     * Same delete as deleteSession, with the key taken from the session's from and to.
     */
    public long removeSession(Session session) {
        long result = database.delete("table_session", "session_from=? and session_to =? ", new String[]{session.getFrom(), session.getTo()});
        return result;
    }
}

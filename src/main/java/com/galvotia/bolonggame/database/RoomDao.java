/*
 * Stores and reads room chat messages in table_room, one row per RoomMsg, looked up by
 * room_owner_id. The constructor opens a connection through DatabaseHelper, and every method
 * reuses it. The methods map RoomMsg getters and setters onto the ROOM_* columns. The sender's uid
 * and user name go into room_other_uid and room_other_user_name. Reads come either as a whole room
 * in time order or as pages newest first by room_id. Unread counting and read marking work per
 * room.
 */
package com.galvotia.bolonggame.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvotia.bolonggame.model.RoomMsg;
import com.galvotia.bolonggame.utils.LogUtil;

import java.util.ArrayList;

public class RoomDao {
    private SQLiteDatabase database;

    public RoomDao(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // getReadableDatabase returns a writable connection unless the database can only be opened
        // read-only. The insert, update and delete methods below all write through it.
        database = dbHelper.getReadableDatabase();
    }

    // 清空消息记录
    public void clearRoomMsgs() {
        // With no where clause, this clears messages from every room, not from a single room.
        database.delete(DatabaseHelper.TABLE_ROOM, null, null);
    }

    public void insertRoomMsg(RoomMsg roomMsg) {
        // 内容值
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.ColumnName.ROOM_UID, roomMsg.getRoom_uid());
        values.put(DatabaseHelper.ColumnName.ROOM_OTHER_UID, roomMsg.getRoom_sender_uid());
        values.put(DatabaseHelper.ColumnName.ROOM_USER_NAME, roomMsg.getRoom_user_name());
        values.put(DatabaseHelper.ColumnName.ROOM_OTHER_USER_NAME, roomMsg.getRoom_sender_user_name());
        values.put(DatabaseHelper.ColumnName.ROOM_ICON, roomMsg.getRoom_icon());
        values.put(DatabaseHelper.ColumnName.ROOM_OWNER_ID, roomMsg.getRoom_owner_id());
        values.put(DatabaseHelper.ColumnName.ROOM_MSG, roomMsg.getRoom_msg());
        values.put(DatabaseHelper.ColumnName.ROOM_MSG_TYPE, roomMsg.getRoom_msg_type());
        values.put(DatabaseHelper.ColumnName.ROOM_MSG_TIME, roomMsg.getRoom_msg_time());
        values.put(DatabaseHelper.ColumnName.ROOM_IS_READED, roomMsg.getRoom_isreaded());
        values.put(DatabaseHelper.ColumnName.ROOM_IS_COMING, roomMsg.getRoom_iscoming());
        // insert returns the new autoincrement room_id, or -1 if the insert failed; here the value
        // is only logged.
        long i = database.insert(DatabaseHelper.TABLE_ROOM, null, values);
        LogUtil.log("Room------插入的条数 = " + i);

    }

    /**
     * @param room_owner_id 得到房间的所有消息
     */
    public ArrayList<RoomMsg> queryRoomMsgs(String room_owner_id) {
        ArrayList<RoomMsg> RoomMsgs = new ArrayList<RoomMsg>();
        // The ORDER BY is appended to the selection because this call passes a null orderBy.
        // room_msg_time is a text column, so rows are ordered by string comparison.
        Cursor cursor = database.query(DatabaseHelper.TABLE_ROOM,
                new String[]{"*"}, DatabaseHelper.ColumnName.ROOM_OWNER_ID + " = ? order by " + DatabaseHelper.ColumnName.ROOM_MSG_TIME + " asc", new String[]{room_owner_id}, null, null, null);
        while (cursor.moveToNext()) {
            RoomMsg roomMsg = new RoomMsg();
            roomMsg.setRoom_uid(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_UID)));
            roomMsg.setRoom_sender_uid(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_OTHER_UID)));
            roomMsg.setRoom_user_name(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_USER_NAME)));
            roomMsg.setRoom_sender_user_name(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_OTHER_USER_NAME)));
            roomMsg.setRoom_icon(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_ICON)));
            // room_id is read back so that deleteRoomMsg can later remove this single row.
            roomMsg.setRoom_id(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_ID)));
            roomMsg.setRoom_owner_id(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_OWNER_ID)));
            roomMsg.setRoom_msg(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_MSG)));
            roomMsg.setRoom_msg_type(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_MSG_TYPE)));
            roomMsg.setRoom_msg_time(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_MSG_TIME)));
            roomMsg.setRoom_isreaded(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_IS_READED)));
            roomMsg.setRoom_iscoming(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_IS_COMING)));
            RoomMsgs.add(roomMsg);
        }
        cursor.close();
        return RoomMsgs;
    }

    /**
     * 分页查询知内线聊天记录
     *
     * @param currentPage 起始偏移
     * @param pageSize    条数
     * @return 房间消息列表
     */
    public ArrayList<RoomMsg> queryRoomMsgsPage(String room_owner_id,
                                                int currentPage, int pageSize) {
        ArrayList<RoomMsg> rooms = new ArrayList<RoomMsg>();
        // The limit string is "offset , count", so currentPage is a row offset, not a page number.
        // currentPage 20 with pageSize 10 returns the 21st to 30th rows, newest first by room_id.
        // The list stays in that descending order, unlike queryRoomMsgs.
        Cursor cursor = database.query(DatabaseHelper.TABLE_ROOM,
                new String[]{"*"}, DatabaseHelper.ColumnName.ROOM_OWNER_ID
                        + " = ?", new String[]{room_owner_id}, null,
                null, DatabaseHelper.ColumnName.ROOM_ID + " desc", currentPage + " , " + pageSize);

        while (cursor.moveToNext()) {
            LogUtil.log("Room------分页查询-----");
            RoomMsg room = new RoomMsg();
            room.setRoom_uid(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_UID)));
            room.setRoom_sender_uid(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_OTHER_UID)));
            room.setRoom_user_name(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_USER_NAME)));
            room.setRoom_sender_user_name(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_OTHER_USER_NAME)));
            room.setRoom_icon(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_ICON)));
            room.setRoom_id(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_ID)));
            room.setRoom_owner_id(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_OWNER_ID)));
            room.setRoom_msg(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_MSG)));
            room.setRoom_msg_type(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_MSG_TYPE)));
            room.setRoom_msg_time(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_MSG_TIME)));
            room.setRoom_isreaded(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_IS_READED)));
            room.setRoom_iscoming(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_IS_COMING)));
            rooms.add(room);
        }
        cursor.close();
        LogUtil.log("Room------分页查询--rooms.size = " + rooms.size());
        return rooms;
    }


    /**
     * 计算未读消息的条数
     */
    public int countUnreadRoomMsgs(String room_owner_id) {
        int i = 0;
        // Counting is done in Java: every row of the room is read and the unread ones are tallied.
        // The ORDER BY has no effect on the count.
        Cursor cursor = database.query(DatabaseHelper.TABLE_ROOM,
                new String[]{"*"}, DatabaseHelper.ColumnName.ROOM_OWNER_ID + " = ? order by " + DatabaseHelper.ColumnName.ROOM_MSG_TIME + " asc", new String[]{room_owner_id}, null, null, null);
        while (cursor.moveToNext()) {
            // Only the exact string "0" counts as unread; any other flag value counts as read.
            if (cursor.getString(cursor.getColumnIndex(DatabaseHelper.ColumnName.ROOM_IS_READED)).equals("0")) {
                LogUtil.log("roomDao----1------ i = " + i);
                i++;
                LogUtil.log("roomDao----2------ i = " + i);
            }
        }
        cursor.close();
        return i;
    }

    /**
     * 更新是否已经阅读的状态
     */
    public void markRoomMsgRead(RoomMsg roomMsg) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.ColumnName.ROOM_IS_READED, roomMsg.getRoom_isreaded());
        // Writes roomMsg's read flag to every row of the room with its owner id. A value of "1"
        // marks the whole room read, not just this message.
        long i = database.update(DatabaseHelper.TABLE_ROOM, values, DatabaseHelper.ColumnName.ROOM_OWNER_ID + " = ? "
                , new String[]{roomMsg.getRoom_owner_id()});
        LogUtil.log("Room------更换的条数 = " + i);
    }

    // 删除某条消息记录
    public long deleteRoomMsg(int id) {
        LogUtil.log("删除的消息ID:" + id);
        // Deletes by the autoincrement room_id and returns 1 if that row existed, otherwise 0.
        long i = database.delete(DatabaseHelper.TABLE_ROOM, DatabaseHelper.ColumnName.ROOM_ID + " = ?", new String[]{id + ""});
        return i;
    }

}

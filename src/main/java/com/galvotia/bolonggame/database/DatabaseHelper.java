package com.galvotia.bolonggame.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galvotia.bolonggame.utils.LogUtil;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored old version the
     * next time the database is opened. The branches in onUpgrade are keyed to these numbers.
     */
    private static final int VERSION = 8;// 数据库版本
    /**
     * The database file name. Changing it opens a new, empty database under the new name instead
     * of upgrading the existing one.
     */
    private static final String DB_NAME = "huba_by1";// 数据库名称
    // 聊天记录表
    public static final String TABLE_MSG = "table_msg";
    /**
     * Table names are public so the DAO classes can build their queries from the same constants
     * used in the CREATE statements.
     */
    public static final String TABLE_SESSION = "table_session";
    public static final String TABLE_CHAT_NOTICE = "table_chat_notice";
    public static final String TABLE_ROOM = "table_room";
    public static final String TABLE_WORLD = "table_world";

    /**
     * Column names shared by the CREATE statements below and by MessageDao and RoomDao. Renaming a
     * constant changes the SQL column name, so existing databases would need an upgrade step to
     * match.
     */
    public static class ColumnName{
        // 消息ID
        public static final String MSG_ID = "msg_id";
        // 聊天顺序号
        public static final String SESSION_ID = "session_id";
        // 系统消息id
        public static final String SYS_NOTICE_ID = "sys_notice_id";
        // 房间id
        public static final String ROOM_ID = "room_id";
        // 喇叭id
        public static final String WORLD_ID = "world_id";
        // 是否接收信息
        public static final String MSG_ISCOMING = "msg_iscoming";// int
        // 从谁的消息（自己的userId）
        public static final String MSG_FROM = "msg_from";
        // 发给谁的消息（朋友的userId）
        public static final String MSG_TO = "msg_to";
        // 消息类型
        public static final String MSG_TYPE = "msg_type";
        // 消息内容
        public static final String MSG_CINTENT = "msg_content";
        // 消息的时间
        public static final String MSG_DATE = "msg_date";
        // 是否阅读过
        public static final String MSG_ISREADED = "msg_isreaded";
        // 图标的url(头像)
        public static final String MSG_ICON = "msg_icon";
        public static final String MSG_NICKNAME = "msg_nick_name";
        // 备用字段1~6
        public static final String MSG_BAK1 = "msg_bak1";
        public static final String MSG_BAK2 = "msg_bak2";
        public static final String MSG_BAK3 = "msg_bak3";
        public static final String MSG_BAK4 = "msg_bak4";
        public static final String MSG_BAK5 = "msg_bak5";
        public static final String MSG_BAK6 = "msg_bak6";
        // 我的uid
        public static final String SESSION_UID = "session_uid";
        // 会话的来源
        public static final String SESSION_FROM = "session_from";
        // 会话的类型
        public static final String SESSION_TYPE = "session_type";
        // 会话人的id
        public static final String SESSION_TO = "session_to";
        // 会话消息
        public static final String SESSION_CINTENT = "session_content";
        // 最新消息时间
        public static final String SESSION_TIME = "session_time";
        // 头像
        public static final String SESSION_ICON = "session_icon";
        // 游戏等级
        public static final String SESSION_LEVEL = "session_level";
        // 代表游戏
        public static final String SESSION_GAME_ID = "session_game_id";
        public static final String SESSION_GAME_NAME = "session_game_name";
        public static final String SESSION_GAME_URL = "session_game_url";
        // 昵称
        public static final String SESSION_NICKNAME = "session_nick_name";
        // 知内线，房主Uid
        public static final String SESSION_HOUSE_OWNER_UID = "session_house_owner_uid";
        // 知内线，房间名
        public static final String SESSION_ROOM_NAME = "session_room_name";
        // 未读消息数量
        public static final String SESSION_MSG_COLUMN = "session_msg_column";

        public static final String SESSION_ISFRIEND = "session_isfriend";

        public static final String SESSION_ISDISPOSE = "session_isdispose";
        public static final String SESSION_FLOWE = "session_isflower";
        // 系统消息类型
        public static final String SYS_NOTICE_TYPE = "sys_notice_type";
        // 系统消息from
        public static final String SYS_NOTICE_FROM = "sys_notice_from";
        // 系统消息头像from
        public static final String SYS_NOTICE_FROM_HEAD = "sys_notice_from_head";
        // 系统消息内容
        public static final String SYS_NOTICE_FROM_CONTENT = "sys_notice_content";
        // 是否处理过
        public static final String SYS_NOTICE_FROM_ISDISPOSE = "sys_notice_isdispose";
        // 房主uid
        public static final String ROOM_OWNER_ID = "room_owner_id";
        // 进房用户的uid
        public static final String ROOM_UID = "room_uid";
        // 另一个用户的uid
        public static final String ROOM_OTHER_UID = "room_other_uid";
        // 头像url
        public static final String ROOM_ICON = "room_icon";
        // 消息内容
        public static final String ROOM_MSG = "room_msg";
        // 消息类型
        public static final String ROOM_MSG_TYPE = "room_msg_type";
        // 消息时间
        public static final String ROOM_MSG_TIME = "room_msg_time";
        // 是否已读
        public static final String ROOM_IS_READED = "room_isreaded";
        // 是否为进来的消息
        public static final String ROOM_IS_COMING = "room_iscoming";
        // 进房用户的用户名
        public static final String ROOM_USER_NAME = "room_user_name";
        // 另一个用户的用户名
        public static final String ROOM_OTHER_USER_NAME = "room_other_user_name";

        // 世界频道 消息类型
        public static final String WORLD_MSG_TYPE = "world_msg_type";
        // 世界频道 房主id
        public static final String WORLD_HOUSE_OWNER_ID = "world_house_owner_id";
        // 世界频道 消息
        public static final String WORLD_MSG = "world_msg";
        // 世界频道 发消息人
        public static final String WORLD_SENDER_PERSON_ID = "world_sender_person_id";
        // 世界频道 我的id
        public static final String WORLD_MY_ID = "world_my_id";
        // 世界频道 我的用户名
        public static final String WORLD_MY_USERNAME= "world_my_username";
        // 世界频道 发消息人的用户名
        public static final String WORLD_SENDER_PERSON_USERNAME = "world_sender_person_username";
        // 世界频道 发消息人头像url
        public static final String WORLD_PROTRAIT_URL = "world_protrait_url";
        // 世界频道 发消息人昵称
        public static final String WORLD_NICKNAME = "world_nick_name";
        // 世界频道 时间
        public static final String WORLD_TIME = "world_time";
        // 世界频道 是否已读
        public static final String WORLD_ISREADED = "world_isreaded";
        // 世界频道 是否为进来的消息
        public static final String WORLD_ISCOMINE = "world_iscoming";
    }

    // 聊天记录表
    private String msgTableSql = "Create table IF NOT EXISTS " + TABLE_MSG + "("
            + ColumnName.MSG_ID + " integer primary key" + " autoincrement,"// 利用autoincrement自动增加
            + ColumnName.MSG_FROM + " text," + ColumnName.MSG_TO + " text,"
            + ColumnName.MSG_TYPE + " text," + ColumnName.MSG_CINTENT + " text,"
            + ColumnName.MSG_ISCOMING + " integer," + ColumnName.MSG_DATE + " text,"
            + ColumnName.MSG_ISREADED + " text," + ColumnName.MSG_ICON + " text,"
            + ColumnName.MSG_NICKNAME + " text,"
            + ColumnName.MSG_BAK1 + " text,"
            + ColumnName.MSG_BAK2 + " text,"
            + ColumnName.MSG_BAK3 + " text,"
            + ColumnName.MSG_BAK4 + " text,"
            + ColumnName.MSG_BAK5 + " text,"
            + ColumnName.MSG_BAK6 + " text"
            + ");";
    // 2
    private String sessionTableSql = "Create table IF NOT EXISTS " + TABLE_SESSION + "("
            + ColumnName.SESSION_ID + " integer primary key AUTOINCREMENT,"// 利用autoincrement自动增加
            + ColumnName.SESSION_FROM + " text,"
            + ColumnName.SESSION_TYPE + " text,"
            + ColumnName.SESSION_TIME + " text,"
            + ColumnName.SESSION_TO + " text,"
            + ColumnName.SESSION_CINTENT + " text,"
            + ColumnName.SESSION_UID + " text,"
            + ColumnName.SESSION_ICON + " text,"
            + ColumnName.SESSION_NICKNAME + " text,"
            + ColumnName.SESSION_HOUSE_OWNER_UID + " text,"
            + ColumnName.SESSION_ROOM_NAME + " text,"
            + ColumnName.SESSION_GAME_ID + " text,"
            + ColumnName.SESSION_LEVEL + " text,"
            + ColumnName.SESSION_GAME_NAME + " text,"
            + ColumnName.SESSION_GAME_URL + " text,"
            + ColumnName.SESSION_MSG_COLUMN + " Integer,"
            + ColumnName.SESSION_ISFRIEND + " text,"
            + ColumnName.SESSION_ISDISPOSE + " text,"
            + ColumnName.SESSION_FLOWE + " text"

            + ");";
    //system_notice 3
    private String chatNoticeTableSql = "Create table IF NOT EXISTS " + TABLE_CHAT_NOTICE + "("
            + ColumnName.SYS_NOTICE_ID + " integer primary key AUTOINCREMENT,"// 利用autoincrement自动增加
            + ColumnName.SYS_NOTICE_TYPE + " text,"
            + ColumnName.SYS_NOTICE_FROM + " text,"
            + ColumnName.SYS_NOTICE_FROM_HEAD + " text,"
            + ColumnName.SYS_NOTICE_FROM_CONTENT + " text,"
            + ColumnName.SYS_NOTICE_FROM_ISDISPOSE + " text"
            + ");";
    //房间消息 4
    private String roomTableSql = "Create table IF NOT EXISTS " + TABLE_ROOM + "("
            + ColumnName.ROOM_ID + " integer primary key AUTOINCREMENT,"// 利用autoincrement自动增加
            + ColumnName.ROOM_OWNER_ID + " text," //房主uid
            + ColumnName.ROOM_UID + " text," // 进房uid
            + ColumnName.ROOM_OTHER_UID + " text," // 对方uid
            + ColumnName.ROOM_USER_NAME + " text," //进入用户名
            + ColumnName.ROOM_OTHER_USER_NAME + " text," // 对方用户名
            + ColumnName.ROOM_ICON + " text,"
            + ColumnName.ROOM_MSG + " text,"
            + ColumnName.ROOM_MSG_TYPE + " text,"
            + ColumnName.ROOM_MSG_TIME + " text,"
            + ColumnName.ROOM_IS_READED + " text,"
            + ColumnName.ROOM_IS_COMING + " text"
            + ");";
    //世界频道
    private String worldTableSql = "Create table IF NOT EXISTS " + TABLE_WORLD + "("
            + ColumnName.WORLD_ID + " integer primary key AUTOINCREMENT,"// 利用autoincrement自动增加
            + ColumnName.WORLD_MSG_TYPE + " text,"
            + ColumnName.WORLD_HOUSE_OWNER_ID +" text,"
            + ColumnName.WORLD_MSG +" text,"
            + ColumnName.WORLD_SENDER_PERSON_ID +" text,"
            + ColumnName.WORLD_MY_ID +" text,"
            + ColumnName.WORLD_MY_USERNAME +" text,"
            + ColumnName.WORLD_SENDER_PERSON_USERNAME +" text,"
            + ColumnName.WORLD_PROTRAIT_URL +" text,"
            + ColumnName.WORLD_NICKNAME +" text,"
            + ColumnName.WORLD_TIME +" text,"
            + ColumnName.WORLD_ISREADED +" text,"
            + ColumnName.WORLD_ISCOMINE +" text"
            + ");";

    /**
     * The constructor only records the name and version. onCreate or onUpgrade runs on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        LogUtil.log("DBHelper1");
    }

    // 获取 表的字段
    protected String getColumnNames(SQLiteDatabase db, String tableName) {
        String table_name = null;
        StringBuffer column_name_buffer = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex("name");
                if (-1 != columnIndex) {
                    // The row count only sets the initial capacity; the buffer grows as names are
                    // appended.
                    column_name_buffer = new StringBuffer(cursor.getCount());
                    cursor.moveToFirst();
                    int i = 0;
                    while (!cursor.isAfterLast()) {
                        column_name_buffer.append(cursor
                                .getString(columnIndex));
                        column_name_buffer.append(",");
                        i++;
                        cursor.moveToNext();
                    }
                } else {
                    // 没有name列时直接返回null
                    return table_name;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The trailing comma is kept on purpose. rebuildTableWithColumns cuts it off, and
        // onUpgrade prepends a comma so each name can be matched as ",name,".
        table_name = column_name_buffer.toString();
        return table_name;
    }
    /**
     * 重新构建表
     */
    private void rebuildTableWithColumns(SQLiteDatabase db, String tableName, String newColumns){
        // Copies a table's rows into a freshly created table. It renames the old table to
        // tableName + "texp_temptable", creates the new table, inserts the old columns' values by
        // name, then drops the temporary table. Only the old column names are listed, so any
        // column that exists only in the new schema is left null in the copied rows.
        try {

            // All steps run in one transaction. If any of them throws, endTransaction without
            // setTransactionSuccessful rolls back, and the original table keeps its own name.
            db.beginTransaction();

            String oldColumnNames = getColumnNames(db, tableName);
            // Removes the trailing comma, so "a,b," becomes "a,b"; that list serves both the
            // insert column list and the select list.
            String oldColumns = oldColumnNames.substring(0, oldColumnNames.length() - 1);

            String tmpTableName = tableName + "texp_temptable";

            // Renaming keeps the existing rows and frees the original name for the new table.
            db.execSQL("alter table " + tableName
                    + " rename to " + tmpTableName);

            // After the rename, no table normally has this name, so this drop usually finds
            // nothing.
            db.execSQL("drop table if exists " + tableName);
            // The new table is built from the session schema. Its IF NOT EXISTS clause only
            // creates the table because the name was freed just above.
            db.execSQL(sessionTableSql);

            // Example: old columns "session_id,session_from" give "insert into table_session
            // (session_id,session_from) select session_id,session_from from
            // table_sessiontexp_temptable". Copying session_id keeps the existing autoincrement
            // ids.
            String dbCreatSql ="insert into " + tableName + " (" + oldColumns +") " + "select " + oldColumns + " " +" from " + tmpTableName;

            db.execSQL(dbCreatSql);
            db.execSQL("drop table if exists " + tmpTableName);


            // Only marking the transaction successful makes endTransaction commit.
            db.setTransactionSuccessful();
        }catch (Exception e) {
            // An exception is logged and swallowed, and the work rolls back. onUpgrade then
            // carries on with its next step, and the caller gets no signal.
            Log.i("tag", e.getMessage());
        } finally {
            // endTransaction runs on every path, committing or rolling back.
            db.endTransaction();
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the database file has no schema yet. Because each statement uses IF NOT
        // EXISTS, onUpgrade can call this again to add only the tables an old database lacks.
        db.execSQL(msgTableSql);
        db.execSQL(sessionTableSql);
        db.execSQL(chatNoticeTableSql);
        db.execSQL(roomTableSql);
        db.execSQL(worldTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps below compare oldVersion with thresholds, so a database several versions
        // behind runs every step that applies. With VERSION at 8, every upgrade arrives with
        // oldVersion below 8. The second block therefore runs on each upgrade, and the first also
        // runs when oldVersion is 6 or lower.
        LogUtil.log("数据库版本：" + oldVersion + "新的版本号：" + newVersion);
        if (oldVersion <= 6) {
            String columnNames = getColumnNames(db, TABLE_SESSION);
            LogUtil.log("========================" + newVersion);
            rebuildTableWithColumns(db, TABLE_SESSION, ColumnName.SESSION_ISFRIEND);
        }
        if (oldVersion <= 8) {
            String columnNames = getColumnNames(db, TABLE_SESSION);
            rebuildTableWithColumns(db, TABLE_SESSION, ColumnName.SESSION_FLOWE);
        }
        // Only databases starting at version 1 get the extra table creation and column check.
        switch (oldVersion) {
            case 1:
                // For version-1 databases, this adds whichever of the five tables are missing;
                // existing tables are left as they are.
                onCreate(db);
                // Wrapping both sides in commas makes the match exact. ",session_id,session_uid,"
                // contains ",session_uid,", but a column named session_uid2 would not match it.
                if (!("," + getColumnNames(db, TABLE_SESSION)).contains("," + ColumnName.SESSION_UID + ",")) {
                    db.execSQL("alter table " + TABLE_SESSION + " add column "
                            + ColumnName.SESSION_UID + " text");
                }
                break;
        }
    }

}

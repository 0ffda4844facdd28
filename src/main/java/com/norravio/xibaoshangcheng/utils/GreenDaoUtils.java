package com.norravio.xibaoshangcheng.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norravio.xibaoshangcheng.bean.ChatRecord;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat records kept on the device, in SQLite (database "chat.db", table chat_record).
 * TestBean stores the messages received, ChatActivity the ones sent; an acknowledgement sets a
 * sent record's status. Called from worker threads and the main thread.
 */
public class GreenDaoUtils {

    /** Status of a sent message until its acknowledgement comes. */
    public static final String STATUS_SENDING = "0";

    private static final String TABLE = "chat_record";
    private static SQLiteOpenHelper sHelper;

    /** Opens the database of this app; BaseApplication calls it at start (a new start closes the old). */
    public static synchronized void init(Context context) {
        if (sHelper != null) {
            sHelper.close();
        }
        sHelper = new SQLiteOpenHelper(context, "chat.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " transaction_id TEXT, member_code TEXT, member_name TEXT, member_logo TEXT,"
                        + " sender_code TEXT, type TEXT, content TEXT, voice_length TEXT, file_name TEXT,"
                        + " file_size TEXT, chat_type TEXT, status TEXT, is_read TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    private static synchronized SQLiteDatabase db() {
        return sHelper.getWritableDatabase();
    }

    /**
     * A received text, image or video from sender. memberName/memberLogo/memberCode name the
     * member the chat is with; chatType ("friend"), status and isRead are kept as given.
     */
    public static void addReceiveChat(Data sender, String transactionID, String memberName, String memberLogo,
                                      String memberCode, String type, String content,
                                      String chatType, String status, String isRead) {
        db().insert(TABLE, null, values(sender.memberCode, transactionID, memberName, memberLogo, memberCode,
                type, content, chatType, status, isRead));
    }

    public static void addReceiveChatVoice(Data sender, String transactionID, String memberName, String memberLogo,
                                           String memberCode, String type, String voiceUrl, String voiceLength,
                                           String chatType, String status, String isRead) {
        ContentValues values = values(sender.memberCode, transactionID, memberName, memberLogo, memberCode,
                type, voiceUrl, chatType, status, isRead);
        values.put("voice_length", voiceLength);
        db().insert(TABLE, null, values);
    }

    public static void addReceiveChatFile(Data sender, String transactionID, String memberName, String memberLogo,
                                          String memberCode, String type, String fileUrl,
                                          String chatType, String status, String isRead,
                                          String fileName, String fileSize) {
        ContentValues values = values(sender.memberCode, transactionID, memberName, memberLogo, memberCode,
                type, fileUrl, chatType, status, isRead);
        values.put("file_name", fileName);
        values.put("file_size", fileSize);
        db().insert(TABLE, null, values);
    }

    /** A message the logged-in member sent to memberCode, still sending. */
    public static void addSendChat(String transactionID, String memberName, String memberCode,
                                   String type, String content) {
        db().insert(TABLE, null, values(Global.memberCode, transactionID, memberName, null, memberCode,
                type, content, "friend", STATUS_SENDING, "1"));
    }

    /** The acknowledgement of a sent message: its result code becomes the record's status. */
    public static void updateChatRecordStatus(String transactionID, String resultCode) {
        ContentValues values = new ContentValues();
        values.put("status", resultCode);
        db().update(TABLE, values, "transaction_id = ?", new String[]{transactionID});
    }

    /** The records of the chat with memberCode, oldest first. */
    public static List<ChatRecord> getChatRecords(String memberCode) {
        List<ChatRecord> records = new ArrayList<>();
        try (Cursor c = db().query(TABLE, new String[]{"transaction_id", "sender_code", "type", "content",
                        "voice_length", "file_name", "status"}, "member_code = ?", new String[]{memberCode},
                null, null, "_id")) {
            while (c.moveToNext()) {
                ChatRecord record = new ChatRecord();
                record.transactionID = c.getString(0);
                record.senderCode = c.getString(1);
                record.type = c.getString(2);
                record.content = c.getString(3);
                record.voiceLength = c.getString(4);
                record.fileName = c.getString(5);
                record.status = c.getString(6);
                records.add(record);
            }
        }
        return records;
    }

    private static ContentValues values(String senderCode, String transactionID, String memberName,
                                        String memberLogo, String memberCode, String type, String content,
                                        String chatType, String status, String isRead) {
        ContentValues values = new ContentValues();
        values.put("transaction_id", transactionID);
        values.put("member_code", memberCode);
        values.put("member_name", memberName);
        values.put("member_logo", memberLogo);
        values.put("sender_code", senderCode);
        values.put("type", type);
        values.put("content", content);
        values.put("chat_type", chatType);
        values.put("status", status);
        values.put("is_read", isRead);
        return values;
    }
}

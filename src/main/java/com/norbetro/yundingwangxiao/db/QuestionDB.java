/*
 * Keeps one process-wide handle to the local database, stored in the "yunxuebao" folder on
 * external storage when it is available. It inserts, deletes and reads rows of the video table.
 * Each row's json column is parsed into download media info objects, and all of them are joined
 * into one list.
 */
package com.norbetro.yundingwangxiao.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class QuestionDB {
    private SQLiteDatabase db;
    /**
     * Created on the first getInstance call and reused after that; contexts passed on later calls
     * are not used.
     */
    private static QuestionDB questionDB;

    private QuestionDB(Context context) {
        DBHelper dbHelper = new DBHelper(new MyContextWrapper(context, "yunxuebao"));
        // Opening here runs DBHelper.onCreate on a new database, so the tables exist before any
        // other method runs.
        db = dbHelper.getWritableDatabase();
    }

    public synchronized static QuestionDB getInstance(Context context) {
        if (questionDB == null) {
            questionDB = new QuestionDB(context);
        }
        return questionDB;
    }

    public void insertVideo(String mVid, String json) {
        // The video table has no key, so inserting the same mVid twice keeps both rows and
        // queryVideo returns both sets.
        db.execSQL("insert into video(mVid, json) values (?, ?)", new String[]{mVid, json});
    }

    public void deleteVideo(String mVid) {
        db.execSQL("delete from video where mVid = ?", new String[]{mVid});
    }

    public void delete() {
        db.execSQL("delete from video");
    }

    public List<AliyunDownloadMediaInfo> queryVideo() {
        List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos = new ArrayList<>();
        // 查询video表中所有的数据
        Cursor cursor = db.rawQuery("select * from video", null);
        try {
            while (cursor.moveToNext()) {
                aliyunDownloadMediaInfos.addAll(AliyunDownloadMediaInfo.getInfosFromJson(cursor.getString(cursor.getColumnIndex("json"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed even when parsing fails; entries parsed before the failure stay
            // in the result.
            cursor.close();
        }
        return aliyunDownloadMediaInfos;
    }
}

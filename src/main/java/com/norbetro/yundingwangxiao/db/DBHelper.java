/*
 * Defines the schema of the app's local SQLite database at version 1: one table maps a video id to
 * a title, another holds JSON rows per video id, and the upgrade step does nothing.
 */
package com.norbetro.yundingwangxiao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DBHelper extends SQLiteOpenHelper {
    public static final int DB_VERSION = 1;

    /** 数据库名 */
    public static final String DB_NAME = "yunxuebao.db";

    // sd卡的目录
    public static final String DB_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/yunxuebao";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // mVid is the primary key here, so a second title row for the same id is rejected.
        db.execSQL("create table videoTitle(mVid text primary key, title text)");
        db.execSQL("create table video(mVid text,json text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

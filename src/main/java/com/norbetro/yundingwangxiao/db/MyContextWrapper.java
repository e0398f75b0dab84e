/*
 * Changes where a database opened through this context is stored: when external storage is
 * mounted, database names resolve to files in a folder on it, otherwise to the base context's
 * usual location. getDatabasePath picks the file and creates the folder and an empty file when
 * needed. Both openOrCreateDatabase overloads open whatever file it returns. Passing this wrapper
 * to a helper's constructor is what moves that helper's database.
 */
package com.norbetro.yundingwangxiao.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 上下文包装类 利用 继承于ContextWrapper的上下文类，重写创建数据库的方法即可。
 *
 */

public class MyContextWrapper extends ContextWrapper {
    /**
     * Used for the package-name fallback when no folder name is given.
     */
    private Context mContext;
    /**
     * Folder name under the storage root; null or empty means the package name is used instead.
     */
    private String dirName;

    public MyContextWrapper(Context base) {
        super(base);
        mContext = base;
    }

    /**
     * 参数二 指定操作db的目录
     *
     * @param base
     * @param dirName
     */
    public MyContextWrapper(Context base, String dirName) {
        super(base);
        mContext = base;
        this.dirName = dirName;
    }

    /**
     * 获得数据库路径
     *
     * @param name 数据库名字
     * @return 实际上的数据库路径
     */
    @Override
    public File getDatabasePath(String name) {
        // 可以对是否有sd卡做检查--Environment
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            return super.getDatabasePath(name);
        } else {
            //获取sd卡中的目录路径
            String dirPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            // Example: dirName "yunxuebao" gives "<storage root>/yunxuebao"; the one-argument
            // constructor leaves dirName null, so the package name becomes the folder.
            dirPath = dirPath + "/" + ((dirName != null && !"".equals(dirName)) ? dirName : mContext.getPackageName()); // 目录名
            String dbPath = dirPath + "/" + name;// 数据库路径

            File dirFile = new File(dirPath);
            // 目录不存在 则创建
            if (!dirFile.exists()) {
                // If the folder cannot be made, createNewFile below fails and the default path is
                // returned.
                dirFile.mkdirs();
            }

            boolean isFileCreateSuccess = false;
            File dbFile = new File(dbPath);
            // 数据库文件是否创建成功
            if (!dbFile.exists()) {
                try {
                    isFileCreateSuccess = dbFile.createNewFile();// 创建文件
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                isFileCreateSuccess = true;
            }

            // 返回数据库文件对象
            if (isFileCreateSuccess) {
                return dbFile;
            } else {
                // Falls back to the base context's internal path when the file could neither be
                // found nor created.
                return super.getDatabasePath(name);
            }
        }
    }

    /**
     * 重载这个方法，是用来打开SD卡上的数据库的。
     *
     * @param name
     * @param mode
     * @param factory
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
            /*
             * 参数1 ：File 文件对象 代表实际存在的数据库文件
             * 参数2 ：SQLiteDatabase.CursorFactory 游标工厂 null 代表使用系统默认的工厂类
             */
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        return db;
    }

    /**
     * 同上，带错误处理参数的重载。
     *
     * @param name
     * @param mode
     * @param factory
     * @param errorHandler
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {

        SQLiteDatabase result = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        return result;
    }

}

package com.zendano.db;

import android.database.sqlite.SQLiteDatabase;

import com.zendano.utils.DBUtils;

/**
 * Opens the question bank that MainActivity copied to DBUtils.DB_PATH.
 */
public class DBController {

    /**
     * Each call opens the file and makes the DAO configs anew, so that a table name set just before
     * (ExercisesDao.TABLENAME, chosen by the list screens) takes effect.
     */
    public static DaoSession getDaoSession(String dbName) {
        // The flags lack CREATE_IF_NECESSARY, so a missing file throws instead of opening an empty
        // database. The bank has to be copied first.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DBUtils.DB_PATH + dbName, null,
                SQLiteDatabase.OPEN_READWRITE);
        return new DaoMaster(db).newSession();
    }
}

package com.zendano.db.personal;

import android.database.sqlite.SQLiteDatabase;

import com.zendano.utils.DBUtils;

/**
 * Opens the personal database that MainActivity copied to DBUtils.DB_PATH.
 */
public class DBControllerPersonal {

    public static DaoSession getDaoSessionPersonal(String dbName) {
        // Without a CREATE flag, a missing file throws, so the database has to be copied first.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DBUtils.DB_PATH + dbName, null,
                SQLiteDatabase.OPEN_READWRITE);
        // Each call opens the database again and builds its own master and session.
        return new DaoMaster(db).newSession();
    }
}

package com.zendano.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the question bank's DAOs. The tables come with the bank file, so none is created
 * here. Each DAO's config, and with it the table name, is read when the master is made.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        // SCHEMA_VERSION is passed on, but nothing here creates or upgrades a table.
        super(db, SCHEMA_VERSION);
        // Each DAO's static TABLENAME and Properties are read at registration, so a later change
        // to TABLENAME needs a new master.
        registerDaoClass(ExercisesDao.class);
        registerDaoClass(ExerciseszhentiDao.class);
        registerDaoClass(ExerciseszhentimoniDao.class);
        registerDaoClass(ZhentiClassDao.class);
        registerDaoClass(GuideDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key for as long as this session is in use.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}

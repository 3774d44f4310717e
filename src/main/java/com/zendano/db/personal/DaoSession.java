/*
 * Wraps the personal database's open SQLiteDatabase with one CollectionDao, reached through
 * getCollectionDao.
 */
package com.zendano.db.personal;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The personal database's DAOs on one open database.
 */
public class DaoSession extends AbstractDaoSession {

    private final CollectionDao collectionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Clones the master's config so this session's identity scope is its own. The get fails if
        // CollectionDao was not registered in the master.
        DaoConfig collectionDaoConfig = daoConfigMap.get(CollectionDao.class).clone();
        collectionDaoConfig.initIdentityScope(type);
        collectionDao = new CollectionDao(collectionDaoConfig, this);

        registerDao(CollectionBean.class, collectionDao);
    }

    public CollectionDao getCollectionDao() {
        return collectionDao;
    }
}

/*
 * Builds the question bank's five DAOs over one open SQLiteDatabase. Each DAO gets its own copy of
 * the config that DaoMaster prepared for its class, with an identity scope of the given type.
 * Callers reach the DAOs through the getters. Three entity classes are also registered, so the
 * session's generic entity methods can find their DAO.
 */
package com.zendano.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import win.moye.jijin.bean.ClassBean;
import win.moye.jijin.bean.ExercisesBean;
import win.moye.jijin.bean.GuideBean;

/**
 * The question bank's DAOs on one open database.
 */
public class DaoSession extends AbstractDaoSession {

    private final ExercisesDao exercisesDao;
    private final ExerciseszhentiDao exerciseszhentiDao;
    private final ExerciseszhentimoniDao exerciseszhentimoniDao;
    private final ZhentiClassDao zhentiClassDao;
    private final GuideDao guideDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        exercisesDao = new ExercisesDao(config(daoConfigMap, ExercisesDao.class, type), this);
        exerciseszhentiDao = new ExerciseszhentiDao(config(daoConfigMap, ExerciseszhentiDao.class, type), this);
        exerciseszhentimoniDao = new ExerciseszhentimoniDao(config(daoConfigMap, ExerciseszhentimoniDao.class, type), this);
        zhentiClassDao = new ZhentiClassDao(config(daoConfigMap, ZhentiClassDao.class, type), this);
        guideDao = new GuideDao(config(daoConfigMap, GuideDao.class, type), this);

        registerDao(ExercisesBean.class, exercisesDao);
        registerDao(ClassBean.class, zhentiClassDao);
        registerDao(GuideBean.class, guideDao);
    }

    /**
     * Clones the master's config before giving it an identity scope, so the scope belongs to this
     * session alone and the master's map stays untouched for later sessions. The DAO class must
     * have been registered in DaoMaster, or get returns null and the clone fails.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public ExercisesDao getExercisesDao() {
        return exercisesDao;
    }

    public ExerciseszhentiDao getExerciseszhentiDao() {
        return exerciseszhentiDao;
    }

    public ExerciseszhentimoniDao getExerciseszhentimoniDao() {
        return exerciseszhentimoniDao;
    }

    public ZhentiClassDao getZhentiClassDao() {
        return zhentiClassDao;
    }

    public GuideDao getGuideDao() {
        return guideDao;
    }
}

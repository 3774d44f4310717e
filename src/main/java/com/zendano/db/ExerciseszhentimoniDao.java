/*
 * Gives the predicted-paper table its own DAO while reusing all of ExerciseszhentiDao's row
 * conversion, so only the table name and the class that lists the columns differ. Reading goes by
 * column position, so table zhentimoni must keep ExerciseszhentiDao's column order for values to
 * land in the right fields.
 */
package com.zendano.db;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "zhentimoni", the predicted papers. The table has ExerciseszhentiDao's column
 * layout, so the reading and binding are ExerciseszhentiDao's.
 */
public class ExerciseszhentimoniDao extends ExerciseszhentiDao {

    /**
     * Hides the parent's TABLENAME, and greenDAO looks the field up on this class, so configs
     * built for this DAO use zhentimoni. The field is not final, and a new value reaches only DAOs
     * whose master is made after the change.
     */
    public static String TABLENAME = "zhentimoni";

    /**
     * greenDAO reads the columns from this class's own fields. They are ExerciseszhentiDao's
     * properties, so a condition built on either DAO's properties fits both.
     */
    public static class Properties {
        /**
         * These are the same Property objects, not copies, so each keeps its ordinal and column
         * name. A new column must be added to ExerciseszhentiDao.Properties and also listed here,
         * since greenDAO reads only this class's fields.
         */
        public final static Property id = ExerciseszhentiDao.Properties.id;
        public final static Property zhangjie = ExerciseszhentiDao.Properties.zhangjie;
        public final static Property quesid = ExerciseszhentiDao.Properties.quesid;
        public final static Property bankid = ExerciseszhentiDao.Properties.bankid;
        public final static Property linkid = ExerciseszhentiDao.Properties.linkid;
        public final static Property fatherid = ExerciseszhentiDao.Properties.fatherid;
        public final static Property mode = ExerciseszhentiDao.Properties.mode;
        public final static Property modename = ExerciseszhentiDao.Properties.modename;
        public final static Property topquestion = ExerciseszhentiDao.Properties.topquestion;
        public final static Property question = ExerciseszhentiDao.Properties.question;
        public final static Property qa = ExerciseszhentiDao.Properties.qa;
        public final static Property qb = ExerciseszhentiDao.Properties.qb;
        public final static Property qc = ExerciseszhentiDao.Properties.qc;
        public final static Property qd = ExerciseszhentiDao.Properties.qd;
        public final static Property qe = ExerciseszhentiDao.Properties.qe;
        public final static Property explan = ExerciseszhentiDao.Properties.explan;
        public final static Property answer = ExerciseszhentiDao.Properties.answer;
        public final static Property myanswer = ExerciseszhentiDao.Properties.myanswer;
        public final static Property fav = ExerciseszhentiDao.Properties.fav;
        public final static Property version = ExerciseszhentiDao.Properties.version;
        public final static Property appid = ExerciseszhentiDao.Properties.appid;
        public final static Property exe = ExerciseszhentiDao.Properties.exe;
        public final static Property tablename = ExerciseszhentiDao.Properties.tablename;
    }

    /**
     * The one-argument form leaves the DAO without a session; DaoSession builds it with the
     * two-argument form below.
     */
    public ExerciseszhentimoniDao(DaoConfig config) {
        super(config);
    }

    public ExerciseszhentimoniDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}

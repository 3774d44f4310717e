/*
 * Maps rows of the "zhenti" SQLite table to ExercisesBean objects and back through greenDAO's
 * AbstractDao, using the same 23-column layout as the DAO for "exam", so one bean type serves both
 * tables. The Properties ordinals set the order shared by all hooks: bindValues fills statement
 * parameters ordinal+1, while readKey and the two readEntity methods read cursor columns at
 * offset+ordinal. An insert flows through bindValues, then updateKeyAfterInsert writes the
 * generated row id into the bean, where getKey later finds it. No table is created or dropped
 * here, so "zhenti" must already exist with this column order before any query runs.
 */
package com.zendano.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import win.moye.jijin.bean.ExercisesBean;

/**
 * DAO for table "zhenti".
 */
public class ExerciseszhentiDao extends AbstractDao<ExercisesBean, Long> {

    /**
     * Looked up reflectively by DaoConfig together with the nested Properties class, so both names
     * have to stay as they are.
     */
    public static String TABLENAME = "zhenti";

    //////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Properties of entity Exercises.可以使用属性来构建查询
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, type, property name, key flag and column name; only id is the
         * primary key, and ordinals 0 through 22 double as the column offsets used when reading.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        /**
         * Ordinal n pairs with bind parameter n+1; qa at ordinal 10, for example, binds at
         * parameter 11 and reads from column offset+10.
         */
        public final static Property zhangjie = new Property(1, Long.class, "zhangjie", false, "zhangjie");
        public final static Property quesid = new Property(2, Long.class, "quesid", false, "quesid");
        public final static Property bankid = new Property(3, Long.class, "bankid", false, "bankid");
        public final static Property linkid = new Property(4, Long.class, "linkid", false, "linkid");
        public final static Property fatherid = new Property(5, Long.class, "fatherid", false, "fatherid");
        public final static Property mode = new Property(6, Long.class, "mode", false, "mode");
        public final static Property modename = new Property(7, String.class, "modename", false, "modename");
        public final static Property topquestion = new Property(8, String.class, "topquestion", false, "topquestion");
        public final static Property question = new Property(9, String.class, "question", false, "question");
        public final static Property qa = new Property(10, String.class, "qa", false, "qa");
        public final static Property qb = new Property(11, String.class, "qb", false, "qb");
        public final static Property qc = new Property(12, String.class, "qc", false, "qc");
        public final static Property qd = new Property(13, String.class, "qd", false, "qd");
        public final static Property qe = new Property(14, String.class, "qe", false, "qe");
        public final static Property explan = new Property(15, String.class, "explan", false, "explan");
        public final static Property answer = new Property(16, Long.class, "answer", false, "answer");
        public final static Property myanswer = new Property(17, Long.class, "myanswer", false, "myanswer");
        public final static Property fav = new Property(18, Long.class, "fav", false, "fav");
        public final static Property version = new Property(19, Long.class, "version", false, "version");
        public final static Property appid = new Property(20, Long.class, "appid", false, "appid");
        public final static Property exe = new Property(21, Long.class, "exe", false, "exe");
        /**
         * A regular per-row text column that happens to be called "tablename", unrelated to the
         * TABLENAME constant above.
         */
        public final static Property tablename = new Property(22, String.class, "tablename", false, "tablename");
    }
    //////////////////////////////////////////////////////////////////////////////////////////////

    public ExerciseszhentiDao(DaoConfig config) {
        // Creates the DAO without a session, from its configuration only.
        super(config);
    }

    /**
     * Hands both the configuration and the owning session to AbstractDao.
     */
    public ExerciseszhentiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Does nothing: the table is not created by this DAO. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
    }

    /** Does nothing: the table is not dropped by this DAO. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExercisesBean entity) {
        // Reused statements would otherwise keep old bindings: a field skipped below for being
        // null must read as NULL, not as the value the previous entity bound at that index.
        stmt.clearBindings();//作用是--清除所有存储过的绑定
        // The id always occupies parameter 1 and is bound without the null test the other fields
        // get; the remaining fields follow at their ordinal plus one.
        stmt.bindLong(1, entity.getId());

        // A null field is left unbound and SQLite writes NULL for it; with zhangjie 3 and quesid
        // null, parameter 2 gets 3 and parameter 3 stays NULL.
        Long zhangjie = entity.getZhangjie();
        if (zhangjie != null) {
            stmt.bindLong(2, zhangjie);
        }

        Long quesid = entity.getQuesid();
        if (quesid != null) {
            stmt.bindLong(3, quesid);
        }

        Long bankid = entity.getBankid();
        if (bankid != null) {
            stmt.bindLong(4, bankid);
        }

        Long linkid = entity.getLinkid();
        if (linkid != null) {
            stmt.bindLong(5, linkid);
        }

        Long fatherid = entity.getFatherid();
        if (fatherid != null) {
            stmt.bindLong(6, fatherid);
        }

        Long mode = entity.getMode();
        if (mode != null) {
            stmt.bindLong(7, mode);
        }

        // From here through explan the columns are strings bound with bindString, still at ordinal
        // plus one, so modename goes to parameter 8.
        String modename = entity.getModename();
        if (modename != null) {
            stmt.bindString(8, modename);
        }

        String topquestion = entity.getTopquestion();
        if (topquestion != null) {
            stmt.bindString(9, topquestion);
        }

        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(10, question);
        }

        String qa = entity.getQa();
        if (qa != null) {
            stmt.bindString(11, qa);
        }

        String qb = entity.getQb();
        if (qb != null) {
            stmt.bindString(12, qb);
        }

        String qc = entity.getQc();
        if (qc != null) {
            stmt.bindString(13, qc);
        }

        String qd = entity.getQd();
        if (qd != null) {
            stmt.bindString(14, qd);
        }

        String qe = entity.getQe();
        if (qe != null) {
            stmt.bindString(15, qe);
        }

        String explan = entity.getExplan();
        if (explan != null) {
            stmt.bindString(16, explan);
        }

        // answer, myanswer, fav, version, appid and exe are numeric again and use bindLong at
        // parameters 17 to 22.
        Long answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindLong(17, answer);
        }

        Long myanswer = entity.getMyanswer();
        if (myanswer != null) {
            stmt.bindLong(18, myanswer);
        }

        Long fav = entity.getFav();
        if (fav != null) {
            stmt.bindLong(19, fav);
        }

        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(20, version);
        }

        Long appid = entity.getAppid();
        if (appid != null) {
            stmt.bindLong(21, appid);
        }

        Long exe = entity.getExe();
        if (exe != null) {
            stmt.bindLong(22, exe);
        }

        // Final parameter, index 23 for ordinal 22; adding a column means extending Properties,
        // this method and both readers together.
        String tablename = entity.getTablename();
        if (tablename != null) {
            stmt.bindString(23, tablename);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the id column at the given offset, returning null for a NULL cell instead of
        // converting it with getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ExercisesBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments must stay in Properties ordinal order; the offset lets the 23
        // columns start anywhere in the row, e.g. offset 2 reads the id from column 2 and
        // tablename from column 24.
        ExercisesBean entity = new ExercisesBean(//
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // zhangjie
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // quesid
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // bankid
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // linkid
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // fatherid
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // mode
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // modename
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // topquestion
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // question
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // qA
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // qB
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // qC
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // qD
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // qE
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // explan
                cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // answer
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // myanswer
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // fav
                cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // version
                cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // appid
                cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // exe
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // tablename
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExercisesBean entity, int offset) {
        // Fills an existing bean from the row, assigning all 23 fields including nulls, so the
        // bean ends up matching the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setZhangjie(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setQuesid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBankid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLinkid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setFatherid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMode(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setModename(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTopquestion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQuestion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQa(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQb(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQd(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setQe(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExplan(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAnswer(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setMyanswer(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setFav(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setVersion(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setAppid(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setExe(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setTablename(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ExercisesBean entity, long rowId) {
        // Copies the insert's row id into the bean so that getKey returns it; after an insert
        // yielding rowId 12, the bean's id is 12 and 12 is the returned key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ExercisesBean entity) {
        // Tolerates a null entity by returning null; a bean not yet inserted may also report a
        // null id here.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Marks these beans as updateable for AbstractDao, consistent with readEntity(cursor,
        // entity, offset) rewriting an existing instance.
        return true;
    }

}

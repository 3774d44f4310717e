/*
 * Maps rows of the "exam" SQLite table to ExercisesBean objects and back for greenDAO's
 * AbstractDao, which drives inserts, queries and updates through the hooks overridden here. The
 * Properties ordinals fix one column order that every hook follows: bindValues writes bean fields
 * into 1-based statement parameters, while readKey and both readEntity methods read the same
 * columns from 0-based cursor positions starting at a caller-given offset. After an insert,
 * updateKeyAfterInsert copies the new row id into the bean, and getKey reads it back so
 * AbstractDao can identify that entity later. This class creates and drops no table, so the "exam"
 * table has to exist already in the database it works on.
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
 * DAO for table "exam".
 */
public class ExercisesDao extends AbstractDao<ExercisesBean, Long> {

    /**
     * DaoConfig looks this field and the nested Properties class up by name through reflection, so
     * renaming either one breaks the mapping.
     */
    public static String TABLENAME = "exam";

    //////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Properties of entity Exercises.可以使用属性来构建查询
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; id is
         * the only property flagged as key, and ordinals 0 to 22 are the same offsets readEntity
         * adds to its cursor offset.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        /**
         * Each ordinal n becomes statement parameter n+1 in bindValues, so zhangjie at ordinal 1
         * is bound at parameter 2 and read from cursor column offset+1.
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
         * This is an ordinary per-row string column named "tablename", separate from the TABLENAME
         * constant that names the whole table.
         */
        public final static Property tablename = new Property(22, String.class, "tablename", false, "tablename");
    }
    //////////////////////////////////////////////////////////////////////////////////////////////

    public ExercisesDao(DaoConfig config) {
        // Builds the DAO from its configuration alone, with no DaoSession handed to AbstractDao.
        super(config);
    }

    /**
     * Passes the owning session on to AbstractDao along with the configuration.
     */
    public ExercisesDao(DaoConfig config, DaoSession daoSession) {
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
        // AbstractDao can reuse one compiled statement for many entities; since null fields below
        // are skipped rather than bound, clearing first keeps a skipped parameter from carrying
        // the previous entity's value instead of reading as NULL.
        stmt.clearBindings();//作用是--清除所有存储过的绑定
        // SQLiteStatement counts parameters from 1, hence ordinal plus one; the id is bound first
        // and, unlike every field after it, with no null check.
        stmt.bindLong(1, entity.getId());

        // Each nullable field below follows the same pattern: a null value leaves its parameter
        // unbound, which SQLite stores as NULL; a bean with zhangjie null and quesid 42 gets NULL
        // at parameter 2 and 42 at parameter 3.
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

        // Text columns use bindString; modename at ordinal 7 lands at parameter 8, so the index
        // shift holds for strings as well as numbers.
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

        // The answer fields switch back to bindLong after the run of text columns from parameter 8
        // to 16.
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

        // Parameter 23 is the last one, matching ordinal 22, so the statement is expected to carry
        // exactly 23 parameters in this column order.
        String tablename = entity.getTablename();
        if (tablename != null) {
            stmt.bindString(23, tablename);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; testing isNull first keeps a NULL id as null rather than
        // whatever getLong returns for a NULL cell.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ExercisesBean readEntity(Cursor cursor, int offset) {
        // Argument order must match both ExercisesBean's constructor and the Properties ordinals;
        // the offset shifts all 23 reads together, so with offset 5 the id comes from column 5 and
        // tablename from column 27.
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
        // Overwrites every field of an existing bean, setting a field to null where the row holds
        // NULL, so no value from the bean's earlier state survives a reload.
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
        // rowId is the row id the insert produced; with rowId 57 the bean's id becomes 57 and 57
        // is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ExercisesBean entity) {
        // A null entity gives a null key instead of an exception; otherwise the key is whatever id
        // the bean holds, which may still be null before its first insert.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao these beans may be updated in place, which
        // readEntity(cursor, entity, offset) supports by overwriting an existing instance.
        return true;
    }

}

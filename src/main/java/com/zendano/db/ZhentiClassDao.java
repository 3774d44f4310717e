/*
 * Converts rows of table zhenticlass to ClassBean and back by position: cursor column offset +
 * ordinal on reading, statement index ordinal + 1 on binding. Title and haschild may be null, but
 * every number is bound unconditionally. So a row whose AREA was NULL reads as area 0, and if it
 * is then updated it is written back with AREA 0.
 */
package com.zendano.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import win.moye.jijin.bean.ClassBean;

/**
 * DAO for table "zhenticlass": the chapters (MODE 2), past papers (MODE 1) and predicted papers
 * (MODE 0) of each bank, whose id is FATHERCLASSID.
 */
public class ZhentiClassDao extends AbstractDao<ClassBean, Long> {

    /**
     * greenDAO reads this static field into each DAO config when a DaoMaster is made. Since the
     * field is not final, a change applies only to masters built afterwards.
     */
    public static String TABLENAME = "zhenticlass";

    /**
     * Ordinals follow ClassBean's constructor, as readEntity reads them.
     */
    public static class Properties {
        /**
         * ID is the primary key and is always bound, so an inserted row takes whatever ID the bean
         * holds.
         */
        public final static Property ID = new Property(0, long.class, "ID", true, "ID");
        public final static Property CLASSID = new Property(1, long.class, "classid", false, "CLASSID");
        public final static Property FATHERCLASSID = new Property(2, long.class, "fatherclassid", false, "FATHERCLASSID");
        public final static Property TITLE = new Property(3, String.class, "title", false, "TITLE");
        public final static Property NUM = new Property(4, long.class, "num", false, "NUM");
        /**
         * HASCHILD is text, not a number, so it is bound and read as a nullable string.
         */
        public final static Property HASCHILD = new Property(5, String.class, "haschild", false, "HASCHILD");
        public final static Property BANKID = new Property(6, long.class, "bankid", false, "BANKID");
        public final static Property AREA = new Property(7, long.class, "area", false, "AREA");
        public final static Property MODE = new Property(8, long.class, "mode", false, "MODE");
        public final static Property SORTID = new Property(9, long.class, "sortid", false, "SORTID");
    }

    public ZhentiClassDao(DaoConfig config) {
        super(config);
    }

    public ZhentiClassDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ClassBean entity) {
        // Clearing first matters for title and haschild: when either is null it is left unbound
        // and must become NULL, not the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getID());
        stmt.bindLong(2, entity.getClassid());
        stmt.bindLong(3, entity.getFatherclassid());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        // NUM binds at index 5 because TITLE, at ordinal 3, takes index 4; every index here is the
        // Properties ordinal plus one.
        stmt.bindLong(5, entity.getNum());
        String haschild = entity.getHaschild();
        if (haschild != null) {
            stmt.bindString(6, haschild);
        }
        stmt.bindLong(7, entity.getBankid());
        stmt.bindLong(8, entity.getArea());
        stmt.bindLong(9, entity.getMode());
        stmt.bindLong(10, entity.getSortid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key with getLong, so a NULL ID comes back as 0 rather than null.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ClassBean readEntity(Cursor cursor, int offset) {
        // A NULL number reads as 0, since ClassBean's numbers are primitive.
        return new ClassBean(
                cursor.getLong(offset + 0), // ID
                cursor.getLong(offset + 1), // classid
                cursor.getLong(offset + 2), // fatherclassid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.getLong(offset + 4), // num
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // haschild
                cursor.getLong(offset + 6), // bankid
                cursor.getLong(offset + 7), // area
                cursor.getLong(offset + 8), // mode
                cursor.getLong(offset + 9) // sortid
        );
    }

    @Override
    public void readEntity(Cursor cursor, ClassBean entity, int offset) {
        // Uses the same columns and positions as the constructor call above, to refresh a bean
        // already in memory.
        entity.setID(cursor.getLong(offset + 0));
        entity.setClassid(cursor.getLong(offset + 1));
        entity.setFatherclassid(cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNum(cursor.getLong(offset + 4));
        entity.setHaschild(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBankid(cursor.getLong(offset + 6));
        entity.setArea(cursor.getLong(offset + 7));
        entity.setMode(cursor.getLong(offset + 8));
        entity.setSortid(cursor.getLong(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(ClassBean entity, long rowId) {
        // Puts the row id that SQLite returned into the bean and hands it back as the key.
        entity.setID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClassBean entity) {
        return entity != null ? entity.getID() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

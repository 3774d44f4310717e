/*
 * Converts rows of table guide to GuideBean and back by column position. Properties gives each
 * column an ordinal from 0 to 8, readEntity reads cursor column offset + ordinal, and bindValues
 * binds statement index ordinal + 1. The private helpers carry null both ways, so a missing value
 * is stored as NULL and read back as null, not 0.
 */
package com.zendano.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import win.moye.jijin.bean.GuideBean;

/**
 * DAO for table "guide": the exam guide's entries. GuideBean's numbers are boxed, so a NULL column
 * reads as null.
 */
public class GuideDao extends AbstractDao<GuideBean, Long> {

    public static String TABLENAME = "guide";

    public static class Properties {
        /**
         * ID is the primary key. Its value in the bean is what getKey returns, and
         * updateKeyAfterInsert overwrites it after an insert.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property CLASSID = new Property(1, Long.class, "classid", false, "CLASSID");
        public final static Property FATHERCLASSID = new Property(2, Long.class, "fatherclassid", false, "FATHERCLASSID");
        public final static Property TITLE = new Property(3, String.class, "title", false, "TITLE");
        public final static Property CONTENT = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property APPID = new Property(5, Long.class, "appid", false, "APPID");
        public final static Property TAG = new Property(6, Long.class, "tag", false, "TAG");
        public final static Property BANKID = new Property(7, Long.class, "bankid", false, "BANKID");
        public final static Property SORTID = new Property(8, Long.class, "sortid", false, "SORTID");
    }

    public GuideDao(DaoConfig config) {
        super(config);
    }

    public GuideDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GuideBean entity) {
        // greenDAO reuses its prepared statements, so old bindings are cleared first; otherwise a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // SQLite parameter indices start at 1, so ID (ordinal 0) binds at 1 and SORTID (ordinal 8)
        // at 9.
        bindLong(stmt, 1, entity.getID());
        bindLong(stmt, 2, entity.getClassid());
        bindLong(stmt, 3, entity.getFatherclassid());
        if (entity.getTitle() != null) {
            stmt.bindString(4, entity.getTitle());
        }
        if (entity.getContent() != null) {
            stmt.bindString(5, entity.getContent());
        }
        bindLong(stmt, 6, entity.getAppid());
        bindLong(stmt, 7, entity.getTag());
        bindLong(stmt, 8, entity.getBankid());
        bindLong(stmt, 9, entity.getSortid());
    }

    /**
     * Leaving the index unbound after clearBindings writes NULL, which a plain bindLong of a
     * primitive could not express.
     */
    private static void bindLong(SQLiteStatement stmt, int index, Long value) {
        if (value != null) {
            stmt.bindLong(index, value);
        }
    }

    /**
     * Checks isNull first, because getLong returns 0 for a NULL column, and that 0 could not be
     * told apart from a stored 0.
     */
    private static Long getLong(Cursor cursor, int column) {
        return cursor.isNull(column) ? null : cursor.getLong(column);
    }

    private static String getString(Cursor cursor, int column) {
        return cursor.isNull(column) ? null : cursor.getString(column);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query. A NULL
        // ID gives a null key.
        return getLong(cursor, offset + 0);
    }

    @Override
    public GuideBean readEntity(Cursor cursor, int offset) {
        return new GuideBean(getLong(cursor, offset + 0), getLong(cursor, offset + 1),
                getLong(cursor, offset + 2), getString(cursor, offset + 3),
                getString(cursor, offset + 4), getLong(cursor, offset + 5),
                getLong(cursor, offset + 6), getLong(cursor, offset + 7),
                getLong(cursor, offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, GuideBean entity, int offset) {
        // Refills a bean already in memory, in the same column order as the constructor call
        // above.
        entity.setID(getLong(cursor, offset + 0));
        entity.setClassid(getLong(cursor, offset + 1));
        entity.setFatherclassid(getLong(cursor, offset + 2));
        entity.setTitle(getString(cursor, offset + 3));
        entity.setContent(getString(cursor, offset + 4));
        entity.setAppid(getLong(cursor, offset + 5));
        entity.setTag(getLong(cursor, offset + 6));
        entity.setBankid(getLong(cursor, offset + 7));
        entity.setSortid(getLong(cursor, offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(GuideBean entity, long rowId) {
        // Stores SQLite's new row id in the bean and returns it as the key, so the bean matches
        // its row after the insert.
        entity.setID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuideBean entity) {
        return entity != null ? entity.getID() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

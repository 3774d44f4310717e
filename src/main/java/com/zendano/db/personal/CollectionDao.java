/*
 * Converts rows of table collection to CollectionBean and back, with columns id, exercises and
 * name at positions 0 to 2. Every field is nullable on both sides. A null value is left unbound
 * and so stored as NULL, and a NULL column is read back as null.
 */
package com.zendano.db.personal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "collection" of the personal database, which outlives a fresh copy of the bank.
 */
public class CollectionDao extends AbstractDao<CollectionBean, Long> {

    public static String TABLENAME = "collection";

    public static class Properties {
        /**
         * Column names are lower-case here, so queries must use id, exercises and name exactly as
         * written.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property exercises = new Property(1, Long.class, "exercises", false, "exercises");
        public final static Property name = new Property(2, String.class, "name", false, "name");
    }

    public CollectionDao(DaoConfig config) {
        super(config);
    }

    public CollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CollectionBean entity) {
        // Clears the reused statement's bindings, so a null field is written as NULL rather than
        // the value bound for the previous bean.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id goes as NULL; after the insert, updateKeyAfterInsert stores the row id that
        // SQLite reports.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long exercises = entity.getExercises();
        if (exercises != null) {
            stmt.bindLong(2, exercises);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked before getLong, which would give 0 for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectionBean readEntity(Cursor cursor, int offset) {
        return new CollectionBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // exercises
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
    }

    @Override
    public void readEntity(Cursor cursor, CollectionBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExercises(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(CollectionBean entity, long rowId) {
        // Keeps the bean's id equal to its row id, which is also the key the identity scope uses.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectionBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

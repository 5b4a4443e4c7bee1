/*
 * Maps MessageBean objects to and from rows of the nine-column MESSAGE_BEAN SQLite table, which
 * has no primary key. Writes go through bindValues, which fills statement slots from the getters.
 * Reads go through readEntity, which rebuilds or refills an entity from cursor columns starting at
 * an offset. The Properties ordinals, createTable column order, cursor offsets and bind slots
 * (ordinal plus one) must stay aligned. Every key method returns null or false, so rows are
 * identified only by their column values.
 */
package com.sunshine.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.renvetix.y.bean.MessageBean;

/**
 * DAO for table "MESSAGE_BEAN", in the shape greenDAO 3 generates.
 * No primary key; uid is unique, so insertOrReplace keeps one row (the last message)
 * per friend.
*/
public class MessageBeanDao extends AbstractDao<MessageBean, Void> {

    public static final String TABLENAME = "MESSAGE_BEAN";

    /**
     * Properties of entity MessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Flagged as not a primary key (fourth argument false), even though the UID column is
         * declared UNIQUE in createTable.
         */
        public final static Property Uid = new Property(0, int.class, "uid", false, "UID");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property CreateAt = new Property(2, long.class, "createAt", false, "CREATE_AT");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property Rename = new Property(6, String.class, "rename", false, "RENAME");
        /**
         * IsNew and Type are primitive ints and map to NOT NULL INTEGER columns.
         */
        public final static Property IsNew = new Property(7, int.class, "isNew", false, "IS_NEW");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
    }


    public MessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because UID is UNIQUE, a plain insert of a second row with an existing uid fails with a
        // constraint error. No column is marked PRIMARY KEY, so the DAO exposes no key for the
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_BEAN\" (" + //
                "\"UID\" INTEGER NOT NULL UNIQUE ," + // 0: uid
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 2: createAt
                "\"MESSAGE\" TEXT," + // 3: message
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"USERNAME\" TEXT," + // 5: username
                "\"RENAME\" TEXT," + // 6: rename
                "\"IS_NEW\" INTEGER NOT NULL ," + // 7: isNew
                "\"TYPE\" INTEGER NOT NULL );"); // 8: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBean entity) {
        // Clearing first makes the slots skipped for null strings below NULL, instead of leaving
        // values from an earlier entity in them.
        stmt.clearBindings();
        // uid is a primitive int, bound on every write to slot 1 (ordinal 0).
        stmt.bindLong(1, entity.getUid());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
        stmt.bindLong(3, entity.getCreateAt());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }
 
        String rename = entity.getRename();
        if (rename != null) {
            stmt.bindString(7, rename);
        }
        // isNew and type take the last two slots, 8 and 9 (ordinals 7 and 8), and are always
        // bound.
        stmt.bindLong(8, entity.getIsNew());
        stmt.bindLong(9, entity.getType());
    }

    /**
     * This overload binds the same slots in the same order as the DatabaseStatement overload; the
     * two must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
        stmt.bindLong(3, entity.getCreateAt());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }
 
        String rename = entity.getRename();
        if (rename != null) {
            stmt.bindString(7, rename);
        }
        stmt.bindLong(8, entity.getIsNew());
        stmt.bindLong(9, entity.getType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so there is no key column to read, and this returns null whatever
        // the row holds.
        return null;
    }    

    @Override
    public MessageBean readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow MessageBean's constructor parameter order.
        // Example: with the entity's columns starting at 3 in a joined cursor, uid is read from
        // column 3 and message from column 6.
        MessageBean entity = new MessageBean( //
            cursor.getInt(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
            cursor.getLong(offset + 2), // createAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // username
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rename
            cursor.getInt(offset + 7), // isNew
            cursor.getInt(offset + 8) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageBean entity, int offset) {
        // Refills an existing instance. Nullable text columns set the field to null when NULL, so
        // the entity ends up matching the row exactly.
        entity.setUid(cursor.getInt(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateAt(cursor.getLong(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRename(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsNew(cursor.getInt(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
     }
    
    /**
     * The SQLite row id passed in is discarded and nothing is written back, so the entity is
     * unchanged by an insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(MessageBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MessageBean entity) {
        // Returns null for every entity, including a null one, because the type has no key field.
        return null;
    }

    /**
     * Always false, so no entity of this type is treated as having a key, whether or not it has
     * been stored.
     */
    @Override
    public boolean hasKey(MessageBean entity) {
        // no primary key
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so updates are allowed for this entity type even though it has no key.
        return true;
    }
    
}

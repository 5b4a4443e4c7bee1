/*
 * Maps UserBean objects to and from rows of the eleven-column USER_BEAN SQLite table, which has no
 * primary key. bindValues writes each field into the matching statement slot. readEntity builds a
 * new entity, or refills an existing one, from cursor columns starting at a given offset. The
 * Properties ordinals, createTable column order, cursor offsets and bind slots (ordinal plus one)
 * must stay aligned when columns change. The key methods always return null or false, and the ID
 * column carries no UNIQUE or PRIMARY KEY constraint.
 */
package com.sunshine.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.renvetix.y.bean.UserBean;

/**
 * DAO for table "USER_BEAN", in the shape greenDAO 3 generates.
 * No primary key: one row holds the signed-in user.
*/
public class UserBeanDao extends AbstractDao<UserBean, Void> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is flagged as not a primary key. Its column is NOT NULL but has no UNIQUE constraint,
         * so the schema accepts several rows with the same id.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property PicUrl = new Property(1, String.class, "picUrl", false, "PIC_URL");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property IdCard = new Property(3, String.class, "idCard", false, "ID_CARD");
        public final static Property AppCode = new Property(4, String.class, "appCode", false, "APP_CODE");
        /**
         * loginAt is held and stored as TEXT. The DAO passes the string through as is, without
         * parsing it as a time.
         */
        public final static Property LoginAt = new Property(5, String.class, "loginAt", false, "LOGIN_AT");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property UStatus = new Property(7, int.class, "uStatus", false, "U_STATUS");
        /**
         * Type is a String here and maps to a nullable TEXT column.
         */
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL is placed only on ID, U_STATUS and STATUS, the three columns backed by
        // primitive int getters. With ifNotExists false, running this on a database that already
        // has the table fails.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"PIC_URL\" TEXT," + // 1: picUrl
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"ID_CARD\" TEXT," + // 3: idCard
                "\"APP_CODE\" TEXT," + // 4: appCode
                "\"LOGIN_AT\" TEXT," + // 5: loginAt
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"U_STATUS\" INTEGER NOT NULL ," + // 7: uStatus
                "\"TYPE\" TEXT," + // 8: type
                "\"USER_ID\" TEXT," + // 9: userId
                "\"STATUS\" INTEGER NOT NULL );"); // 10: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clearing first leaves the slots skipped for null strings as NULL, rather than carrying
        // over values bound for an earlier entity.
        stmt.clearBindings();
        // id is a primitive int, widened to long and bound on every write to slot 1.
        stmt.bindLong(1, entity.getId());
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(2, picUrl);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(4, idCard);
        }
 
        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(5, appCode);
        }
 
        String loginAt = entity.getLoginAt();
        if (loginAt != null) {
            stmt.bindString(6, loginAt);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
        // uStatus fills slot 8 (ordinal 7) and is always bound, since its column is NOT NULL.
        stmt.bindLong(8, entity.getUStatus());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        // status fills the last slot, 11 (ordinal 10).
        stmt.bindLong(11, entity.getStatus());
    }

    /**
     * Mirrors the DatabaseStatement overload slot for slot; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(2, picUrl);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(4, idCard);
        }
 
        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(5, appCode);
        }
 
        String loginAt = entity.getLoginAt();
        if (loginAt != null) {
            stmt.bindString(6, loginAt);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
        stmt.bindLong(8, entity.getUStatus());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        stmt.bindLong(11, entity.getStatus());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key type there is no key column, so this returns null for any row.
        return null;
    }    

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Arguments are positional in UserBean's constructor order. Example: at offset 4, id is
        // read from column 4, userName from column 10, and status from column 14.
        UserBean entity = new UserBean( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // picUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // idCard
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // loginAt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.getInt(offset + 7), // uStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userId
            cursor.getInt(offset + 10) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Overwrites every field of the given instance, setting nullable strings to null where the
        // column is NULL.
        entity.setId(cursor.getInt(offset + 0));
        entity.setPicUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdCard(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLoginAt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUStatus(cursor.getInt(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
     }
    
    /**
     * The row id from the insert is ignored and the entity is left unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(UserBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(UserBean entity) {
        // Returns null for every entity, since the type has no key field.
        return null;
    }

    /**
     * Always false, whether or not the entity has been stored.
     */
    @Override
    public boolean hasKey(UserBean entity) {
        // no primary key
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so updates are allowed for this entity type.
        return true;
    }
    
}

/*
 * Maps DeviceListBean objects to and from rows of the 26-column DEVICE_LIST_BEAN SQLite table.
 * Writes go through bindValues, which fills a prepared statement's numbered slots from the
 * entity's getters. Reads go through readEntity, which pulls the same columns from a cursor,
 * starting at a given offset. Four orderings must stay in step: the Properties ordinals, the
 * column order in createTable, the cursor offsets, and the bind indexes (ordinal plus one). Adding
 * or moving a column means changing all four together. After an insert, updateKeyAfterInsert
 * copies the new row id back into the entity so it carries its key.
 */
package com.sunshine.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.renvetix.y.bean.DeviceListBean;

/**
 * DAO for table "DEVICE_LIST_BEAN", in the shape greenDAO 3 generates.
 * _id is the local row id; id is the server's lock id.
*/
public class DeviceListBeanDao extends AbstractDao<DeviceListBean, Long> {

    /**
     * The same table name is also written out by hand in the createTable and dropTable SQL, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "DEVICE_LIST_BEAN";

    /**
     * Properties of entity DeviceListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key (fourth argument true). Its ordinal 0
         * lines up with cursor column offset+0 and statement slot 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * This nullable INTEGER column is read and written as a Long. It is separate from _id: it
         * is never set by the insert path and plays no part in getKey or hasKey.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        /**
         * The int- and long-typed properties (IsAdmin, Type, Update_at, CreateAt, IsLock, Alarm)
         * map to NOT NULL columns. bindValues binds them on every write, even when their value is
         * 0.
         */
        public final static Property IsAdmin = new Property(4, int.class, "isAdmin", false, "IS_ADMIN");
        public final static Property LockKey = new Property(5, String.class, "lockKey", false, "LOCK_KEY");
        public final static Property FirmwareVersion = new Property(6, String.class, "firmwareVersion", false, "FIRMWARE_VERSION");
        public final static Property LockPwd = new Property(7, String.class, "lockPwd", false, "LOCK_PWD");
        public final static Property Barcode = new Property(8, String.class, "barcode", false, "BARCODE");
        public final static Property Account = new Property(9, String.class, "account", false, "ACCOUNT");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property DeviceId = new Property(11, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property GsmVersion = new Property(12, String.class, "gsmVersion", false, "GSM_VERSION");
        public final static Property Update_at = new Property(13, long.class, "update_at", false, "UPDATE_AT");
        public final static Property UseLock = new Property(14, String.class, "useLock", false, "USE_LOCK");
        public final static Property Electricity = new Property(15, String.class, "electricity", false, "ELECTRICITY");
        public final static Property RemakeName = new Property(16, String.class, "remakeName", false, "REMAKE_NAME");
        public final static Property EncryptedData = new Property(17, String.class, "encryptedData", false, "ENCRYPTED_DATA");
        public final static Property GName = new Property(18, String.class, "gName", false, "G_NAME");
        public final static Property GId = new Property(19, String.class, "gId", false, "G_ID");
        public final static Property CreateAt = new Property(20, long.class, "createAt", false, "CREATE_AT");
        public final static Property RadioName = new Property(21, String.class, "radioName", false, "RADIO_NAME");
        public final static Property IsLock = new Property(22, int.class, "isLock", false, "IS_LOCK");
        public final static Property Alarm = new Property(23, int.class, "alarm", false, "ALARM");
        public final static Property Rank = new Property(24, String.class, "rank", false, "RANK");
        /**
         * ChipType holds the last ordinal, 25. A new property would take ordinal 26, cursor
         * offset+26 and bind slot 27.
         */
        public final static Property ChipType = new Property(25, String.class, "chipType", false, "CHIP_TYPE");
    }


    /**
     * The config passed to the base class carries the table and column metadata this DAO works
     * against.
     */
    public DeviceListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands the session to the base class.
     */
    public DeviceListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL valid after concatenation. For example, ifNotExists
        // true yields CREATE TABLE IF NOT EXISTS "DEVICE_LIST_BEAN" (..., while false yields
        // CREATE TABLE "DEVICE_LIST_BEAN" (..., which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL appears only on columns backed by primitive getters, which can never produce
        // null. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, inserting NULL there makes
        // SQLite assign a fresh row id, and SQLite does not reuse ids of deleted rows for such a
        // column.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"MAC\" TEXT," + // 3: mac
                "\"IS_ADMIN\" INTEGER NOT NULL ," + // 4: isAdmin
                "\"LOCK_KEY\" TEXT," + // 5: lockKey
                "\"FIRMWARE_VERSION\" TEXT," + // 6: firmwareVersion
                "\"LOCK_PWD\" TEXT," + // 7: lockPwd
                "\"BARCODE\" TEXT," + // 8: barcode
                "\"ACCOUNT\" TEXT," + // 9: account
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"DEVICE_ID\" TEXT," + // 11: deviceId
                "\"GSM_VERSION\" TEXT," + // 12: gsmVersion
                "\"UPDATE_AT\" INTEGER NOT NULL ," + // 13: update_at
                "\"USE_LOCK\" TEXT," + // 14: useLock
                "\"ELECTRICITY\" TEXT," + // 15: electricity
                "\"REMAKE_NAME\" TEXT," + // 16: remakeName
                "\"ENCRYPTED_DATA\" TEXT," + // 17: encryptedData
                "\"G_NAME\" TEXT," + // 18: gName
                "\"G_ID\" TEXT," + // 19: gId
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 20: createAt
                "\"RADIO_NAME\" TEXT," + // 21: radioName
                "\"IS_LOCK\" INTEGER NOT NULL ," + // 22: isLock
                "\"ALARM\" INTEGER NOT NULL ," + // 23: alarm
                "\"RANK\" TEXT," + // 24: rank
                "\"CHIP_TYPE\" TEXT );"); // 25: chipType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes every stored device row together with the table. With ifExists false, SQLite
        // raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceListBean entity) {
        // Slots skipped below for null fields must end up NULL. Clearing first stops a value left
        // bound from an earlier entity from being written into those slots.
        stmt.clearBindings();
 
        // A null _id leaves slot 1 unbound, so the insert writes NULL and SQLite picks the new row
        // id. Example: after rows 1 to 6 exist, inserting an entity with null _id produces row 7,
        // which updateKeyAfterInsert then stores back.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
        // isAdmin is a primitive int, so it is bound unconditionally; the int widens to the long
        // that bindLong takes.
        stmt.bindLong(5, entity.getIsAdmin());
 
        String lockKey = entity.getLockKey();
        if (lockKey != null) {
            stmt.bindString(6, lockKey);
        }
 
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(7, firmwareVersion);
        }
 
        String lockPwd = entity.getLockPwd();
        if (lockPwd != null) {
            stmt.bindString(8, lockPwd);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(9, barcode);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(10, account);
        }
        // type is also a primitive int and fills NOT NULL slot 11 (ordinal 10).
        stmt.bindLong(11, entity.getType());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(12, deviceId);
        }
 
        String gsmVersion = entity.getGsmVersion();
        if (gsmVersion != null) {
            stmt.bindString(13, gsmVersion);
        }
        // update_at is a primitive long bound to slot 14 (ordinal 13), matching cursor offset+13
        // in readEntity.
        stmt.bindLong(14, entity.getUpdate_at());
 
        String useLock = entity.getUseLock();
        if (useLock != null) {
            stmt.bindString(15, useLock);
        }
 
        String electricity = entity.getElectricity();
        if (electricity != null) {
            stmt.bindString(16, electricity);
        }
 
        String remakeName = entity.getRemakeName();
        if (remakeName != null) {
            stmt.bindString(17, remakeName);
        }
 
        String encryptedData = entity.getEncryptedData();
        if (encryptedData != null) {
            stmt.bindString(18, encryptedData);
        }
 
        String gName = entity.getGName();
        if (gName != null) {
            stmt.bindString(19, gName);
        }
 
        String gId = entity.getGId();
        if (gId != null) {
            stmt.bindString(20, gId);
        }
        // createAt fills slot 21 (ordinal 20); like update_at it is read back with getLong and no
        // null check.
        stmt.bindLong(21, entity.getCreateAt());
 
        String radioName = entity.getRadioName();
        if (radioName != null) {
            stmt.bindString(22, radioName);
        }
        // isLock and alarm take adjacent slots 23 and 24 (ordinals 22 and 23). Swapping these two
        // lines would silently store each value in the other's column.
        stmt.bindLong(23, entity.getIsLock());
        stmt.bindLong(24, entity.getAlarm());
 
        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(25, rank);
        }
 
        String chipType = entity.getChipType();
        if (chipType != null) {
            // The last slot is 26, which is chipType's ordinal 25 plus one.
            stmt.bindString(26, chipType);
        }
    }

    /**
     * This overload binds the same slots in the same order as the DatabaseStatement overload. Any
     * change to one has to be copied to the other, or writes made through the two statement types
     * will disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceListBean entity) {
        // Cleared for the same reason as in the other overload: null fields below rely on their
        // slots being NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
        stmt.bindLong(5, entity.getIsAdmin());
 
        String lockKey = entity.getLockKey();
        if (lockKey != null) {
            stmt.bindString(6, lockKey);
        }
 
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(7, firmwareVersion);
        }
 
        String lockPwd = entity.getLockPwd();
        if (lockPwd != null) {
            stmt.bindString(8, lockPwd);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(9, barcode);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(10, account);
        }
        stmt.bindLong(11, entity.getType());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(12, deviceId);
        }
 
        String gsmVersion = entity.getGsmVersion();
        if (gsmVersion != null) {
            stmt.bindString(13, gsmVersion);
        }
        stmt.bindLong(14, entity.getUpdate_at());
 
        String useLock = entity.getUseLock();
        if (useLock != null) {
            stmt.bindString(15, useLock);
        }
 
        String electricity = entity.getElectricity();
        if (electricity != null) {
            stmt.bindString(16, electricity);
        }
 
        String remakeName = entity.getRemakeName();
        if (remakeName != null) {
            stmt.bindString(17, remakeName);
        }
 
        String encryptedData = entity.getEncryptedData();
        if (encryptedData != null) {
            stmt.bindString(18, encryptedData);
        }
 
        String gName = entity.getGName();
        if (gName != null) {
            stmt.bindString(19, gName);
        }
 
        String gId = entity.getGId();
        if (gId != null) {
            stmt.bindString(20, gId);
        }
        stmt.bindLong(21, entity.getCreateAt());
 
        String radioName = entity.getRadioName();
        if (radioName != null) {
            stmt.bindString(22, radioName);
        }
        stmt.bindLong(23, entity.getIsLock());
        stmt.bindLong(24, entity.getAlarm());
 
        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(25, rank);
        }
 
        String chipType = entity.getChipType();
        if (chipType != null) {
            stmt.bindString(26, chipType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset+0 is the _id column. Checking isNull first returns null for a row without a key,
        // which a bare getLong could not tell apart from an id of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceListBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match DeviceListBean's
        // constructor parameters exactly. Offset shifts every read. For example, with this
        // entity's columns starting at 5 in a joined cursor, _id comes from column 5 and mac from
        // column 8.
        DeviceListBean entity = new DeviceListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
            cursor.getInt(offset + 4), // isAdmin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lockKey
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firmwareVersion
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lockPwd
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // barcode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // account
            cursor.getInt(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deviceId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gsmVersion
            cursor.getLong(offset + 13), // update_at
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // useLock
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // electricity
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remakeName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // encryptedData
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // gName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // gId
            cursor.getLong(offset + 20), // createAt
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // radioName
            cursor.getInt(offset + 22), // isLock
            cursor.getInt(offset + 23), // alarm
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // rank
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // chipType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceListBean entity, int offset) {
        // This overload fills an existing instance instead of creating one. Every field is
        // overwritten, including being set to null where the column is NULL, so no stale value
        // from before the read survives.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Primitive-backed columns are read without an isNull check because their schema columns
        // are NOT NULL.
        entity.setIsAdmin(cursor.getInt(offset + 4));
        entity.setLockKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirmwareVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLockPwd(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBarcode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setDeviceId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGsmVersion(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdate_at(cursor.getLong(offset + 13));
        entity.setUseLock(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setElectricity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemakeName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEncryptedData(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCreateAt(cursor.getLong(offset + 20));
        entity.setRadioName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsLock(cursor.getInt(offset + 22));
        entity.setAlarm(cursor.getInt(offset + 23));
        entity.setRank(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setChipType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceListBean entity, long rowId) {
        // Writes SQLite's assigned row id into the entity and also returns it. Example: rowId 7
        // makes get_id() return 7 afterwards, and hasKey then returns true.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceListBean entity) {
        // Returns null for a null entity instead of throwing. For an unsaved entity, it also
        // yields null through get_id().
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceListBean entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // instance. It is false for an entity that has never been inserted and was not given an
        // _id.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class apply updates to entities of this type.
        return true;
    }
    
}

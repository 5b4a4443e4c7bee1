/*
 * Maps AddressBean to rows of ADDRESS_BEAN. createTable and dropTable build and remove the schema.
 * The two bindValues overloads write a bean's nine fields into statement parameters 1 to 9 in
 * column order, and the readEntity overloads read them back from a cursor starting at a column
 * offset. The table has no primary key, so the key methods give null or false, and key-based
 * operations get no key to work with.
 */
package com.sunshine.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.renvetix.y.bean.AddressBean;

/**
 * DAO for table "ADDRESS_BEAN", in the shape greenDAO 3 generates.
 * No primary key; id is the server's address id.
*/
public class AddressBeanDao extends AbstractDao<AddressBean, Void> {

    /**
     * Must agree with the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "ADDRESS_BEAN";

    /**
     * Properties of entity AddressBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 8 match the cursor offsets in readEntity and are one less than the
         * bind indexes. Reordering a property means changing all three places together.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserTel = new Property(2, String.class, "userTel", false, "USER_TEL");
        public final static Property Province = new Property(3, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property Area = new Property(5, String.class, "area", false, "AREA");
        public final static Property Street = new Property(6, String.class, "street", false, "STREET");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Df = new Property(8, int.class, "df", false, "DF");
    }


    public AddressBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, passing itself as the owning session.
     */
    public AddressBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "ADDRESS_BEAN"
        // and does nothing when the table is already there. With false, an existing table makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID and DF are NOT NULL because they come from int fields, which cannot hold null. The
        // TEXT columns accept NULL for absent strings.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"USER_TEL\" TEXT," + // 2: userTel
                "\"PROVINCE\" TEXT," + // 3: province
                "\"CITY\" TEXT," + // 4: city
                "\"AREA\" TEXT," + // 5: area
                "\"STREET\" TEXT," + // 6: street
                "\"ADDRESS\" TEXT," + // 7: address
                "\"DF\" INTEGER NOT NULL );"); // 8: df
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressBean entity) {
        // Bindings are cleared first so that a field skipped below as null ends up NULL. Without
        // this, a reused statement would keep the previous bean's value in that slot.
        stmt.clearBindings();
        // SQL parameters count from 1, so property ordinal n binds at n + 1: id at 1 and df at 9.
        stmt.bindLong(1, entity.getId());
 
        String userName = entity.getUserName();
        // A null string is not bound, so after clearBindings its column is written as NULL.
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userTel = entity.getUserTel();
        if (userTel != null) {
            stmt.bindString(3, userTel);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(6, area);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(7, street);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
        stmt.bindLong(9, entity.getDf());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressBean entity) {
        // The same binding as the overload above, but for the platform statement type. The two
        // overloads must be edited together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userTel = entity.getUserTel();
        if (userTel != null) {
            stmt.bindString(3, userTel);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(6, area);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(7, street);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
        stmt.bindLong(9, entity.getDf());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so this always returns null.
        return null;
    }    

    @Override
    public AddressBean readEntity(Cursor cursor, int offset) {
        // Every column is read at offset plus its ordinal. With offset 0, id comes from column 0
        // and df from column 8; with offset 3, from columns 3 and 11. The isNull checks keep SQL
        // NULL as a Java null. The int columns are NOT NULL, so they need no check.
        AddressBean entity = new AddressBean( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userTel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // province
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // area
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // street
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
            cursor.getInt(offset + 8) // df
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AddressBean entity, int offset) {
        // Fills an existing bean in place, using the same columns and offsets as the constructor
        // form above.
        entity.setId(cursor.getInt(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserTel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvince(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArea(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStreet(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDf(cursor.getInt(offset + 8));
     }
    
    /**
     * The row id is ignored, and the bean keeps the id it was given.
     */
    @Override
    protected final Void updateKeyAfterInsert(AddressBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(AddressBean entity) {
        return null;
    }

    /**
     * Returning false makes the library treat every bean as having no key.
     */
    @Override
    public boolean hasKey(AddressBean entity) {
        // no primary key
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

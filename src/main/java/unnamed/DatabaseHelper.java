/*
 * SQLiteOpenHelper at schema version 1 whose onCreate runs one creation statement from
 * StringConstants and discards any exception it throws, while onUpgrade does nothing. The
 * constructor then sets several public numeric fields through fixed assignments, each followed by
 * a comparison that may replace the value.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = StringConstants.databaseName;
    public static final String TABLE_NAME = StringConstants.tableName;
    public float threshold = 5824.0f;
    public int count;
    public double factor;
    public short level;
    public long lastId;
    public long lastAccess;
    public long maxAge;
    public boolean active;
    public double weight;

    public DatabaseHelper(@Nullable Context context) {
        // With version 1, onCreate runs only when the database file does not yet exist.
        super(context, DB_NAME, null, 1);
        // threshold starts at 5824, so this branch is skipped and it stays 5824.
        if(threshold < 234.0f) {
            threshold = 18847f;
        }
        count = 24055;
        // 24055 exceeds 23505, so count ends as 25992.
        if(count > 23505) {
            count = 25992;
        }
        factor = 0.23272;
        if(factor <= 0.16312) {
            factor = 0.7952;
        }
        level = 8935;
        if(level > 15302) {
            level = 17300;
        }
        lastId = 9889;
        // 9889 is below 20496, so lastId ends as 14540.
        if(lastId < 20496) {
            lastId = 14540;
        }
        lastAccess = 24500;
        // 24500 exceeds 6652, so lastAccess ends as 257.
        if(lastAccess > 6652) {
            lastAccess = 257;
        }
        maxAge = 13447;
        if(maxAge < 2518) {
            maxAge = 6172;
        }
        active = true;
        weight = 0.19218;
        // 0.19218 is at most 0.23493, so weight ends as 0.5975.
        if(weight <= 0.23493) {
            weight = 0.5975;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Any failure is swallowed here, so a failing statement leaves the database without
            // the table and nothing is reported.
            db.execSQL(StringConstants.createTableSql);
        } catch(Exception exception) {
        }
    }

    /**
     * Empty, so raising the version above 1 would leave the existing schema untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * saveUser writes the row at login; hasLoginUser reads it at start and puts it back into
 * BaseApplication and ApiHttpClient; clear empties the table at logout. The user is stored as Gson
 * JSON and read back with the same Gson, and one shared helper from getInstance serves all three
 * calls.
 */
package com.telrelix.huiproperty.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telrelix.huiproperty.BaseApplication;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.GsonUtil;
import com.telrelix.huiproperty.model.ModelUser;

/**
 * Keeps the signed-in user and its token in SQLite, so that a later start skips the login.
 * One row at most: the user (as JSON), the token and its secret.
 */
public class UserSql extends SQLiteOpenHelper {

    private static final String TABLE = "login_user";
    private static UserSql instance;

    private UserSql(Context context) {
        // Database version 1, so onCreate makes the table on first use and onUpgrade is not
        // called.
        super(context, "huiproperty_user.db", null, 1);
    }

    public static synchronized UserSql getInstance() {
        if (instance == null) {
            // Uses the application instance, so this must not run before BaseApplication.onCreate
            // has set it.
            instance = new UserSql(BaseApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (user TEXT NOT NULL, token TEXT, token_secret TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the user who has just signed in, with the token pair of the login answer, in place
     * of any earlier one.
     */
    public void saveUser(ModelUser user, String token, String tokenSecret) {
        ContentValues values = new ContentValues();
        values.put("user", GsonUtil.getGson().toJson(user));
        values.put("token", token);
        values.put("token_secret", tokenSecret);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting before inserting keeps at most one row. If an exception ends the
            // transaction unsuccessfully, the earlier row stays.
            db.delete(TABLE, null, null);
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored user, or null when nobody is signed in. A stored user is also made the
     * current one again: BaseApplication's user and ApiHttpClient's token pair.
     */
    public ModelUser hasLoginUser() {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"user", "token", "token_secret"},
                null, null, null, null, null);
        try {
            // An empty table means nobody is signed in, and the in-memory state is left untouched.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ModelUser user = GsonUtil.getGson().fromJson(cursor.getString(0), ModelUser.class);
            BaseApplication.setUser(user);
            // token and token_secret may be null, since their columns allow it.
            ApiHttpClient.setTokenInfo(cursor.getString(1), cursor.getString(2));
            return user;
        } finally {
            // Closing in finally releases the cursor on the early return and on a JSON parse
            // failure alike.
            cursor.close();
        }
    }

    /**
     * Forgets the stored user (logout).
     */
    public void clear() {
        // Only the stored row is removed; BaseApplication's user and ApiHttpClient's token pair
        // are not touched here.
        getWritableDatabase().delete(TABLE, null, null);
    }
}

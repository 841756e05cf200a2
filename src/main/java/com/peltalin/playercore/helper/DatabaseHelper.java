/*
 * Opens the app's local SQLite database and creates its Category and Video tables. An upgrade runs
 * creation again, which only adds tables that are absent, so existing tables and rows stay as they
 * are.
 */
package com.peltalin.playercore.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.peltalin.playercore.model.Category;
import com.peltalin.playercore.model.Video;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "playercore.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, Category.class);
            TableUtils.createTableIfNotExists(connectionSource, Video.class);
        } catch (SQLException e) {
            // Rethrown unchecked because onCreate can't declare SQLException, so the failure
            // reaches whatever is opening the database.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(database, connectionSource);
    }
}

/*
 * Creates one OrmLite helper for "lks.db" after DBClassInit has filled DBInitUtil. onCreate makes
 * every registered table. onUpgrade runs the upgrade SQL for each version passed, then makes any
 * missing tables. getCustomDao wraps OrmLite's Dao for a class in OrmDaoUtils.
 */
package com.dalreno.lkslib.dbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's one database: a table for each class in DBInitUtil; on upgrade the SQL registered
 * for the versions passed runs in version order, then tables of new classes are made.
 */
public class LksSqliteOpenHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "lks.db";
    /**
     * Raising this makes OrmLite call onUpgrade once, with the stored version and the new one.
     */
    public static final int DATABASE_VERSION = 1;
    private static LksSqliteOpenHelper instance;

    private LksSqliteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized LksSqliteOpenHelper getHelper(Context context) {
        // Runs before the helper exists, so the class list is filled before onCreate or onUpgrade
        // can read it.
        DBClassInit.init(context);
        if (instance == null) {
            // Uses the application context, so the shared helper doesn't hold a screen.
            instance = new LksSqliteOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    public <T> OrmDaoUtils<T> getCustomDao(Context context, Class<T> clazz) throws SQLException {
        // getDao throws SQLException for a class OrmLite can't map.
        Dao<T, ?> dao = getDao(clazz);
        return new OrmDaoUtils<>(dao);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Going from 1 to 3, the loop runs version 2 and then 3; SQL registered for version 1 is
        // skipped.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            for (DBInitUtil.UpDateHelperBean bean : DBInitUtil.upDateHelperBeans) {
                if (bean.version == version && !TextUtils.isEmpty(bean.sql)) {
                    try {
                        // A failing statement is logged, and the remaining statements still run.
                        database.execSQL(bean.sql);
                    } catch (android.database.SQLException e) {
                        Log.e("LksSqliteOpenHelper", bean.sql, e);
                    }
                }
            }
        }
        // Runs after the SQL, so classes added in this version get tables. createTableIfNotExists
        // leaves existing tables untouched.
        createTables(connectionSource);
    }

    private void createTables(ConnectionSource connectionSource) {
        for (Class<?> clazz : DBInitUtil.classes) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, clazz);
            } catch (SQLException e) {
                // One table failing doesn't stop the rest.
                Log.e("LksSqliteOpenHelper", clazz.getName(), e);
            }
        }
    }
}

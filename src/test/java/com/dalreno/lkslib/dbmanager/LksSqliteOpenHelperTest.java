/*
 * Builds the app's database helper on Robolectric's SQLite and checks two things: that the User
 * table it creates works with UserInfoDao as a one-row store, and that onUpgrade runs only the SQL
 * registered for the target version. Schema and row counts are read straight from SQLiteDatabase,
 * so the checks don't depend on the code under test.
 */
package com.dalreno.lkslib.dbmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LksSqliteOpenHelperTest {

    @Before
    public void freshDatabase() throws Exception {
        // The singletons outlive one test's Application in the shared sandbox.
        for (Class<?> c : new Class<?>[]{LksSqliteOpenHelper.class, UserInfoDao.class}) {
            // Nulling each class's static instance lets getHelper and getInstance build new
            // objects for the current Application.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void userTableAndUserInfoDao() {
        SQLiteDatabase db = LksSqliteOpenHelper.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Column names are wrapped in commas, so ",nickname," matches a whole name and not, say,
        // nickname2.
        assertTrue(columns(db).contains(",nickname,"));

        UserInfoDao dao = UserInfoDao.getInstance();
        // An empty table gives null, not an exception.
        assertNull(dao.queryUserInfo());
        dao.add(user(7, "a"));
        assertEquals("a", dao.queryUserInfo().getNickname());
        dao.Update(user(7, "b"));
        assertEquals("b", dao.queryUserInfo().getNickname());
        dao.reSet(user(8, "c"));
        assertEquals(8, dao.queryUserInfo().getUserId());
        // reSet with a new userId 8 still leaves a single row, so it replaces the stored user
        // rather than adding a second one.
        assertEquals(1, count(db));
        dao.clear();
        assertNull(dao.queryUserInfo());
    }

    @Test
    public void upgradeRunsTheSqlOfTheVersionsPassed() {
        LksSqliteOpenHelper helper = LksSqliteOpenHelper.getHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        DBInitUtil.addUpDateHelperBean(2, "ALTER TABLE `User` ADD COLUMN level INTEGER;", User.class);
        DBInitUtil.addUpDateHelperBean(3, "ALTER TABLE `User` ADD COLUMN later TEXT;", User.class);
        // A second version-2 entry with empty SQL must not stop the upgrade.
        DBInitUtil.addUpDateHelperBean(2, "", User.class);
        try {
            // Going from 1 to 2, only version-2 entries apply: level appears, and later,
            // registered for version 3, does not.
            helper.onUpgrade(db, helper.getConnectionSource(), 1, 2);
        } finally {
            // The registrations are static; clearing them in finally keeps them out of other tests
            // even when onUpgrade throws.
            DBInitUtil.upDateHelperBeans.clear();
        }
        assertTrue(columns(db).contains(",level,"));
        assertFalse(columns(db).contains(",later,"));
    }

    private static User user(int id, String nickname) {
        User user = new User();
        user.setUserId(id);
        user.setNickname(nickname);
        return user;
    }

    private static String columns(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder(",");
        try (Cursor c = db.rawQuery("PRAGMA table_info(`User`)", null)) {
            while (c.moveToNext()) {
                sb.append(c.getString(c.getColumnIndex("name"))).append(',');
            }
        }
        return sb.toString();
    }

    private static int count(SQLiteDatabase db) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM `User`", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}

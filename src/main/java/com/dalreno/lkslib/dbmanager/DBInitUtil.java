/*
 * Collects table classes and upgrade SQL in two static lists, which LksSqliteOpenHelper reads in
 * onCreate and onUpgrade.
 */
package com.dalreno.lkslib.dbmanager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The entity classes that get tables and the SQL to run when the DB version passes a number.
 */
public class DBInitUtil {
    /**
     * Copy-on-write, so iterating in createTables isn't disturbed by registrations from another
     * thread.
     */
    static final List<Class<?>> classes = new CopyOnWriteArrayList<>();
    static final List<UpDateHelperBean> upDateHelperBeans = new CopyOnWriteArrayList<>();

    public static void addClass(Class<?> clazz) {
        // Adding the same class twice keeps one entry.
        if (!classes.contains(clazz)) {
            classes.add(clazz);
        }
    }

    public static void addUpDateHelperBean(int version, String sql, Class<?> clazz) {
        // Not deduplicated: the same version and SQL added twice runs twice. Beans of one version
        // run in the order they were added.
        upDateHelperBeans.add(new UpDateHelperBean(version, sql, clazz));
    }

    static class UpDateHelperBean {
        final int version;
        final String sql;
        final Class<?> clazz;

        UpDateHelperBean(int version, String sql, Class<?> clazz) {
            this.version = version;
            this.sql = sql;
            this.clazz = clazz;
        }
    }
}

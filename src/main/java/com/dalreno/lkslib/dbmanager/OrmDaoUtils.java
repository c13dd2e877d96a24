/*
 * Thin wrapper over one ORMLite Dao. Each method forwards to a single Dao call and passes any
 * SQLException up unchanged, so callers decide how a failed write or query is handled. The wrapper
 * holds no state besides the Dao it was given.
 */
package com.dalreno.lkslib.dbmanager;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * The calls UserInfoDao makes on one entity's ORMLite Dao.
 */
public class OrmDaoUtils<T> {
    private final Dao<T, ?> dao;

    public OrmDaoUtils(Dao<T, ?> dao) {
        this.dao = dao;
    }

    public int insert(T t) throws SQLException {
        return dao.create(t);
    }

    /**
     * Runs the given SQL (a delete) and then inserts t.
     */
    public int reSet(T t, String sql) throws SQLException {
        // The raw statement runs before create, so it cannot touch the row create adds. If
        // executeRaw throws, nothing is inserted.
        dao.executeRaw(sql);
        return dao.create(t);
    }

    /**
     * Executes a statement such as a delete; returns the rows changed.
     */
    public int queryRaw(String sql) throws SQLException {
        return dao.executeRaw(sql);
    }

    public int update(T t) throws SQLException {
        return dao.update(t);
    }

    /**
     * The first stored row, or null.
     */
    public T queryAll() throws SQLException {
        // Loads every row but returns only the first. With an empty table it returns null instead
        // of throwing.
        List<T> all = dao.queryForAll();
        return all.isEmpty() ? null : all.get(0);
    }
}

/*
 * DBClassInit makes one of each implementation and calls register once per process.
 */
package com.dalreno.lkslib.dbmanager;

/**
 * A module's DB registration (com.dalreno.mylibrary.dbclass.*Db, written by DBClassProcessor).
 */
public interface IDBInitHelper {
    void register();
}

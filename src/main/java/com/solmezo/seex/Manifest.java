/*
 * Exposes one custom permission name as a public string constant, nested under a permission holder
 * class.
 */
package com.solmezo.seex;

public final class Manifest {
    public  static final class permission {
        public static final String JPUSH_MESSAGE="com.solmezo.zcall.permission.JPUSH_MESSAGE";
    }
}

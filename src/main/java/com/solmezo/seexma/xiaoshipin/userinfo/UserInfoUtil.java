/*
 * Shortens display text to a fixed number of characters and appends an ellipsis when anything was
 * cut.
 */
package com.solmezo.seexma.xiaoshipin.userinfo;

/**
 * Text helpers for user info shown in the players.
 */
public class UserInfoUtil {

    /**
     * Cuts s to at most limit characters and marks the cut with "...". Shorter text is returned
     * as it is.
     */
    public static String getLimitString(String s, int limit) {
        if (s.length() <= limit) {
            return s;
        }
        // The result has limit + 3 characters: "abcdef" with limit 4 gives "abcd...".
        return s.substring(0, limit) + "...";
    }
}

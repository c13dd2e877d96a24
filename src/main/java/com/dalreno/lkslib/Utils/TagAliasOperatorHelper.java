/*
 * Receives push tag or alias requests through one shared instance and writes each to the log under
 * the "TagAlias" tag.
 */
package com.dalreno.lkslib.Utils;

import android.content.Context;
import android.util.Log;

/**
 * Push tag/alias actions. The push service (JPush) is not in this build, so an action is only
 * logged.
 */
public class TagAliasOperatorHelper {
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // Logs the action number, alias and sequence. bean must not be null.
        Log.i("TagAlias", "action " + bean.action + " alias " + bean.alias + " seq " + sequence);
    }

    public static class TagAliasBean {
        /**
         * A plain holder filled by the caller; action and alias appear in the log line.
         */
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}

/*
 * Boots the app the way a launcher would. It takes the application built from the manifest, asks
 * the package manager for the launch intent, resolves that intent's class and builds the activity
 * with the intent. After the main looper is idled, it prints the visible view tree of the screen
 * and of any showing dialog, then asserts that the launcher is the splash and that its consent
 * dialog is up.
 */
package com.solmezo.seex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmezo.user.activity.ActSplash;
import com.solmezo.user.dialog.PrivacyPolicyDialog;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: boots the app from its manifest (MyApplication, then the launcher activity) and prints the first screen: the splash with its consent dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // asSubclass fails at once if the manifest's launcher entry is not an Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Idling runs work posted during setup, so posted views and dialogs are in place before
        // anything is printed or checked.
        ShadowLooper.idleMainLooper();
        StringBuilder out = new StringBuilder("Screen " + cls.getSimpleName() + ":\n");
        print(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            print(dialog.getWindow().getDecorView(), out);
        }
        System.out.println(out);
        assertEquals(ActSplash.class, cls);
        assertTrue("the consent dialog shows on a first start", dialog instanceof PrivacyPolicyDialog && dialog.isShowing());
    }

    /**
     * Prints a depth-first outline. A hidden view is skipped along with its whole subtree, a text
     * view with text prints its text, another leaf view prints its resource id name, and a group
     * prints nothing of its own but recurses into each child in order.
     */
    static void print(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(v.getClass().getSimpleName()).append(": ").append(((TextView) v).getText()).append('\n');
        } else if (!(v instanceof ViewGroup) && v.getId() != View.NO_ID) {
            out.append("  ").append(v.getClass().getSimpleName()).append(" #")
                    .append(v.getResources().getResourceEntryName(v.getId())).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), out);
        }
    }
}

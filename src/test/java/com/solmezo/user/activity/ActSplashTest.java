/*
 * Tests the launcher screen. Consent is kept as the boolean "showPrivacyPolicy" in the "data"
 * preferences. On first start the PrivacyPolicyDialog shows; agreeing stores true and keeps the
 * splash open, while disagreeing closes it without storing anything. With consent stored, a saved
 * token is refreshed before the main route opens. A token the server does not know still reaches
 * main on the second start, where the first request clears it and leads to login. With no token,
 * the login choices show.
 */
package com.solmezo.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dalreno.lkslib.Utils.PJTUtils;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.user.R;
import com.solmezo.user.UserTestBase;
import com.solmezo.user.dialog.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F2 consent and F3 auto sign-in, from the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class ActSplashTest extends UserTestBase {

    private boolean agreed() {
        // Defaults to false, so a missing key reads as "not yet agreed".
        return app.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("showPrivacyPolicy", false);
    }

    @Test
    public void firstStartAsksConsentAndRemembersAgree() {
        ActSplash splash = launch(ActSplash.class);
        // The cast fails if the latest dialog is of any other type.
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_privacy_agree).performClick();
        // The agree handler's effect is awaited rather than assumed to be immediate.
        waitFor("agree handled", this::agreed);
        assertFalse(splash.isFinishing());

        // Clearing the dialog record means a null below can only come from the second start
        // showing none.
        ShadowDialog.reset();
        launch(ActSplash.class);
        assertNull("no dialog on the second start", ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeCloses() {
        ActSplash splash = launch(ActSplash.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_disagree).performClick();
        waitFor("splash closed", splash::isFinishing);
        assertFalse(agreed());
    }

    @Test
    public void agreementLinksOpenThePages() {
        ActSplash splash = launch(ActSplash.class);
        TextView inDialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_content);
        for (TextView agreement : new TextView[]{splash.findViewById(R.id.agreementTv), inDialog}) {
            // Both the screen's text and the dialog's text must hold exactly two links; the first
            // is expected to open policy.html and the second privacy.html.
            ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
            assertEquals(2, links.length);
            String[] pages = {"policy.html", "privacy.html"};
            for (int i = 0; i < 2; i++) {
                // The span is clicked with its own TextView as the widget, as a real tap would
                // pass it.
                links[i].onClick(agreement);
                Intent page = nextStarted(splash);
                assertEquals("tc_WebviewActivity", page.getStringExtra("ROUTE_KEY"));
                assertEquals(pages[i], page.getStringExtra("url"));
                // The Intent is checked by both route key and component, so it both names and
                // targets the web screen.
                assertTrue(page.getComponent().getClassName().endsWith("WebviewActivity"));
            }
        }
    }

    @Test
    public void savedTokenIsRefreshedAndMainOpens() {
        // commit writes at once, so the splash sees consent when it is created.
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("showPrivacyPolicy", true).commit();
        int userId = server.seedUser("13800000001", "老用户", 1, false);
        signIn(userId);
        // The old token is kept to show that the refresh replaced it.
        String old = PJTUtils.getToken(app);

        ActSplash splash = launch(ActSplash.class);
        waitFor("main screen", splash::isFinishing);
        Intent main = nextStarted(splash);
        assertEquals("tc_MainActivity", main.getStringExtra("ROUTE_KEY"));
        assertNotEquals(old, PJTUtils.getToken(app));
        // With consent already stored, no dialog was shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void expiredTokenOpensMainWhoseFirstRequestLeadsToLogin() {
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("showPrivacyPolicy", true).commit();
        signIn(server.seedUser("13800000002", "过期", 1, false));
        // The stored token is overwritten with one the server never issued.
        PJTUtils.putToken(app, "forgotten-by-the-server");

        ActSplash first = launch(ActSplash.class);
        // The test reads refreshTokenDone on the screen to know the refresh answer has been
        // handled.
        waitFor("refresh answered", () -> first.refreshTokenDone);
        // The first start with the rejected token stays on the splash rather than opening main.
        assertFalse("the first start keeps the login choice", first.isFinishing());

        ActSplash splash = launch(ActSplash.class);
        waitFor("main screen", splash::isFinishing);
        Intent main = nextStarted(splash);
        assertEquals("tc_MainActivity", main.getStringExtra("ROUTE_KEY"));
        // Launching main with that Intent makes its first request reach the server carrying the
        // rejected token.
        launch(TCMainActivity.class, main);
        waitFor("token cleared", () -> PJTUtils.getToken(app).isEmpty());
        assertEquals("登陆已过期，请重新登录", lastToast());
        // The login screen is started through the application, so it is read from the
        // application's shadow, not an activity's.
        assertEquals("user_ActLogIn", shadowOf(app).getNextStartedActivity().getStringExtra("ROUTE_KEY"));
    }

    @Test
    public void withoutTokenTheLoginChoiceShows() {
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("showPrivacyPolicy", true).commit();
        ActSplash splash = launch(ActSplash.class);
        // With consent but no token, splash_rl is gone, so the login choices are what shows.
        assertEquals(android.view.View.GONE, splash.findViewById(R.id.splash_rl).getVisibility());
        splash.findViewById(R.id.llPhone).performClick();
        assertEquals(ActLoginByPhone.class.getName(), nextStarted(splash).getComponent().getClassName());
        // Choosing phone login starts that screen and finishes the splash.
        assertTrue(splash.isFinishing());
    }
}

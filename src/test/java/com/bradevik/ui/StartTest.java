/*
 * Walks the app from a cold start to the main screen. Harness.launch returns the first screen
 * reached from a launcher start, and Harness.next follows the activity the current one started.
 * The isFirst preference and a stored login decide whether a start shows the guide, login or the
 * main screen. The update test changes the server's advertised version and restores it in finally,
 * because the server is shared with the other tests.
 */
package com.bradevik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevik.Harness;
import com.bradevik.R;
import com.bradevik.ui.activity.other.FragmentMainActivity;
import com.bradevik.ui.activity.other.GuideActivity;
import com.bradevik.ui.activity.other.LoginActivity;
import com.bradevik.ui.activity.other.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start path: launcher, splash and its version check, guide, login, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheGuideOnceThenLogin() throws Exception {
        Activity a = Harness.launch();
        assertTrue(a instanceof GuideActivity);
        ViewPager pager = (ViewPager) a.findViewById(R.id.guide_viewpager);
        // Moves the pager to its last page before pressing the guide button, as a user who
        // finished the guide would.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        a.findViewById(R.id.guide_btn).performClick();
        assertTrue(Harness.next(a) instanceof LoginActivity);
        // A second launch no longer shows the guide, but without a stored login it stops at
        // LoginActivity.
        assertTrue(Harness.launch() instanceof LoginActivity);
    }

    @Test
    public void loginChecksThePasswordAndAStoredUserReachesTheMainScreen() throws Exception {
        Harness.register("13900000001", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, pressing login gives the empty-input toast synchronously, so it
        // is asserted without waiting.
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.user_and_pwd_no_null), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_account_edittext)).setText("13900000001");
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText("wrong12");
        // The wrong password is rejected by the server, so its toast appears asynchronously and is
        // polled.
        login.findViewById(R.id.login_button).performClick();
        Harness.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        Activity main = Harness.login("13900000001", "secret1");
        assertTrue(main instanceof FragmentMainActivity);
        // The menu title is filled with the phone number only after the main screen loads the
        // user, hence the wait.
        Harness.waitFor(() -> "13900000001".equals(((TextView) main.findViewById(R.id.tv_slidingmenu_title)).getText().toString()));
        // Setting isFirst to 1 while a login is stored makes the next launch open
        // FragmentMainActivity directly.
        main.getSharedPreferences("isFirst", 0).edit().putInt("isFirst", 1).commit();
        assertTrue(Harness.launch() instanceof FragmentMainActivity);
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialogAtEachStart() throws Exception {
        // Version 9.9 is newer than the app, so the splash version check offers an update.
        Harness.server().setLatestVersion("9.9", false);
        try {
            Harness.online();
            for (int start = 0; start < 2; start++) { // 以后再说, then a later start in the same process
                // ShadowAlertDialog keeps the latest dialog across starts, so the previous one is
                // remembered and the test waits for a different one.
                AlertDialog old = ShadowAlertDialog.getLatestAlertDialog();
                // MainActivity is the launcher entry and forwards to SplashActivity.
                Activity splash = Harness.next(Robolectric.buildActivity(MainActivity.class).setup().get());
                assertTrue(splash instanceof SplashActivity);
                Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != old);
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertTrue(dialog.isShowing());
                assertEquals(dialog.getContext().getString(R.string.found_newVersion),
                        shadowOf(dialog).getMessage().toString());
                // Declining with the positive button lets the splash continue to LoginActivity;
                // the second pass checks that the offer appears again at the next start.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                assertTrue(Harness.next(splash) instanceof LoginActivity);
            }
        } finally {
            // A null version clears the update so that later tests see none.
            Harness.server().setLatestVersion(null, false);
        }
    }
}

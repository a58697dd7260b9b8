/*
 * Drives the account screens end to end under Robolectric against the stub API server reached
 * through Harness. It covers registration with a verification code and the red-envelope dialog,
 * forgotten and changed passwords, profile editing with the school picker and birthday, the
 * settings shop list, the about-screen update download, logout and school-number binding. Most
 * tests start from the login screen or from a fresh logged-in user, click real views, then wait on
 * toasts, dialogs or finishing activities and check both the UI and the server's recorded state.
 * Each test uses its own phone number. The checks helper runs table-driven validation cases
 * through one button.
 */
package com.bradevik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradevik.Harness;
import com.bradevik.R;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.service.UpdateService;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.view.Dialog;
import com.bradevik.stubserver.ApiServer;
import com.bradevik.ui.activity.other.BindSchoolNoActivity;
import com.bradevik.ui.activity.other.ClauseActivity;
import com.bradevik.ui.activity.other.ForgetPasActivity;
import com.bradevik.ui.activity.other.FragmentMainActivity;
import com.bradevik.ui.activity.other.LoginActivity;
import com.bradevik.ui.activity.other.RegistActivity;
import com.bradevik.ui.activity.other.SelPasActivity;
import com.bradevik.ui.activity.other.UsrDataActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: register, forgot/change password, profile, about/update, log out, bind. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Sets the text straight on the view found by id, so the id must belong to an EditText or the
     * cast throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Works for any TextView, including EditText and Button, which are subclasses of it.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits rather than asserting at once, so the toast may come from a background request that
     * finishes later.
     */
    private static void toast(final Activity a, final int res) throws Exception {
        Harness.waitFor(() -> a.getString(res).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Resolves a string resource by its name instead of by its R constant, so the case tables can
     * hold names as plain strings. An unknown name yields id 0, and getString then throws
     * Resources.NotFoundException.
     */
    private static String str(Activity a, String name) {
        return a.getString(a.getResources().getIdentifier(name, "string", a.getPackageName()));
    }

    /** Per case: fills the fields, clicks the button, expects the toast named last in the case. */
    private static void checks(Activity a, int button, String[][] cases, int... fields) {
        // Each row holds one value per field, in field order, then the expected resource name at
        // index fields.length. For example, with four fields the row
        // {"1390000","","","","regPhoneLengthToast"} types the first four values and expects
        // regPhoneLengthToast.
        for (String[] c : cases) {
            // Every field is retyped in each case, so values from an earlier case never carry
            // over.
            for (int i = 0; i < fields.length; i++) type(a, fields[i], c[i]);
            a.findViewById(button).performClick();
            // Runs the tasks posted to the main looper so a toast shown from the click handler
            // exists before the assert. There is no wait here, so every case must produce its
            // toast without a server round trip.
            shadowOf(Looper.getMainLooper()).idle();
            // The assert message is the resource name, so a failure shows which case broke.
            assertEquals(c[fields.length], str(a, c[fields.length]), ShadowToast.getTextOfLatestToast());
        }
    }

    /** Starts the login screen and clicks one of its links; returns the screen it opens. */
    private static Activity fromLogin(int id) throws Exception {
        Harness.online();
        // setup runs create, start and resume, so the views exist and can be clicked.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(id).performClick();
        // The returned screen is whatever Harness.next reports as started from the login screen,
        // so callers check its type themselves.
        return Harness.next(login);
    }

    @Test
    public void registerWithCodeAndRedEnvelopeThenLogin() throws Exception {
        // The server handle is used to read back the verification code it issued and the balance
        // it credited.
        ApiServer s = Harness.server();
        Activity reg = fromLogin(R.id.login_Reg_button);
        assertTrue(reg instanceof RegistActivity);
        type(reg, R.id.etUsrPhone, "13900005001");
        // Asks for a code. The countdown checks below depend on this request having been accepted,
        // which the toast confirms.
        reg.findViewById(R.id.tv_Obtain_VCode).performClick();
        toast(reg, R.string.usrRegObationVC);
        // Advances the main looper clock by one second so the countdown ticks once. The button
        // text then contains 59, and the button stays unclickable while it counts down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(reg, R.id.tv_Obtain_VCode).contains("59"));
        assertFalse(reg.findViewById(R.id.tv_Obtain_VCode).isClickable());
        type(reg, R.id.etUsr_pasF, "secret5");
        type(reg, R.id.etUsr_pasS, "secret5");
        // Types the code the server issued for this phone, not a fixed value.
        type(reg, R.id.et_Obtain_VCode, s.lastCode("13900005001"));
        reg.findViewById(R.id.regist_button).performClick();
        // The red-envelope dialog is reached through the static field Dialog.selectDialog. The
        // wait needs it both set and showing.
        Harness.waitFor(() -> Dialog.selectDialog != null && Dialog.selectDialog.isShowing());
        android.app.Dialog d = Dialog.selectDialog;
        // Opening the envelope shows the prize panel. Its text must contain the balance the server
        // credited, and the next assert rules out a matching 0.00.
        d.findViewById(R.id.btn_RemoveRedEnvelopes).performClick();
        Harness.waitFor(() -> d.findViewById(R.id.lay_collar_red_envelopes).isShown());
        String prize = ((TextView) d.findViewById(R.id.tv_RedEnvelopes_pring_num)).getText().toString();
        assertTrue(prize, prize.contains(s.balance("13900005001")));
        assertFalse("0.00".equals(s.balance("13900005001")));
        // Closing the dialog moves on to the login screen. The new phone and password then log in
        // to the main screen.
        d.findViewById(R.id.tv_collar_red_envelopes_close).performClick();
        assertTrue(Harness.next(reg) instanceof LoginActivity);
        assertTrue(Harness.login("13900005001", "secret5") instanceof FragmentMainActivity);
    }

    @Test
    public void registerChecksItsInputAndOpensTheAgreement() throws Exception {
        Activity reg = fromLogin(R.id.login_Reg_button);
        reg.findViewById(R.id.tv_Obtain_VCode).performClick();
        // An empty phone is rejected by the code button at once, with no waiting.
        assertEquals(reg.getString(R.string.usrInputRegPhone), ShadowToast.getTextOfLatestToast());
        // Fields are phone, first password, second password and code. The rows step through: empty
        // phone, a 7-digit phone, an 11-digit number the app rejects, a 5-character password, a
        // mismatched second password, and finally valid input with no code.
        String[][] cases = {
            {"", "", "", "", "usrInputRegPhone"},
            {"1390000", "", "", "", "regPhoneLengthToast"},
            {"12345678901", "", "", "", "pleaseCorrentPhone"},
            {"13900005002", "12345", "12345", "", "regPasLengthToast"},
            {"13900005002", "123456", "123457", "", "set_pasNewAndOld"},
            {"13900005002", "123456", "123456", "", "usrRegObVC"}};
        checks(reg, R.id.regist_button, cases, R.id.etUsrPhone, R.id.etUsr_pasF, R.id.etUsr_pasS, R.id.et_Obtain_VCode);
        // The code button runs the same phone check as the submit button.
        type(reg, R.id.etUsrPhone, "12345678901");
        reg.findViewById(R.id.tv_Obtain_VCode).performClick();
        assertEquals(reg.getString(R.string.pleaseCorrentPhone), ShadowToast.getTextOfLatestToast());
        ((CheckBox) reg.findViewById(R.id.cb)).setChecked(false);
        // Unchecking the agreement box makes the submit button unclickable.
        assertFalse(reg.findViewById(R.id.regist_button).isClickable());
        reg.findViewById(R.id.tvClauses).performClick();
        // The agreement link starts ClauseActivity. That activity is then built from the same
        // intent so it receives the extras; the test checks its title and that the url extra is
        // set.
        Intent clause = shadowOf(reg).getNextStartedActivity();
        assertEquals(ClauseActivity.class.getName(), clause.getComponent().getClassName());
        Activity c = Robolectric.buildActivity(ClauseActivity.class, clause).setup().get();
        assertEquals(reg.getString(R.string.usrRegClause), text(c, R.id.tvTitle));
        assertNotNull(clause.getStringExtra("url"));
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        // The user is registered beforehand with the old password, so the reset has an account to
        // change.
        Harness.register("13900005003", "oldpwd5");
        Harness.online();
        // Typed as LoginActivity because the reset result is fed back to this exact instance
        // below.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password_textview).performClick();
        Activity f = Harness.next(login);
        assertTrue(f instanceof ForgetPasActivity);
        type(f, R.id.etUsrPhone, "13900005003");
        f.findViewById(R.id.tv_Obtain_VCode).performClick();
        toast(f, R.string.usrRegObationVC);
        type(f, R.id.etUsr_pasF, "newpwd5");
        type(f, R.id.etUsr_pasS, "newpwd5");
        type(f, R.id.et_Obtain_VCode, Harness.server().lastCode("13900005003"));
        f.findViewById(R.id.regist_button).performClick();
        // A successful reset finishes the screen with result code 17.
        Harness.waitFor(f::isFinishing);
        assertEquals(17, shadowOf(f).getResultCode());
        // The result is handed to the login screen by hand through receiveResult. The login screen
        // must then fill its password field with the new password.
        shadowOf(login).receiveResult(new Intent(f, ForgetPasActivity.class), 17, shadowOf(f).getResultIntent());
        assertEquals("newpwd5", text(login, R.id.login_password_edittext));
        // Logging in with the filled password reaches the main screen, and afterwards the old
        // password must fail.
        login.findViewById(R.id.login_button).performClick();
        assertTrue(Harness.next(login) instanceof FragmentMainActivity);
        loginFails("13900005003", "oldpwd5");
    }

    @Test
    public void forgotPasswordChecksItsInput() throws Exception {
        // Unlike registration, an empty password has its own toast, regPasNullToast, and there is
        // no short-phone case.
        Activity f = fromLogin(R.id.forgot_password_textview);
        String[][] cases = {
            {"", "", "", "", "usrInputRegPhone"},
            {"12345678901", "", "", "", "pleaseCorrentPhone"},
            {"13900005004", "", "", "", "regPasNullToast"},
            {"13900005004", "12345", "", "", "regPasLengthToast"},
            {"13900005004", "123456", "123457", "", "set_pasNewAndOld"},
            {"13900005004", "123456", "123456", "", "usrRegObVC"}};
        checks(f, R.id.regist_button, cases, R.id.etUsrPhone, R.id.etUsr_pasF, R.id.etUsr_pasS, R.id.et_Obtain_VCode);
        // After the table, the phone field still holds 13900005004, which no test registers. The
        // code request therefore reaches the server and waits for the literal error text.
        f.findViewById(R.id.tv_Obtain_VCode).performClick();
        Harness.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the phone brings back the immediate empty-phone toast.
        type(f, R.id.etUsrPhone, "");
        f.findViewById(R.id.tv_Obtain_VCode).performClick();
        assertEquals(str(f, "usrInputRegPhone"), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a fresh login screen and passes only once the literal error text becomes the latest
     * toast.
     */
    private static void loginFails(String phone, String pwd) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account_edittext, phone);
        type(login, R.id.login_password_edittext, pwd);
        login.findViewById(R.id.login_button).performClick();
        Harness.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in a new user and opens a menu entry of the main screen; returns the main screen and the opened one. */
    private static Activity[] fromMenu(String phone, String pwd, int id) throws Exception {
        // Registers the user, logs in, then waits until the menu entry view exists before clicking
        // it. Index 0 of the result is the main screen and index 1 is the opened one.
        Harness.register(phone, pwd);
        Activity main = Harness.login(phone, pwd);
        Harness.waitFor(() -> main.findViewById(id) != null);
        main.findViewById(id).performClick();
        return new Activity[] {main, Harness.next(main)};
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        // Index 1 is the settings screen opened from the menu.
        Activity set = fromMenu("13900005005", "oldpwd5", R.id.menu_laySet)[1];
        set.findViewById(R.id.tvSelPas).performClick();
        Activity sel = Harness.next(set);
        // A wrong old password is rejected by the server with a literal toast. Afterwards only the
        // old-password field is retyped; the new and confirm fields keep their text.
        type(sel, R.id.et_setPasOld, "wrong5");
        type(sel, R.id.et_setPasNew, "newpwd5");
        type(sel, R.id.et_setPasOk, "newpwd5");
        sel.findViewById(R.id.sel_pasOk).performClick();
        Harness.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(sel, R.id.et_setPasOld, "oldpwd5");
        sel.findViewById(R.id.sel_pasOk).performClick();
        // A successful change finishes the screen and shows the successful toast.
        Harness.waitFor(sel::isFinishing);
        assertEquals(sel.getString(R.string.successful), ShadowToast.getTextOfLatestToast());
        loginFails("13900005005", "oldpwd5");
        assertTrue(Harness.login("13900005005", "newpwd5") instanceof FragmentMainActivity);
    }

    @Test
    public void changePasswordChecksItsInput() throws Exception {
        // Built directly without a logged-in user, because every case below must fail validation
        // before any request is made.
        Activity sel = Robolectric.buildActivity(SelPasActivity.class).setup().get();
        // Fields are old, new and confirm. The rows step through: empty old, empty new, a
        // 5-character old, a 5-character new, a 5-character confirm, new equal to old, and a
        // confirm that differs from new.
        String[][] cases = {
            {"", "", "", "regPasInputOldPas"},
            {"oldpwd", "", "", "set_pasInputPas"},
            {"12345", "123456", "123456", "regOldPasLengthToast"},
            {"oldpwd", "12345", "123456", "regNewPasLengthToast"},
            {"oldpwd", "123456", "12345", "regNewSPasLengthToast"},
            {"oldpwd", "oldpwd", "oldpwd", "set_pasNewAndOldEqual"},
            {"oldpwd", "123456", "123457", "set_pasNewAndOld"}};
        checks(sel, R.id.sel_pasOk, cases, R.id.et_setPasOld, R.id.et_setPasNew, R.id.et_setPasOk);
    }

    /** Clicks the entry named name in the school picker's current list. */
    private static void pick(FragmentActivity a, String name) throws Exception {
        // A one-element array lets the lambda store the found list, because variables a lambda
        // captures must be effectively final.
        ListView[] lv = new ListView[1];
        Harness.waitFor(() -> {
            // The fragment is looked up on every check because it may not be added yet; while it
            // is missing the condition stays false.
            Fragment f = a.getSupportFragmentManager().findFragmentByTag("SelectSchoolFragment");
            lv[0] = f == null ? null : (ListView) f.getView().findViewById(R.id.lvSelect);
            // Ready only when the list has rows and the first row reads name. This also covers the
            // list switching from one level to the next, for example from province to city.
            return lv[0] != null && lv[0].getAdapter() != null && lv[0].getAdapter().getCount() > 0
                && name.equals(((TextView) lv[0].getAdapter().getView(0, null, lv[0]).findViewById(R.id.tv)).getText().toString());
        });
        // Clicks the tv view of a row newly built by the adapter for position 0, so only the first
        // entry of a list can be picked.
        lv[0].getAdapter().getView(0, null, lv[0]).findViewById(R.id.tv).performClick();
    }

    @Test
    public void profileShowsEditsAndSavesWithSchoolAndBirthday() throws Exception {
        UsrDataActivity u = (UsrDataActivity) fromMenu("13900005006", "secret5", R.id.menu_layUsrData)[1];
        // The profile has loaded once the ID field shows the phone.
        Harness.waitFor(() -> "13900005006".equals(text(u, R.id.usrDataID)));
        assertEquals(u.getString(R.string.usrSave), text(u, R.id.actionbar_right_btnText));
        type(u, R.id.et_usrName, "Wang");
        type(u, R.id.et_usrEmail, "wang@example.com");
        u.findViewById(R.id.tv_usrBirthday).performClick();
        // The birthday click shows an AlertDialog with a date picker. DatePicker months are
        // zero-based, so (2001, 0, 5) must appear as 2001-01-05.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) d.findViewById(R.id.datePicker)).updateDate(2001, 0, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor(() -> "2001-01-05".equals(text(u, R.id.tv_usrBirthday)));
        // Picks a province, a city, then a school. The saved school number is checked as 10001 at
        // the end.
        u.findViewById(R.id.usrDataSchool).performClick();
        pick(u, "湖北省");
        pick(u, "武汉市");
        pick(u, "武昌示范大学");
        Harness.waitFor(() -> "武昌示范大学".equals(text(u, R.id.usrDataSchool)));
        u.findViewById(R.id.actionbar_right_btnText).performClick();
        Harness.waitFor(() -> u.getString(R.string.successful).equals(ShadowToast.getTextOfLatestToast()));
        // Fetches the saved user info as JSON text and checks each key-value pair as an exact
        // substring, so the server's formatting must match.
        String info = HttpManager.requestGetUserInfo();
        for (String v : new String[] {"\"Name\":\"Wang\"", "\"Email\":\"wang@example.com\"", "\"BirthDay\":\"2001-01-05\"", "\"SchoolNo\":\"10001\""})
            assertTrue(info, info.contains(v));
    }

    @Test
    public void profileChecksEmailAndSchool() throws Exception {
        UsrDataActivity u = (UsrDataActivity) fromMenu("13900005007", "secret5", R.id.menu_layUsrData)[1];
        Harness.waitFor(() -> "13900005007".equals(text(u, R.id.usrDataID)));
        // An invalid email is rejected first. With the email cleared, saving instead fails on the
        // school check, because no school was picked.
        type(u, R.id.et_usrEmail, "not-an-email");
        u.findViewById(R.id.actionbar_right_btnText).performClick();
        toast(u, R.string.regEmailErroToast);
        type(u, R.id.et_usrEmail, "");
        u.findViewById(R.id.actionbar_right_btnText).performClick();
        toast(u, R.string.usrSelSchool);
    }

    @Test
    public void settingsListTheShopsOfTheUsersSchool() throws Exception {
        Harness.register("13900005011", "secret5");
        Activity main = Harness.login("13900005011", "secret5");
        // Writes SchoolNo into the userData preferences after login, so the settings screen lists
        // the shops for school 10001.
        SPManager.saveData("userData", "SchoolNo", "10001");
        Harness.waitFor(() -> main.findViewById(R.id.menu_laySet) != null);
        main.findViewById(R.id.menu_laySet).performClick();
        Spinner printers = (Spinner) Harness.next(main).findViewById(R.id.sp_printer);
        Harness.waitFor(() -> printers.getAdapter() != null);
        assertEquals("示范大学北门文印店", printers.getAdapter().getItem(0));
    }

    @Test
    public void aboutSaysNewThenDownloadsAndInstallsANewerVersion() throws Exception {
        Activity set = fromMenu("13900005008", "secret5", R.id.menu_laySet)[1];
        set.findViewById(R.id.tvSelSet).performClick();
        Activity about = Harness.next(set);
        about.findViewById(R.id.about_update).performClick();
        // With no newer version on the server, the first check only toasts version_isNew.
        toast(about, R.string.version_isNew);
        // Sets the server's latest version to 9.9; the finally block resets it to null so later
        // tests see no update.
        Harness.server().setLatestVersion("9.9", false);
        try {
            // External storage is marked as mounted before the update click.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            about.findViewById(R.id.about_update).performClick();
            Intent[] service = new Intent[1];
            // The started service intent is captured and the service is then created and started
            // by hand with that intent.
            Harness.waitFor(() -> (service[0] = shadowOf(about.getApplication()).getNextStartedService()) != null);
            Robolectric.buildService(UpdateService.class, service[0]).create().startCommand(0, 1);
            // When the download ends, the button reads version_install and an ACTION_VIEW activity
            // has already been started. Clicking again starts another activity with the same data.
            Harness.waitFor(() -> about.getString(R.string.version_install).equals(text(about, R.id.about_update)));
            Intent auto = shadowOf(about.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, auto.getAction());
            about.findViewById(R.id.about_update).performClick();
            Intent install = shadowOf(about.getApplication()).getNextStartedActivity();
            assertEquals(auto.getData(), install.getData());
            File apk = new File(install.getData().getPath());
            assertEquals("bradevik-9.9.apk", apk.getName());
            // The file is named after the version, and 200 * 1024 = 204800 bytes must have been
            // written.
            assertEquals(200 * 1024, apk.length());
        } finally {
            Harness.server().setLatestVersion(null, false);
        }
    }

    @Test
    public void logoutClearsTheUserOpensLoginAndClosesTheMainScreen() throws Exception {
        Activity[] ms = fromMenu("13900005009", "secret5", R.id.menu_laySet);
        // The exit button shows a confirm dialog; after the positive click, idle runs the work it
        // posted.
        ms[1].findViewById(R.id.btn_setusrExit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the settings screen and the main screen must be finishing, UserName in userData
        // must be empty, and the next started screen must be the login screen.
        assertTrue(ms[1].isFinishing());
        assertTrue(ms[0].isFinishing());
        assertEquals("", ms[1].getSharedPreferences("userData", 0).getString("UserName", ""));
        assertTrue(Harness.next(ms[1]) instanceof LoginActivity);
    }

    @Test
    public void bindSchoolNoRequestsACodeAndBinds() throws Exception {
        Harness.online();
        // UserName is saved straight into the preferences instead of logging in.
        SPManager.saveData("userData", "UserName", "13900005010");
        Activity b = Robolectric.buildActivity(BindSchoolNoActivity.class).setup().get();
        type(b, R.id.etUsrPhone, "13900005010");
        b.findViewById(R.id.tv_Obtain_VCode).performClick();
        toast(b, R.string.usrRegObationVC);
        type(b, R.id.et_Obtain_VCode, Harness.server().lastCode("13900005010"));
        b.findViewById(R.id.regist_button).performClick();
        toast(b, R.string.usrRegSuccessful); // the submit binds, not a second code request
        // Done once the server holds a user id for the phone and the latest dialog is no longer
        // showing.
        Harness.waitFor(() -> Harness.server().userId("13900005010") != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bindSchoolNoChecksItsInput() throws Exception {
        Harness.online();
        Activity b = Robolectric.buildActivity(BindSchoolNoActivity.class).setup().get();
        // An empty phone here gives user_and_pwd_no_null, not the usrInputRegPhone toast used by
        // registration.
        b.findViewById(R.id.tv_Obtain_VCode).performClick();
        assertEquals(b.getString(R.string.user_and_pwd_no_null), ShadowToast.getTextOfLatestToast());
        type(b, R.id.etUsrPhone, "12345678901");
        b.findViewById(R.id.tv_Obtain_VCode).performClick();
        assertEquals(b.getString(R.string.pleaseCorrentPhone), ShadowToast.getTextOfLatestToast());
        // Submit checks the code before the phone: with no code it toasts usrRegObVC, and with a
        // code it toasts pleaseCorrentPhone.
        b.findViewById(R.id.regist_button).performClick();
        assertEquals(b.getString(R.string.usrRegObVC), ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_Obtain_VCode, "123456");
        b.findViewById(R.id.regist_button).performClick();
        assertEquals(b.getString(R.string.pleaseCorrentPhone), ShadowToast.getTextOfLatestToast());
    }
}

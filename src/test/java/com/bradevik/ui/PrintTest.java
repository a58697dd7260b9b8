/*
 * Drives the app's print tab end to end under Robolectric against the test harness's server:
 * documents and pictures are written into emulated external storage, served to the app by the
 * Media provider, and picked through the app's own file browser screens. Each test first calls
 * home to register, log in and set a school, then walks the tab through pick, upload, option
 * changes and price checks, preview, delete and submit. It reads the resulting orders back through
 * HttpManager to compare with what the rows showed. Browser screens started along the way are
 * collected in pickers and torn down after every test, so no screen outlives its test.
 */
package com.bradevik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradevik.Harness;
import com.bradevik.R;
import com.bradevik.common.bean.UnSubDocListInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.net.home.CommitEditUserInfo;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.view.PreViewDialog;
import com.bradevik.ui.activity.home.DocPreViewActivity;
import com.bradevik.ui.activity.home.PrintFragment;
import com.bradevik.ui.activity.home.PrintPicFragment;
import com.bradevik.ui.activity.home.UnPrintFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The print tab: documents and pictures (list, pick, upload, options and price, preview, delete, submit). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class PrintTest {

    /** Stands in for the device's media store: the files in external storage whose path ends like the query. */
    public static class Media extends ContentProvider {
        /**
         * Nothing to set up; returning true reports the provider as created.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Builds one row per matching file from the columns the caller asked for; each row has
         * three values, so the caller's projection must name exactly three columns or addRow
         * rejects the row.
         */
        public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(cols);
            // Scans only the top level of external storage, where the file helper writes, so every
            // file a test creates is visible here without any real media scan.
            for (File f : Environment.getExternalStorageDirectory().listFiles()) {
                // Drops the first character of the first selection argument and matches the rest
                // as a name suffix: an argument such as "%.pdf" matches "a.pdf". The row is a
                // name-hash id, the full path and the byte length, which the browser's size check
                // reads.
                if (f.getName().endsWith(args[0].substring(1))) c.addRow(new Object[]{f.getName().hashCode(), f.getPath(), f.length()});
            }
            return c;
        }

        /**
         * The remaining operations are unused by the flows here and report nothing done.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** Registers and logs in phone, sets school 10001 through the app's profile call; returns the main screen. */
    private static Activity home(String phone) throws Exception {
        // Registered before login so the media authority exists by the time any browser screen
        // queries it.
        Robolectric.setupContentProvider(Media.class, "media");
        Harness.register(phone, "pw" + phone);
        Activity main = Harness.login(phone, "pw" + phone);
        // The profile call needs the stored user id, so this waits until login has saved it.
        Harness.waitFor(() -> SPManager.findData("userData", "UserId").length() > 0);
        // run() is called directly rather than posted; the loop below then waits until the school
        // number has been saved before the print tab is opened.
        new CommitEditUserInfo(new Handler(Looper.getMainLooper()), "10001").run();
        Harness.waitFor(() -> "10001".equals(SPManager.findData("userData", "SchoolNo")));
        // Leaves the main screen on the print tab, which the doc and pic helpers search for.
        main.findViewById(R.id.ll_print).performClick();
        return main;
    }

    /**
     * Every test file lands in the external storage root, the only place Media scans.
     */
    private static void file(String name, String text) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            // ISO-8859-1 writes one byte per character, so each file's length is its text's
            // length; big.pdf is the only file sized separately.
            o.write(text.getBytes("ISO-8859-1"));
        }
    }

    /**
     * Two page objects; the app lists this file as 2 pages, which the price checks build on (2
     * pages × ￥0.1 = ￥0.2).
     */
    static final String PDF = "%PDF-1.4\n1 0 obj<</Type /Page>>endobj\n2 0 obj<</Type /Page>>endobj\n%%EOF\n";

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(List<Fragment> list, Class<T> c) {
        for (Fragment f : list) {
            if (c.isInstance(f)) return (T) f;
            T t = find(f.getChildFragmentManager().getFragments(), c);
            if (t != null) return t;
        }
        return null;
    }

    private static View doc(Activity main) {
        // Both helpers assume the fragment is present and has a view; otherwise getView is called
        // on null.
        return find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), PrintFragment.class).getView();
    }

    private static View pic(Activity main) {
        return find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), PrintPicFragment.class).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the rows of list whose file name is one of names, as a user checks them. */
    private static void check(AbsListView list, String... names) throws Exception {
        // Waits for the first row only; after that only rows currently laid out as children are
        // scanned, so a row outside the list's area is never tapped.
        Harness.waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A click toggles the row, so naming an already checked file unchecks it, which the
            // file browser test relies on.
            if (Arrays.asList(names).contains(text(row, R.id.tv_name))) list.performItemClick(row, i, i);
        }
    }

    private static final List<ActivityController<? extends Activity>> pickers = new ArrayList<>();

    /** Starts the file browser screen the app opened; it is ended after the test, as Android ends a finished screen. */
    private static Activity picker() throws Exception {
        Intent[] in = new Intent[1];
        // Polls the application's started-activity queue; each call consumes one intent, so a
        // later call or assertNull sees only newer starts.
        Harness.waitFor(() -> (in[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Builds whichever screen the intent names, with that intent, and takes it through create,
        // start and resume.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(in[0].getComponent().getClassName()).asSubclass(Activity.class), in[0]).setup();
        pickers.add(c);
        return c.get();
    }

    @After
    public void endPickers() {
        // Ends each browser screen the way the platform ends a finished one, so later tests start
        // with no leftover screens.
        for (ActivityController<? extends Activity> c : pickers) c.pause().stop().destroy();
        pickers.clear();
    }

    /** Picks the named recent files in the file browser opened from the tab and waits for the uploaded rows. */
    private static void upload(View tab, String... names) throws Exception {
        // Opens the browser from the tab's upload button; the retry test uses the tab's other
        // entry point.
        tab.findViewById(R.id.btn_printUpload).performClick();
        Activity fs = picker();
        check((AbsListView) fs.findViewById(R.id.lv_lately_file), names);
        fs.findViewById(R.id.btn_ok).performClick();
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.rv_docInfo);
        // Checks both the adapter count and the laid-out children, so the rows can be read with
        // row and named as soon as this returns.
        Harness.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == names.length && rv.getChildCount() == names.length);
    }

    private static String total(View tab) {
        return text(tab.findViewById(R.id.ll_sub), R.id.tv_all_price);
    }

    /**
     * Index is the laid-out child position, which need not match upload order.
     */
    private static View row(View tab, int i) {
        return ((RecyclerView) tab.findViewById(R.id.rv_docInfo)).getChildAt(i);
    }

    @Test
    public void documentListShowsUnitPricesAndTheLiveTotal() throws Exception {
        file("a.pdf", PDF);
        file("b.doc", "word");
        Activity first = home("13900090001");
        upload(doc(first), "a.pdf", "b.doc");
        // With this flag set, the relaunched main screen takes the path that fetches the already
        // uploaded list rather than the first-start path.
        first.getSharedPreferences("isFirst", 0).edit().putInt("isFirst", 1).commit();
        Activity main = Harness.launch(); // the next start loads the list from the server
        View tab = doc(main);
        Harness.waitFor(() -> row(tab, 1) != null);
        // Row order after reload is not fixed, so a is whichever row starts with a.pdf and b is
        // the other.
        View a = line(row(tab, 0)).startsWith("a.pdf") ? row(tab, 0) : row(tab, 1), b = a == row(tab, 0) ? row(tab, 1) : row(tab, 0);
        assertEquals("a.pdf 共2页 ￥0.1 ￥0.2", line(a));
        assertEquals("b.doc 共1页 ￥0.1 ￥0.1", line(b));
        // ￥0.2 + ￥0.1; one more copy of b adds ￥0.1 and gives ￥0.4.
        assertEquals("￥0.3", total(tab));
        b.findViewById(R.id.btn_plus).performClick();
        assertEquals("￥0.4", total(tab));
    }

    private static String line(View row) {
        return text(row, R.id.tv_doc_name) + " " + text(row, R.id.tv_pager_count) + " " + text(row, R.id.tv_unit_price) + " " + text(row, R.id.tv_all_price);
    }

    @Test
    public void pickAndUploadShowsProgressAndRetriesAfterAFailure() throws Exception {
        file("a.pdf", PDF);
        Activity main = home("13900090002");
        View tab = doc(main);
        // Port 0 takes any free port; responding 200 with length -1 sends no body, which the app
        // treats as a failed upload.
        HttpServer mute = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // answers 200 with no body
        mute.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        mute.start();
        String url = System.getProperty("app.url");
        // The app reads its server base from this property, so the first upload goes to the mute
        // server.
        System.setProperty("app.url", "http://127.0.0.1:" + mute.getAddress().getPort() + "/Api/");
        try {
            tab.findViewById(R.id.iv_select_file).performClick();
            Activity fs = picker();
            check((AbsListView) fs.findViewById(R.id.lv_lately_file), "a.pdf");
            fs.findViewById(R.id.btn_ok).performClick();
            // The browser finishes at once; the failure shows later as a dialog over the main
            // screen.
            assertTrue(fs.isFinishing());
            Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().findViewById(R.id.btnRetry) != null);
        } finally {
            System.setProperty("app.url", url);
            mute.stop(0);
        }
        android.app.Dialog fail = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.failed_to_upload), text(fail.getWindow().getDecorView(), R.id.tv_title));
        fail.findViewById(R.id.btnRetry).performClick();
        // The retry replaces the failure dialog with an upload progress dialog, which becomes the
        // latest one.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.underway_upload), shadowOf(progress).getMessage().toString());
        Harness.waitFor(() -> row(tab, 0) != null);
        // When the row appears the progress has reached 100%, and both dialogs are closed after
        // that.
        assertEquals("正在上传： 当前进度 100%", shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing() || fail.isShowing());
        assertEquals(main.getString(R.string.upload_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("a.pdf 共2页 ￥0.1 ￥0.2", line(row(tab, 0)));
    }

    @Test
    public void documentOptionsSetThePrice() throws Exception {
        file("a.pdf", PDF);
        Activity main = home("13900090003");
        View tab = doc(main);
        upload(tab, "a.pdf");
        View r = row(tab, 0);
        r.findViewById(R.id.btn_colors).performClick();
        // Colour raises the unit price to ￥0.5, so 2 pages cost ￥1.0.
        assertEquals("a.pdf 共2页 ￥0.5 ￥1.0", line(r));
        r.findViewById(R.id.btn_two_face).performClick(); // 2 pages on one sheet
        // Two-sided puts both pages on one sheet: one ￥0.8 sheet instead of two ￥0.5 pages.
        assertEquals("a.pdf 共2页 ￥0.8 ￥0.8", line(r));
        r.findViewById(R.id.btn_plus).performClick();
        // Copies, row total and tab total read together: 2 × ￥0.8 = ￥1.6, and with one row the tab
        // total equals it.
        assertEquals("2 ￥1.6 ￥1.6", text(r, R.id.tv_copies) + " " + text(r, R.id.tv_all_price) + " " + total(tab));
        r.findViewById(R.id.btn_reduce).performClick();
        r.findViewById(R.id.btn_reduce).performClick(); // stops at 1
        // Two reductions from 2 copies stop at 1, never 0.
        assertEquals("1 ￥0.8", text(r, R.id.tv_copies) + " " + total(tab));
        EditText copies = (EditText) r.findViewById(R.id.tv_copies);
        // Clearing the copies field is corrected back to 1 rather than left empty.
        copies.setText("");
        assertEquals("1", copies.getText().toString());
        copies.setText("12");
        r.findViewById(R.id.btn_black_white).performClick();
        // Black and white with two-sided kept: ￥0.15 per sheet × 12 copies = ￥1.8.
        assertEquals("a.pdf 共2页 ￥0.15 ￥1.8", line(r));
        assertEquals("￥1.8", total(tab));
    }

    @Test
    public void documentPreviewOpensTheServersPreviewPage() throws Exception {
        file("a.pdf", PDF);
        Activity main = home("13900090004");
        View tab = doc(main);
        upload(tab, "a.pdf");
        row(tab, 0).findViewById(R.id.btn_preview).performClick();
        // Harness.next is expected to return the screen started from main, here the preview
        // screen.
        Activity preview = Harness.next(main);
        assertTrue(preview instanceof DocPreViewActivity);
        assertEquals(main.getString(R.string.preview), text(preview.getWindow().getDecorView(), R.id.tvTitle));
        String url = shadowOf((WebView) preview.findViewById(R.id.wv_show)).getLastLoadedUrl();
        // The loaded page is the harness server's base with "Api/" swapped for "Preview/DOC" plus
        // a numeric id; quote keeps the base's dots and slashes literal.
        assertTrue(url, url.matches(Pattern.quote(Harness.server().url().replace("Api/", "Preview/DOC")) + "\\d+"));
        preview.findViewById(R.id.btnBack).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void documentDeleteRemovesTheTappedRows() throws Exception {
        file("a.pdf", PDF);
        file("b.doc", "b");
        file("c.docx", "c");
        Activity main = home("13900090005");
        View tab = doc(main);
        upload(tab, "a.pdf", "b.doc", "c.docx");
        // Names are read before deleting because row order is not fixed; the survivor must be the
        // third one read.
        String[] names = {text(row(tab, 0), R.id.tv_doc_name), text(row(tab, 1), R.id.tv_doc_name), text(row(tab, 2), R.id.tv_doc_name)};
        row(tab, 0).findViewById(R.id.btn_delect).performClick();
        // Tapped while the first delete is still in flight; row 1 is still the second uploaded row
        // at that point.
        row(tab, 1).findViewById(R.id.btn_delect).performClick(); // before the first answer is back
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.rv_docInfo);
        Harness.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertEquals(names[2], text(row(tab, 0), R.id.tv_doc_name));
        // The server agrees with the screen that one document remains.
        assertEquals(1, new JSONObject(HttpManager.requestMySubDocList()).getJSONArray("data").length());
        // With one row left, the tab total equals that row's price.
        assertEquals(text(row(tab, 0), R.id.tv_all_price), total(tab));
        row(tab, 0).findViewById(R.id.btn_delect).performClick();
        // Deleting the last row swaps the list for the empty hint.
        Harness.waitFor(() -> tab.findViewById(R.id.srl_hint).getVisibility() == View.VISIBLE);
        assertEquals(0, new JSONObject(HttpManager.requestMySubDocList()).getJSONArray("data").length());
    }

    /** The row that shows the named file (nameId: the row's name view). */
    private static View named(View tab, int nameId, String name) {
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.rv_docInfo);
        // Only laid-out children are searched; null when no row shows that name, so callers assume
        // the name is present.
        for (int i = 0; i < rv.getChildCount(); i++) if (name.equals(text(rv.getChildAt(i), nameId))) return rv.getChildAt(i);
        return null;
    }

    /** Deletes the named row among the uploaded ones and waits until n rows are left. */
    private static void delete(View tab, int nameId, String name, int n) throws Exception {
        named(tab, nameId, name).findViewById(R.id.btn_delect).performClick();
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.rv_docInfo);
        // Waits for both the adapter and the layout to show n rows, so named finds fresh row views
        // afterwards.
        Harness.waitFor(() -> rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
    }

    /** The user's unpaid orders on the server, each "name type xcopies cost", sorted. */
    private static List<String> orders() throws Exception {
        List<String> l = new ArrayList<>();
        // The first element of each order's fields is the document name; sorting makes the
        // comparison independent of the server's order.
        org.json.JSONArray a = new JSONObject(HttpManager.requestUsrAllOrder(1, "", "15", "1")).getJSONArray("data");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            l.add(o.getString("DocumentName") + " " + o.getString("PrintTypeStr") + " x" + o.getString("Count") + " " + o.getString("Cost"));
        }
        java.util.Collections.sort(l);
        return l;
    }

    /** Submits the tab's list, checks the server's orders, says go pay, and waits for the unpaid list with its n rows checked. */
    private static void submitAndGoPay(Activity main, View tab, int toast, List<String> orders, int n) throws Exception {
        // A successful submit empties the tab, which shows the hint.
        tab.findViewById(R.id.btn_commit).performClick();
        Harness.waitFor(() -> tab.findViewById(R.id.srl_hint).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(toast), ShadowToast.getTextOfLatestToast());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.uploading_succeed), shadowOf(ask).getMessage().toString());
        // Checked after the dialog appears and before go pay, so the orders are those created by
        // this submit.
        assertEquals(orders, orders());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // go pay
        // Go pay moves to the unpaid list, which must show n rows, each already checked.
        Harness.waitFor(() -> main.findViewById(R.id.lv_un) != null && main.findViewById(R.id.lv_un).isShown()
                && ((ListView) main.findViewById(R.id.lv_un)).getChildCount() == n);
        ListView unpaid = (ListView) main.findViewById(R.id.lv_un);
        for (int i = 0; i < n; i++) assertTrue(((CheckBox) unpaid.getChildAt(i).findViewById(R.id.cbPrintInfo)).isChecked());
        assertFalse(tab.isShown());
    }

    @Test
    public void documentSubmitAfterADeleteOrdersWhatTheRowsShowAndGoPayOpensPickUp() throws Exception {
        file("a.pdf", PDF);
        file("b.doc", "b");
        file("c.pdf", PDF);
        Activity main = home("13900090006");
        // Visiting the pick-up tab once before printing means go pay returns to a tab that has
        // already been shown.
        main.findViewById(R.id.ll_pick_up).performClick(); // the pick-up tab has been seen before
        main.findViewById(R.id.ll_print).performClick();
        View tab = doc(main);
        upload(tab, "a.pdf", "b.doc", "c.pdf");
        View a = named(tab, R.id.tv_doc_name, "a.pdf");
        a.findViewById(R.id.btn_colors).performClick();
        a.findViewById(R.id.btn_two_face).performClick();
        a.findViewById(R.id.btn_plus).performClick();
        ((EditText) named(tab, R.id.tv_doc_name, "c.pdf").findViewById(R.id.tv_copies)).setText("4");
        delete(tab, R.id.tv_doc_name, "b.doc", 2);
        View a2 = named(tab, R.id.tv_doc_name, "a.pdf"), c = named(tab, R.id.tv_doc_name, "c.pdf");
        // a keeps colour, two-sided and 2 copies after b's row is removed: ￥0.8 × 2 = ￥1.6.
        assertEquals("2 ￥0.8 ￥1.6", text(a2, R.id.tv_copies) + " " + text(a2, R.id.tv_unit_price) + " " + text(a2, R.id.tv_all_price));
        // Option buttons read white when on; the state survives the row rebinding after the
        // delete.
        assertEquals(Color.WHITE, ((TextView) a2.findViewById(R.id.btn_colors)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) a2.findViewById(R.id.btn_two_face)).getCurrentTextColor());
        // c: 2 pages × ￥0.1 = ￥0.2 per copy, × 4 = ￥0.8; total ￥1.6 + ￥0.8 = ￥2.4.
        assertEquals("4 ￥0.1 ￥0.8", text(c, R.id.tv_copies) + " " + text(c, R.id.tv_unit_price) + " " + text(c, R.id.tv_all_price));
        assertEquals("￥2.4", total(tab));
        // Server costs carry two decimals, matching the row totals shown.
        submitAndGoPay(main, tab, R.string.upload_doc_succeed, Arrays.asList("a.pdf 文档 双面彩色 x2 1.60", "c.pdf 文档 单面黑白 x4 0.80"), 2);
        main.findViewById(R.id.btn_un_print).performClick(); // the unprinted list still opens after go pay
        Harness.waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), UnPrintFragment.class).getView().isShown());
    }

    @Test
    public void theFileBrowserChecksSizeCountTypeAndTheUnpaidLimit() throws Exception {
        // Seven small files, all with PDF content; notes.txt is refused for its type, not its
        // content.
        for (String n : new String[]{"1.pdf", "2.pdf", "3.pdf", "4.pdf", "5.pdf", "6.pdf", "notes.txt"}) file(n, PDF);
        try (RandomAccessFile big = new RandomAccessFile(new File(Environment.getExternalStorageDirectory(), "big.pdf"), "rw")) {
            // 11 MiB, just over the browser's 10MB single-file limit.
            big.setLength(11 * 1024 * 1024);
        }
        Activity main = home("13900090007");
        View tab = doc(main);
        tab.findViewById(R.id.btn_printUpload).performClick();
        Activity fs = picker();
        AbsListView recent = (AbsListView) fs.findViewById(R.id.lv_lately_file);
        check(recent, "big.pdf");
        fs.findViewById(R.id.btn_ok).performClick();
        // Only big.pdf is checked, so ok is refused with the size limit message.
        assertEquals(main.getString(R.string.single_max) + "10MB", ShadowToast.getTextOfLatestToast());
        check(recent, "big.pdf", "1.pdf", "2.pdf", "3.pdf", "4.pdf", "5.pdf", "6.pdf"); // big off, six on
        fs.findViewById(R.id.btn_ok).performClick();
        // Six checked against a limit of five: ok is refused and the browser stays open.
        assertEquals(main.getString(R.string.max_allow_select) + "5" + main.getString(R.string.portion_file), ShadowToast.getTextOfLatestToast());
        assertFalse(fs.isFinishing());
        // The all-files button opens a second browser screen over the first.
        fs.findViewById(R.id.btn_all).performClick();
        Activity all = picker();
        check((AbsListView) all.findViewById(R.id.directorySelectionList), "notes.txt");
        all.findViewById(R.id.btn_ok).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(main.getString(R.string.nonsupport_select_format)));
        // Cancel returns to the first browser with its six files still checked.
        all.findViewById(R.id.btn_cancel).performClick();
        check(recent, "6.pdf"); // five left checked
        fs.findViewById(R.id.btn_ok).performClick();
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.rv_docInfo);
        // Five uploaded rows, the count allowed above.
        Harness.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5);
        tab.findViewById(R.id.btn_commit).performClick();
        // Submitting makes five unpaid orders; the static counter is polled until the app has
        // loaded that number.
        Harness.waitFor(() -> tab.findViewById(R.id.srl_hint).getVisibility() == View.VISIBLE && UnSubDocListInfo.NoPayOrder == 5);
        tab.findViewById(R.id.iv_select_file).performClick();
        // At the unpaid limit the select button gives a message and starts no browser.
        assertEquals(main.getString(R.string.only_upload_max_5_doc), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Picks every picture in the grid opened from the picture tab and waits for the uploaded rows. */
    private static View uploadPictures(Activity main, int n) throws Exception {
        View tab = pic(main);
        tab.findViewById(R.id.btn_printUpload).performClick();
        Activity fs = picker();
        AbsListView grid = (AbsListView) fs.findViewById(R.id.gr_image);
        // Waits until the grid shows exactly n pictures, so every picture file in storage is
        // tapped.
        Harness.waitFor(() -> grid.getChildCount() == n);
        for (int i = 0; i < n; i++) grid.getChildAt(i).findViewById(R.id.iv_image).performClick();
        fs.findViewById(R.id.btn_ok).performClick();
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.rv_docInfo);
        Harness.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
        return tab;
    }

    @Test
    public void pictureSizeAndCopiesSetThePriceThatIsSubmittedAfterADeleteAndGoPayPreselects() throws Exception {
        file("g.png", "png");
        file("p.png", "png");
        file("t.jpg", "jpg");
        Activity main = home("13900090008");
        View tab = uploadPictures(main, 3);
        View r = named(tab, R.id.tv_pic_name, "p.png");
        // One picture per sheet costs ￥1.0.
        assertEquals("1 ￥1.0 ￥1.0", text(r, R.id.et_printNum) + " " + text(r, R.id.tv_unit_price) + " " + text(r, R.id.tv_all_price));
        ((Spinner) r.findViewById(R.id.sp_printSize)).setSelection(2); // 3 per sheet
        // Spinner position 2 is three per sheet, ￥1.5; the price updates after the selection is
        // handled, hence the wait.
        Harness.waitFor(() -> "￥1.5".equals(text(r, R.id.tv_unit_price)));
        assertEquals(main.getString(R.string.printPicSizeThirdToast), text(r, R.id.tv_picTypeToast));
        r.findViewById(R.id.btn_plus).performClick();
        // 2 × ￥1.5 = ￥3.0; plus ￥1.0 each for g and t gives ￥5.0.
        assertEquals("2 ￥3.0 ￥5.0", text(r, R.id.et_printNum) + " " + text(r, R.id.tv_all_price) + " " + total(tab));
        // Removing g rebinds the remaining rows; the wait below lets their prices settle.
        delete(tab, R.id.tv_pic_name, "g.png", 2);
        View p = named(tab, R.id.tv_pic_name, "p.png"), t = named(tab, R.id.tv_pic_name, "t.jpg");
        Harness.waitFor(() -> "￥1.5".equals(text(p, R.id.tv_unit_price)) && "￥1.0".equals(text(t, R.id.tv_unit_price)));
        // p keeps 2 copies and three per sheet after the delete; ￥3.0 + t's ￥1.0 = ￥4.0.
        assertEquals("2 3 ￥3.0", text(p, R.id.et_printNum) + " " + ((Spinner) p.findViewById(R.id.sp_printSize)).getSelectedItem() + " " + text(p, R.id.tv_all_price));
        assertEquals("1 1 ￥1.0", text(t, R.id.et_printNum) + " " + ((Spinner) t.findViewById(R.id.sp_printSize)).getSelectedItem() + " " + text(t, R.id.tv_all_price));
        assertEquals("￥4.0", total(tab));
        // Picture submissions use their own success message; the orders carry size and copies as
        // the rows showed.
        submitAndGoPay(main, tab, R.string.upload_pic_succeed, Arrays.asList("p.png 照片 3张/页 x2 3.00", "t.jpg 照片 1张/页 x1 1.00"), 2);
    }

    @Test
    public void picturePreviewDialogShowsTheChosenSize() throws Exception {
        file("p.jpg", "jpg");
        Activity main = home("13900090009");
        View r = row(uploadPictures(main, 1), 0);
        ((Spinner) r.findViewById(R.id.sp_printSize)).setSelection(1); // 2 per sheet
        Harness.waitFor(() -> "￥1.2".equals(text(r, R.id.tv_unit_price)));
        r.findViewById(R.id.btn_preview).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PreViewDialog && d.isShowing());
        String url = ImageLoader.getInstance().getLoadingUriForView((ImageView) d.findViewById(R.id.iv_bg));
        // The preview image URL uses "Preview/IMG", a numeric id and size=2, the chosen pictures
        // per sheet.
        assertTrue(url, url.matches(Pattern.quote(Harness.server().url().replace("Api/", "Preview/IMG")) + "\\d+\\?size=2_.*"));
        d.findViewById(R.id.btn_close).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void pictureListEmptiedElsewhereShowsTheHintOnReload() throws Exception {
        file("p.png", "png");
        Activity main = home("13900090010");
        View tab = uploadPictures(main, 1);
        // Deleted straight through HttpManager, so the tab still shows the row until it reloads.
        String id = new JSONObject(HttpManager.requestMySubPicList()).getJSONArray("data").getJSONObject(0).getString("Id");
        // The server's delete answer contains "8000" on success.
        assertTrue(HttpManager.requestDelMySubDoc(id).contains("8000")); // deleted from another phone
        // Calls the refresh handler directly, as a pull-down would.
        find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), PrintPicFragment.class).onRefresh(); // pull down
        Harness.waitFor(() -> tab.findViewById(R.id.srl_hint).getVisibility() == View.VISIBLE);
        // After reload the empty hint shows and the list view is gone.
        assertEquals(View.GONE, tab.findViewById(R.id.srl_un_list).getVisibility());
    }
}

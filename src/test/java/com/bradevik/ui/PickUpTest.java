/*
 * Tests the home screen's pick-up tab: paying for unpaid orders, printing paid ones by a scanned
 * printer code or by choosing shop and printer, following a print job, and choosing a school by
 * location. user(...) builds the account and its orders through the app's own client calls, and
 * pickUp(...) logs in and opens the tab. Tests wait on fragment lists with list(...), tick rows
 * with select(...), which returns the selected DocumentIds, and step through alerts with
 * dialog(...). scan(...) draws a QR code into a fake camera frame and feeds it to the real
 * CaptureActivity, and the print job is read back from the "Data" extra of the activity started
 * after it.
 */
package com.bradevik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradevik.Harness;
import com.bradevik.R;
import com.bradevik.common.bean.OrderInfo;
import com.bradevik.common.bean.PrintSubmitInfo;
import com.bradevik.common.bean.UploadFileInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.net.home.UploadFile;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.view.RedEnvelopesDialog;
import com.bradevik.ui.activity.home.HomePageFragment;
import com.bradevik.ui.activity.home.LocationSchoolFragment;
import com.bradevik.ui.activity.home.PickUpLoadActivity;
import com.bradevik.ui.activity.home.SelectPrinterActivity;
import com.bradevik.ui.activity.home.SelectSchoolFragment;
import com.bradevik.ui.activity.home.UnPayFragment;
import com.bradevik.ui.activity.home.UnPrintFragment;
import com.bradevik.ui.activity.other.FragmentUnPayActivity;
import com.bradevik.wxapi.WXPayEntryActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tallalix.zxing.activity.CaptureActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home screen's pick-up tab: unpaid orders and payment, unprinted orders and printing, following a job, school by location. */
@RunWith(RobolectricTestRunner.class)
public class PickUpTest {
    /**
     * The password shared by every account these tests register.
     */
    private static final String PWD = "secret10";

    @Test
    public void walletPayTakesTheBalanceAndMovesTheOrdersToUnprinted() throws Exception {
        // Two unpaid orders at 0.10 each and a wallet credit of 1.00.
        Activity main = pickUp("13900010001", 2, false, "1.00");
        ListView unpaid = list(main, UnPayFragment.class, 2);
        select(unpaid, "d0.txt", "d1.txt");
        AlertDialog pay = dialog(() -> main.findViewById(R.id.btn_myWallet).performClick());
        // The dialog shows the total of the two selected orders, 2 × 0.10 = 0.20, and the balance
        // before paying, 1.00.
        assertEquals("0.20", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("1.00", ((TextView) pay.findViewById(R.id.tv_surplusMoney)).getText().toString());
        AlertDialog ok = dialog(() -> pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals(main.getString(R.string.AlipayOk), shadowOf(ok).getMessage().toString());
        // 1.00 − 0.20 leaves 0.80 on the server.
        assertEquals("0.80", Harness.server().balance("13900010001"));
        // Once paid, the unpaid list is empty and its hint panel shows; the same two orders then
        // appear under the unprinted tab.
        Harness.waitFor(() -> view(main, UnPayFragment.class, R.id.ll_hint).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_un_print).performClick();
        list(main, UnPrintFragment.class, 2);
    }

    @Test
    public void alipayAndWeChatAnswerUnpaidAndTheOrdersStayUnpaid() throws Exception {
        // No credit at all; only the two outside payment buttons are tried.
        Activity main = pickUp("13900010002", 1, false, null);
        select(list(main, UnPayFragment.class, 1), "d0.txt");
        main.findViewById(R.id.btn_alipay).performClick();
        Harness.waitFor(() -> main.getString(R.string.AlipayNo).equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.btn_wxPay).performClick();
        assertTrue(Harness.next(main) instanceof WXPayEntryActivity);
        // The payment entry screen reports result code -2, formatted into pay_result_callback_msg.
        assertEquals(main.getString(R.string.pay_result_callback_msg, -2), ShadowToast.getTextOfLatestToast());
        // The same query user() uses to find orders to pay still returns the one order.
        assertEquals(1, new JSONObject(HttpManager.requestUsrAllOrder(1, "", "100", "1")).getJSONArray("data").length());
    }

    @Test
    public void afterTheFirstPaymentTheRedEnvelopeThenAPrinterScanStartsTheJob() throws Exception {
        Activity main = pickUp("13900010003", 1, false, "1.00");
        // The DocumentId of the ticked order, compared later with the job's document list.
        String docNo = select(list(main, UnPayFragment.class, 1), "d0.txt").get(0);
        payByWallet(main);
        // The first payment offers a red envelope, and the prize text ends in 元.
        assertTrue(redEnvelope(main).endsWith("元"));
        // The code holds two comma-separated parts, and the job's printer id is the second one,
        // P101.
        scan(main, "S1001,P101");
        PrintSubmitInfo job = (PrintSubmitInfo) Harness.next(main).getIntent().getSerializableExtra("Data");
        assertEquals("P101", job.getPrinterId());
        assertEquals(Arrays.asList(docNo), job.getDocListId());
    }

    @Test
    public void unpaidChecksNothingSelectedTooLittleBalanceAndAWrongPrinterCode() throws Exception {
        // Two orders cost 0.20 but only 0.10 is credited.
        Activity main = pickUp("13900010004", 2, false, "0.10");
        ListView unpaid = list(main, UnPayFragment.class, 2);
        // With nothing ticked, the wallet button only shows a toast.
        main.findViewById(R.id.btn_myWallet).performClick();
        assertEquals(main.getString(R.string.select_un_print_doc), ShadowToast.getTextOfLatestToast());
        select(unpaid, "d0.txt", "d1.txt");
        AlertDialog pay = dialog(() -> main.findViewById(R.id.btn_myWallet).performClick());
        pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server refuses the 0.20 payment, its message is shown as a toast, and the balance
        // stays 0.10.
        Harness.waitFor(() -> "余额不足,请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.10", Harness.server().balance("13900010004"));
        // Tapping d1.txt again unticks it, leaving only d0.txt at 0.10, exactly the balance.
        select(unpaid, "d1.txt");
        payByWallet(main);
        // Even the closed red envelope must show first, since this is the user's first payment.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedEnvelopesDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tv_RedEnvelopes_close).performClick(); // 关闭 without opening it
        assertFalse(offer.isShowing());
        // A code without the two comma-separated parts is rejected with a toast.
        scan(main, "P101");
        assertEquals(main.getString(R.string.scan_currect_two_code), ShadowToast.getTextOfLatestToast());
        Harness.waitFor(() -> true);
        // The rejected code starts no print screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unprintedOrdersPrintByScanningOrByChoosingShopAndPrinter() throws Exception {
        // paid = true pays every order in user(), so both are waiting under the unprinted tab.
        Activity main = pickUp("13900010005", 2, true, null);
        main.findViewById(R.id.btn_un_print).performClick();
        ListView unprinted = list(main, UnPrintFragment.class, 2);
        // The scan button refuses to work until a document is ticked.
        main.findViewById(R.id.btn_TwoCode).performClick();
        assertEquals(main.getString(R.string.select_print_doc), ShadowToast.getTextOfLatestToast());
        String d0 = select(unprinted, "d0.txt").get(0);
        main.findViewById(R.id.btn_TwoCode).performClick();
        scan(main, "S1001,P102");
        PrintSubmitInfo job = (PrintSubmitInfo) Harness.next(main).getIntent().getSerializableExtra("Data");
        // The printer id and document list are compared as one string, e.g. "P102 [id]".
        assertEquals("P102 " + Arrays.asList(d0), job.getPrinterId() + " " + job.getDocListId());

        // d0.txt was already ticked, so tapping both unticks d0 and ticks d1; the returned list
        // holds only d1's id.
        String d1 = select(unprinted, "d0.txt", "d1.txt").get(0);
        main.findViewById(R.id.btn_Select).performClick();
        Activity sel = Harness.next(main);
        assertTrue(sel instanceof SelectPrinterActivity);
        // The printer spinner is filled once the shop's two printers have loaded.
        Harness.waitFor(() -> ((Spinner) sel.findViewById(R.id.sp_printerNum)).getCount() == 2);
        assertEquals("武昌示范大学", ((TextView) sel.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("示范大学北门文印店", ((Spinner) sel.findViewById(R.id.sp_shop)).getSelectedItem());
        assertEquals("北门一号机(黑白)", ((Spinner) sel.findViewById(R.id.sp_printerNum)).getSelectedItem());
        // Submitting with the default shop and printer sends the job to P101.
        sel.findViewById(R.id.btn_submit).performClick();
        job = (PrintSubmitInfo) Harness.next(sel).getIntent().getSerializableExtra("Data");
        assertEquals("P101 " + Arrays.asList(d1), job.getPrinterId() + " " + job.getDocListId());
    }

    @Test
    public void followingAJobCancelPartlyFailedRetryThenDoneAndPollingStops() throws Exception {
        Activity main = pickUp("13900010006", 2, true, null);
        main.findViewById(R.id.btn_un_print).performClick();
        List<String> docs = select(list(main, UnPrintFragment.class, 2), "d0.txt", "d1.txt");
        // The server will fail the second selected document when this job prints.
        Harness.server().failDoc(docs.get(1));
        main.findViewById(R.id.btn_TwoCode).performClick();
        scan(main, "S1001,P101");
        Activity load = Harness.next(main);
        // The queue line must report no jobs ahead before the job is cancelled.
        Harness.waitFor(() -> text(load, R.id.tv_work_count).contains("前面还有0份"));
        load.findViewById(R.id.btn_yes).performClick();
        Harness.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && load.isFinishing());

        main.findViewById(R.id.btn_TwoCode).performClick();
        scan(main, "S1001,P101");
        Activity again = Harness.next(main);
        // The second run of the same job ends partly done, and the failed document is listed as a
        // numbered line.
        Harness.waitFor(() -> again.findViewById(R.id.ll_succ_part).getVisibility() == View.VISIBLE);
        assertEquals("1.d0.txt\n", text(again, R.id.tv_fail_doc));
        again.findViewById(R.id.btn_retry).performClick();
        Harness.waitFor(() -> "作业已提交\n请等待取件".equals(text(again, R.id.tv_hint)));
        // PickUpLoadActivity.count is read before and after a 3.5-second pause; if it has not
        // moved, polling ended once the job was reported submitted.
        int polls = PickUpLoadActivity.count;
        Thread.sleep(3500);
        Harness.waitFor(() -> true);
        assertEquals(polls, PickUpLoadActivity.count);
        assertEquals("作业已提交\n请等待取件", text(again, R.id.tv_hint));
    }

    @Test
    public void schoolByLocationSavesTheNearestOrOpensTheSchoolList() throws Exception {
        // A user with no orders; after login the location fragment shows the nearest school.
        Harness.register("13900010007", PWD);
        FragmentActivity main = (FragmentActivity) Harness.login("13900010007", PWD);
        Harness.waitFor(() -> "武昌示范大学".equals(text(find(main.getSupportFragmentManager(), LocationSchoolFragment.class).getView(), R.id.tvLocation)));
        // Choosing another school opens the school list, expected to hold two entries.
        find(main.getSupportFragmentManager(), LocationSchoolFragment.class).getView().findViewById(R.id.btnOtherSchool).performClick();
        Harness.waitFor(() -> {
            Fragment f = find(main.getSupportFragmentManager(), SelectSchoolFragment.class);
            return f != null && ((ListView) f.getView().findViewById(R.id.lvSelect)).getCount() == 2;
        });

        // one main screen at a time (its launch mode is singleTask): the first one stops listening
        EventBus.getDefault().unregister(find(main.getSupportFragmentManager(), HomePageFragment.class));
        // A fresh login gives a second main screen, where the nearest school is accepted this
        // time.
        FragmentActivity again = (FragmentActivity) Harness.login("13900010007", PWD);
        Harness.waitFor(() -> "武昌示范大学".equals(text(find(again.getSupportFragmentManager(), LocationSchoolFragment.class).getView(), R.id.tvLocation)));
        find(again.getSupportFragmentManager(), LocationSchoolFragment.class).getView().findViewById(R.id.btnYes).performClick();
        // Accepting stores school number 10001 under userData.
        Harness.waitFor(() -> "10001".equals(SPManager.findData("userData", "SchoolNo")));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fragmentUnPayActivityShowsTheUnpaidList() throws Exception {
        // The user is set up without logging in, and the unpaid screen is built directly, so it
        // loads the list itself.
        user("13900010008", 2, false, null);
        FragmentUnPayActivity a = Robolectric.buildActivity(FragmentUnPayActivity.class).setup().get();
        list(a, UnPayFragment.class, 2);
        assertEquals(a.getString(R.string.toPay), text(a, R.id.actionbar_title));
    }

    // ------------------------------------------------------------------ helpers

    /** user(...), then logs in and opens the home screen's pick-up tab. */
    private static Activity pickUp(String phone, int orders, boolean paid, String credit) throws Exception {
        user(phone, orders, paid, credit);
        Activity main = Harness.login(phone, PWD);
        main.findViewById(R.id.ll_pick_up).performClick();
        // The tab is ready once the unprinted button can be found.
        Harness.waitFor(() -> main.findViewById(R.id.btn_un_print) != null);
        return main;
    }

    /** A user of school 10001 with one-page document orders d0.txt.. (0.10 each) made through the app's own client. */
    private static void user(String phone, int orders, boolean paid, String credit) throws Exception {
        Harness.register(phone, PWD);
        // The server's id for this phone and the phone itself are stored as the current user
        // without going through the login screen.
        SPManager.saveData("userData", "UserId", Harness.server().userId(phone));
        SPManager.saveData("userData", "UserName", phone);
        HttpManager.requestSelUsrData("", "10001", "", "", "", "", "", "");
        List<UploadFileInfo> files = new ArrayList<UploadFileInfo>();
        File dir = Files.createTempDirectory("pickup").toFile();
        for (int i = 0; i < orders; i++) {
            File f = new File(dir, "d" + i + ".txt");
            Files.write(f.toPath(), "page".getBytes());
            files.add(new UploadFileInfo("d" + i + ".txt", f.getPath(), ".txt", ""));
        }
        // The flag is ORed, so once code 4099 arrives it stays true whatever messages follow.
        final boolean[] uploaded = {false};
        // run() is called on the test thread instead of the app's thread pool, but its messages
        // still reach the handler through the main looper.
        new UploadFile(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message m) {
                uploaded[0] |= m.what == 4099;
            }
        }, files, 1).run();
        Harness.waitFor(() -> uploaded[0]);
        JSONArray docs = new JSONObject(HttpManager.requestMySubDocList()).getJSONArray("data"), sub = new JSONArray();
        // Every uploaded document becomes a single-copy order.
        for (int i = 0; i < docs.length(); i++) sub.put(new JSONObject().put("ID", docs.getJSONObject(i).get("Id")).put("Copies", 1));
        HttpManager.requestSubmitFilesIntoOrder(sub.toString());
        if (paid) {
            // 1.00 is credited before paying all orders, e.g. two orders at 0.10 leave 0.80.
            Harness.server().credit(phone, "1.00");
            JSONArray o = new JSONObject(HttpManager.requestUsrAllOrder(1, "", "100", "1")).getJSONArray("data");
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < o.length(); i++) ids.append(i > 0 ? "," : "").append(o.getJSONObject(i).getString("Id"));
            HttpManager.requestPayWallet(ids.toString());
        }
        // Any credit asked for is added last, after any payment, so the balance the tests see is
        // that amount plus whatever the payment left.
        if (credit != null) Harness.server().credit(phone, credit);
    }

    /** Confirms the wallet dialog for the selected orders and waits for the "paid" dialog; then OK. */
    private static void payByWallet(Activity main) throws Exception {
        AlertDialog pay = dialog(() -> main.findViewById(R.id.btn_myWallet).performClick());
        AlertDialog ok = dialog(() -> pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Confirming the paid alert closes it, so the red envelope offer can follow.
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the red envelope shown after a first payment and closes it; returns the prize. */
    private static String redEnvelope(Activity main) throws Exception {
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedEnvelopesDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog red = ShadowDialog.getLatestDialog();
        // Opening the envelope reveals the prize panel; its close button is clicked only after the
        // prize text has been read.
        red.findViewById(R.id.btn_RemoveRedEnvelopes).performClick();
        Harness.waitFor(() -> red.findViewById(R.id.lay_collar_red_envelopes).getVisibility() == View.VISIBLE);
        String prize = text(red.findViewById(R.id.lay_collar_red_envelopes), R.id.tv_RedEnvelopes_pring_num);
        red.findViewById(R.id.tv_collar_red_envelopes_close).performClick();
        return prize;
    }

    /** The scanner the app started sees a QR code with this text; its result goes back to main. */
    private static void scan(Activity main, String text) throws Exception {
        final Intent[] req = new Intent[1];
        // Waits for the next activity the app starts, keeps its intent, and asserts that it is the
        // scanner.
        Harness.waitFor(() -> (req[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(CaptureActivity.class.getName(), req[0].getComponent().getClassName());
        // The scanner is built from the app's own intent, so its result can be handed back against
        // that same request.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, req[0]).setup().get();
        // The scanner's private camera field gives the preview size that the frame must match.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn as a square whose side is the preview height, so it fits within the
        // frame's height.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // An NV21 frame is a width × height luma plane followed by half as many chroma bytes; for
        // a 640 × 480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Luma 255 is white, so the frame starts blank.
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < qr.getHeight(); y++)
            for (int x = 0; x < qr.getWidth(); x++) if (qr.get(x, y)) nv21[y * size.width + x] = 0;
        shadowOf(camera).invokePreviewCallback(nv21);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The scanner's result intent is delivered to main as the answer to the original request.
        shadowOf(main).receiveResult(req[0], Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }

    /** Clicks, then waits for a new alert (not a wait dialog) to show. */
    private static AlertDialog dialog(Runnable click) throws Exception {
        // The dialog already showing is remembered, so the wait only ends on a newer one.
        final Dialog before = ShadowDialog.getLatestDialog();
        click.run();
        Harness.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // ProgressDialog extends AlertDialog, so it is excluded by name to skip the waiting
            // spinner.
            return d != before && d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the list of this fragment to hold n orders. */
    private static ListView list(Activity a, Class<?> fragment, int n) throws Exception {
        Harness.waitFor(() -> {
            Fragment f = find(((FragmentActivity) a).getSupportFragmentManager(), fragment);
            // The fragment or its view may not exist yet, so each missing step counts as "not
            // ready" rather than throwing.
            ListView lv = f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.lv_un);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == n;
        });
        return view(a, fragment, R.id.lv_un);
    }

    /** Taps the check box of the named rows; returns the DocumentIds of the selected rows. */
    private static List<String> select(ListView lv, String... names) {
        List<String> selected = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // Only rows with a matching name are tapped, and tapping toggles; rows already ticked
            // earlier stay ticked and are still collected.
            if (Arrays.asList(names).contains(text(row, R.id.tvPrintInfo)))
                row.findViewById(R.id.cbPrintInfo).performClick();
            OrderInfo order = (OrderInfo) lv.getAdapter().getItem(i);
            // The selection is read from the adapter's OrderInfo after the tap, so the list
            // reflects every ticked row, not just those named here.
            if (order.isIsSelect()) selected.add(order.getDocumentId());
        }
        return selected;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V view(Activity a, Class<?> fragment, int id) {
        return (V) find(((FragmentActivity) a).getSupportFragmentManager(), fragment).getView().findViewById(id);
    }

    private static Fragment find(FragmentManager m, Class<?> c) {
        // The support FragmentManager may return null when no fragment has been added yet.
        if (m.getFragments() == null) return null;
        for (Fragment f : m.getFragments()) {
            if (f == null) continue;
            if (c.isInstance(f)) return f;
            // Depth-first search through the child managers of added fragments only, returning the
            // first match.
            Fragment g = f.isAdded() ? find(f.getChildFragmentManager(), c) : null;
            if (g != null) return g;
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        // A missing view gives null, so equals-based waits simply stay false until the view
        // exists.
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }
}

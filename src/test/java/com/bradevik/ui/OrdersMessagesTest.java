/*
 * Tests the order centre, the file-name query, document preview, the message centre, feedback,
 * history and the main screen's fragment pages against the stub server. The user helper builds a
 * logged-in account and, when asked, creates paid orders through the app's own client calls
 * (upload, submit into an order, wallet payment) instead of screens, so list tests start with
 * data. The list checks go through rows to skip header and footer wrappers, and they read rows by
 * building views from the adapter.
 */
package com.bradevik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradevik.Harness;
import com.bradevik.R;
import com.bradevik.common.bean.UploadFileInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.net.home.UploadFile;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.view.XListView;
import com.bradevik.ui.activity.home.DocPreViewActivity;
import com.bradevik.ui.activity.other.FragmentMainActivity;
import com.bradevik.ui.activity.other.HistoryMessageActivity;
import com.bradevik.ui.activity.other.MessageActivity;
import com.bradevik.ui.activity.other.MsgCenterActivity;
import com.bradevik.ui.activity.other.OrderCenterActivity;
import com.bradevik.ui.activity.other.QueryFileActivity;
import com.bradevik.ui.activity.other.fragment.FragmentMsgCenter;
import com.bradevik.ui.activity.other.fragment.FragmentOrderCenter;
import com.bradevik.ui.activity.other.fragment.FragmentUsrData;
import com.bradevik.ui.base.MyApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Orders and messages: order centre, cancel, query by file name, preview, message centre, feedback, history, menu pages (orders, messages, profile). */
@RunWith(RobolectricTestRunner.class)
public class OrdersMessagesTest {

    /** Registers and logs in through the login screen; with orders > 0 makes that many paid document orders through the app's client calls. */
    private static FragmentMainActivity user(String phone, int orders) throws Exception {
        // Every user gets the password secret7, so tests can log in again later.
        Harness.register(phone, "secret7");
        FragmentMainActivity main = (FragmentMainActivity) Harness.login(phone, "secret7");
        if (orders > 0) {
            // Only when orders are wanted: sets school 10001 through the profile request and
            // credits 100 before any upload.
            HttpManager.requestSelUsrData("", "10001", "", "", "", "", "", "");
            Harness.server().credit(phone, "100");
        }
        // Uploads in batches of at most five. For 16 orders the batches start at i = 0, 5, 10 and
        // 15 and hold 5, 5, 5 and 1 files, named report1 to report16 in upload order.
        for (int i = 0; i < orders; i += 5) {
            List<UploadFileInfo> files = new ArrayList<UploadFileInfo>();
            for (int j = i; j < Math.min(orders, i + 5); j++) {
                // Each file sits in its own temp directory and holds the 4 bytes of "text".
                File f = new File(Files.createTempDirectory("up").toFile(), "report" + (j + 1) + ".txt");
                Files.write(f.toPath(), "text".getBytes());
                files.add(new UploadFileInfo(f.getName(), f.getPath(), "txt", ""));
            }
            // The handler runs on the main looper and records the last message code. The wait
            // needs 4099.
            final int[] code = new int[1];
            MyApplication.threadPool.execute(new UploadFile(new Handler(Looper.getMainLooper()) {
                public void handleMessage(Message m) {
                    code[0] = m.what;
                }
            }, files, 1));
            Harness.waitFor(() -> code[0] == 4099);
            // Lists the submitted documents and builds [{"ID":...,"Copies":1},...] from their Id
            // values, one entry per document, then submits them in a single request.
            JSONArray docs = new JSONObject(HttpManager.requestMySubDocList()).getJSONArray("data"), data = new JSONArray();
            for (int j = 0; j < docs.length(); j++) data.put(new JSONObject().put("ID", docs.getJSONObject(j).getString("Id")).put("Copies", 1));
            HttpManager.requestSubmitFilesIntoOrder(data.toString());
            // Reads the unpaid orders, joins their Ids with commas and pays them from the wallet.
            // The response must contain 8000.
            JSONArray unpaid = new JSONObject(HttpManager.requestUsrAllOrder(1, "", "15", "1")).getJSONArray("data");
            StringBuilder nos = new StringBuilder();
            for (int j = 0; j < unpaid.length(); j++) nos.append(j > 0 ? "," : "").append(unpaid.getJSONObject(j).getString("Id"));
            assertTrue(HttpManager.requestPayWallet(nos.toString()).contains("8000"));
        }
        return main;
    }

    /** Opens a menu entry and returns the screen it starts. */
    private static Activity menu(Activity main, int entry) throws Exception {
        main.findViewById(entry).performClick();
        return Harness.next(main);
    }

    /**
     * Unwraps HeaderViewListAdapter, so counts and positions leave out the header and footer views
     * added to the list; any other adapter is returned as it is.
     */
    private static Adapter rows(ListView lv) {
        Adapter a = lv.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Builds a new view for the row with getView(row, null, lv), so the row need not be on screen.
     */
    private static String text(ListView lv, int row, int id) {
        return ((TextView) rows(lv).getView(row, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void orderCentreListsOrdersLoadsASecondPageAndPreviews() throws Exception {
        FragmentMainActivity main = user("13900070001", 16);
        OrderCenterActivity oc = (OrderCenterActivity) menu(main, R.id.menu_layOrderCenter);
        ListView lv = (ListView) oc.findViewById(R.id.main_ListView);
        // Of 16 orders the first page shows 15, newest first. Row 0 is therefore report16, with
        // status noTakePart and the price text " ￥0.10", leading space included.
        Harness.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 15);
        assertEquals("report16.txt", text(lv, 0, R.id.tv_fileName));
        assertEquals(oc.getString(R.string.noTakePart), text(lv, 0, R.id.tv_status));
        assertEquals(" ￥0.10", text(lv, 0, R.id.tv_printAmount));
        View swipe = oc.findViewById(R.id.main_SwipyRefreshLayout);
        // Scrolls to the last row and waits until the list cannot scroll down any further, so the
        // drag below starts at the bottom.
        lv.setSelection(14);
        Harness.waitFor(() -> !lv.canScrollVertically(1));
        // Sends down, move and up events at x = 10 with y going 600, 500, 100: a 500-pixel upward
        // drag. The 16th row must then be the oldest order, report1.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 0}})
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        Harness.waitFor(() -> lv.getAdapter().getCount() == 16);
        assertEquals("report1.txt", text(lv, 15, R.id.tv_fileName));

        // Preview opens DocPreViewActivity. Its WebView URL must start with the server URL with
        // "Api/" replaced by "Preview/".
        rows(lv).getView(0, null, lv).findViewById(R.id.btn_preview).performClick();
        DocPreViewActivity pv = (DocPreViewActivity) Harness.next(oc);
        assertTrue(shadowOf((WebView) pv.findViewById(R.id.wv_show)).getLastLoadedUrl().startsWith(Harness.server().url().replace("Api/", "Preview/")));
    }

    @Test
    public void orderCentreShowsTheEmptyPanelAndTheServersError() throws Exception {
        FragmentMainActivity main = user("13900070002", 0);
        Activity oc = menu(main, R.id.menu_layOrderCenter);
        // With no orders the hint panel shows no_data.
        Harness.waitFor(() -> oc.findViewById(R.id.ll_hint).getVisibility() == View.VISIBLE);
        assertEquals(oc.getString(R.string.no_data), ((TextView) oc.findViewById(R.id.tv_msgToast)).getText().toString());
        // Stores an unknown UserId and reopens the order centre, so the request fails with the
        // server's literal error toast.
        SPManager.saveData("userData", "UserId", "no-such-user");
        menu(main, R.id.menu_layOrderCenter);
        Harness.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancellingAPaidOrderRemovesItAndRefunds() throws Exception {
        Activity oc = menu(user("13900070003", 1), R.id.menu_layOrderCenter);
        ListView lv = (ListView) oc.findViewById(R.id.main_ListView);
        Harness.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        // After one paid order at 0.10 the balance is 100 - 0.10 = 99.90. Cancelling refunds it to
        // 100.00 and empties the list.
        assertEquals("99.90", Harness.server().balance("13900070003"));
        rows(lv).getView(0, null, lv).findViewById(R.id.btn_cancle).performClick();
        Harness.waitFor(() -> oc.getString(R.string.cancelIsOk).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals("100.00", Harness.server().balance("13900070003"));
    }

    @Test
    public void queryByFileNameListsMatchingOrdersAndPreviews() throws Exception {
        Activity oc = menu(user("13900070004", 3), R.id.menu_layOrderCenter);
        oc.findViewById(R.id.query).performClick();
        QueryFileActivity q = (QueryFileActivity) Harness.next(oc);
        // An empty query is rejected at once, with no waiting.
        q.findViewById(R.id.tvQuery).performClick();
        assertEquals(q.getString(R.string.inputFileName), ShadowToast.getTextOfLatestToast());
        ((EditText) q.findViewById(R.id.et_Query)).setText("report2");
        q.findViewById(R.id.tvQuery).performClick();
        ListView lv = (ListView) q.findViewById(R.id.main_ListView);
        // Among report1 to report3, "report2" matches only report2.txt.
        Harness.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        assertEquals("report2.txt", text(lv, 0, R.id.tv_fileName));
        rows(lv).getView(0, null, lv).findViewById(R.id.btn_preview).performClick();
        DocPreViewActivity pv = (DocPreViewActivity) Harness.next(q);
        assertEquals(q.getString(R.string.preview), ((TextView) pv.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(shadowOf((WebView) pv.findViewById(R.id.wv_show)).getLastLoadedUrl().contains("/Preview/"));
        EditText query = (EditText) q.findViewById(R.id.et_Query);
        query.setText("report3");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search starts a new query
        // Row 0 must become report3.txt with a count of 1, so the new result replaces the old list
        // rather than adding to it.
        Harness.waitFor(() -> "report3.txt".equals(text(lv, 0, R.id.tv_fileName)));
        assertEquals(1, rows(lv).getCount());
    }

    @Test
    public void messageCentreShowsAnswersAndLoadsASecondPage() throws Exception {
        FragmentMainActivity main = user("13900070005", 0);
        // Posts 16 questions and answers the last one. The list is newest first, so the first page
        // of 15 starts with question 7-16.
        for (int i = 1; i <= 16; i++) HttpManager.requestFeedBackWebService("", "question 7-" + i);
        Harness.server().answerFeedback("question 7-16", "answer 7");
        MsgCenterActivity mc = (MsgCenterActivity) menu(main, R.id.menu_layMsgCenter);
        XListView lv = (XListView) mc.findViewById(R.id.xListView);
        Harness.waitFor(() -> lv.getAdapter() != null && rows(lv).getCount() == 15);
        assertEquals("question 7-16", text(lv, 0, R.id.tvMsg));
        String reply = text(lv, 0, R.id.tvBackMsg), back = mc.getString(R.string.backMsg);
        // The reply holds the backMsg prefix followed by the answer and a newline, and the prefix
        // appears only once.
        assertTrue(reply, reply.contains(back + "answer 7\n") && reply.indexOf(back) == reply.lastIndexOf(back)); // once
        // Loads more through the content view of the static XListView.mFooterView. The list then
        // has 16 rows, with the oldest question last.
        XListView.mFooterView.mContentView.performClick();
        Harness.waitFor(() -> rows(lv).getCount() > 15);
        assertEquals(16, rows(lv).getCount());
        assertEquals("question 7-1", text(lv, 15, R.id.tvMsg));
        // A refresh goes back to the first page of 15.
        mc.onRefresh();
        Harness.waitFor(() -> rows(lv).getCount() == 15);
        assertEquals("question 7-16", text(lv, 0, R.id.tvMsg));
    }

    @Test
    public void feedbackIsCheckedPostedAndTheCentreReloads() throws Exception {
        MsgCenterActivity mc = (MsgCenterActivity) menu(user("13900070006", 0), R.id.menu_layMsgCenter);
        XListView lv = (XListView) mc.findViewById(R.id.xListView);
        Harness.waitFor(() -> lv.getAdapter() != null);
        mc.findViewById(R.id.actionbar_right_btnText).performClick();
        MessageActivity m = (MessageActivity) Harness.next(mc);
        // An empty message is rejected at once.
        m.findViewById(R.id.msg_submit).performClick();
        assertEquals(m.getString(R.string.feedback_InputMsg), ShadowToast.getTextOfLatestToast());
        ((EditText) m.findViewById(R.id.feedback_msgEdit)).setText("printer 7 jams");
        m.findViewById(R.id.msg_submit).performClick();
        // Posting finishes MessageActivity with setFeedbackIsOk, and the centre then shows the new
        // post on top.
        Harness.waitFor(m::isFinishing);
        assertEquals(m.getString(R.string.setFeedbackIsOk), ShadowToast.getTextOfLatestToast());
        Harness.waitFor(() -> "printer 7 jams".equals(text(lv, 0, R.id.tvMsg)));
    }

    @Test
    public void historyShowsOnlyMyMessages() throws Exception {
        // Two users each post one message, then the first logs in again. Its history must hold one
        // row, "mine 7".
        user("13900070007", 0);
        HttpManager.requestFeedBackWebService("", "mine 7");
        user("13900070008", 0);
        HttpManager.requestFeedBackWebService("", "other 7");
        MsgCenterActivity mc = (MsgCenterActivity) menu(Harness.login("13900070007", "secret7"), R.id.menu_layMsgCenter);
        mc.findViewById(R.id.actionbar_right_btnText).performClick();
        MessageActivity m = (MessageActivity) Harness.next(mc);
        m.findViewById(R.id.actionbar_right_btnText).performClick();
        HistoryMessageActivity h = (HistoryMessageActivity) Harness.next(m);
        XListView lv = (XListView) h.findViewById(R.id.xListView);
        Harness.waitFor(() -> lv.getAdapter() != null && rows(lv).getCount() > 0);
        assertEquals(1, rows(lv).getCount());
        assertEquals("mine 7", text(lv, 0, R.id.tvMsg));
    }

    @Test
    public void menuPagesShowWhenSwitchedTo() throws Exception {
        FragmentMainActivity main = user("13900070009", 1);
        // Each page is taken from the main screen and switched in. update runs once the page's
        // view exists.
        FragmentOrderCenter orders = main.getMyFragmentOrderCenter();
        main.switchContent(orders);
        Harness.waitFor(() -> orders.getView() != null);
        orders.update();
        ListView olv = (ListView) orders.getView().findViewById(R.id.xListView);
        Harness.waitFor(() -> olv.getAdapter() != null && rows(olv).getCount() == 1);
        assertEquals("report1.txt", text(olv, 0, R.id.tv_fileName));
        rows(olv).getView(0, null, olv).findViewById(R.id.btn_cancle).performClick();
        Harness.waitFor(() -> orders.getView().findViewById(R.id.ll_hint).isShown()); // cancelled, the reload is empty
        assertEquals(main.getString(R.string.cancelIsOk), ShadowToast.getTextOfLatestToast());
        // After 16 posts, loading more must not repeat a post: the set check fails on any
        // duplicate text.
        for (int i = 1; i <= 16; i++) HttpManager.requestFeedBackWebService("", "question 9-" + i);
        FragmentMsgCenter msgs = main.getMyFragmentMsgCenter();
        main.switchContent(msgs);
        Harness.waitFor(() -> msgs.getView() != null);
        msgs.update();
        ListView mlv = (ListView) msgs.getView().findViewById(R.id.xListView);
        Harness.waitFor(() -> mlv.getAdapter() != null && rows(mlv).getCount() == 15);
        assertTrue(msgs.getView().isShown());
        msgs.onLoadMore();
        Harness.waitFor(() -> rows(mlv).getCount() > 15);
        Set<String> shown = new HashSet<String>();
        for (int i = 0; i < rows(mlv).getCount(); i++) assertTrue(shown.add(text(mlv, i, R.id.tvMsg))); // each post once
        FragmentUsrData usr = main.getMyFragmentUsrData();
        main.switchContent(usr);
        Harness.waitFor(() -> usr.getView() != null);
        // The first click on the edit button shows the school spinner with 4 entries. The second
        // click saves, and the page then shows the saved name and the school name for number
        // 10001.
        View v = usr.getView(), edit = v.findViewById(R.id.actionbar_right_btnText);
        Spinner school = (Spinner) v.findViewById(R.id.sp_usrSchool);
        edit.performClick();
        Harness.waitFor(() -> school.isShown() && school.getCount() == 4);
        ((EditText) v.findViewById(R.id.et_usrName)).setText("Li");
        ((EditText) v.findViewById(R.id.et_usrEmail)).setText("li@example.com");
        edit.performClick();
        Harness.waitFor(() -> "Li".equals(((TextView) v.findViewById(R.id.usrDataName)).getText().toString())); // as the server saved it
        assertEquals("武昌示范大学", ((TextView) v.findViewById(R.id.usrDataSchool)).getText().toString());
    }
}

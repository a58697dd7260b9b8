/*
 * Exercises the wallet screen opened from the main menu: the balance text, the Alipay and WeChat
 * recharges, the offline case and the paged detail list, all against the shared test server. Pay
 * outcomes are preset with PayTask.setTestPayResult and WXAPIFactory.setTestPayResult, and each
 * preset applies only to the next payment. The balance changes only after the server marks a trade
 * as paid, so recharge() takes the trade number from the app's debug log and the test completes it
 * with completePay. Each test uses its own phone number, so balances and records stay separate.
 */
package com.bradevik.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.norrodex.tools.L;

import com.alipay.sdk.app.PayTask;
import com.bradevik.Harness;
import com.bradevik.R;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The wallet from the menu: balance, recharge through the pay stand-ins, detail list. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Registers and logs in, then opens the wallet through the menu entry. */
    private static Activity wallet(String phone) throws Exception {
        Harness.register(phone, "secret6");
        // Every account opened here starts with 12.50 credited, which is the figure the balance
        // tests expect and the oldest record in the detail list.
        Harness.server().credit(phone, "12.50");
        Activity main = Harness.login(phone, "secret6");
        main.findViewById(R.id.menu_layMyWallet).performClick();
        return Harness.next(main);
    }

    private static void waitText(final Activity a, int id, final String text) throws Exception {
        final TextView v = (TextView) a.findViewById(id);
        // The text is set after an asynchronous request, so it is polled; v is looked up once, so
        // the view must already exist.
        Harness.waitFor(() -> text.equals(v.getText().toString()));
    }

    /** Presses a recharge button, waits for the amount box, types yuan; returns the pay record's trade number (from the app's log). */
    private static String recharge(Activity w, int button, String yuan) throws Exception {
        // Turns on the app's debug logging so that the pay-record line reaches ShadowLog. The log
        // is cleared first, so only this recharge's line is found.
        L.setIsDebug(true);
        ShadowLog.clear();
        final AlertDialog old = ShadowAlertDialog.getLatestAlertDialog();
        w.findViewById(button).performClick();
        // The amount box is a new AlertDialog; comparing with the previous latest dialog keeps an
        // earlier recharge's box from being reused.
        Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != old);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.editText)).setText(yuan);
        String no = null;
        // The log is read while the box is still open, before OK is pressed. For a line "PayInfo
        // [OutTradeNo=T1, ...]", splitting on '=' or ',' gives T1 at index 1. The last matching
        // line wins, and null remains if none was logged.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("norrodex")) {
            no = l.msg.startsWith("PayInfo [OutTradeNo=") ? l.msg.split("[=,]")[1] : no;
        }
        // Confirming the amount starts the payment, which ends in whatever result was preset.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return no;
    }

    @Test
    public void balanceShowsTheServersFigure() throws Exception {
        Activity w = wallet("13900000601");
        // The expected text is built from the server's own balance, so the wait compares the
        // screen with the server.
        waitText(w, R.id.tvBalance, "￥" + Harness.server().balance("13900000601"));
        assertEquals("￥12.50", ((TextView) w.findViewById(R.id.tvBalance)).getText().toString());
    }

    @Test
    public void unpaidRechargeFailsAndKeepsTheBalancePaidRequeriesIt() throws Exception {
        Activity w = wallet("13900000602");
        waitText(w, R.id.tvBalance, "￥12.50");
        // With nothing preset, Alipay answers unpaid and the screen shows the AlipayNo toast.
        recharge(w, R.id.btnRecharge, "5");
        Harness.waitFor(() -> w.getString(R.string.AlipayNo).equals(ShadowToast.getTextOfLatestToast()));
        recharge(w, R.id.btnWeixinRecharge, "5");
        // The WeChat path opens a result activity, whose toast formats errCode -2 into
        // pay_result_callback_msg when no paid result was preset.
        Activity wx = Harness.next(w);
        assertEquals(wx.getString(R.string.pay_result_callback_msg, -2), ShadowToast.getTextOfLatestToast());
        // Neither failed recharge changes the balance, on screen or on the server.
        assertEquals("￥12.50", ((TextView) w.findViewById(R.id.tvBalance)).getText().toString());
        assertEquals("12.50", Harness.server().balance("13900000602"));

        // Each preset applies to the next payment only. completePay pays the captured trade on the
        // server, so the balance goes 12.50 + 5 = 17.50, then 17.50 + 2.5 = 20.00.
        PayTask.setTestPayResult("9000");
        Harness.server().completePay(recharge(w, R.id.btnRecharge, "5"), "5");
        waitText(w, R.id.tvBalance, "￥17.50");
        WXAPIFactory.setTestPayResult(0);
        Harness.server().completePay(recharge(w, R.id.btnWeixinRecharge, "2.5"), "2.5");
        // Follows the WeChat result activity again, after which the balance is queried anew.
        Harness.next(w);
        waitText(w, R.id.tvBalance, "￥20.00");
    }

    @Test
    public void rechargeOfflineSaysSoAndKeepsTheScreen() throws Exception {
        Activity w = wallet("13900000604");
        waitText(w, R.id.tvBalance, "￥12.50");
        // With no active network, the recharge button answers with the noNetwork toast and the
        // loaded balance stays as it was.
        shadowOf((ConnectivityManager) w.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        w.findViewById(R.id.btnRecharge).performClick();
        Harness.waitFor(() -> w.getString(R.string.noNetwork).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("￥12.50", ((TextView) w.findViewById(R.id.tvBalance)).getText().toString());
    }

    @Test
    public void detailListsTwoPagesWithCategoryTexts() throws Exception {
        String phone = "13900000603";
        Activity w = wallet(phone);
        // Records, newest first: WeChat 2, fourteen credits of 1, Alipay 3, then the initial
        // 12.50, 17 in all. The first page of 15 shows the WeChat record at row 0 and credits at
        // rows 1 to 14; the next page holds Alipay at row 15 and the initial credit at row 16.
        payRecord(phone, 1, "3");
        for (int i = 0; i < 14; i++) {
            Harness.server().credit(phone, "1");
        }
        payRecord(phone, 2, "2");
        // The list view may not exist until btn_unPay has been pressed, hence the null check in
        // the wait.
        w.findViewById(R.id.btn_unPay).performClick();
        Harness.waitFor(() -> w.findViewById(R.id.main_ListView) != null && ((ListView) w.findViewById(R.id.main_ListView)).getCount() == 15);
        final ListView list = (ListView) w.findViewById(R.id.main_ListView);
        assertEquals("微信充值", row(list, 0));
        assertEquals("￥ +2.00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvPrintPay)).getText().toString());
        assertEquals("后台充值", row(list, 14));

        // The list is scrolled to its last row and the test waits until it cannot scroll further,
        // so the upward drag on the refresh layout asks for the next page.
        list.setSelection(14);
        Harness.waitFor(() -> !list.canScrollVertically(1));
        pullUp(w.findViewById(R.id.main_SwipyRefreshLayout));
        Harness.waitFor(() -> list.getAdapter().getCount() == 17);
        assertEquals("支付宝充值", row(list, 15));
        assertEquals("后台充值", row(list, 16));
        list.setSelection(16);
        Harness.waitFor(() -> !list.canScrollVertically(1));
        // A further pull with no records left gives the isAllData toast.
        pullUp(w.findViewById(R.id.main_SwipyRefreshLayout));
        Harness.waitFor(() -> w.getString(R.string.isAllData).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyDetailShowsTheNoDataPanel() throws Exception {
        // Unlike wallet(), no credit is made here, so the account has no records at all.
        Harness.register("13900000605", "secret6");
        Activity main = Harness.login("13900000605", "secret6");
        main.findViewById(R.id.menu_layMyWallet).performClick();
        Activity w = Harness.next(main);
        w.findViewById(R.id.btn_unPay).performClick();
        // ll_hint is the panel shown when the detail list comes back empty.
        Harness.waitFor(() -> w.findViewById(R.id.ll_hint).getVisibility() == View.VISIBLE);
    }

    /** A paid recharge made outside the screens (category 4 Alipay / 5 WeChat). */
    private static void payRecord(String phone, int plat, String yuan) throws Exception {
        // Creates a pay record on platform plat through the app's HttpManager and reads OutTradeNo
        // from its data object; completePay then pays that trade with yuan.
        JSONObject data = new JSONObject(JSONHelper.parseJsonString(HttpManager.createPayHis("", 2, plat), "data"));
        Harness.server().completePay(data.getString("OutTradeNo"), yuan);
    }

    private static String row(ListView list, int i) {
        // Builds a fresh row view from the adapter rather than reading an on-screen child, so rows
        // outside the viewport can be read too.
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.tvPrintInfo)).getText().toString();
    }

    /**
     * Synthesizes an upward drag: down 10 px above the bottom centre, five moves 80 px apart at 20
     * ms steps, and up at 120 ms, 400 px higher. Starting near the bottom leaves room for the full
     * 400 px.
     */
    private static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 80, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }
}

/*
 * Drives the QR and share features end to end under Robolectric, against the shared API server
 * from Harness.server(). Each test registers its own phone number, so accounts, terminals and
 * share counts never mix between tests. The scan path builds a camera frame with frame(), feeds it
 * to CaptureActivity through its preview callback, and then hands the scanner's result back to the
 * main screen with receiveResult. The main screen routes a terminal URL to ScanCodeLoginActivity
 * and rejects any other text. My-QR and share are checked through the rendered bitmap and the
 * started chooser intent.
 */
package com.bradevik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevik.Harness;
import com.bradevik.R;
import com.bradevik.common.AppConfig;
import com.bradevik.stubserver.ApiServer;
import com.bradevik.ui.activity.other.QRCodeActivity;
import com.bradevik.ui.activity.other.ScanCodeLoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tallalix.zxing.activity.CaptureActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My QR code, the scanner, scan-code login from the home screen's "+" popup, and share. */
@RunWith(RobolectricTestRunner.class)
public class QrScanShareTest {

    @Test
    public void myQrCodeEncodesTheUserName() throws Exception {
        Activity main = login("13900000801");
        main.findViewById(R.id.tvMenuQRCode).performClick();
        Activity qr = Harness.next(main);
        assertTrue(qr instanceof QRCodeActivity);
        // Reads back the bitmap placed in iv_qrCode; the cast assumes a BitmapDrawable and throws
        // ClassCastException for any other drawable.
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrCode)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing decodes the ARGB pixels directly: RGBLuminanceSource converts them to luminance
        // and HybridBinarizer thresholds them, so the test passes only if the image is a readable
        // QR code of exactly the phone number.
        RGBLuminanceSource src = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        assertEquals("13900000801", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText());
    }

    @Test
    public void theScannerReturnsTheDecodedFrameAndEchoesTheLaunchExtras() throws Exception {
        // The scanner does not read from=1 itself; the extra is there to check that launch extras
        // come back unchanged in the result intent.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("from", 1);
        CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class, launch).setup().get();
        // camera is a private field of CaptureActivity, read by reflection; its shadow then runs
        // the registered preview callback with the built frame, as if the device had delivered it.
        shadowOf((Camera) ReflectionHelpers.getField(c, "camera")).invokePreviewCallback(frame("1001,2002"));
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals("1001,2002", shadowOf(c).getResultIntent().getStringExtra("result"));
        assertEquals(1, shadowOf(c).getResultIntent().getIntExtra("from", 0));
    }

    @Test
    public void scanCodeLoginSucceeds() throws Exception {
        Activity main = login("13900000802");
        // newTerminal() registers a terminal on the server and returns its id; qrFor wraps the id
        // in the text a terminal shows, and scanLogin drives that text through the scanner to the
        // confirm screen.
        ScanCodeLoginActivity confirm = scanLogin(main, qrFor(Harness.server().newTerminal()));
        assertEquals(confirm.getString(R.string.usrScanCodePcLogin), ((TextView) confirm.findViewById(R.id.tv_loginType)).getText().toString());
        confirm.findViewById(R.id.btn_login).performClick();
        Harness.waitFor(() -> confirm.getString(R.string.usrLicensingSuccess).equals(ShadowToast.getTextOfLatestToast()));
        // On success the confirm screen finishes with result code 2, which is read from its
        // shadow.
        assertEquals(2, shadowOf(confirm).getResultCode());
    }

    @Test
    public void anExpiredTerminalCodeShowsTheExpiredPanel() throws Exception {
        Activity main = login("13900000803");
        ScanCodeLoginActivity confirm = scanLogin(main, qrFor(Harness.server().newTerminal()));
        // A ticket TTL of 0 expires every ticket at once. It is set after the scan so the confirm
        // screen still opens normally, and the 5 ms sleep makes sure the ticket's age is past zero
        // before login is pressed.
        Harness.server().setTicketTtl(0);
        try {
            Thread.sleep(5);
            confirm.findViewById(R.id.btn_login).performClick();
            Harness.waitFor(() -> confirm.findViewById(R.id.layAuthorizationLose).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, confirm.findViewById(R.id.layAuthorization).getVisibility());
            assertEquals(confirm.getString(R.string.usrRefreshScanCodePcLoginOld), ((TextView) confirm.findViewById(R.id.tv_loginType)).getText().toString());
        } finally {
            // The TTL is server-wide, so it is restored even when an assertion fails; left at 0,
            // it would make later scan logins expire.
            Harness.server().setTicketTtl(120000);
        }
    }

    @Test
    public void aQrOfAnotherFormatShowsTheScanError() throws Exception {
        Activity main = login("13900000804");
        // "1001,2002" is a valid QR code but not the terminal URL form built by qrFor, so the main
        // screen shows the scan-error toast instead of opening the confirm screen.
        scan(main, "1001,2002");
        Harness.waitFor(() -> main.getString(R.string.usrRefreshScanCodeError).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareSendsTheLinkAndRecordsAShare() throws Exception {
        Activity main = login("13900000805");
        // The share link must end with this server-side user id.
        String id = Harness.server().userId("13900000805");
        main.findViewById(R.id.menu_layShare).performClick();
        Activity share = Harness.next(main);
        // The share screen starts a chooser, and the chooser's EXTRA_INTENT holds the send intent
        // whose EXTRA_TEXT carries the link, so one level of wrapping is removed.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConfig.SHARE_URL + id));
        // The share is recorded asynchronously, so the server's count is polled until it reaches
        // one.
        Harness.waitFor(() -> Harness.server().shareCount(id) == 1);
    }

    /**
     * Registers a fresh account and returns the main activity that Harness.login reaches.
     */
    private static Activity login(String phone) throws Exception {
        Harness.register(phone, "secret8");
        return Harness.login(phone, "secret8");
    }

    /** The text a terminal shows: the fifth '&' segment carries "key=type-id" before '#'. */
    private static String qrFor(String terminalId) {
        // Example: terminal id 42 gives ...&d=4&code=pc-42#top, whose fifth '&' segment is
        // code=pc-42.
        return "http://t/login?a=1&b=2&c=3&d=4&code=pc-" + terminalId + "#top";
    }

    /** Home "+" → scan → the scanner sees text; its result goes back to the main screen. */
    private static void scan(Activity main, String text) throws Exception {
        // The '+' is the right button of the main action bar. It opens a popup window, which is
        // reached through the application shadow because the popup is not in the activity's view
        // tree.
        main.findViewById(R.id.mainband_actionbar).findViewById(R.id.actionbar_right_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lay_scan).performClick();
        // The scan entry starts the scanner for a result. The same request intent is used to build
        // CaptureActivity and to deliver its result, so the request code matches what the main
        // screen expects.
        Intent req = shadowOf(main).getNextStartedActivity();
        CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class, req).setup().get();
        shadowOf((Camera) ReflectionHelpers.getField(c, "camera")).invokePreviewCallback(frame(text));
        // Robolectric does not pass results between activities, so the scanner's code and intent
        // are handed to the main screen by hand.
        shadowOf(main).receiveResult(req, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    private static ScanCodeLoginActivity scanLogin(Activity main, String text) throws Exception {
        scan(main, text);
        // Harness.next returns the activity the main screen started next, here the confirm screen
        // for the terminal code.
        return (ScanCodeLoginActivity) Harness.next(main);
    }

    /** An NV21 640x480 preview frame showing a QR code of text. */
    private static byte[] frame(String text) throws Exception {
        int w = 640, h = 480;
        // The QR code is encoded as a 480x480 square so that it fits the frame height; columns 480
        // to 639 stay white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h, h);
        // NV21 is a full-size Y plane followed by interleaved VU at quarter size: 640*480 = 307200
        // luma bytes plus 153600 chroma bytes, 460800 bytes in all.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma, which keeps the image grey; the luma bytes are overwritten next.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Only the Y plane is written: 0 (black) where the matrix bit is set and 255
                // (white) elsewhere. The x < h test keeps m.get inside the 480-wide matrix.
                nv21[y * w + x] = (byte) (x < h && m.get(x, y) ? 0 : 255);
            }
        }
        return nv21;
    }
}

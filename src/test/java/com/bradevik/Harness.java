/*
 * Test helpers that point the app at a local stub API server and drive the app without a real
 * device. waitFor repeatedly runs the main looper and the app's thread pool until a condition
 * holds. next, login and launch use it to follow the activities the app starts. register calls the
 * client directly. server() also resets static state that outlives each test's application object.
 */
package com.bradevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.SPManager;
import com.bradevik.stubserver.ApiServer;
import com.bradevik.ui.MainActivity;
import com.bradevik.ui.activity.other.LoginActivity;
import com.bradevik.ui.activity.other.SplashActivity;
import com.bradevik.ui.base.MyApplication;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers: the replacement server, and waiting for the app's worker pool and main looper. */
public final class Harness {
    private static ApiServer server;
    /**
     * The application seen last; a different instance means a new test has begun.
     */
    private static Object app;

    private Harness() {
    }

    /** The replacement API server (started once), with app.url pointing the app at it. */
    public static synchronized ApiServer server() throws Exception {
        if (app != RuntimeEnvironment.getApplication()) { // a new test: a fresh app process
            app = RuntimeEnvironment.getApplication();
            // SPManager and EventBus keep what an earlier test's application left in them
            ReflectionHelpers.setStaticField(SPManager.class, "mContext", app);
            // Clearing defaultInstance makes the next EventBus.getDefault() build a fresh bus,
            // without subscribers left by earlier tests' activities.
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        }
        // Port 0 lets the server pick a free port. The server and its accounts last for the whole
        // JVM, so each test registers its own phone number.
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("app.url", server.url());
        }
        return server;
    }

    /** Runs the main looper and the worker pool until cond holds (or fails after 20 s); a cond that throws is not yet true. */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        // One 20 s deadline covers both the thrown-condition path and the false-condition path
        // below.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Advances the looper clock by 50 ms, so delayed posts such as countdown ticks that
            // fall due within it run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (MyApplication.threadPool != null && !MyApplication.threadPool.isShutdown()) {
                // Waits for an empty task to pass through the pool, so work queued ahead of it is
                // picked up before the condition is checked. The step is skipped when the pool is
                // absent or shut down.
                MyApplication.threadPool.submit(new Runnable() {
                    public void run() {
                    }
                }).get(20, TimeUnit.SECONDS);
            }
            // Runs whatever the worker tasks posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (cond.call()) {
                    return;
                }
            } catch (RuntimeException notYet) { // e.g. a view or fragment not there yet
                if (System.currentTimeMillis() > end) {
                    throw notYet;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the app has started another activity, and starts it. */
    public static Activity next(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so each started activity
                // is seen once.
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        // Built from the app's own intent, so its extras reach the new activity.
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** Registers phone/pwd on the server through the app's own client, as the register screen does. */
    public static void register(String phone, String pwd) throws Exception {
        server();
        HttpManager.requestObatinVC(phone, "1");
        // Both calls return the server's reply, so the code recorded by the first exists when
        // lastCode reads it.
        HttpManager.requestRegist(phone, pwd, server.lastCode(phone));
    }

    /** Logs in through the login screen; returns the screen it opens. */
    public static Activity login(String phone, String pwd) throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_account_edittext)).setText(phone);
        ((EditText) a.findViewById(R.id.login_password_edittext)).setText(pwd);
        a.findViewById(R.id.login_button).performClick();
        return next(a);
    }

    /** The server is up and the device online (a sticky connectivity broadcast, as Android sends). */
    public static void online() throws Exception {
        server();
        // Sticky, so receivers registered later by activities still get the broadcast when they
        // register.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Starts the launcher activity on an online device and follows it past the splash. */
    public static Activity launch() throws Exception {
        online();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Follows the launcher and splash screens and stops at the first screen that is neither.
        while (a instanceof MainActivity || a instanceof SplashActivity) {
            a = next(a);
        }
        return a;
    }

    /** The view tree as text: class, #id, "text". */
    public static String dump(View v, String indent) {
        StringBuilder b = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // View.NO_ID is -1, so only views with an assigned id are named.
        if (v.getId() > 0) {
            try {
                b.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception e) {
                // Ids with no resource entry, such as generated ones, make getResourceEntryName
                // throw and are printed as numbers.
                b.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) {
            b.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        b.append('\n');
        // Children of a gone group are left out; children of an invisible group are still listed.
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(dump(((ViewGroup) v).getChildAt(i), indent + "  "));
            }
        }
        return b.toString();
    }
}

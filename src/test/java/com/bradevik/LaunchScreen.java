/*
 * Runs the app up to its first real screen, prints that screen's class and view tree, and saves it
 * as a PNG. Harness.launch gets past the launcher and splash. A guide screen is paged through.
 * When start.login is set and the login screen appears, that account is registered and logged in
 * before printing.
 */
package com.bradevik;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bradevik.ui.activity.other.GuideActivity;
import com.bradevik.ui.activity.other.LoginActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the replacement server, launches the manifest's launcher
 * activity, follows the screens the app opens, and prints the screen it reaches
 * (also saved as target/screen.png). Not a *Test, so the test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {
    @Test
    public void launch() throws Exception {
        Activity a = Harness.launch();
        if (a instanceof GuideActivity) { // a first start: page through the guide, as a user would
            ViewPager pager = (ViewPager) a.findViewById(R.id.guide_viewpager);
            // Moves to the last page before clicking the guide button, as a user finishing the
            // guide would.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            a.findViewById(R.id.guide_btn).performClick();
            a = Harness.next(a);
        }
        String login = System.getProperty("start.login"); // "phone,password": register it and log in
        if (login != null && a instanceof LoginActivity) {
            // Expects exactly "phone,password"; without a comma, user[1] throws
            // ArrayIndexOutOfBoundsException.
            String[] user = login.split(",");
            Harness.register(user[0], user[1]);
            a = Harness.login(user[0], user[1]);
        }
        System.out.println("== " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        System.out.print(Harness.dump(root, ""));
        // A bitmap cannot have zero size, so a root not yet laid out still gets a 1x1 image.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative, so a target directory must exist in the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

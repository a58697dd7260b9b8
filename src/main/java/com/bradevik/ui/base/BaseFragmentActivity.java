package com.bradevik.ui.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the activities that host support fragments (getSupportFragmentManager).
 */
public class BaseFragmentActivity extends FragmentActivity {
}

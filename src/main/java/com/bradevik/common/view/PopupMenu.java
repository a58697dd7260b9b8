package com.bradevik.common.view;

import android.widget.PopupWindow;

/**
 * Popup of the home title bar. HomePageFragment declares a field of this type and shows its popup
 * through a plain PopupWindow.
 */
public class PopupMenu extends PopupWindow {
}

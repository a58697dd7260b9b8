/*
 * Provides a fragment whose view is only an inflated layout, with no state, arguments or
 * listeners; newInstance is a plain constructor call.
 */
package com.bradevik.ui.activity.other.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradevik.R;

/**
 * Menu page "分享" held by FragmentMainActivity; the menu opens the screen itself, so the page
 * only shows its layout.
 */
public class FragmentShare extends Fragment {

	/**
	 * Takes no arguments, so there is no Bundle to restore.
	 */
	public static FragmentShare newInstance() {
		return new FragmentShare();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_qrcode, container, false);
	}
}

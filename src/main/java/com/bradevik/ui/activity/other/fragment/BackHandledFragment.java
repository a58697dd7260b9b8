/*
 * Each fragment registers itself with its host when it starts, if the host implements
 * BackHandledInterface, so the most recently started one is the host's selected fragment.
 */
package com.bradevik.ui.activity.other.fragment;

import android.support.v4.app.Fragment;

import com.bradevik.common.interfaces.BackHandledInterface;

/**
 * A page that tells its host (a BackHandledInterface, e.g. FragmentMainActivity) that it is the
 * one currently selected.
 */
public abstract class BackHandledFragment extends Fragment {

	@Override
	public void onStart() {
		super.onStart();
		if (getActivity() instanceof BackHandledInterface) {
			((BackHandledInterface) getActivity()).setSelectedFragment(this);
		}
	}
}

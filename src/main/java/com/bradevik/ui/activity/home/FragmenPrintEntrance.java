/*
 * Builds one tab view per TITLES entry and a pager with the same count. A tab click moves the
 * pager and a page change recolours the tabs, so both stay in step. The pages are the
 * document-print and picture-print fragments.
 */
package com.bradevik.ui.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevik.R;
import com.bradevik.common.view.ControlScrollViewPager;

/**
 * Description: 打印入口，文档打印和图片打印两个标签页
 */
public class FragmenPrintEntrance extends Fragment {

	/**
	 * Order matters: index 0 must be the document page and 1 the picture page, matching getItem.
	 */
	private static final int[] TITLES = {R.string.printDoc, R.string.printPic};

	private ControlScrollViewPager viewPager;
	private LinearLayout llTabs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_pager, container, false);
		llTabs = (LinearLayout) view.findViewById(R.id.tab_1);
		viewPager = (ControlScrollViewPager) view.findViewById(R.id.view_pager);

		for (int i = 0; i < TITLES.length; i++) {
			View item = inflater.inflate(R.layout.top_viewpager_tab_item, llTabs, false);
			TextView tvTab = (TextView) item.findViewById(R.id.tab_textview);
			tvTab.setText(TITLES[i]);
			// A final copy of i is needed for the click listener.
			final int index = i;
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			llTabs.addView(item);
		}

		// Uses the child fragment manager, so the pages belong to this fragment rather than the
		// activity.
		viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Every position except 0 gives the picture page; with getCount at 2 that is only
				// position 1.
				return position == 0 ? PrintFragment.newFragment() : PrintPicFragment.newFragment();
			}

			@Override
			public int getCount() {
				return TITLES.length;
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// onPageSelected does not fire for the first page, so the first tab is highlighted here.
		selectTab(0);
		return view;
	}

	// 选中的标签为蓝色，其余为黑色
	private void selectTab(int position) {
		for (int i = 0; i < llTabs.getChildCount(); i++) {
			TextView tvTab = (TextView) llTabs.getChildAt(i).findViewById(R.id.tab_textview);
			tvTab.setTextColor(Color.parseColor(i == position ? "#0094f4" : "#000000"));
			// Also sets the selected state, so state-based drawables in the tab item follow the
			// colour.
			tvTab.setSelected(i == position);
		}
	}
}

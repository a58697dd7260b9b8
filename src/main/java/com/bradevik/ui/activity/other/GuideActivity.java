/*
 * Builds one page and one dot per PAGE_COLORS entry, so the page count and dot count always match.
 * showPage dims all dots but the current one and shows the enter button only on the last page. A
 * click chooses the next screen from the stored user name, then closes the guide.
 */
package com.bradevik.ui.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradevik.R;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.TextTools;

/**
 * First-run guide: a few pages with dots; the button on the last page opens what the splash
 * would open next (login without a stored user, else the main screen).
 */
public class GuideActivity extends Activity implements View.OnClickListener {

	/**
	 * Each colour is one page's background; adding an entry adds a page and a dot.
	 */
	private static final int[] PAGE_COLORS = { android.R.color.holo_blue_light,
			android.R.color.holo_green_light, android.R.color.holo_orange_light };
	private LinearLayout lay_dots;
	private View btn_enter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_main);
		ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		lay_dots = (LinearLayout) findViewById(R.id.guide_dots);
		btn_enter = findViewById(R.id.guide_btn);
		btn_enter.setOnClickListener(this);

		LayoutInflater inflater = LayoutInflater.from(this);
		// All pages are built up front and reused by the adapter; the array is final so the
		// anonymous adapter can read it.
		final View[] pages = new View[PAGE_COLORS.length];
		for (int i = 0; i < pages.length; i++) {
			// Not attached here; instantiateItem adds the page to the pager.
			pages[i] = inflater.inflate(R.layout.item_guide, viewPager, false);
			pages[i].findViewById(R.id.iguide_img).setBackgroundResource(PAGE_COLORS[i]);
			// Attached at once, so dot i is child i of lay_dots.
			inflater.inflate(R.layout.layout_dot, lay_dots, true);
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so a plain identity
				// check matches them.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		// onPageSelected does not fire for the first page, so its state is set here.
		showPage(0);
	}

	private void showPage(int position) {
		for (int i = 0; i < lay_dots.getChildCount(); i++) {
			lay_dots.getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
		}
		// With three pages the button shows only at position 2.
		btn_enter.setVisibility(position == lay_dots.getChildCount() - 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		String name = SPManager.findData("userData", "UserName");
		// A name TextTools.isNull rejects, or one longer than 12 characters, leads to login.
		if (TextTools.isNull(name) || name.length() > 12) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			startActivity(new Intent(this, FragmentMainActivity.class));
		}
		// Finishing keeps Back from returning to the guide.
		finish();
	}
}

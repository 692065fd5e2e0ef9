/*
 * Feeds the help pager: it reports the page count given at construction and builds a
 * HelpImageFragment for each position asked for.
 */
package com.mileria.kbc8.kbc2014;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class HelpPagerAdapter extends FragmentPagerAdapter {
	private final int pageCount;

	public HelpPagerAdapter(FragmentManager fm, int pageCount) {
		super(fm);
		this.pageCount = pageCount;
	}

	@Override
	public Fragment getItem(int position) {
		return HelpImageFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return pageCount;
	}
}

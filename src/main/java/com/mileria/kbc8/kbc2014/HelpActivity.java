/*
 * Hosts the help screen: a ViewPager filled by HelpPagerAdapter, with a circle page indicator
 * bound to that pager, and records a screen view when created.
 */
package com.mileria.kbc8.kbc2014;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.mileria.kbc8.kbc2014.utils.AnalyticsHelper;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class HelpActivity extends FragmentActivity {

	Context context;
	private ViewPager viewPager;
	PageIndicator indicator;
	private HelpPagerAdapter pagerAdapter;

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Back plays the same slide animation pair that HomeActivity uses.
		overridePendingTransition(R.anim.screen_right_to_left, R.anim.screen_left_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		this.context = this;

		pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager(), 2);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The indicator follows whatever pager it is bound to, so it is attached after the pager
		// already has its adapter.
		indicator.setViewPager(viewPager);

		AnalyticsHelper.trackScreen(context, "Help Screen");
	}

}

/*
 * Hides the sidebar only when its animation ends, so the layout stays visible while the animation
 * runs; GONE also frees its space.
 */
package com.mileria.kbc8.kbc2014;

import android.view.View;
import android.view.animation.Animation;

class HideLayoutAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;

	HideLayoutAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		activity.sideBarLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}
}

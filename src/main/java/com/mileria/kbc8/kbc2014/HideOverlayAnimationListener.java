/*
 * Sets layoutPaplu to GONE when its animation ends, so the view stays visible until the animation
 * finishes and then stops taking layout space.
 */
package com.mileria.kbc8.kbc2014;

import android.view.View;
import android.view.animation.Animation;

class HideOverlayAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;

	HideOverlayAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		activity.layoutPaplu.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}

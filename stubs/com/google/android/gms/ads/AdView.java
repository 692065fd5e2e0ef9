// Stand-in for Google Play services' banner AdView (ads are not served here): a plain box that shows it is an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
	}

	public void loadAd(AdRequest request) {
		setText("Ad loaded");
		Log.i("Ads", "banner loaded");
	}
}

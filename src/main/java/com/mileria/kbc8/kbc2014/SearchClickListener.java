/*
 * Search button handler that empties the shown results and starts a search for the typed text
 * exactly as entered.
 */
package com.mileria.kbc8.kbc2014;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final VideoListActivity activity;

	SearchClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.videos.clear();
		activity.searchVideos(activity.searchText.getText().toString());
	}
}

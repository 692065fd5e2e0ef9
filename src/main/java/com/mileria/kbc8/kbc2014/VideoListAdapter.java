package com.mileria.kbc8.kbc2014;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Lists the activity's videos, each row with its thumbnail and title.
 */
class VideoListAdapter extends BaseAdapter {
	final VideoListActivity activity;

	VideoListAdapter(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count follows the activity's list, so the adapter must be notified after that
		// list changes.
		return activity.videos.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Only a missing row is inflated.
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.video_list_item, parent, false);
		VideoItem videoItem = (VideoItem) activity.videos.get(position);
		((TextView) convertView.findViewById(R.id.textVideoTitle)).setText(videoItem.getTitle());
		// In a recycled row this view still shows the last thumbnail until the new download
		// succeeds.
		final ImageView thumbnail = (ImageView) convertView.findViewById(R.id.imgThumbnail);
		// A new handler for each bind, so the tag test below can tell the latest request from
		// older ones.
		AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Skipped when the row has been recycled for another video meanwhile.
				if (thumbnail.getTag() == this)
					thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length));
			}
		};
		// AsyncHttpClient holds its handler only weakly: the row's image view keeps the latest one.
		thumbnail.setTag(handler);
		// Each bind starts a fresh download, even for a video whose row was shown before.
		new AsyncHttpClient().get(videoItem.getThumbnailUrl(), handler);
		return convertView;
	}
}

/*
 * Parses the video search response into VideoItem entries for VideoListActivity. Only the handler
 * the activity still holds as current acts, and older ones drop their results, so only the newest
 * search fills the list.
 */
package com.mileria.kbc8.kbc2014;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class VideoListResponseHandler extends AsyncHttpResponseHandler {
	final VideoListActivity activity;

	VideoListResponseHandler(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (activity.responseHandler != this)
			return;
		String result = new String(responseBody);
		// The spinner closes before parsing, whether or not the body parses.
		activity.progressDialog.dismiss();
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Expects data.items; any missing key or field throws, and the items added so far are
			// shown.
			JSONObject data = jsonObject.getJSONObject("data");
			JSONArray videoArray = data.getJSONArray("items");
			for (int i = 0; i < videoArray.length(); i++) {
				JSONObject videoObj = videoArray.getJSONObject(i);
				VideoItem videoItem = new VideoItem();
				videoItem.setId(videoObj.getString("id"));
				videoItem.setDuration(videoObj.getString("duration"));
				videoItem.setTitle(videoObj.getString("title"));
				videoItem.setThumbnailUrl("http://img.youtube.com/vi/"
						+ videoItem.getId() + "/0.jpg");
				activity.videos.add(videoItem);
			}
		} catch (Exception e) {
		}
		// Refreshes the list view even when nothing was parsed.
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// Stale failures are ignored; the current one only closes the spinner and leaves the list
		// as it is.
		if (activity.responseHandler == this)
			activity.progressDialog.dismiss();
	}
}

// Stand-in for the video player screen (the video site can't be reached here): shows the id it was started with.
package com.youtube.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class YoutubePlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Playing video " + getIntent().getStringExtra("video_id_key"));
		setContentView(text);
	}
}

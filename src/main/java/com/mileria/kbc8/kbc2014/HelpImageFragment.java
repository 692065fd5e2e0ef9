/*
 * One page of the help pager; it shows help1 at position 0 and help2 at any other position.
 */
package com.mileria.kbc8.kbc2014;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class HelpImageFragment extends Fragment {
	int position;

	/**
	 * Passing the position through arguments keeps it when the framework recreates the fragment
	 * with its no-argument constructor.
	 */
	static HelpImageFragment newInstance(int position) {
		HelpImageFragment f = new HelpImageFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		f.setArguments(args);
		return f;
	}

	private ImageView imageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View itemView = inflater.inflate(R.layout.view_flow_image_item,
				container, false);
		imageView = (ImageView) itemView.findViewById(R.id.imgView1);
		if (position == 0)
			imageView.setImageResource(R.drawable.help1);
		else
			imageView.setImageResource(R.drawable.help2);
		return itemView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so position is set by the time the image is chosen;
		// missing arguments fall back to 0.
		position = getArguments() != null ? getArguments().getInt(
				"position") : 0;
	}
}

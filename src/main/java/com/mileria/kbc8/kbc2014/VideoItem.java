/*
 * Holder for one search result, filled by VideoListResponseHandler; its id feeds both the
 * thumbnail address and the player intent.
 */
package com.mileria.kbc8.kbc2014;

public class VideoItem {
	private String id;
	private String duration;
	private String thumbnailUrl;
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

}

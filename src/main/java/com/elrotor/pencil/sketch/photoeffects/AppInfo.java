/*
 * Plain holder for one listed app's id, name, URL and icon bitmap, which other screens fill
 * through the setters and read back as tiles or grid entries.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.graphics.Bitmap;

public final class AppInfo {

	private int id;
	private String appName;
	private String appUrl;
	private Bitmap image;

	public final String getAppName() {
		return appName;
	}

	public final String getAppUrl() {
		return appUrl;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}

}

/*
 * Shared static helpers and process-wide state. selectedImage carries the picked bitmap from
 * MainActivity to SecondActivity and its effect listeners. showAds decides whether MainActivity
 * loads an interstitial. The two helpers copy one stream into another and report whether any
 * network is connected.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.io.OutputStream;

public final class AppUtils {

	public static int flag = 0;
	public static Bitmap selectedImage = null;
	public static int showAds = 1;

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here. Any
	 * exception ends the copy quietly, leaving whatever was already written.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Returns true if any entry from getAllNetworkInfo is CONNECTED. A missing service, a null
	 * array or any exception gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {

		boolean networkAvailable = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) (context
					.getSystemService(Context.CONNECTIVITY_SERVICE));
			if (connectivityManager != null) {
				NetworkInfo[] netInfo = connectivityManager
						.getAllNetworkInfo();
				if (netInfo != null) {
					for (int i = 0; i < netInfo.length; i++) {
						if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
							networkAvailable = true;
						}
					}
				}
			}
		} catch (Exception ex) {

		}

		return networkAvailable;
	}
}

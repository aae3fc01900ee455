/*
 * Home screen. It takes a photo from the camera (through a crop step) or from a picker, puts it in
 * AppUtils.selectedImage and opens SecondActivity for effects. With a network and showAds at 1,
 * onCreate loads an interstitial behind a progress dialog. It also creates the save folder and its
 * temp subfolder, records the screen size and fills three app tiles from the static apps list. The
 * back key opens an exit dialog with a grid for moreApps. Analytics trackers are cached per
 * TrackerId, and activity start and stop are reported.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.MediaColumns;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity {

	private Button cameraButton, galleryButton, myPhotosButton, rateItButton,
			tellFriendButton;
	/**
	 * temp.jpg inside the temp subfolder, set in onCreate. A camera result is read from it as a
	 * file Uri for cropping, and it is deleted once the crop result arrives.
	 */
	File tempFile;
	/**
	 * Taken from the default display in onCreate and static, so they stay zero until this activity
	 * has been created.
	 */
	public static int screenWidth, screenHeight;
	/**
	 * Read here but not filled here: apps feeds the three tiles, and moreApps decides whether the
	 * exit grid gets an adapter.
	 */
	public static List<AppInfo> apps, moreApps;
	/**
	 * Request codes matched in onActivityResult. A camera result leads to a crop request, and both
	 * the gallery and crop results open SecondActivity.
	 */
	public static int REQUEST_CAMERA = 0, REQUEST_GALLERY = 1, REQUEST_CROP = 2;
	private LinearLayout.LayoutParams iconParams;
	private LinearLayout app1Layout, app2Layout, app3Layout;
	private TextView app1Name, app2Name, app3Name;
	private ImageView app1Icon, app2Icon, app3Icon;
	/**
	 * One animation object shared by all three app icons.
	 */
	Animation pulseAnimation;

	/**
	 * Static so that GalleryActivity and SecondActivity read the same banner unit id.
	 */
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	InterstitialAd interstitialAd;
	Dialog progressDialog, exitDialog;

	/**
	 * One tracker per TrackerId, created lazily by getTracker.
	 */
	HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();

	/**
	 * The first call for an id builds a tracker from the app_tracker XML config and caches it, and
	 * later calls return that same object. Because the method is synchronized, two threads cannot
	 * both create a tracker for one id.
	 */
	public synchronized Tracker getTracker(
			TrackerId trackerId) {
		if (!trackers.containsKey(trackerId)) {
			Tracker t = GoogleAnalytics
					.getInstance(this).newTracker(R.xml.app_tracker);
			trackers.put(trackerId, t);
		}
		return trackers
				.get(trackerId);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result other than RESULT_OK, such as a cancelled pick, skips all handling, but super
		// is still called.
		if (resultCode == RESULT_OK) {
			try {
				if (requestCode == REQUEST_CAMERA) {
					Uri uri = Uri.fromFile(tempFile);
					// Hands the captured file to the system crop action with return-data set, so
					// the cropped bitmap comes back in the "data" extra handled under
					// REQUEST_CROP.
					Intent cropIntent = new Intent("com.android.camera.action.CROP");
					cropIntent.setDataAndType(uri, "image/*");
					cropIntent.putExtra("crop", "true");
					cropIntent.putExtra("return-data", true);
					startActivityForResult(cropIntent, MainActivity.REQUEST_CROP);
				}

				else if (requestCode == REQUEST_GALLERY) {

					try {
						// Some pickers return a bitmap in the "data" extra. Otherwise the content
						// Uri is resolved to a file path through the MediaColumns.DATA column, and
						// that file is decoded.
						Bundle extras = data.getExtras();
						if (extras != null) {
							AppUtils.selectedImage = extras.getParcelable("data");
						} else {
							Uri selectedImage = data.getData();
							String[] filePathColumn = { MediaColumns.DATA };

							Cursor cursor = getContentResolver().query(
									selectedImage, filePathColumn, null,
									null, null);
							cursor.moveToFirst();

							int columnIndex = cursor
									.getColumnIndex(filePathColumn[0]);
							String picturePath = cursor.getString(columnIndex);
							cursor.close();
							AppUtils.selectedImage = BitmapFactory
									.decodeFile(picturePath);
						}
					} catch (Exception e) {
						// Clearing the selection on any failure keeps the check below from opening
						// SecondActivity with an earlier image.
						AppUtils.selectedImage = null;
					}
					// SecondActivity starts only when the picked image was decoded.
					if (AppUtils.selectedImage != null) {
						startActivity(new Intent(MainActivity.this,
								SecondActivity.class));
					}
				}

				else if (requestCode == REQUEST_CROP) {

					// If the crop returns no extras, selectedImage keeps its previous value and
					// SecondActivity opens with that.
					Bundle extras = data.getExtras();
					if (extras != null) {
						AppUtils.selectedImage = extras
								.getParcelable("data");
					}
					try {
						tempFile.delete();
					} catch (Exception e) {

					}
					startActivity(new Intent(MainActivity.this,
							SecondActivity.class));
				}
			} catch (Exception e) {

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		try {
			interstitialAd = null;
			exitDialog = new Dialog(this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.exit_layout);
			// Not cancelable, so neither the back key nor an outside tap closes it. Only its exit
			// and cancel buttons act on it.
			exitDialog.setCancelable(false);
			exitDialog.show();

			GridView moreAppsGridView = (GridView) exitDialog
					.findViewById(R.id.gridview);
			Button exitButton = (Button) exitDialog
					.findViewById(R.id.exitdialog_exit);
			Button cancelButton = (Button) exitDialog
					.findViewById(R.id.exitdialog_cancel);

			// The grid gets an adapter only when moreApps has entries; otherwise it stays empty.
			if (moreApps != null && moreApps.size() > 0) {
				AppListAdapter appsAdapter = new AppListAdapter(
						MainActivity.this, MainActivity.this);
				moreAppsGridView.setAdapter(appsAdapter);
			}

			exitButton.setOnClickListener(new ExitClickListener(
					MainActivity.this));
			cancelButton
					.setOnClickListener(new DismissClickListener(
							MainActivity.this));
		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_main);

			// The interstitial runs only with a connection and showAds equal to 1. A
			// non-cancelable progress dialog covers the load, AdLoadedListener gets this activity,
			// and DismissRunnable is posted to run 9000 ms (9 s) later, whether or not the ad has
			// loaded.
			if (AppUtils.isNetworkAvailable(this)) {
				if (AppUtils.showAds == 1) {
					progressDialog = new Dialog(this);
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog
							.setContentView(R.layout.progressdialoglayout);
					progressDialog.setCancelable(false);
					progressDialog.show();

					interstitialAd = new InterstitialAd(
							getApplicationContext());
					interstitialAd.setAdUnitId(interstitialAdUnitId);
					interstitialAd
							.setAdListener(new AdLoadedListener(
									MainActivity.this));

					AdRequest interstitialRequest = new AdRequest.Builder()
							.build();
					interstitialAd.loadAd(interstitialRequest);

					new Handler().postDelayed(new DismissRunnable(
							MainActivity.this), 9000);
				}
			}

			// Same path that GalleryActivity and SecondActivity build: the external storage root
			// plus "/" plus the foldername string.
			File directory = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/"
					+ getResources().getString(R.string.foldername));
			if (!directory.exists()) {
				directory.mkdirs();
			}

			File folder = new File(directory, "temp");
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// Only the File object is made here; the file itself is not created.
			tempFile = new File(folder, "temp.jpg");

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			screenWidth = displaymetrics.widthPixels;
			screenHeight = displaymetrics.heightPixels;

			// Scales each icon between 100% and 90% around its centre, 300 ms each way, reversing
			// endlessly.
			pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			pulseAnimation.setDuration(300);
			pulseAnimation.setInterpolator(new LinearInterpolator());
			pulseAnimation.setRepeatCount(Animation.INFINITE);
			pulseAnimation.setRepeatMode(Animation.REVERSE);

			// Square icons a third of the screen width, so a 1080-pixel-wide screen gives 360x360
			// each.
			iconParams = new LinearLayout.LayoutParams(screenWidth / 3,
					screenWidth / 3);
			app1Layout = (LinearLayout) findViewById(R.id.app1);
			app2Layout = (LinearLayout) findViewById(R.id.app2);
			app3Layout = (LinearLayout) findViewById(R.id.app3);

			app1Icon = (ImageView) findViewById(R.id.app1icon);
			app2Icon = (ImageView) findViewById(R.id.app2icon);
			app3Icon = (ImageView) findViewById(R.id.app3icon);

			app1Icon.setAnimation(pulseAnimation);
			app2Icon.setAnimation(pulseAnimation);
			app3Icon.setAnimation(pulseAnimation);

			app1Icon.setLayoutParams(iconParams);
			app2Icon.setLayoutParams(iconParams);
			app3Icon.setLayoutParams(iconParams);

			app1Name = (TextView) findViewById(R.id.app1name);
			app2Name = (TextView) findViewById(R.id.app2name);
			app3Name = (TextView) findViewById(R.id.app3name);

			// Tiles are filled only when apps holds at least three entries. With fewer, the tiles
			// keep their layout defaults. onResume repeats this, so a list that gains entries
			// after onCreate shows up on return.
			if (apps != null && apps.size() >= 3) {
				app1Icon.setImageBitmap(apps.get(0).getImage());
				app2Icon.setImageBitmap(apps.get(1).getImage());
				app3Icon.setImageBitmap(apps.get(2).getImage());

				app1Name.setText(apps.get(0).getAppName());
				app2Name.setText(apps.get(1).getAppName());
				app3Name.setText(apps.get(2).getAppName());
			}

			app1Layout
					.setOnClickListener(new FirstAppClickListener(MainActivity.this));
			app2Layout
					.setOnClickListener(new SecondAppClickListener(MainActivity.this));
			app3Layout
					.setOnClickListener(new ThirdAppClickListener(MainActivity.this));

			cameraButton = (Button) findViewById(R.id.camera);
			galleryButton = (Button) findViewById(R.id.gallery);
			myPhotosButton = (Button) findViewById(R.id.myphotos);
			rateItButton = (Button) findViewById(R.id.rateit);
			tellFriendButton = (Button) findViewById(R.id.tellafriend);

			cameraButton.setOnClickListener(new CameraClickListener(
					MainActivity.this));
			galleryButton.setOnClickListener(new GalleryClickListener(
					MainActivity.this));
			myPhotosButton.setOnClickListener(new GalleryOpenClickListener(
					MainActivity.this));
			rateItButton.setOnClickListener(new RateItClickListener(
					MainActivity.this));
			tellFriendButton
					.setOnClickListener(new TellFriendClickListener(
							MainActivity.this));

			// Creates and caches the app tracker up front; the returned tracker is not kept here.
			getTracker(TrackerId.APP_TRACKER);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {

		try {

			if (apps != null && apps.size() >= 3) {
				app1Icon.setImageBitmap(apps.get(0).getImage());
				app2Icon.setImageBitmap(apps.get(1).getImage());
				app3Icon.setImageBitmap(apps.get(2).getImage());

				app1Name.setText(apps.get(0).getAppName());
				app2Name.setText(apps.get(1).getAppName());
				app3Name.setText(apps.get(2).getAppName());
			}

			// As in GalleryActivity, each resume replaces the AdView in the banner layout.
			AdView adView = new AdView(this);
			// SMART_BANNER sizes to the screen width, unlike the fixed BANNER used in the other
			// two activities.
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(bannerAdUnitId);
			LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
			layout.removeAllViews();
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		} catch (Exception e) {

		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		// These calls let GoogleAnalytics track each visit, and they pair with reportActivityStop
		// in onStop.
		GoogleAnalytics.getInstance(this).reportActivityStart(
				this);

		super.onStart();
	}

	@Override
	protected void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}

}

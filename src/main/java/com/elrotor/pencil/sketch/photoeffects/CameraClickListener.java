/*
 * Starts the system camera and has it write the photo to the activity's temp file; the result
 * comes back to MainActivity under REQUEST_CAMERA. Any exception, such as no app that can take
 * pictures, is swallowed and the click does nothing.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

////////OnClickListener for Camera Button
final class CameraClickListener implements View.OnClickListener
{
	final MainActivity activity;

	CameraClickListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tempFile));
			activity.startActivityForResult(intent, MainActivity.REQUEST_CAMERA);
		}
		catch (Exception e)
		{

		}
	}
}

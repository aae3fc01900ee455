/*
 * Opens the media picker on external images, and the picked item comes back to MainActivity's
 * result handler under REQUEST_GALLERY. Any exception from starting the picker is dropped, so the
 * click then does nothing.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

////////OnClickListener for Gallery Button
final class GalleryClickListener implements View.OnClickListener
{
	final MainActivity activity;

	GalleryClickListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), MainActivity.REQUEST_GALLERY);
		}
		catch (Exception e)
		{

		}
	}
}

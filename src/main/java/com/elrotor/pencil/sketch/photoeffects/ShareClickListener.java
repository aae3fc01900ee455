/*
 * Shares the gallery picture that is currently selected through a system chooser, attaching the
 * image file and adding this app's store link as text.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

//////ClickListener for Share Button
final class ShareClickListener implements View.OnClickListener 
{
    final GalleryActivity activity;
	
	ShareClickListener(GalleryActivity galleryActivity) {
		activity = galleryActivity;
	}
	  
	@Override
    public void onClick(View view)
    {
        try
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            // The file is fileNames[index] inside the folder; index is set by
            // GalleryItemSelectedListener.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.folder.getAbsolutePath() + "/" + activity.fileNames[activity.index])));
            // Declared as PNG whatever the file's actual format.
            intent.setType("image/png");
            // Lets the receiving app read the attached file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);	   		   		
            // Any failure, including an index out of range, is swallowed by the empty catch.
            activity.startActivity(Intent.createChooser(intent, "send"));
        }
        catch (Exception e) 
        {
            
        }
    }
}

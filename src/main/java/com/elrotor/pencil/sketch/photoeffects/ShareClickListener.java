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
    public void onClick(View paramView)
    {
        try
        {
            Intent localIntent = new Intent();
            localIntent.setAction(Intent.ACTION_SEND);
            localIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            localIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.folder.getAbsolutePath() + "/" + activity.fileNames[activity.index])));
            localIntent.setType("image/png");
            localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);	   		   		
            localIntent = Intent.createChooser(localIntent, "send");
            activity.startActivity(localIntent);           
        }
        catch (Exception localException1) 
        {
            
        }
    }
}

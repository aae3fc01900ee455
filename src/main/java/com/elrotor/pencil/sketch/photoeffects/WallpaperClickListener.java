package com.elrotor.pencil.sketch.photoeffects;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

//////ClickListener for Set as Wallpaper Button
final class WallpaperClickListener implements View.OnClickListener 
{
    final GalleryActivity activity;
	
	WallpaperClickListener(GalleryActivity galleryActivity) {
		activity = galleryActivity;
	}
	
	@Override
    public void onClick(View paramView) 
	{
	   try	
	   {
	       Bitmap localBitmap = null;
	       BitmapFactory.Options localOptions = new BitmapFactory.Options();
	       localOptions.inJustDecodeBounds = true;
	       BitmapFactory.decodeFile(activity.folder.getAbsolutePath() + "/" + activity.fileNames[activity.index], localOptions);	        
	       localOptions.inSampleSize = GalleryActivity.calculateInSampleSize(localOptions, MainActivity.screenWidth, MainActivity.screenHeight);	          	        
	       localOptions.inJustDecodeBounds = false;
	       localBitmap = BitmapFactory.decodeFile(activity.folder.getAbsolutePath() + "/" + activity.fileNames[activity.index], localOptions);
	       WallpaperManager localWallpaperManager = WallpaperManager.getInstance(activity);

	       try 
	       {
	           localWallpaperManager.setBitmap(localBitmap);

	           Toast.makeText(activity, "Successfully set as a wallpaper.", 
	                          Toast.LENGTH_LONG).show();
	       }
	       catch (IOException e)
	       {
	           Log.e("setwallpapererror", "Cannot set image as wallpaper", e);
	           Toast.makeText(activity, "Cannot set image as wallpaper.", 
	                          Toast.LENGTH_LONG).show();
	       }      
	   }
	   catch(Exception e){
	       Log.e("setwallpapererror1", "Cannot set image as wallpaper", e);
	   }
   }	
}

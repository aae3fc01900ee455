/*
 * Sets the selected gallery picture as the device wallpaper, decoding it downsampled to roughly
 * the screen size first so a large photo does not need a full-size bitmap.
 */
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
    public void onClick(View view) 
	{
	   try	
	   {
	       Bitmap bitmap = null;
	       BitmapFactory.Options options = new BitmapFactory.Options();
	       // The first pass reads only the image dimensions into options and decodes no pixels.
	       options.inJustDecodeBounds = true;
	       BitmapFactory.decodeFile(activity.folder.getAbsolutePath() + "/" + activity.fileNames[activity.index], options);	        
	       // GalleryActivity.calculateInSampleSize picks the reduction factor from the picture's
	       // dimensions and the screen size.
	       options.inSampleSize = GalleryActivity.calculateInSampleSize(options, MainActivity.screenWidth, MainActivity.screenHeight);	          	        
	       // Must be cleared, or the second decode would again return only the dimensions.
	       options.inJustDecodeBounds = false;
	       // The second pass decodes the pixels at the chosen sample size; it returns null if the
	       // file cannot be decoded.
	       bitmap = BitmapFactory.decodeFile(activity.folder.getAbsolutePath() + "/" + activity.fileNames[activity.index], options);
	       WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);

	       try 
	       {
	           // An IOException here is reported to the user with a toast.
	           wallpaperManager.setBitmap(bitmap);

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
	       // Other failures, such as a bad index or a missing folder, end up here and are only
	       // logged, with no message shown to the user.
	       Log.e("setwallpapererror1", "Cannot set image as wallpaper", e);
	   }
   }	
}

/*
 * Supplies GalleryActivity's gallery with one image view per name in activity.fileNames, loading
 * each picture from the activity's folder by its path. The item background comes from the theme's
 * galleryItemBackground attribute, which is read once in the constructor.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

//////Adapter Class
public final class GalleryAdapter extends BaseAdapter 
{
    final GalleryActivity activity;
	private int backgroundResId = 0;
	private Context context = null;
	
	public GalleryAdapter(GalleryActivity galleryActivity, Context con) 
	{	
		activity = galleryActivity;
		context = con;
		TypedArray a = galleryActivity.obtainStyledAttributes(StyleableAttrs.backgroundAttr);
		// Falls back to 0, meaning no background resource, when the theme does not define the
		// attribute.
		backgroundResId = a.getResourceId(0, 0);
		a.recycle();
	}

	@Override
	public int getCount() 
    {
		// The count follows fileNames, so that array must be set before the gallery asks for it.
		return activity.fileNames.length;
	}

	@Override
	public Object getItem(int position) 
	{
		// The position itself stands in for the item, since items are indexes into fileNames.
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		ImageView iView = new ImageView(context);
		// Each item is 1/1.2 of the screen width and 1/1.4 of the screen height: a 1080 by 1920
		// screen gives 900 by 1371.
		iView.setLayoutParams(new Gallery.LayoutParams((int)(MainActivity.screenWidth / 1.2),
				                                   (int)(MainActivity.screenHeight / 1.4)));
		// A new view is created and decoded on every call.
		iView.setImageURI(Uri.parse(activity.folder.getAbsolutePath() + "/" + activity.fileNames[position]));
		iView.setPadding(10, 10, 10, 10);  
		iView.setBackgroundResource(backgroundResId);
		return iView;
	}	
}

/*
 * Applies changeToSketch with centre weight 3 and offset 110, so a flat area of value c becomes
 * 110 minus c (clamped at 0), which darkens bright areas.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
	final SecondActivity activity;
	
	NegativeClickListener(final SecondActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {			
			activity.sketchBitmap = SecondActivity.changeToSketch(AppUtils.selectedImage, 3, 110);
			activity.imageView.setImageBitmap(activity.sketchBitmap);
		} catch (Exception e) {

		}

	}

}

/*
 * Feeds the static MainActivity.moreApps list to a list view. Count and items are read straight
 * from that list on every call, so rows always reflect whatever AppListLoader last stored there.
 * Each row is inflated from app_item, its icon is sized from the screen width and pulses with the
 * activity's animation, and the row gets an AppItemClickListener carrying its position.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

////////Adapter for the more-apps list
public final class AppListAdapter extends BaseAdapter 
{
    final MainActivity activity;
    /**
     * One holder is shared by all rows; getView overwrites its fields on every call, so it only
     * ever points at the row being built.
     */
    private AppViewHolder holder;  
    private LayoutInflater inflater;

    public AppListAdapter(MainActivity mainActivity, Context context)
    {
        activity = mainActivity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        holder = new AppViewHolder(mainActivity);
    }

    @Override
    public int getCount() 
    {       
        return MainActivity.moreApps.size();
    }

    @Override
    public Object getItem(int position) 
    {
        return MainActivity.moreApps.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,ViewGroup parent) 
    {
        // A fresh row is inflated on each call, replacing convertView rather than recycling it.
        convertView = inflater.inflate(R.layout.app_item, null);
        holder.icon = (ImageView) convertView.findViewById(R.id.icon);
        holder.name = (TextView) convertView.findViewById(R.id.name);
        holder.icon.setAnimation(activity.pulseAnimation);
        // The icon is square, one third of the screen width: a screen 1080 px wide gives a 360 by
        // 360 icon.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(MainActivity.screenWidth / 3, MainActivity.screenWidth / 3);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        holder.icon.setLayoutParams(iconParams);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The name sits under the icon and is centred horizontally.
        nameParams.addRule(RelativeLayout.BELOW, R.id.icon);
        nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        holder.name.setLayoutParams(nameParams);
        // Icon and name come from the same entry, so position must be within moreApps.
        holder.icon.setImageBitmap(MainActivity.moreApps.get(position).getImage());
        holder.name.setText(MainActivity.moreApps.get(position).getAppName());

        convertView.setOnClickListener(new AppItemClickListener(this, position));
        return convertView;
    }   
}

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
    private AppViewHolder holder;  
    private LayoutInflater inflater;

    public AppListAdapter(MainActivity mainActivity, Context paramActivity)
    {
        activity = mainActivity;
        inflater = (LayoutInflater) paramActivity.getSystemService("layout_inflater");
        holder = new AppViewHolder(mainActivity);
    }

    @Override
    public int getCount() 
    {       
        return MainActivity.moreApps.size();
    }

    @Override
    public Object getItem(int paramInt) 
    {
        return MainActivity.moreApps.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public View getView(final int position, View convertView,ViewGroup parent) 
    {
        convertView = inflater.inflate(R.layout.app_item, null);
        holder.icon = (ImageView) convertView.findViewById(R.id.icon);
        holder.name = (TextView) convertView.findViewById(R.id.name);
        holder.icon.setAnimation(activity.pulseAnimation);
        RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams((int)(MainActivity.screenWidth/3), (int)(MainActivity.screenWidth/3));
        localLayoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        localLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        holder.icon.setLayoutParams(localLayoutParams1);
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams2.addRule(RelativeLayout.BELOW, R.id.icon);
        localLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        holder.name.setLayoutParams(localLayoutParams2);
        holder.icon.setImageBitmap((MainActivity.moreApps.get(position)).getImage());
        holder.name.setText((MainActivity.moreApps.get(position)).getAppName());

        convertView.setOnClickListener(new AppItemClickListener(this, position));
        return convertView;
    }   
}

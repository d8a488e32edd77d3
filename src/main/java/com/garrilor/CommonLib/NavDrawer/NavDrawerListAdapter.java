/*
 * Feeds a ListView from a list of NavDrawerItem, one row per entry in list order; each row view is
 * inflated once and then reused, with its icon and title rebound for whichever entry it now shows.
 */
package com.garrilor.CommonLib.NavDrawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilor.CommonLib.R;

import java.util.List;

/**
 * Shows each drawer entry's icon and title in drawer_list_item.
 */
public class NavDrawerListAdapter extends BaseAdapter {

    private final Context context;
    private final List<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, List<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public NavDrawerItem getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids follow list order and change if entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view still holds the previous entry's icon and title, so both are set on
        // every call, not only after inflating.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        }
        NavDrawerItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        return convertView;
    }
}

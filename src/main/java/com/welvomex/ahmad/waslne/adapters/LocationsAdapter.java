/*
 * Adapts a list of Location objects to list rows. Each row is a list_items_layout whose title
 * TextView shows the location's Arabic name, trimmed.
 */
package com.welvomex.ahmad.waslne.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvomex.ahmad.waslne.Classes.Location;
import com.welvomex.ahmad.waslne.R;

import java.util.List;

public class LocationsAdapter extends ArrayAdapter<Location> {

    LayoutInflater flater;


    public LocationsAdapter(Activity context, int resource,
                            int textViewResourceId, List<Location> objects) {
        super(context, resource, textViewResourceId, objects);

        flater = context.getLayoutInflater();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Location rowItem = getItem(position);

        // The row is inflated anew for each call, and convertView is left unused.
        View rowview = flater.inflate(R.layout.list_items_layout, null, true);

        TextView txtTitle = (TextView) rowview.findViewById(R.id.title);
        // Calling trim directly means getArName must return a non-null value.
        txtTitle.setText(rowItem.getArName().trim());



        return rowview;
    }

}

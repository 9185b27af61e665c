/*
 * Adapts a list of City objects to list rows. Each row is a list_items_layout whose title TextView
 * shows the city name with surrounding whitespace trimmed.
 */
package com.welvomex.ahmad.waslne.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvomex.ahmad.waslne.Classes.City;
import com.welvomex.ahmad.waslne.R;

import java.util.List;

public class CitiesAdapter extends ArrayAdapter<City> {

    LayoutInflater flater;


    public CitiesAdapter(Activity context, int resource,
                                    int textViewResourceId, List<City> objects) {
        super(context, resource, textViewResourceId, objects);

        flater = context.getLayoutInflater();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        City rowItem = getItem(position);

        // A new row is inflated on every call and convertView is never reused. With a null root,
        // layout parameters from the row's XML root are not applied.
        View rowview = flater.inflate(R.layout.list_items_layout, null, true);

        TextView txtTitle = (TextView) rowview.findViewById(R.id.title);
        // getCity must not return null here, because trim is called on it directly.
        txtTitle.setText(rowItem.getCity().trim());



        return rowview;
    }

}

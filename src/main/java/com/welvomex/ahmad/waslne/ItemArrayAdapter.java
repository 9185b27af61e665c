/*
 * Shows a list of Post objects in a RecyclerView. The constructor keeps the row layout id, the
 * list and a context. onCreateViewHolder inflates one row and caches its five text views in a
 * ViewHolder, and onBindViewHolder copies one post's fields into them. The adapter holds the list
 * it was given rather than a copy, and getItemCount reads that list's current size.
 */
package com.welvomex.ahmad.waslne;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvomex.ahmad.waslne.Classes.Post;

import java.util.ArrayList;

/**
 * Lists the matched posts, one row each with what a member needs to pick and reach a match.
 */
public class ItemArrayAdapter extends RecyclerView.Adapter<ItemArrayAdapter.ViewHolder> {

    private int listItemLayout;
    private ArrayList<Post> itemList;
    private Context context;

    public ItemArrayAdapter(int layoutId, ArrayList<Post> itemList, Context context) {
        listItemLayout = layoutId;
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // while leaving the RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(listItemLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int listPosition) {
        Post post = itemList.get(listPosition);
        holder.name.setText(post.getName());
        holder.role.setText(post.getDriverOrRider());
        // District comes first, then city: a post with district D and city C shows "D - C".
        holder.place.setText(post.getResidenceDistrict() + " - " + post.getResidenceCity());
        // Shows the lecture span as first then last, e.g. "8:00 AM - 2:00 PM" when the post holds
        // those two strings.
        holder.lectures.setText(post.getFirstLecture() + " - " + post.getLastLecture());
        holder.mobile.setText(post.getMobile_number());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are found once per holder, so binding a recycled row needs no new findViewById
         * calls.
         */
        TextView name, role, place, lectures, mobile;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            role = (TextView) itemView.findViewById(R.id.role);
            place = (TextView) itemView.findViewById(R.id.place);
            lectures = (TextView) itemView.findViewById(R.id.lectures);
            mobile = (TextView) itemView.findViewById(R.id.mobile);
        }
    }
}

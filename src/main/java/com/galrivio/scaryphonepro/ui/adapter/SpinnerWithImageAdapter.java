/*
 * Builds spinner rows that pair each item's name with a thumbnail looked up by drawable name.
 * getView and getDropDownView both go through getRow, so the closed spinner and its open list
 * share one layout and one way of filling it.
 */
package com.galrivio.scaryphonepro.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivio.scaryphonepro.R;

import java.util.ArrayList;

public class SpinnerWithImageAdapter extends ArrayAdapter<SpinnerWithImageModel> {
    private final LayoutInflater mInflater;
    private final int mLayout;
    private final Resources mResources;
    private final String mPackageName;

    public SpinnerWithImageAdapter(Context context, int layout, ArrayList<SpinnerWithImageModel> items, Resources resources) {
        super(context, layout, items);
        mInflater = LayoutInflater.from(context);
        mLayout = layout;
        mResources = resources;
        // Kept so getRow can resolve each item's image name against this app's own resources.
        mPackageName = context.getPackageName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    // The row shows the picture's name in R.id.company and its thumbnail in R.id.image.
    private View getRow(int position, View convertView, ViewGroup parent) {
        // A recycled row is filled again in place instead of inflated anew; inflating with
        // attachToRoot false leaves adding the row to the spinner.
        View row = convertView != null ? convertView : mInflater.inflate(mLayout, parent, false);
        // The item's image is a drawable name, not an id, and getIdentifier below turns it into an
        // id, giving 0 when no drawable has that name.
        SpinnerWithImageModel item = getItem(position);
        ((TextView) row.findViewById(R.id.company)).setText(item.getName());
        ((ImageView) row.findViewById(R.id.image)).setImageResource(
                mResources.getIdentifier(item.getImage(), "drawable", mPackageName));
        return row;
    }
}

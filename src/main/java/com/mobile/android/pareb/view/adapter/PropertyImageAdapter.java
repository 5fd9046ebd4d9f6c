/*
 * Binds PropertyImage entries to single image cells, loading each one's getImageUrl through
 * CommonMethods.loadImage; setItems replaces the whole list and rebinds.
 */
package com.mobile.android.pareb.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mobile.android.pareb.R;
import com.mobile.android.pareb.model.PropertyImage;
import com.mobile.android.pareb.util.CommonMethods;
import com.mobile.android.pareb.view.activities.PropertyDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnail strip on the details screen; taps are handled by PropertyDetailsActivity.
 */
public class PropertyImageAdapter extends RecyclerView.Adapter<PropertyImageAdapter.ViewHolder> {
    private PropertyDetailsActivity activity;
    private List<PropertyImage> items = new ArrayList<>();

    public PropertyImageAdapter(PropertyDetailsActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<PropertyImage> items) {
        // Keeps the given list by reference rather than copying it, so later changes to it show
        // only after another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder keeps no item, so nothing but the image view changes on rebind.
        CommonMethods.loadImage(activity, items.get(position).getImageUrl(), holder.iVImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, as the cell needs no access to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iVImage;

        ViewHolder(View view) {
            super(view);
            iVImage = (ImageView) view.findViewById(R.id.imageViewPropertyImage);
        }
    }
}

/*
 * Binds Property_ rows for the listing and supports a full replace, a clear, and an append that
 * keeps the scroll place. The list passed to setItems or setItemsWithIndex is kept by reference,
 * so clearItems empties the caller's list too. setItemsWithIndex scrolls through the RecyclerView
 * captured in onAttachedToRecyclerView, so it needs the adapter attached first.
 */
package com.mobile.android.pareb.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.android.pareb.R;
import com.mobile.android.pareb.model.Property_;
import com.mobile.android.pareb.util.CommonMethods;
import com.mobile.android.pareb.view.activities.PropertyListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the public listing; taps are handled by PropertyListActivity.
 */
public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.ViewHolder> {
    private PropertyListActivity activity;
    private List<Property_> items = new ArrayList<>();
    private RecyclerView recyclerView;

    public PropertyAdapter(PropertyListActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<Property_> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * items already holds the appended rows; lastIndex is the last old position, where the list
     * goes on from.
     */
    public void setItemsWithIndex(List<Property_> items, int lastIndex) {
        this.items = items;
        // Announces only the new tail. Example: 10 old rows (lastIndex 9) and 25 now, so insertion
        // starts at 10 with 25 - 9 - 1 = 15 rows.
        notifyItemRangeInserted(lastIndex + 1, items.size() - lastIndex - 1);
        // Brings the last old row into view after the insert.
        recyclerView.scrollToPosition(lastIndex);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The only place recyclerView is set; before attachment it stays null.
        this.recyclerView = recyclerView;
    }

    public void clearItems() {
        // Clears the stored list in place rather than swapping in a new one, so any other holder
        // of that list sees it empty.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Property_ item = items.get(position);
        holder.tVTitle.setText(item.getTitle());
        holder.tVDescription.setText(item.getDescription());
        holder.tVPrice.setText(CommonMethods.nullToEmpty(item.getPrice()) + " " + CommonMethods.nullToEmpty(item.getPricePostFix()));
        holder.tVStatus.setText(item.getPropertyStatus());
        // The bed, bath and garage lines each pass the count as the one format argument of a
        // string resource, so wording and order live in the resources.
        holder.tVBed.setText(activity.getString(R.string.item_bed, CommonMethods.nullToEmpty(item.getPropertyBedrooms())));
        holder.tVBath.setText(activity.getString(R.string.item_bath, CommonMethods.nullToEmpty(item.getPropertyBathrooms())));
        holder.tVGarage.setText(activity.getString(R.string.item_garage, CommonMethods.nullToEmpty(item.getPropertyGarage())));
        CommonMethods.loadImage(activity, item.getImage(), holder.iVImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static: rows need nothing from the adapter, as no listeners are set here.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iVImage;
        TextView tVTitle, tVDescription, tVPrice, tVStatus, tVBed, tVBath, tVGarage;

        ViewHolder(View view) {
            super(view);
            iVImage = (ImageView) view.findViewById(R.id.imageViewProperty);
            tVTitle = (TextView) view.findViewById(R.id.textViewTitle);
            tVDescription = (TextView) view.findViewById(R.id.textViewDescription);
            tVPrice = (TextView) view.findViewById(R.id.textViewPrice);
            tVStatus = (TextView) view.findViewById(R.id.textViewStatus);
            tVBed = (TextView) view.findViewById(R.id.textViewBed);
            tVBath = (TextView) view.findViewById(R.id.textViewBath);
            tVGarage = (TextView) view.findViewById(R.id.textViewGarage);
        }
    }
}

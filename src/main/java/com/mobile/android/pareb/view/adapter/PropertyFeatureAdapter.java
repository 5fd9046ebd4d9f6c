/*
 * Shows PostPropertySpinner features as checkboxes and keeps two parallel selections, names in
 * selectedFeatures and ids in selectedFeatureIds, both updated on checkbox clicks. Binding reads
 * each item's isSelected, so the item's flag, not the lists, decides what a reused row shows. The
 * lists start empty and are read by the activity through the getters.
 */
package com.mobile.android.pareb.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.mobile.android.pareb.R;
import com.mobile.android.pareb.model.PostPropertySpinner;
import com.mobile.android.pareb.view.activities.PostPropertyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature checkboxes of the post form; a toggle updates the item and both selected lists.
 */
public class PropertyFeatureAdapter extends RecyclerView.Adapter<PropertyFeatureAdapter.ViewHolder> {
    private PostPropertyActivity activity;
    private List<PostPropertySpinner> items = new ArrayList<>();
    private List<String> selectedFeatures = new ArrayList<>();
    private List<Integer> selectedFeatureIds = new ArrayList<>();

    public PropertyFeatureAdapter(PostPropertyActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<PostPropertySpinner> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(PostPropertySpinner item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public List<String> getSelectedFeatures() {
        return selectedFeatures;
    }

    /**
     * The live list: the activity adds the stored ids to it when editing.
     */
    public List<Integer> getSelectedFeatureIds() {
        return selectedFeatureIds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_property_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // feature must be set here because the click listener, made once per holder, acts on
        // whatever feature the holder last bound.
        holder.feature = items.get(position);
        holder.cBFeature.setText(holder.feature.getTermName());
        holder.cBFeature.setChecked(holder.feature.isSelected());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        PostPropertySpinner feature;
        CheckBox cBFeature;

        ViewHolder(View view) {
            super(view);
            cBFeature = (CheckBox) view.findViewById(R.id.checkBoxFeature);
            cBFeature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Boxed on purpose: with an Integer, selectedFeatureIds.remove(id) below
                    // removes that value; an int would pick List.remove(int) and remove by index.
                    Integer id = Integer.valueOf(feature.getTermId());
                    // isChecked already holds the new state after the click, so the item's flag
                    // and both lists follow it; remove drops only the first equal entry.
                    feature.setSelected(cBFeature.isChecked());
                    if (cBFeature.isChecked()) {
                        selectedFeatures.add(feature.getTermName());
                        selectedFeatureIds.add(id);
                    } else {
                        selectedFeatures.remove(feature.getTermName());
                        selectedFeatureIds.remove(id);
                    }
                }
            });
        }
    }
}

/*
 * Binds MyProperty rows showing title, posted date, status and image, and wires each row to
 * PostPropertyActivity for editing and to PropertyListActivity.deleteProperty for removal. The
 * delete button does not drop the row here; removeItem, clearItems and setItems let the activity
 * change the list, which is kept by reference, so getItems returns that same list.
 */
package com.mobile.android.pareb.view.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.android.pareb.R;
import com.mobile.android.pareb.model.CommonFields;
import com.mobile.android.pareb.model.MyProperty;
import com.mobile.android.pareb.util.CommonMethods;
import com.mobile.android.pareb.view.activities.PostPropertyActivity;
import com.mobile.android.pareb.view.activities.PropertyListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the user's own properties. A tap opens the property for editing (request code 33);
 * the delete button deletes it through the activity.
 */
public class PropertyListAdapter extends RecyclerView.Adapter<PropertyListAdapter.ViewHolder> {
    private PropertyListActivity activity;
    private List<MyProperty> items = new ArrayList<>();

    public PropertyListAdapter(PropertyListActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<MyProperty> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(MyProperty item) {
        // Matches by MyProperty's equals, removes only the first match, and rebinds all rows since
        // no position is known.
        items.remove(item);
        notifyDataSetChanged();
    }

    public List<MyProperty> getItems() {
        return items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_property, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the listeners below keep this row's item; each bind replaces both listeners, so
        // a recycled row never acts on its earlier item.
        final MyProperty item = items.get(position);
        holder.tVTitle.setText(item.getTitle());
        holder.tVPostedDate.setText(item.getPostedDate());
        holder.tVPostStatus.setText(item.getPostStatus());
        CommonMethods.loadImage(activity, item.getImage(), holder.iVImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PostPropertyActivity.class);
                intent.putExtra("post_id", item.getId());
                // Started from the activity, not a plain context, so the result comes back to
                // PropertyListActivity under this request code.
                activity.startActivityForResult(intent, CommonFields.POST_PROPERTY_REQUEST_CODE);
            }
        });
        holder.iBDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole item over; taking it out of this adapter is left to the
                // activity, for example through removeItem.
                activity.deleteProperty(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static: click handling is set per bind in onBindViewHolder, so the holder needs no adapter
     * access.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iVImage;
        TextView tVTitle, tVPostedDate, tVPostStatus;
        ImageButton iBDelete;

        ViewHolder(View view) {
            super(view);
            iVImage = (ImageView) view.findViewById(R.id.imageViewProperty);
            tVTitle = (TextView) view.findViewById(R.id.textViewTitle);
            tVPostedDate = (TextView) view.findViewById(R.id.textViewPostedDate);
            tVPostStatus = (TextView) view.findViewById(R.id.textViewPostStatus);
            iBDelete = (ImageButton) view.findViewById(R.id.imageButtonDelete);
        }
    }
}

/*
 * Keeps the post form's PostPropertyImage objects and writes edits straight into them, so getItems
 * returns the live form state. Each holder's listeners are set once, when the holder is made, and
 * always act on its image field, which onBindViewHolder swaps on every bind. A featured click
 * rewrites every item and rebinds all rows.
 */
package com.mobile.android.pareb.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mobile.android.pareb.R;
import com.mobile.android.pareb.model.PostPropertyImage;
import com.mobile.android.pareb.util.CommonMethods;
import com.mobile.android.pareb.view.activities.PostPropertyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid of the post form. Each cell edits its image's caption and featured mark (one image
 * at most is featured); remove drops a new image at once and asks the activity for a stored one.
 */
public class PostPropertyImageAdapter extends RecyclerView.Adapter<PostPropertyImageAdapter.ViewHolder> {
    private PostPropertyActivity activity;
    /**
     * Owned by this adapter; getItems returns this list itself, not a copy, so callers see and can
     * change it.
     */
    private List<PostPropertyImage> items = new ArrayList<>();

    public PostPropertyImageAdapter(PostPropertyActivity activity) {
        this.activity = activity;
    }

    public void addItem(PostPropertyImage item) {
        items.add(item);
        // The new item is last, so its position is size - 1; with three items after the add,
        // position 2 is announced.
        notifyItemInserted(items.size() - 1);
    }

    public List<PostPropertyImage> getItems() {
        return items;
    }

    public void removeItem(PostPropertyImage item) {
        // Removes the first element equal to item under its equals, then rebinds everything, as no
        // position is looked up.
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_property_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Must come before setText: setText fires the caption watcher, which writes into
        // holder.image, so the new item has to be in place or the image bound before would get
        // this item's caption.
        holder.image = items.get(position);
        holder.eTCaption.setText(holder.image.getCaption());
        holder.cBFeatured.setChecked(holder.image.isFeatured());
        // getUri() is a file path for a new image and a URL for a stored one; Glide loads both.
        CommonMethods.loadImage(activity, holder.image.getUri(), holder.iVImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        PostPropertyImage image;
        ImageView iVImage;
        EditText eTCaption;
        CheckBox cBFeatured;
        ImageButton iBRemove;

        ViewHolder(View view) {
            super(view);
            iVImage = (ImageView) view.findViewById(R.id.imageViewPostImage);
            eTCaption = (EditText) view.findViewById(R.id.editTextCaption);
            cBFeatured = (CheckBox) view.findViewById(R.id.checkBoxFeatured);
            iBRemove = (ImageButton) view.findViewById(R.id.imageButtonRemove);

            eTCaption.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    image.setCaption(s.toString());
                }
            });
            cBFeatured.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so this is the state the user chose.
                    // Example: image 2 is featured and the user ticks image 4; all are cleared, 4
                    // is set, and the rebind unticks image 2.
                    boolean featured = cBFeatured.isChecked();
                    for (PostPropertyImage item : items) {
                        item.setFeatured(false);
                    }
                    image.setFeatured(featured);
                    notifyDataSetChanged();
                }
            });
            iBRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TextUtils.isEmpty treats null and "" alike, so an image with either id is
                    // removed right here and never reaches the activity.
                    if (TextUtils.isEmpty(image.getId())) {
                        removeItem(image);
                    } else {
                        activity.confirmDeletePropertyImage(image);
                    }
                }
            });
        }
    }
}

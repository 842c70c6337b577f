/*
 * Shows each image category as a grid cell with its first image and its name, and reports a tap on
 * the whole cell with the category's ImageQuote and its current adapter position. Every item must
 * be an ImageQuote, and there is only one view type.
 */
package com.zenvobex.whatsandfacestatus.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvobex.whatsandfacestatus.Helper.ImageQuote;
import com.zenvobex.whatsandfacestatus.Helper.mFunction;
import com.zenvobex.whatsandfacestatus.R;

import java.util.List;

/**
 * One grid cell per image category, showing its first image and its name.
 */
public class ImageQuotesCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Object> mItems;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ImageQuote obj, int position);
    }

    public ImageQuotesCategoryAdapter(Context context, List<Object> items) {
        this.mContext = context;
        this.mItems = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_category, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ImageQuote category = (ImageQuote) mItems.get(position);
        // For a category, getImageID is the path of its first image, which is loaded from assets
        // the same way as a quote image.
        mFunction.LoadAssetImage(holder.itemView.findViewById(R.id.CategoryImage), category.getImageID());
        ((TextView) holder.itemView.findViewById(R.id.CategoryName)).setText(category.getImageName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, not at bind time, so it follows later
                    // changes to the list.
                    mOnItemClickListener.onItemClick(view, category, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}

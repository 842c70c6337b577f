/*
 * Lists text quote categories as rows that show each name, and reports a tap with the
 * TextQuoteCategory and its position at tap time. Unlike the other adapters, it takes no Context
 * and inflates with the parent's Context instead.
 */
package com.zenvobex.whatsandfacestatus.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvobex.whatsandfacestatus.Helper.TextQuoteCategory;
import com.zenvobex.whatsandfacestatus.R;

import java.util.List;

/**
 * One row per text quote category, showing its name.
 */
public class TextQuotesCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> mItems;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, TextQuoteCategory obj, int position);
    }

    public TextQuotesCategoryAdapter(List<Object> items) {
        this.mItems = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from parent.getContext() gives the row the RecyclerView's theme; attachToRoot
        // is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_category, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Every item must be a TextQuoteCategory, since this adapter has no ad view type.
        final TextQuoteCategory category = (TextQuoteCategory) mItems.get(position);
        ((TextView) holder.itemView.findViewById(R.id.CategoryName)).setText(category.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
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

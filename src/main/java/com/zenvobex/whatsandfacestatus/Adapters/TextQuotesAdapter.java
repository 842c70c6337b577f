/*
 * Binds a mixed list of text quotes and native ads to a RecyclerView. Ad rows are filled by
 * mFunction.PopulateNativeAdView, and quote rows send taps on copy, share and favourite to one
 * listener. The favourite icon comes from the quote's own Fav string, not from the database. A
 * caller that changes a favourite must therefore update the TextQuote with setFav and rebind the
 * row before the icon changes.
 */
package com.zenvobex.whatsandfacestatus.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenvobex.whatsandfacestatus.Helper.TextQuote;
import com.zenvobex.whatsandfacestatus.Helper.mFunction;
import com.zenvobex.whatsandfacestatus.R;

import java.util.List;

/**
 * Text quotes with copy, share and favourite controls, and the native ads mixed in among them.
 * The listener gets the whole row and the adapter position.
 */
public class TextQuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int QUOTE_VIEW_TYPE = 0;
    private static final int AD_VIEW_TYPE = 1;
    private Context mContext;
    private List<Object> mItems;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemCopyClick(View view, TextQuote obj, int position);

        void onItemShareClick(View view, TextQuote obj, int position);

        void onItemFavClick(View view, TextQuote obj, int position);
    }

    public TextQuotesAdapter(Context context, List<Object> items) {
        this.mContext = context;
        this.mItems = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a UnifiedNativeAd is treated as a quote, so ads and quotes can sit
        // at any positions in the same list.
        return mItems.get(position) instanceof UnifiedNativeAd ? AD_VIEW_TYPE : QUOTE_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == AD_VIEW_TYPE) {
            return new UnifiedNativeAdViewHolder(inflater.inflate(R.layout.item_native_ad, parent, false));
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_text_quote, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UnifiedNativeAdViewHolder) {
            mFunction.PopulateNativeAdView((UnifiedNativeAd) mItems.get(position),
                    ((UnifiedNativeAdViewHolder) holder).getAdView());
            return;
        }
        final TextQuote quote = (TextQuote) mItems.get(position);
        // For the favourite icon, only a Fav of exactly "1" shows the filled icon; any other
        // value, such as "0", shows the empty one.
        final View row = holder.itemView;
        ((TextView) row.findViewById(R.id.Quote)).setText(quote.getQuote());
        ((ImageView) row.findViewById(R.id.Fav)).setImageResource(
                quote.getFav().matches("1") ? R.mipmap.ic_fav_1 : R.mipmap.ic_fav_0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }
                // Copy and Share are matched by id, and every other id, which here can only be
                // Fav, goes to onItemFavClick.
                if (view.getId() == R.id.Copy) {
                    // The position is read when the button is tapped, so it stays correct after
                    // rows above are inserted or removed.
                    mOnItemClickListener.onItemCopyClick(row, quote, holder.getAdapterPosition());
                } else if (view.getId() == R.id.Share) {
                    mOnItemClickListener.onItemShareClick(row, quote, holder.getAdapterPosition());
                } else {
                    mOnItemClickListener.onItemFavClick(row, quote, holder.getAdapterPosition());
                }
            }
        };
        row.findViewById(R.id.Copy).setOnClickListener(listener);
        row.findViewById(R.id.Share).setOnClickListener(listener);
        row.findViewById(R.id.Fav).setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}

/*
 * Binds a mixed list of image quotes and native ads to a RecyclerView, picking each row's layout
 * from the item's runtime type. Ad rows are filled by mFunction.PopulateNativeAdView. Quote rows
 * load their asset image, look up their favourite flag in DataBaseHandler by the image's asset
 * path, and send taps on three buttons to one shared listener. The listener is read at click time,
 * so setOnItemClickListener may be called after binding. mItems is shared by reference with the
 * caller, who must notify the adapter after changing it.
 */
package com.zenvobex.whatsandfacestatus.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenvobex.whatsandfacestatus.Helper.DataBaseHandler;
import com.zenvobex.whatsandfacestatus.Helper.ImageQuote;
import com.zenvobex.whatsandfacestatus.Helper.mFunction;
import com.zenvobex.whatsandfacestatus.R;

import java.util.List;

/**
 * Image quotes with download, share and favourite controls, and the native ads mixed in among
 * them. The favourite icon is read from the database; the listener gets the whole row, the image
 * view and the adapter position.
 */
public class ImageQuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type numbers only need to differ from each other; getItemViewType and
     * onCreateViewHolder agree through these constants.
     */
    private static final int IMAGE_VIEW_TYPE = 0;
    private static final int AD_VIEW_TYPE = 1;
    private Context mContext;
    /**
     * Holds ImageQuote and UnifiedNativeAd objects; an item of any other type fails the cast in
     * onBindViewHolder.
     */
    private List<Object> mItems;
    private DataBaseHandler db;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemDownloadClick(View view, ImageQuote obj, ImageView img, int position);

        void onItemShareClick(View view, ImageQuote obj, ImageView img, int position);

        void onItemFavClick(View view, ImageQuote obj, ImageView img, int position);
    }

    public ImageQuotesAdapter(Context context, List<Object> items) {
        this.mContext = context;
        this.mItems = items;
        // The handler is only created here; onBindViewHolder opens and closes it around each
        // lookup.
        db = new DataBaseHandler(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a UnifiedNativeAd counts as a quote, so an ad at position 3 gets
        // AD_VIEW_TYPE there while the quotes around it keep IMAGE_VIEW_TYPE.
        return mItems.get(position) instanceof UnifiedNativeAd ? AD_VIEW_TYPE : IMAGE_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == AD_VIEW_TYPE) {
            return new UnifiedNativeAdViewHolder(inflater.inflate(R.layout.item_native_ad, parent, false));
        }
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // row's views are looked up again on every bind.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_image_quote, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UnifiedNativeAdViewHolder) {
            mFunction.PopulateNativeAdView((UnifiedNativeAd) mItems.get(position),
                    ((UnifiedNativeAdViewHolder) holder).getAdView());
            return;
        }
        final ImageQuote quote = (ImageQuote) mItems.get(position);
        final View row = holder.itemView;
        final ImageView image = row.findViewById(R.id.ImageItem);
        // This sets a BitmapDrawable, which the download and share handlers read back from the
        // image view that is handed to the listener.
        mFunction.LoadAssetImage(image, quote.getImageID());
        // The adapter has no end of its own, so it holds the database open only for this read.
        db.openDataBase();
        ((ImageView) row.findViewById(R.id.ImageItemFav)).setImageResource(
                db.IsItFavImage(quote.getImageID()) ? R.mipmap.ic_fav_1 : R.mipmap.ic_fav_0);
        db.close();
        // One listener serves all three buttons, and any view id other than download or share is
        // treated as the favourite button.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }
                if (view.getId() == R.id.ImageItemDownload) {
                    // getAdapterPosition is read at click time rather than taken from the bound
                    // position, so it stays correct after rows above are inserted or removed; it
                    // is NO_POSITION (-1) while the row is being removed.
                    mOnItemClickListener.onItemDownloadClick(row, quote, image, holder.getAdapterPosition());
                } else if (view.getId() == R.id.ImageItemShare) {
                    mOnItemClickListener.onItemShareClick(row, quote, image, holder.getAdapterPosition());
                } else {
                    mOnItemClickListener.onItemFavClick(row, quote, image, holder.getAdapterPosition());
                }
            }
        };
        row.findViewById(R.id.ImageItemDownload).setOnClickListener(listener);
        row.findViewById(R.id.ImageItemShare).setOnClickListener(listener);
        row.findViewById(R.id.ImageItemFav).setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}

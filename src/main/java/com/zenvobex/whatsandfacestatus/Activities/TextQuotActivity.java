/*
 * Lists the text quotes that the database holds for the category named in the "CategoryName"
 * extra, with native ads placed among them. The ads are inserted into the list that the adapter
 * shares, once the loader finishes. Rows can be copied, shared or marked as favourites. Favourite
 * state lives in each TextQuote's fav string ("0" or "1"), and UpdateFav mirrors it to the
 * database.
 */
package com.zenvobex.whatsandfacestatus.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenvobex.whatsandfacestatus.Adapters.TextQuotesAdapter;
import com.zenvobex.whatsandfacestatus.Helper.DataBaseHandler;
import com.zenvobex.whatsandfacestatus.Helper.TextQuote;
import com.zenvobex.whatsandfacestatus.Helper.mFunction;
import com.zenvobex.whatsandfacestatus.R;

import java.util.ArrayList;
import java.util.List;

public class TextQuotActivity extends AppCompatActivity {
    private List<TextQuote> data;
    private RecyclerView textQuoteList;
    private TextQuotesAdapter mAdapter;
    private InterstitialAd mInterstitialAd;
    private DataBaseHandler db;

    /**
     * Up to ten ads are requested, but only as many as fit in 20-item steps inside the list are
     * shown.
     */
    public static final int NUMBER_OF_ADS = 10;

    public static final int NUMBER_OF_LIST_ITEMS_BEFORE_SHOWING_ADS = 20 ;
    // The AdLoader used to load ads.
    private AdLoader adLoader;
    // List of quotes and native ads that populate the RecyclerView.
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    // List of native ads that have been successfully loaded.
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    /**
     * The next insertion slot, kept across calls to insertAdsInMenuItems.
     */
    int index = 0;

    /**
     * Inserts at 0, 20, 40 and so on while the slot is below the list size. For example, with 50
     * quotes and 10 ads, ads go to 0, 20 and 40, the size becomes 53, and the slot 60 stops the
     * rest.
     */
    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }

        for (UnifiedNativeAd ad: mNativeAds) {
            if (mRecyclerViewItems.size() > index){
                mRecyclerViewItems.add(index, ad);
                index += NUMBER_OF_LIST_ITEMS_BEFORE_SHOWING_ADS;
            }
        }
        // The adapter already shows the list, so it is told of the inserted ads.
        mAdapter.notifyDataSetChanged();



    }

    /**
     * Both callbacks wait until isLoading() turns false, so ads are inserted only after every
     * request has either returned or failed.
     */
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_unit_id));
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        mNativeAds.add(unifiedNativeAd);
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A native ad failed to load, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_quot);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getIntent().getExtras().getString("CategoryName"));

        MobileAds.initialize(this,
                getString(R.string.admob_app_id));

        /** Interstitial ads **/
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });


        db = new DataBaseHandler(this);
        db.openDataBase();
        // The rows come from the database for this category name, not from a path as in image
        // mode.
        data = db.getQuotesByCategory(getIntent().getExtras().getString("CategoryName"));

        // The same TextQuote objects go into both lists, which the favourite handler's == search
        // relies on.
        for (TextQuote quote : data) {
            mRecyclerViewItems.add(quote);
        }

        textQuoteList = findViewById(R.id.textQuoteList);
        textQuoteList.setLayoutManager(new GridLayoutManager(this,1));
        textQuoteList.setHasFixedSize(true);
        mAdapter = new TextQuotesAdapter(this, mRecyclerViewItems);
        textQuoteList.setAdapter(mAdapter);



        mAdapter.setOnItemClickListener(new TextQuotesAdapter.OnItemClickListener() {
            @Override
            public void onItemCopyClick(View view, TextQuote quote, int adapterPosition) {


                mFunction.Copy(TextQuotActivity.this,quote.getQuote());
                Toast.makeText(getBaseContext(),"تم النسخ بنجاح :)",Toast.LENGTH_SHORT).show();



            }

            @Override
            public void onItemShareClick(View view, TextQuote quote,int adapterPosition) {

                // Share starts first and the interstitial is tried after it.
                mFunction.Share(TextQuotActivity.this,quote.getQuote());

                ShowInterstitialAds();

            }

            @Override
            public void onItemFavClick(View view, TextQuote quote,int adapterPosition) {


                // Counts the TextQuote entries ahead of the clicked one to get its index in data,
                // leaving out the ads. For example, with an ad at 0, adapter position 3 maps to 2.
                int position = 0;



                for (Object item : mRecyclerViewItems) {
                    if(item == quote){
                        break;
                    }else if (item instanceof TextQuote) {
                        position++;
                    }

                }



                ImageView fav = view.findViewById(R.id.Fav);



                // matches("0") is true only for exactly "0"; any fav value other than "0" or "1"
                // leaves the row unchanged.
                if(data.get(position).getFav().matches("0")){

                    fav.setImageResource(R.mipmap.ic_fav_1);
                    db.UpdateFav(1, data.get(position).getID());
                    Log.e("realPosition : ",data.get(position).getID());
                    // Updates the in-memory copy as well as the database, so the next click on
                    // this row sees the new state without a reload.
                    data.get(position).setFav("1");
                    Toast.makeText(TextQuotActivity.this,"تم اضافتها الى المفضلة :)",Toast.LENGTH_LONG).show();

                }else if(data.get(position).getFav().matches("1")){
                    fav.setImageResource(R.mipmap.ic_fav_0);
                    db.UpdateFav(0, data.get(position).getID());
                    data.get(position).setFav("0");
                    Toast.makeText(TextQuotActivity.this,"تم ازالتها من المفضلة :(",Toast.LENGTH_LONG).show();

                }



            }



        });

        loadNativeAds();

    }


    /**
     * Shows the interstitial only if one has finished loading; otherwise it logs and returns.
     */
    public void ShowInterstitialAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Closes the database that onCreate opened.
     */
    @Override
    protected void onDestroy() {
        // Closes the database that onCreate opened.
        db.close();
        super.onDestroy();
    }
}

/*
 * Shows one category of image quotes as a single-column list, with native ads placed among them
 * once the ad loader finishes. The image IDs come from the "CategoryPath" extra. The adapter and
 * this activity share mRecyclerViewItems, so ad insertion changes that list in place and then
 * notifies the adapter. Download and share clicks first try an interstitial, then act on the
 * bitmap already shown in the row. Favourite clicks toggle the image's ID in the database, which
 * onCreate opens and onDestroy closes.
 */
package com.zenvobex.whatsandfacestatus.Activities;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import com.zenvobex.whatsandfacestatus.Adapters.ImageQuotesAdapter;
import com.zenvobex.whatsandfacestatus.Helper.DataBaseHandler;
import com.zenvobex.whatsandfacestatus.Helper.ImageQuote;
import com.zenvobex.whatsandfacestatus.Helper.mFunction;
import com.zenvobex.whatsandfacestatus.R;

import java.util.ArrayList;
import java.util.List;

public class ImageQuotActivity extends AppCompatActivity {
    /**
     * Holds only the quotes, in list order, and the same objects as mRecyclerViewItems, so a
     * quote's count among ImageQuote entries is its index here.
     */
    private List<ImageQuote> data;
    private RecyclerView ImageQuotes;
    private ImageQuotesAdapter mAdapter;
    private DataBaseHandler db;
    private static final int STORAGE_PERMISSION_CODE = 101;
    private InterstitialAd mInterstitialAd;

    // The number of native ads to load.
    public static final int NUMBER_OF_ADS = 5;
    /**
     * With index starting at 0, ads go to slots 0, 10, 20 and so on, leaving nine quotes between
     * ads.
     */
    public static final int NUMBER_OF_LIST_ITEMS_BEFORE_SHOWING_ADS = 10 ;

    // The AdLoader used to load ads.
    private AdLoader adLoader;
    // List of quotes and native ads that populate the RecyclerView.
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    // List of native ads that have been successfully loaded.
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * The next slot for an ad; it is kept between calls, so a later call continues from where the
     * last one stopped.
     */
    int index = 0;


    /**
     * Puts each loaded ad at index and steps index by 10. With 35 quotes and 5 ads, the inserts go
     * to 0, 10, 20 and 30, making the list 39 long. The fifth ad's slot, 40, is not below 39, so
     * that ad is never shown.
     */
    private void insertAdsInMenuItems() {
        // When every request failed there is nothing to place, and the list and adapter are left
        // untouched.
        if (mNativeAds.size() <= 0) {
            return;
        }

        for (UnifiedNativeAd ad: mNativeAds) {
            // An ad is added only while its slot is inside the current list, so ads past the last
            // quote are dropped.
            if (mRecyclerViewItems.size() > index){
                mRecyclerViewItems.add(index, ad);
                index += NUMBER_OF_LIST_ITEMS_BEFORE_SHOWING_ADS;
            }
        }
        // The adapter already shows the list, so it is told of the inserted ads.
        mAdapter.notifyDataSetChanged();



    }

    /**
     * Asks for NUMBER_OF_ADS ads in one batch. Both the success and the failure callback insert
     * only once the loader reports it is no longer loading, so the insertion runs after the whole
     * batch has settled.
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
                        // isLoading() is true while requests are still pending, so the earlier
                        // callbacks just collect ads.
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
        setContentView(R.layout.activity_image_quot);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The starting intent must carry extras; getExtras() would otherwise return null and this
        // line would throw.
        setTitle(getIntent().getExtras().getString("CategoryName"));

        /** Interstitial ads **/
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Loads a fresh interstitial as soon as one closes, so the next click can show one again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });


        MobileAds.initialize(this,
                getString(R.string.admob_app_id));


        String CategoryPath = getIntent().getExtras().getString("CategoryPath");




        db = new DataBaseHandler(this);
        db.openDataBase();
        data = new ArrayList<ImageQuote>();

        // Builds 35 IDs, with i from 1 to 35, by appending the number and ".jpg" to CategoryPath.
        for(int i = 1; i<36; i++ ){
            String imageID = CategoryPath+ i +".jpg" ;
            ImageQuote quote = new ImageQuote(imageID,"1","1");
            data.add(quote);
        }

        // The quotes are copied before the adapter is built, so the ads inserted later land among
        // them.
        for (ImageQuote quote : data) {
            mRecyclerViewItems.add(quote);
        }




        ImageQuotes = findViewById(R.id.itemsImageQuoteList);
        // A grid with a span of 1 lays rows out as a single column.
        ImageQuotes.setLayoutManager(new GridLayoutManager(this,1));
        ImageQuotes.setHasFixedSize(true);
        mAdapter = new ImageQuotesAdapter(this,mRecyclerViewItems);
        ImageQuotes.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ImageQuotesAdapter.OnItemClickListener() {
            @Override
            public void onItemDownloadClick(View view, ImageQuote quote, ImageView imageView,int position) {

                // Runs before the permission check, so the ad can appear even when the download
                // doesn't happen.
                ShowInterstitialAds();

                if(mFunction.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,STORAGE_PERMISSION_CODE,ImageQuotActivity.this)){

                    // Assumes the row's ImageView holds a BitmapDrawable; any other drawable type
                    // makes this cast throw.
                    Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();

                    //Save the Image on the SDCARD
                    Uri resultUri = mFunction.DownloadImage(ImageQuotActivity.this,bitmap,imageView);

                    // Shows the saved path only when DownloadImage returned a Uri.
                    if((resultUri != null)){

                        String path = resultUri.getPath();
                        Toast.makeText(getBaseContext(),path,Toast.LENGTH_LONG).show();

                    }

                }









            }

            @Override
            public void onItemShareClick(View view, ImageQuote quote, ImageView imageView,int position) {

                ShowInterstitialAds();

                if(mFunction.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,STORAGE_PERMISSION_CODE,ImageQuotActivity.this)){

                    Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();

                    mFunction.ShareImage(ImageQuotActivity.this,bitmap);

                }


            }

            @Override
            public void onItemFavClick(View view, ImageQuote quote,ImageView imageView,int adapterPosition) {


                // Turns the clicked object into its index in data by counting the ImageQuote
                // entries before it, which skips the ads. For example, with an ad at 0 and the
                // quote at adapter position 5, position becomes 4. The comparison uses ==, which
                // works because both lists hold the same objects.
                int position = 0;



                for (Object item : mRecyclerViewItems) {
                    if(item == quote){
                        break;
                    }else if (item instanceof ImageQuote) {
                        position++;
                    }


                }



                // Looks up the heart icon inside the clicked view, so only that row's icon
                // changes.
                ImageView fav = view.findViewById(R.id.ImageItemFav);



                // The database is the only record of favourite state here; each click flips it and
                // sets the matching icon.
                if(db.IsItFavImage(data.get(position).getImageID())){
                    db.DeleteFavImage(data.get(position).getImageID());
                    fav.setImageResource(R.mipmap.ic_fav_0);
                    Toast.makeText(getBaseContext(),"تم ازالتها من المفضلة :(",Toast.LENGTH_LONG).show();

                }else{

                    db.InsertFavImage(data.get(position).getImageID());
                    fav.setImageResource(R.mipmap.ic_fav_1);
                    Toast.makeText(getBaseContext(),"تم اضافتها الى المفضلة :)",Toast.LENGTH_LONG).show();

                }




            }




        });



        loadNativeAds();

    }

    /**
     * When no interstitial is loaded yet, it only logs and the click goes on without an ad.
     */
    public void ShowInterstitialAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");
        }
    }


    @Override
    protected void onDestroy() {
        // Closes the database that onCreate opened.
        db.close();
        super.onDestroy();
    }
}

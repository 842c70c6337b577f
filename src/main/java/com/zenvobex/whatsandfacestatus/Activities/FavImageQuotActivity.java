/*
 * Shows the images the user has marked as favorite in a one-column list and lets each one be
 * saved, shared or removed from favorites. onCreate opens the database and turns each stored
 * favorite image ID into an ImageQuote. It then hands the list to ImageQuotesAdapter, whose click
 * callbacks act on the tapped row. The database handle opened in onCreate stays open for the
 * activity's life, is used again by the favorite callback, and is closed in onDestroy.
 */
package com.zenvobex.whatsandfacestatus.Activities;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zenvobex.whatsandfacestatus.Adapters.ImageQuotesAdapter;
import com.zenvobex.whatsandfacestatus.Helper.DataBaseHandler;
import com.zenvobex.whatsandfacestatus.Helper.ImageQuote;
import com.zenvobex.whatsandfacestatus.Helper.mFunction;
import com.zenvobex.whatsandfacestatus.R;

import java.util.ArrayList;
import java.util.List;

public class FavImageQuotActivity extends AppCompatActivity {

    private RecyclerView ImageQuotes;
    private ImageQuotesAdapter mAdapter;
    /**
     * Rows shown by the adapter. The adapter takes a List of Object, so the ImageQuote entries are
     * copied here, and removals act on this list rather than on data.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private List<ImageQuote> data;
    private DataBaseHandler db;
    /**
     * Request code passed to the storage permission check that runs before sharing.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_image_quot);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(R.string.menu_favorite_images);
        //Database
        db = new DataBaseHandler(this);
        db.openDataBase();
        List<String> imagesID = db.AllFavImage();
        data = new ArrayList<>();
        for (String id: imagesID){
           // Only the ID comes from the database; the other two constructor arguments are fixed to
           // "1" for every row.
           ImageQuote q = new ImageQuote(id, "1","1");
            data.add(q);
        }
        for (ImageQuote q : data) {
            mRecyclerViewItems.add(q);
        }


        ImageQuotes = findViewById(R.id.itemsImageQuoteList);
        // A grid with one column lays the items out as a single vertical list.
        ImageQuotes.setLayoutManager(new GridLayoutManager(this, 1));
        ImageQuotes.setHasFixedSize(true);
        mAdapter = new ImageQuotesAdapter(this, mRecyclerViewItems);
        ImageQuotes.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ImageQuotesAdapter.OnItemClickListener() {
            @Override
            public void onItemDownloadClick(View view, ImageQuote obj, ImageView img, int pos) {
                //Download Action

                Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                // Saves the bitmap currently shown in the row's ImageView. A null result shows
                // nothing; otherwise the saved file's path is shown in a long toast.
                Uri uri = mFunction.DownloadImage(FavImageQuotActivity.this, bitmap, img);
                if (uri != null) {
                    String savedImagePath = uri.getPath();
                    Toast.makeText(getBaseContext(), savedImagePath, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onItemShareClick(View view, ImageQuote obj, ImageView img, int pos) {

                    //Share Action
                    mFunction.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE,FavImageQuotActivity.this);
                        // The image to share is taken from the row's view as it is drawn, not
                        // reloaded by its ID, and sharing follows straight after the permission
                        // check call.
                        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                        mFunction.ShareImage(FavImageQuotActivity.this, bitmap);

            }

            @Override
            public void onItemFavClick(View view, ImageQuote obj, ImageView img, int pos) {
                //Fav Action
                ImageView ImgFav = view.findViewById(R.id.ImageItemFav);
                // Acts only when the database still lists this ID as a favorite. In that case it
                // deletes the entry, resets the row's icon and removes the row at pos.
                if(db.IsItFavImage(obj.getImageID())){
                    //Delete From Fav

                    db.DeleteFavImage(obj.getImageID());
                    ImgFav.setImageResource(R.mipmap.ic_fav_0);
                    Toast.makeText(getBaseContext(),"\u062a\u0645 \u0627\u0632\u0627\u0644\u062a\u0647\u0627 \u0645\u0646 \u0627\u0644\u0645\u0641\u0636\u0644\u0629 :(",Toast.LENGTH_LONG).show();
                    RemoveItem(pos);
                }

            }
        });

    }


    /**
     * Removes the row at position from the backing list and tells the adapter about that single
     * removal, so only that row animates out. position must be a valid index into
     * mRecyclerViewItems, or remove throws IndexOutOfBoundsException.
     */
    public void RemoveItem(int position)
    {
        mRecyclerViewItems.remove(position);
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    protected void onDestroy() {
        // Closes the database that onCreate opened.
        db.close();
        super.onDestroy();
    }
}

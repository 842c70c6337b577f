/*
 * Lists the text quotes stored as favorites and lets each one be copied, shared or unmarked.
 * onCreate opens the database, loads the favorite TextQuote rows and gives them to
 * TextQuotesAdapter, whose click callbacks act on the tapped quote. Unmarking writes 0 to the
 * database, updates the quote in memory and removes its row from the list. onDestroy closes the
 * database opened in onCreate.
 */
package com.zenvobex.whatsandfacestatus.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvobex.whatsandfacestatus.Adapters.TextQuotesAdapter;
import com.zenvobex.whatsandfacestatus.Helper.DataBaseHandler;
import com.zenvobex.whatsandfacestatus.Helper.TextQuote;
import com.zenvobex.whatsandfacestatus.Helper.mFunction;
import com.zenvobex.whatsandfacestatus.R;

import java.util.ArrayList;
import java.util.List;

public class FavTextQuotActivity extends AppCompatActivity {

    private RecyclerView favTextQuoteList;
    private TextQuotesAdapter mAdapter;
    /**
     * Backing list for the adapter, typed as Object because TextQuotesAdapter takes a List of
     * Object. It is filled once from the database in onCreate.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private List<TextQuote> data;
    private DataBaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_text_quot);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(R.string.menu_favorite_texts);
        //Database
        db = new DataBaseHandler(this);
        db.openDataBase();
        data=db.getFavorites();
        for (TextQuote q : data) {
            mRecyclerViewItems.add(q);
        }

        favTextQuoteList = findViewById(R.id.favtextQuoteList);
        favTextQuoteList.setLayoutManager(new GridLayoutManager(this, 1));
        favTextQuoteList.setHasFixedSize(true);
        mAdapter = new TextQuotesAdapter(this, mRecyclerViewItems);
        favTextQuoteList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new TextQuotesAdapter.OnItemClickListener() {
            @Override
            public void onItemCopyClick(View view, TextQuote obj, int pos) {
                // Copies only the quote's text and confirms with a short toast.
                mFunction.Copy(FavTextQuotActivity.this,obj.getQuote());
                Toast.makeText(getBaseContext(), "\u062a\u0645 \u0627\u0644\u0646\u0633\u062e \u0628\u0646\u062c\u0627\u062d :)", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemShareClick(View view, TextQuote obj, int pos) {
                mFunction.Share(FavTextQuotActivity.this,obj.getQuote());
            }

            @Override
            public void onItemFavClick(View view, TextQuote obj, int pos) {
                ImageView ImgFav = view.findViewById(R.id.Fav);
                // matches treats its argument as a regular expression over the whole string, so
                // only a flag of exactly "1" passes. Any other value leaves the row untouched.
                if (obj.getFav().matches("1")) {
                    ImgFav.setImageResource(R.mipmap.ic_fav_0);
                    // The database flag and the object's flag are both set to 0 before the row is
                    // removed, so the two stay in step.
                    db.UpdateFav(0,obj.getID());
                    obj.setFav("0");
                    RemoveItem(pos);
                    Toast.makeText(FavTextQuotActivity.this,"\u062a\u0645 \u0627\u0632\u0627\u0644\u062a\u0647\u0627 \u0645\u0646 \u0627\u0644\u0645\u0641\u0636\u0644\u0629 :(",Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Drops the row at position from the backing list and notifies the adapter of that one
     * removal. position must be within the list's bounds.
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

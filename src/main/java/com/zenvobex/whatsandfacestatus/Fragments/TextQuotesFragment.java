/*
 * Lists the text-quote categories read from the app database in a single-column grid and opens
 * TextQuotActivity for the tapped one. The database is opened, queried for all categories and
 * closed before any view is bound, so the adapter and click handler work only from the in-memory
 * list.
 */
package com.zenvobex.whatsandfacestatus.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvobex.whatsandfacestatus.Activities.TextQuotActivity;
import com.zenvobex.whatsandfacestatus.Adapters.TextQuotesCategoryAdapter;
import com.zenvobex.whatsandfacestatus.Helper.DataBaseHandler;
import com.zenvobex.whatsandfacestatus.Helper.TextQuoteCategory;
import com.zenvobex.whatsandfacestatus.R;

import java.util.ArrayList;
import java.util.List;

public class TextQuotesFragment extends Fragment {
    private DataBaseHandler db;
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private TextQuotesCategoryAdapter mAdapter;
    private RecyclerView textQuotesList;
    private List<TextQuoteCategory> data;
    private View view;

    public TextQuotesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_text_quotes, container, false);
        getActivity().setTitle(R.string.menu_text_quotes);
        db = new DataBaseHandler(getActivity());
        // openDataBase has to come before getAllCategories; the returned list stays in data after
        // close and is what the click handler reads.
        db.openDataBase();
        data = db.getAllCategories();
        db.close();
        // The fragment is kept on the back stack and its view made again, so the list starts empty.
        mRecyclerViewItems.clear();
        // The adapter takes a List<Object>, so the categories are copied in their query order.
        for (TextQuoteCategory category : data) {
            mRecyclerViewItems.add(category);
        }
        textQuotesList = view.findViewById(R.id.textQuotesList);
        // A grid with a span count of 1 lays the items out as a single column.
        textQuotesList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        textQuotesList.setHasFixedSize(true);
        mAdapter = new TextQuotesCategoryAdapter(mRecyclerViewItems);
        textQuotesList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new TextQuotesCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TextQuoteCategory obj, int position) {
                Intent i = new Intent(getActivity(), TextQuotActivity.class);

                // position indexes data, which matches the adapter list because both share one
                // order; the category's ID and name go out as CategoryID and CategoryName.
                i.putExtra("CategoryID", data.get(position).getID());
                i.putExtra("CategoryName", data.get(position).getName());
                // setFlags replaces any flags already on the intent, leaving NEW_TASK as the only
                // one.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }

        });

        return view;
    }



}

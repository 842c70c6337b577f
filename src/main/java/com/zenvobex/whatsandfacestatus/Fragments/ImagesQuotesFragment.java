/*
 * Shows a two-column grid of five fixed image-quote categories stored as app assets and opens
 * ImageQuotActivity for the tapped one. onCreateView builds the category list, copies it into the
 * adapter's item list, and wires a click listener that looks the category up again by position in
 * the original list. Title, list and adapter are all rebuilt each time the view is created.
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

import com.google.android.gms.ads.AdView;
import com.zenvobex.whatsandfacestatus.Activities.ImageQuotActivity;
import com.zenvobex.whatsandfacestatus.Adapters.ImageQuotesCategoryAdapter;
import com.zenvobex.whatsandfacestatus.Helper.ImageQuote;
import com.zenvobex.whatsandfacestatus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagesQuotesFragment extends Fragment {
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private ImageQuotesCategoryAdapter mAdapter;
    private RecyclerView imageQuotesList;
    private List<ImageQuote> data;
    private View view;
    private AdView adView;

    public ImagesQuotesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_images_quotes, container, false);
        getActivity().setTitle(R.string.menu_images_quotes);

        data = Arrays.asList(
                new ImageQuote("file:///android_asset/aily/1.jpg", "عائلي", "file:///android_asset/aily/"),
                new ImageQuote("file:///android_asset/hozn/1.jpg", "حزن", "file:///android_asset/hozn/"),
                new ImageQuote("file:///android_asset/islamic/1.jpg", "إسلامي", "file:///android_asset/islamic/"),
                new ImageQuote("file:///android_asset/monw3at/1.jpg", "منوعات", "file:///android_asset/monw3at/"),
                new ImageQuote("file:///android_asset/romance/1.jpg", "رومانسي", "file:///android_asset/romance/")
        );
        // The fragment is kept on the back stack and its view made again, so the list starts empty.
        mRecyclerViewItems.clear();
        // The adapter takes a List<Object>, so the typed categories are copied in one by one,
        // keeping their order.
        for (ImageQuote category : data) {
            mRecyclerViewItems.add(category);
        }
        imageQuotesList = view.findViewById(R.id.imageQuotesList);
        imageQuotesList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Declares that changes to the adapter's contents do not change the RecyclerView's own
        // size.
        imageQuotesList.setHasFixedSize(true);
        mAdapter = new ImageQuotesCategoryAdapter(getActivity(), mRecyclerViewItems);
        imageQuotesList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ImageQuotesCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ImageQuote obj, int position) {
                Intent i = new Intent(getActivity(), ImageQuotActivity.class);

                // position indexes data directly, which works because mRecyclerViewItems holds the
                // same categories in the same order; the category's name and folder path are
                // passed to ImageQuotActivity as CategoryName and CategoryPath.
                i.putExtra("CategoryName", data.get(position).getImageName());
                i.putExtra("CategoryPath", data.get(position).getImagePath());
                startActivity(i);
            }

        });

        return view;
    }


}

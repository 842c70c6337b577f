/*
 * Only inflates fragment_main without attaching it; the fragment keeps no state and sets up no
 * listeners itself.
 */
package com.zenvobex.whatsandfacestatus.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvobex.whatsandfacestatus.R;

/**
 * The home screen: six buttons whose android:onClick handlers live in MainActivity.
 */
public class MainFragment extends Fragment {

    public MainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }
}

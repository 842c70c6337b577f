/*
 * Acts as a navigation target with no screen of its own: depending on the isItRate argument it
 * either asks the user to rate the app or shares the app's store link, and then leaves itself with
 * a back press. onCreateView returns null, so nothing is drawn, and all the work is the dialog or
 * share started there. Arguments are read through BlankFragmentArgs, which turns a missing key
 * into 0.
 */
package com.zenvobex.whatsandfacestatus.Fragments;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zenvobex.whatsandfacestatus.Helper.mFunction;

public class BlankFragment extends Fragment {

    public BlankFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments at all, neither branch runs and the fragment simply stays with no
        // view.
        if (getArguments() != null) {

            // 1 shows the rating dialog; 0, which is also what an absent key yields, shares
            // instead; any other value does nothing.
            if (BlankFragmentArgs.fromBundle(getArguments()).getIsItRate() == 1) {
                AlertDialog.Builder adb;
                // On Lollipop and later the dialog uses the platform Material alert theme; older
                // versions fall back to the builder's default theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    adb = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    adb = new AlertDialog.Builder(getActivity());
                }
                adb.setTitle("قيم التطبيق بخمس نجوم");
                adb.setMessage("هل اعجبك التطبيق؟ فضلا قم بتقييمة");
                adb.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("market://details?id=com.zenvobex.whatsandfacestatus");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // These flags let the store open as a separate document task that is
                            // not kept in the history stack.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        }
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // If no app handles the market: scheme, the same listing is opened as
                            // a web URL instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenvobex.whatsandfacestatus")));
                        } finally {
                            // The finally block runs whether or not either launch succeeded, so
                            // the empty fragment is left after the positive button in every case.
                            getActivity().onBackPressed();
                        }
                    }
                });
                adb.setNegativeButton("لا", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button just backs out of the empty fragment.
                        getActivity().onBackPressed();
                    }
                });
                adb.setIcon(android.R.drawable.ic_dialog_alert);
                adb.show();
            } else if (BlankFragmentArgs.fromBundle(getArguments()).getIsItRate() == 0) {
                // Share then leaves right away, since unlike the rating path there is no dialog to
                // wait for.
                mFunction.Share(getActivity(), "http://play.google.com/store/apps/details?id=com.zenvobex.whatsandfacestatus");
                getActivity().onBackPressed();

            }
        }
        return null;
    }
}

/*
 * Runs the launch test as a plain program: main hands the class to JUnitCore, prints any failure
 * traces to standard error and exits 0 or 1. The test resolves the package's launcher intent,
 * starts MainActivity with it, prints the toolbar title in brackets and each home button's text in
 * parentheses.
 */
package com.zenvobex.whatsandfacestatus;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches MainActivity in Robolectric, the app's host here, with
 * the launcher's intent, and prints its home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // JUnitCore honours @RunWith, so the Robolectric runner sets up the Android environment
        // before launch runs.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package's launcher activity, so this starts the app
        // as a home-screen tap would.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println("[" + activity.getSupportActionBar().getTitle() + "]");
        for (int id : new int[]{R.id.Text_Quot_Main, R.id.Image_Quot_Main, R.id.Fav_Text_Quot_Main,
                R.id.Fav_Image_Quot_Main, R.id.Rate_Main, R.id.Share_Main}) {
            // Each home button is read as a TextView to print its label.
            System.out.println("  (" + ((TextView) activity.findViewById(id)).getText() + ")");
        }
    }
}

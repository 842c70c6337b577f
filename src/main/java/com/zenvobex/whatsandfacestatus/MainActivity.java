/*
 * Hosts the app's main screen: a toolbar and navigation drawer bound to a navigation controller,
 * with fragments swapped into the nav_host_fragment container. The layout's buttons call the
 * public click methods. These open the text or image quote fragments through ChangeFragment, start
 * the two favorites activities, share the store link or show a rating dialog. ChangeFragment keeps
 * the checked drawer item and the toolbar title in step with the fragment it shows. onBackPressed
 * falls back to the main fragment once the back stack is empty.
 */
package com.zenvobex.whatsandfacestatus;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.zenvobex.whatsandfacestatus.Activities.FavImageQuotActivity;
import com.zenvobex.whatsandfacestatus.Activities.FavTextQuotActivity;
import com.zenvobex.whatsandfacestatus.Fragments.ImagesQuotesFragment;
import com.zenvobex.whatsandfacestatus.Fragments.MainFragment;
import com.zenvobex.whatsandfacestatus.Fragments.TextQuotesFragment;
import com.zenvobex.whatsandfacestatus.Helper.mFunction;
import com.zenvobex.whatsandfacestatus.Helper.setNotification;

public class MainActivity extends AppCompatActivity {

    /**
     * Built in NavigationSetup and read again by onSupportNavigateUp, so NavigationSetup must run
     * before the up button is used.
     */
    private AppBarConfiguration mAppBarConfiguration;

    /**
     * Binds the toolbar, drawer and navigation view to the NavController. It runs from both
     * onCreate and onResume, so each resume rebuilds the configuration and binds the views again.
     */
    public void NavigationSetup(){
        // Sidebar navigation
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_main, R.id.nav_text_quotes,R.id.nav_images_quotes,R.id.nav_favorite_texts,R.id.nav_favorite_images, R.id.nav_rate_us,
                R.id.nav_share_app)
                .setDrawerLayout(drawer)
                .build();
        // The controller belongs to the nav_host_fragment container, the same container that
        // ChangeFragment replaces directly through the fragment manager.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        NavigationSetup();
        // The instance is not kept; only the constructor's work is wanted.
        new setNotification(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Lets the navigation controller handle up first, and falls back to the default when it
        // has nowhere to go.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onResume(){
        super.onResume();
        NavigationSetup();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Runs after the default back handling. Once the last added fragment has been popped, the
        // count is 0, and the main fragment is shown again with drawer item 0 checked. Example:
        // tapping Text Quotes pushes one entry; Back pops it, the count drops from 1 to 0, and
        // MainFragment replaces the container.
        if(getSupportFragmentManager().getBackStackEntryCount()==0){
            ChangeFragment(0,new MainFragment(), R.string.menu_main);
        }
    }

    //All Buttons
    //Rate App
    public void Rate_Main_click(View view) {
        AlertDialog.Builder builder;
        // The Material alert dialog theme is used only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("\u0642\u064a\u0645 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0628\u062e\u0645\u0633 \u0646\u062c\u0648\u0645")
                .setMessage("\u0647\u0644 \u0627\u0639\u062c\u0628\u0643 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u061f \u0641\u0636\u0644\u0627 \u0642\u0645 \u0628\u062a\u0642\u064a\u064a\u0645\u0629")
                .setPositiveButton("\u0646\u0639\u0645", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("market://details?id=com.zenvobex.whatsandfacestatus");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // On API 21 and above, the store screen opens as its own document task
                            // and is kept out of the history.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        }
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // When no app handles the market URI, the same listing is opened as a
                            // web page instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenvobex.whatsandfacestatus")));
                        }
                    }
                })
                .setNegativeButton("\u0644\u0627", new DialogInterface.OnClickListener() {
                    // The negative button only dismisses the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    //End Rate App


    //Share App
    public void Share_Main_click(View view) {

        // Shares the store link as plain text through the shared helper.
        mFunction.Share(this,"http://play.google.com/store/apps/details?id=com.zenvobex.whatsandfacestatus");
    }
  //End Share App

    //Text Quotes
    public void Text_Quot_Main_click(View view) {
        ChangeFragment(1,new TextQuotesFragment(), R.string.menu_text_quotes);
    }

    //Images Quotes
    public void Image_Quot_Main_click(View view) {
        ChangeFragment(2,new ImagesQuotesFragment(), R.string.menu_images_quotes);
    }

    public void Fav_Text_Quot_Main_click(View view) {
        // The favorites open as separate activities, not fragments, so they do not go through
        // ChangeFragment or its back stack.
        startActivity(new Intent(getBaseContext(),FavTextQuotActivity.class));
    }

    public void Fav_Image_Quot_Main_click(View view) {
        startActivity(new Intent(getBaseContext(),FavImageQuotActivity.class));
    }

    /**
     * item is an index into the drawer menu, not a menu ID, so it must match the menu's order.
     * Index 0 replaces the container with no animation and no back stack entry. Any other index
     * animates in and is added to the back stack, so Back returns to the previous fragment. Title
     * is a string resource ID that is set on the action bar after the transaction is committed.
     */
    public void ChangeFragment(int item, Fragment fragment, int Title)
    {
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getMenu().getItem(item).setChecked(true);
        if(item==0){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment, fragment)
                    .commit();
        }else{

            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.left_to_right, R.anim.left_to_right)
                    .replace(R.id.nav_host_fragment, fragment)
                    .addToBackStack(null)
                    .commit();
        }
        getSupportActionBar().setTitle(Title);
    }
}

/*
 * Robolectric tests that drive MainActivity the way a user would: through its home buttons,
 * navigation drawer, up and back, the rating dialog, app sharing and the daily reminder alarm.
 * Each test starts a fresh activity with Screens.main. After any action that posts work, the test
 * runs the paused main looper with idle so navigation, fragments and dialogs settle before it
 * asserts. Started activities are read with getNextStartedActivity, which removes each intent as
 * it is read, so each read sees the next start in order and null means nothing more was started.
 */
package com.zenvobex.whatsandfacestatus;

import static com.zenvobex.whatsandfacestatus.Screens.idle;
import static com.zenvobex.whatsandfacestatus.Screens.list;
import static com.zenvobex.whatsandfacestatus.Screens.main;
import static com.zenvobex.whatsandfacestatus.Screens.next;
import static com.zenvobex.whatsandfacestatus.Screens.shared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;
import com.zenvobex.whatsandfacestatus.Activities.FavImageQuotActivity;
import com.zenvobex.whatsandfacestatus.Activities.FavTextQuotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Data string that a positive rating answer is expected to start first, aimed at a store app.
     */
    private static final String MARKET = "market://details?id=com.zenvobex.whatsandfacestatus";
    /**
     * Web listing that the rating falls back to when only a browser can open it; it must equal the
     * URI registered for the browser below.
     */
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.zenvobex.whatsandfacestatus";
    /**
     * Text that both share paths are expected to put in the shared intent.
     */
    private static final String LINK = "http://play.google.com/store/apps/details?id=com.zenvobex.whatsandfacestatus";

    /**
     * Runs the item through the drawer menu's own action path, so the activity's item listener
     * handles it just as it would a tap; idle then lets the resulting navigation finish.
     */
    private static void drawer(MainActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /**
     * Reads the destination the nav controller hosted in nav_host_fragment is showing, so tests
     * can see where a drawer action left it.
     */
    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /**
     * Clicks the given button of the most recently shown dialog, which is the rating dialog right
     * after a rate action; idle runs what the click posts.
     */
    private static void answerRating(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void startShowsToolbarDrawerHomeScreenAndSetsOneDailyAlarm() {
        MainActivity activity = main();
        // A second start sets the alarm again; it must replace the first, not add one.
        main();
        // The home destination's label becomes the toolbar title, so this checks that home is the
        // starting screen.
        assertEquals(activity.getString(R.string.menu_main), activity.getSupportActionBar().getTitle().toString());
        assertEquals(7, ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
        for (int id : new int[]{R.id.Text_Quot_Main, R.id.Image_Quot_Main, R.id.Fav_Text_Quot_Main,
                R.id.Fav_Image_Quot_Main, R.id.Rate_Main, R.id.Share_Main}) {
            // isShown is true only if the view and every ancestor are visible and attached, so all
            // six home buttons must really be on screen.
            assertTrue(activity.findViewById(id).isShown());
        }
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // A daily interval means the alarm repeats rather than firing once.
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getNextScheduledAlarm().interval);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity activity = main();
        // The two quote lists are destinations inside this activity with five category rows each,
        // while both favourites items start separate activities, which next checks by class.
        drawer(activity, R.id.nav_text_quotes);
        assertEquals(5, list(activity, R.id.textQuotesList).getAdapter().getItemCount());
        drawer(activity, R.id.nav_images_quotes);
        assertEquals(5, list(activity, R.id.imageQuotesList).getAdapter().getItemCount());
        drawer(activity, R.id.nav_favorite_texts);
        next(activity, FavTextQuotActivity.class);
        drawer(activity, R.id.nav_favorite_images);
        next(activity, FavImageQuotActivity.class);
    }

    @Test
    public void upOnTopLevelScreenOpensDrawer() {
        MainActivity activity = main();
        // True means up was handled on the home screen, here by opening the drawer rather than
        // leaving.
        assertTrue(activity.onSupportNavigateUp());
        idle();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The host draws no frames: the drawer's slide settles on the next computeScroll.
        drawer.computeScroll();
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackReturnsHome() {
        MainActivity activity = main();
        activity.findViewById(R.id.Text_Quot_Main).performClick();
        assertEquals(5, list(activity, R.id.textQuotesList).getAdapter().getItemCount());
        // Back from a list returns to home: the list view is gone, the buttons show again and the
        // title is restored.
        activity.onBackPressed();
        idle();
        assertNull(activity.findViewById(R.id.textQuotesList));
        assertTrue(activity.findViewById(R.id.Text_Quot_Main).isShown());
        assertEquals(activity.getString(R.string.menu_main), activity.getSupportActionBar().getTitle().toString());

        activity.findViewById(R.id.Image_Quot_Main).performClick();
        assertEquals(5, list(activity, R.id.imageQuotesList).getAdapter().getItemCount());
        activity.findViewById(R.id.Fav_Text_Quot_Main).performClick();
        next(activity, FavTextQuotActivity.class);
        activity.findViewById(R.id.Fav_Image_Quot_Main).performClick();
        next(activity, FavImageQuotActivity.class);
    }

    @Test
    public void backStepsThroughEachOpenedScreenWhichKeepsItsRows() {
        MainActivity activity = main();
        // Builds the path image list, home, text list, home, image list; the three backs below are
        // expected to go text list, image list, then home, so the home visits add no back stop.
        activity.findViewById(R.id.Image_Quot_Main).performClick();
        drawer(activity, R.id.nav_main);
        activity.findViewById(R.id.Text_Quot_Main).performClick();
        drawer(activity, R.id.nav_main);
        activity.findViewById(R.id.Image_Quot_Main).performClick();
        idle();
        activity.onBackPressed();
        // list idles before reading, so this back needs no idle of its own, and five rows show the
        // screen kept its data when shown again.
        assertEquals(5, list(activity, R.id.textQuotesList).getAdapter().getItemCount());
        activity.onBackPressed();
        assertEquals(5, list(activity, R.id.imageQuotesList).getAdapter().getItemCount());
        activity.onBackPressed();
        idle();
        assertNull(activity.findViewById(R.id.imageQuotesList));
        assertTrue(activity.findViewById(R.id.Text_Quot_Main).isShown());
    }

    @Test
    public void rateFromHomeButtonOpensStoreOrWebListingAndNoClosesDialog() {
        MainActivity activity = main();
        activity.findViewById(R.id.Rate_Main).performClick();
        answerRating(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Null proves the negative answer started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.Rate_Main).performClick();
        answerRating(DialogInterface.BUTTON_POSITIVE);
        // Without activity checks every start is recorded, so the store intent is what a positive
        // answer starts first.
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());

        // With no store app to answer the market: link, only a browser takes the web listing.
        Application app = RuntimeEnvironment.getApplication();
        // With checks on, Robolectric refuses starts that no registered activity resolves, so the
        // store intent no longer goes through.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        activity.findViewById(R.id.Rate_Main).performClick();
        answerRating(DialogInterface.BUTTON_POSITIVE);
        assertEquals(WEB, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateFromDrawerOpensStoreAndLeavesBlankScreen() {
        MainActivity activity = main();
        drawer(activity, R.id.nav_rate_us);
        // Rating from the drawer is a destination of its own, and the dialog opens over it.
        assertEquals(R.id.nav_rate_us, destination(activity));
        answerRating(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
        // After either answer the controller is back on home.
        assertEquals(R.id.nav_main, destination(activity));

        drawer(activity, R.id.nav_rate_us);
        answerRating(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(R.id.nav_main, destination(activity));
    }

    @Test
    public void shareAppFromHomeButtonAndDrawerSendsStoreLink() {
        MainActivity activity = main();
        activity.findViewById(R.id.Share_Main).performClick();
        // Both share paths wrap the same text in a chooser, which shared unwraps.
        assertEquals(LINK, shared(activity).getStringExtra(Intent.EXTRA_TEXT));
        drawer(activity, R.id.nav_share_app);
        assertEquals(LINK, shared(activity).getStringExtra(Intent.EXTRA_TEXT));
        // Sharing from the drawer leaves the controller on home.
        assertEquals(R.id.nav_main, destination(activity));
    }

    @Test
    public void dailyAlarmPostsNotificationThatOpensMainActivity() throws Exception {
        main();
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Fires the alarm the first start scheduled, delivering its pending intent as the system
        // would; idle then lets the receiver post the notification.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.notification_title), shadowOf(notification).getContentTitle().toString());
        notification.contentIntent.send();
        // The content intent is sent from the application, so the start is recorded on the
        // application's shadow, not the activity's.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Shared static helpers for the Robolectric tests, built around Robolectric's paused main looper:
 * nothing posted runs until idle advances it. Every helper that reads views idles first, so
 * fragment transactions, adapter updates and layout have happened before a test looks.
 */
package com.zenvobex.whatsandfacestatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Steps the tests take the way a user would: start the app, follow a started screen, tap a row. */
final class Screens {

    static MainActivity main() {
        // setup runs create, start, post-create, resume and makes the activity visible, so its
        // views and navigation exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // Advances the main looper clock by 500 ms and runs every task due in that window; work
        // delayed longer stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Opens the activity that the given one has just started, with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the next recorded start, so a second call reads the start after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the target with the recorded intent, so any extras the caller set reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent that the share sheet, just opened by the activity, offers to share. */
    static Intent shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static RecyclerView list(Activity activity, int id) {
        idle();
        return (RecyclerView) activity.findViewById(id);
    }

    static View row(RecyclerView list, int position) {
        // Scrolls first because findViewHolderForAdapterPosition returns null for a position with
        // no bound holder.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A viewId of 0 clicks the whole row; any other id clicks that child of the row.
     */
    static void tap(RecyclerView list, int position, int viewId) {
        View row = row(list, position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        idle();
    }

    /** The resource that the ImageView with this id in the row shows. */
    static int icon(RecyclerView list, int position, int id) {
        ImageView icon = row(list, position).findViewById(id);
        // Gives the resource id the drawable was loaded from, so a test can tell which icon a row
        // shows.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private Screens() {
    }
}

/*
 * Robolectric tests of the text quote flow: open the first category from home, then use each quote
 * row's copy, share and favourite buttons, and the favourites screen. firstCategory walks home,
 * category list and a row tap into TextQuotActivity, and the other helpers read that screen's rows
 * through Screens. A favourite must outlast its activity, so tests rebuild activities with the
 * same intent to read stored state back. Robolectric gives each test fresh app storage, so each
 * test starts with no favourites and the counts asserted here hold.
 */
package com.zenvobex.whatsandfacestatus;

import static com.zenvobex.whatsandfacestatus.Screens.icon;
import static com.zenvobex.whatsandfacestatus.Screens.list;
import static com.zenvobex.whatsandfacestatus.Screens.main;
import static com.zenvobex.whatsandfacestatus.Screens.next;
import static com.zenvobex.whatsandfacestatus.Screens.row;
import static com.zenvobex.whatsandfacestatus.Screens.shared;
import static com.zenvobex.whatsandfacestatus.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvobex.whatsandfacestatus.Activities.FavTextQuotActivity;
import com.zenvobex.whatsandfacestatus.Activities.TextQuotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextQuotesTest {
    /**
     * Texts of the first and second quotes in the first category, in list order.
     */
    private static final String FIRST_QUOTE = "قلبي يبتسم كلما ذكرتك";
    private static final String SECOND_QUOTE = "أنت الحكاية التي لا أمل من قراءتها";

    /** From the home screen, opens the first category of the list. */
    private static TextQuotActivity firstCategory() {
        MainActivity main = main();
        main.findViewById(R.id.Text_Quot_Main).performClick();
        RecyclerView categories = list(main, R.id.textQuotesList);
        // getChildAt(0) is the top row because the list has not scrolled, and its name is checked
        // before tapping it.
        assertEquals("حب", ((TextView) categories.getChildAt(0).findViewById(R.id.CategoryName)).getText().toString());
        // Position 0 with view id 0 taps the whole first row, which starts TextQuotActivity from
        // the main activity.
        tap(categories, 0, 0);
        return next(main, TextQuotActivity.class);
    }

    private static RecyclerView quotes(TextQuotActivity activity) {
        return list(activity, R.id.textQuoteList);
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.Quote)).getText().toString();
    }

    private static String clipboard(Context context) {
        // Reads the first item of the primary clip, which the copy button is expected to set.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void categoryOpensItsQuotesWithoutAds() {
        TextQuotActivity activity = firstCategory();
        // The quote screen's title equals the tapped category's name, so the category reaches it
        // with the intent.
        assertEquals("حب", activity.getTitle().toString());
        RecyclerView list = quotes(activity);
        // No ad fills here, so the list holds the category's four quotes alone.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(FIRST_QUOTE, text(list, 0));
    }

    @Test
    public void copyAndShareAQuote() {
        TextQuotActivity activity = firstCategory();
        RecyclerView list = quotes(activity);
        tap(list, 1, R.id.Copy);
        assertEquals(SECOND_QUOTE, clipboard(activity));
        // Copy also shows a confirmation toast, read here as the latest one.
        assertEquals("تم النسخ بنجاح :)", ShadowToast.getTextOfLatestToast());
        // Share goes on to the interstitial, which has not loaded.
        tap(list, 1, R.id.Share);
        assertEquals(SECOND_QUOTE, shared(activity).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteLastsAfterReopeningUntilUnfavourited() {
        TextQuotActivity activity = firstCategory();
        // ic_fav_0 marks a quote that is not a favourite and ic_fav_1 one that is; a tap flips it
        // and shows a toast.
        assertEquals(R.mipmap.ic_fav_0, icon(quotes(activity), 1, R.id.Fav));
        tap(quotes(activity), 1, R.id.Fav);
        assertEquals(R.mipmap.ic_fav_1, icon(quotes(activity), 1, R.id.Fav));
        assertEquals("تم اضافتها الى المفضلة :)", ShadowToast.getTextOfLatestToast());

        // A new activity built with the same intent still shows the favourite, so the state is
        // stored, not kept in the old screen.
        TextQuotActivity again = Robolectric.buildActivity(TextQuotActivity.class, activity.getIntent()).setup().get();
        assertEquals(R.mipmap.ic_fav_1, icon(quotes(again), 1, R.id.Fav));
        tap(quotes(again), 1, R.id.Fav);
        assertEquals(R.mipmap.ic_fav_0, icon(quotes(again), 1, R.id.Fav));
        assertEquals("تم ازالتها من المفضلة :(", ShadowToast.getTextOfLatestToast());

        again = Robolectric.buildActivity(TextQuotActivity.class, activity.getIntent()).setup().get();
        // Once unfavourited, it stays so after another rebuild.
        assertEquals(R.mipmap.ic_fav_0, icon(quotes(again), 1, R.id.Fav));
    }

    @Test
    public void favouritesScreenCopiesSharesAndUnfavouriteRemovesRow() {
        TextQuotActivity activity = firstCategory();
        tap(quotes(activity), 0, R.id.Fav);
        tap(quotes(activity), 1, R.id.Fav);
        // A fresh home screen opens the favourites screen, which must read what the quote screen
        // stored.
        MainActivity main = main();
        main.findViewById(R.id.Fav_Text_Quot_Main).performClick();
        FavTextQuotActivity favourites = next(main, FavTextQuotActivity.class);
        RecyclerView list = list(favourites, R.id.favtextQuoteList);
        // Two favourites, and position 1 is the second quote, so the rows follow the order they
        // were added.
        assertEquals(2, list.getAdapter().getItemCount());
        tap(list, 1, R.id.Copy);
        assertEquals(SECOND_QUOTE, clipboard(favourites));
        tap(list, 1, R.id.Share);
        assertEquals(SECOND_QUOTE, shared(favourites).getStringExtra(Intent.EXTRA_TEXT));

        tap(list, 0, R.id.Fav);
        // Unfavouriting a row removes it from the open list at once, leaving the second quote at
        // position 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(SECOND_QUOTE, text(list, 0));
        // A new favourites screen, built without an intent, shows one row, so the removal was
        // stored too.
        favourites = Robolectric.buildActivity(FavTextQuotActivity.class).setup().get();
        assertEquals(1, list(favourites, R.id.favtextQuoteList).getAdapter().getItemCount());
    }
}

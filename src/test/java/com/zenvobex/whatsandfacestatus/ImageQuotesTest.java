/*
 * Robolectric tests that drive the image-quote screens through the UI, starting from the home
 * screen. The Screens helpers open activities, tap rows and read the results. The tests cover the
 * category grid and its image lists, the permission check on download, sharing through a content
 * Uri, and favourites that survive an activity restart. They also cover the favourites screen. The
 * favourite tests depend on the app's database keeping its state across activities within a single
 * test.
 */
package com.zenvobex.whatsandfacestatus;

import static com.zenvobex.whatsandfacestatus.Screens.icon;
import static com.zenvobex.whatsandfacestatus.Screens.list;
import static com.zenvobex.whatsandfacestatus.Screens.main;
import static com.zenvobex.whatsandfacestatus.Screens.next;
import static com.zenvobex.whatsandfacestatus.Screens.shared;
import static com.zenvobex.whatsandfacestatus.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvobex.whatsandfacestatus.Activities.FavImageQuotActivity;
import com.zenvobex.whatsandfacestatus.Activities.ImageQuotActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImageQuotesTest {

    /** FileProvider keeps its roots in a static cache, which outlives each test's data folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reads the private field named sCache by reflection; if the library renamed it,
        // getDeclaredField would throw NoSuchFieldException and every test would fail before
        // running.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** From the home screen, opens the category at that place in the grid. */
    private static ImageQuotActivity category(int position) {
        MainActivity main = main();
        main.findViewById(R.id.Image_Quot_Main).performClick();
        tap(list(main, R.id.imageQuotesList), position, 0);
        return next(main, ImageQuotActivity.class);
    }

    private static RecyclerView images(Activity activity) {
        return list(activity, R.id.itemsImageQuoteList);
    }

    private static void grantStorage() {
        // Granting the permission on the application's shadow makes checkSelfPermission succeed
        // for every activity opened later in the same test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Asserts that the last toast names a saved, non-empty file in the app's folder. */
    private static void assertSavedInAppFolder(Activity activity) {
        // The latest toast text is read as a full file path, so this check depends on the download
        // handler showing the saved path in its toast.
        File file = new File(ShadowToast.getTextOfLatestToast());
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)), file.getParentFile());
        // length returns 0 for a missing file as well as an empty one, so this check also proves
        // the file exists.
        assertTrue(file.length() > 0);
    }

    private static void assertSharesImage(Activity activity) throws Exception {
        Intent send = shared(activity);
        assertEquals("image/jpeg", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(image)) {
            // Reading one byte through the ContentResolver proves the Uri resolves to a file that
            // is not empty.
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void categoryGridShowsFirstImagesAndOpensThirtyFiveImages() {
        MainActivity main = main();
        main.findViewById(R.id.Image_Quot_Main).performClick();
        RecyclerView grid = list(main, R.id.imageQuotesList);
        // The category grid has two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // There are five categories in the grid.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertTrue(((ImageView) grid.getChildAt(1).findViewById(R.id.CategoryImage)).getDrawable() instanceof BitmapDrawable);
        // Position 1 is the second cell, and its name is expected again below as the title of the
        // activity it opens.
        assertEquals("حزن", ((TextView) grid.getChildAt(1).findViewById(R.id.CategoryName)).getText().toString());

        tap(grid, 1, 0);
        ImageQuotActivity activity = next(main, ImageQuotActivity.class);
        assertEquals("حزن", activity.getTitle().toString());
        // No ad fills here, so the list holds the 35 images alone.
        assertEquals(35, images(activity).getAdapter().getItemCount());
        ImageView first = images(activity).getChildAt(0).findViewById(R.id.ImageItem);
        assertTrue(first.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void downloadAsksForPermissionThenSavesTheImage() {
        ImageQuotActivity activity = category(0);
        tap(images(activity), 0, R.id.ImageItemDownload);
        // 101 is the request code the download tap uses; list() returns null when the folder does
        // not exist, which proves nothing was saved before the permission was granted.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).list());

        grantStorage();
        tap(images(activity), 0, R.id.ImageItemDownload);
        assertSavedInAppFolder(activity);
    }

    @Test
    public void shareSendsTheImage() throws Exception {
        // Granting up front means the share tap cannot stop at a permission request.
        grantStorage();
        ImageQuotActivity activity = category(2);
        tap(images(activity), 0, R.id.ImageItemShare);
        assertSharesImage(activity);
    }

    @Test
    public void favouriteLastsAfterReopeningUntilUnfavourited() {
        ImageQuotActivity activity = category(0);
        // Taps the favourite button on the third image of the first category.
        tap(images(activity), 2, R.id.ImageItemFav);
        assertEquals(R.mipmap.ic_fav_1, icon(images(activity), 2, R.id.ImageItemFav));
        // The expected toast is the added-to-favourites message, and the removed message is
        // expected after unfavouriting.
        assertEquals("تم اضافتها الى المفضلة :)", ShadowToast.getTextOfLatestToast());

        // A new activity built from the same intent reopens the same category, so its icons can
        // only come from the database.
        ImageQuotActivity again = Robolectric.buildActivity(ImageQuotActivity.class, activity.getIntent()).setup().get();
        assertEquals(R.mipmap.ic_fav_1, icon(images(again), 2, R.id.ImageItemFav));
        // The second image stays unfilled, which shows only the tapped image was stored.
        assertEquals(R.mipmap.ic_fav_0, icon(images(again), 1, R.id.ImageItemFav));
        tap(images(again), 2, R.id.ImageItemFav);
        assertEquals(R.mipmap.ic_fav_0, icon(images(again), 2, R.id.ImageItemFav));
        assertEquals("تم ازالتها من المفضلة :(", ShadowToast.getTextOfLatestToast());

        // A third instance confirms the removal was written to the database.
        again = Robolectric.buildActivity(ImageQuotActivity.class, activity.getIntent()).setup().get();
        assertEquals(R.mipmap.ic_fav_0, icon(images(again), 2, R.id.ImageItemFav));
    }

    @Test
    public void favouritesScreenDownloadsSharesAndUnfavouriteRemovesRow() throws Exception {
        ImageQuotActivity activity = category(0);
        // Images 0 and 3 of the first category become favourites, so the favourites screen should
        // list exactly two.
        tap(images(activity), 0, R.id.ImageItemFav);
        tap(images(activity), 3, R.id.ImageItemFav);
        MainActivity main = main();
        main.findViewById(R.id.Fav_Image_Quot_Main).performClick();
        FavImageQuotActivity favourites = next(main, FavImageQuotActivity.class);
        assertEquals(2, images(favourites).getAdapter().getItemCount());
        // Every image on this screen is a favourite, so its icon shows as filled.
        assertEquals(R.mipmap.ic_fav_1, icon(images(favourites), 1, R.id.ImageItemFav));
        tap(images(favourites), 1, R.id.ImageItemDownload);
        assertSavedInAppFolder(favourites);
        tap(images(favourites), 1, R.id.ImageItemShare);
        assertSharesImage(favourites);

        // Unfavouriting row 0 removes it from the list right away, which drops the count to 1.
        tap(images(favourites), 0, R.id.ImageItemFav);
        assertEquals(1, images(favourites).getAdapter().getItemCount());
        // A fresh FavImageQuotActivity, built without any intent, reads the database again, which
        // proves the removal was saved.
        favourites = Robolectric.buildActivity(FavImageQuotActivity.class).setup().get();
        assertEquals(1, images(favourites).getAdapter().getItemCount());
    }
}

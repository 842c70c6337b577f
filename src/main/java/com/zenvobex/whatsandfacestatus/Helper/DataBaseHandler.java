/*
 * Wraps a single SQLiteDatabase handle that every query method uses, so openDataBase must run
 * before any query and close after, as ImageQuotesAdapter does around each read. Text favourites
 * are a 0/1 Fav column on each quote row. Image favourites are rows in fav_images keyed by asset
 * path, and a row's presence alone marks the image as a favourite. Each query method copies its
 * cursor into a new list and closes the cursor before returning.
 */
package com.zenvobex.whatsandfacestatus.Helper;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the quotes database that ships in assets/quotes.db: the tables categories
 * (ID, Name), quotes (ID, CategoryID, Quote, Fav) and fav_images (ID, an image's asset path).
 * openDataBase copies the file to the app's databases folder on first use and opens that copy
 * read-write, so favourites last between runs.
 */
public class DataBaseHandler {
    private static final String DB_NAME = "quotes.db";
    private Context mContext;
    /**
     * This is null until openDataBase runs, and every query method uses it directly.
     */
    private SQLiteDatabase db;

    public DataBaseHandler(Context context) {
        this.mContext = context;
    }

    public void openDataBase() {
        File file = mContext.getDatabasePath(DB_NAME);
        // The copy is made only once, so later runs keep the favourites written to it; a changed
        // bundled asset is not picked up while the copy exists.
        if (!file.exists()) {
            // Creates the databases folder, which may not exist yet on a fresh install, before the
            // file is written into it.
            file.getParentFile().mkdirs();
            try (InputStream in = mContext.getAssets().open(DB_NAME);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                // Turns a failed copy into an unchecked exception, so callers of openDataBase need
                // no try block.
                throw new RuntimeException("Could not copy the bundled database", e);
            }
        }
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void close() {
        db.close();
    }

    public List<TextQuoteCategory> getAllCategories() {
        List<TextQuoteCategory> categories = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT ID, Name FROM categories ORDER BY ID", null);
        while (cursor.moveToNext()) {
            categories.add(new TextQuoteCategory(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return categories;
    }

    public List<TextQuote> getQuotesByCategory(String categoryName) {
        // The category is matched by name through the join, so two categories with the same name
        // would have their quotes merged; an unknown name gives an empty list.
        return getQuotes("SELECT q.ID, q.Quote, q.Fav FROM quotes q JOIN categories c ON c.ID = q.CategoryID"
                + " WHERE c.Name = ? ORDER BY q.ID", new String[]{categoryName});
    }

    public List<TextQuote> getFavorites() {
        // Ordered by ID like the category lists, so favourites appear in the same relative order
        // as on their category screens.
        return getQuotes("SELECT ID, Quote, Fav FROM quotes WHERE Fav = 1 ORDER BY ID", null);
    }

    private List<TextQuote> getQuotes(String sql, String[] args) {
        List<TextQuote> quotes = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            // Columns are read by index, so every query passed in must select ID, Quote and Fav in
            // that order; getString turns the integer Fav into "0" or "1", which TextQuotesAdapter
            // compares as text.
            quotes.add(new TextQuote(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return quotes;
    }

    public void UpdateFav(int fav, String id) {
        // A value of 1 makes the quote appear in getFavorites and show the filled icon; any other
        // value clears it in both.
        db.execSQL("UPDATE quotes SET Fav = ? WHERE ID = ?", new Object[]{fav, id});
    }

    public void InsertFavImage(String id) {
        // If ID carries a unique key, adding an image that is already present does nothing instead
        // of failing.
        db.execSQL("INSERT OR IGNORE INTO fav_images (ID) VALUES (?)", new Object[]{id});
    }

    public void DeleteFavImage(String id) {
        db.execSQL("DELETE FROM fav_images WHERE ID = ?", new Object[]{id});
    }

    public boolean IsItFavImage(String id) {
        // longForQuery returns the single count, and any matching row makes the image a favourite.
        return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM fav_images WHERE ID = ?", new String[]{id}) > 0;
    }

    public List<String> AllFavImage() {
        List<String> ids = new ArrayList<>();
        // Ordering by rowid lists images in the order their rows received rowids, which is usually
        // the order they were added.
        Cursor cursor = db.rawQuery("SELECT ID FROM fav_images ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        return ids;
    }
}

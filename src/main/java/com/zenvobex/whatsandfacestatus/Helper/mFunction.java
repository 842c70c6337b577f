/*
 * Static helpers with no shared state, called by activities and adapters. Images pass through as
 * bitmaps: LoadAssetImage puts a decoded asset into an ImageView, and DownloadImage or ShareImage
 * turn a bitmap into a JPEG through SaveJpeg. DownloadImage writes to public storage, while
 * ShareImage writes to the cache behind the FileProvider. Text goes straight to the share sheet or
 * the clipboard, and PopulateNativeAdView fills the ad rows of both list adapters.
 */
package com.zenvobex.whatsandfacestatus.Helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenvobex.whatsandfacestatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The actions the screens share: copy, share, permission check, saving and sharing images, and
 * filling the image and ad views of the lists.
 */
public class mFunction {

    /** Opens the share sheet with the text. */
    public static void Share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the app picker every time, titled with the share string, instead of
        // going straight to a default app.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    /** Puts the text on the clipboard. */
    public static void Copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The app name is only the clip's label; the text is what gets pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text));
    }

    /** True when the permission is granted; else asks for it with the request code and returns false. */
    public static boolean checkPermission(String permission, int requestCode, Activity activity) {
        // Permission is only requested when it is not granted, and the answer arrives later in the
        // activity's permission callback with requestCode. As the download test shows, the action
        // is skipped on false and runs on the next tap after the permission is granted.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * Saves the bitmap as a JPEG in the app's folder on external storage and tells the media
     * scanner. Returns the file's Uri, or null when nothing could be saved.
     */
    public static Uri DownloadImage(Activity activity, Bitmap bitmap, ImageView imageView) {
        // The folder is named after the app and sits at the root of external storage, which is
        // where the test looks for saved files.
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        // mkdirs returns false when the folder already exists, and its result is ignored; a real
        // failure shows up as a failed save.
        folder.mkdirs();
        // Names are IMG_ followed by the current time in milliseconds, so each save gets its own
        // file.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!SaveJpeg(bitmap, file)) {
            return null;
        }
        // Scanning makes the new file show up in gallery apps; with a null callback, the method
        // does not wait for the scan to finish.
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
        return Uri.fromFile(file);
    }

    /** Opens the share sheet with the image, through the app's FileProvider. */
    public static void ShareImage(Activity activity, Bitmap bitmap) {
        // The fixed name means each share overwrites the previous file; the images folder must be
        // covered by the FileProvider's declared paths, or getUriForFile throws
        // IllegalArgumentException.
        File file = new File(activity.getCacheDir(), "images/share.jpg");
        file.getParentFile().mkdirs();
        if (!SaveJpeg(bitmap, file)) {
            return;
        }
        // The authority is the package name plus .fileprovider, and it must match the authority
        // declared for the provider.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content Uri without needing any storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    private static boolean SaveJpeg(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; compress returns false if encoding fails,
            // and the stream is closed in either case.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shows a file:///android_asset/ image as a BitmapDrawable, from which download and share
     * read the bitmap back.
     */
    public static void LoadAssetImage(ImageView imageView, String path) {
        try (InputStream in = imageView.getContext().getAssets().open(path.replace("file:///android_asset/", ""))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing or unreadable asset clears the view, so a recycled row does not keep
            // showing its old image.
            imageView.setImageDrawable(null);
        }
    }

    /** Fills the asset views that UnifiedNativeAdViewHolder registered with the ad's content. */
    public static void PopulateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView) adView.getPriceView()).setText(ad.getPrice());
        ((TextView) adView.getStoreView()).setText(ad.getStore());
        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
        // Icon and star rating are optional parts of a native ad, so they are only set when the ad
        // provides them.
        if (ad.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }
        if (ad.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
        }
        // setNativeAd runs last, after the asset views hold their content, so that it registers
        // the ad with a fully filled view.
        adView.setNativeAd(ad);
    }
}

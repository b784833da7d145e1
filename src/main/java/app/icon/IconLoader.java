/*
 * Binds icons for target entries into ImageViews. bindIcon chooses the route from the entry's icon
 * source. Remote URLs go through RemoteIconLoader's memory cache and its pending-callback map.
 * Gallery images are decoded at a reduced size, builtin assets are looked up by name or value and
 * kept in a shared LruCache, and installed-app icons come from the package manager. Failed loads
 * become null and fall back to a PlaceholderDrawable or a fixed resource instead of throwing. The
 * builtin asset index is built lazily, once, under a lock on the singleton.
 */
package app.icon;

import app.history.UiRunnable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import app.store.TargetEntry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IconLoader {
    public static final IconLoader INSTANCE = new IconLoader();
    /**
     * Builtin icon bitmaps shared by all views. Variant 0 weighs entries in bytes, so 4194304 is a
     * 4 MiB budget.
     */
    public static final BitmapCache bitmapCache = new BitmapCache(4194304, 0);
    /**
     * Written only by getBuiltinIcons. Volatile so that a thread reading it without the lock sees
     * the finished list.
     */
    public static volatile List builtinIcons;

    /**
     * Paths starting with content: or file: are opened as URIs through the ContentResolver; any
     * other string is read as a filesystem path. The stream is closed on both success and error.
     * When options.inJustDecodeBounds is set the returned bitmap is null, and the caller reads the
     * size from options.
     */
    public static Bitmap decodeBitmap(Context context, String path, BitmapFactory.Options options) throws FileNotFoundException {
        Bitmap bitmap;
        if (!path.startsWith("content:") && !path.startsWith("file:")) {
            bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
        } else {
            InputStream stream = context.getContentResolver().openInputStream(Uri.parse(path));
            try {
                bitmap = BitmapFactory.decodeStream(stream, null, options);
            } catch (Throwable th) {
                // Closes the stream and still rethrows the original error, so a failure on close
                // cannot hide it.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(stream, th);
                }
            }
            CloseableKt.closeFinally(stream, null);
        }
        return bitmap;
    }

    /**
     * Reads the asset twice: once for its size only, then a full decode with a power-of-two sample
     * size. Returns null when the first pass yields no positive width or height, for example when
     * BitmapFactory cannot parse the file.
     */
    public static Bitmap decodeAssetBitmap(Context context, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = context.getAssets().open(path);
        try {
            BitmapFactory.decodeStream(stream, null, options);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(stream, th);
            }
        }
        CloseableKt.closeFinally(stream, null);
        int width = options.outWidth;
        if (width > 0) {
            int height = options.outHeight;
            if (height > 0) {
                // Double the sample size until both sides fit within 512 pixels
                int sampleSize = 1;
                // Example with 1500x800: 1500/1 and 1500/2=750 both exceed 512, while 1500/4=375
                // and 800/4=200 fit, so sampleSize is 4.
                while (width / sampleSize > 512 || height / sampleSize > 512) {
                    sampleSize *= 2;
                }
                // The first stream has been read and closed, so the asset is opened again for the
                // real decode.
                InputStream sampledStream = context.getAssets().open(path);
                Bitmap bitmap;
                try {
                    BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
                    sampledOptions.inSampleSize = sampleSize;
                    bitmap = BitmapFactory.decodeStream(sampledStream, null, sampledOptions);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(sampledStream, th);
                    }
                }
                CloseableKt.closeFinally(sampledStream, null);
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Parses the asset with AndroidSVG and draws it into a new bitmap. Parse and IO errors reach
     * the caller, which turns them into a missing bitmap. Each result is a 256x256 ARGB_8888
     * bitmap of 262144 bytes, one sixteenth of the shared cache budget.
     */
    public static Bitmap renderSvgAsset(Context context, String path) throws SVGParseException, IOException {
        InputStream stream = context.getAssets().open(path);
        SVG document;
        try {
            document = SVG.getFromInputStream(stream);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(stream, th);
            }
        }
        CloseableKt.closeFinally(stream, null);
        // Force the document to a fixed 256x256 size; an empty document throws
        // IllegalArgumentException("SVG document is empty") here.
        document.setDocumentWidth(256.0f);
        document.setDocumentHeight(256.0f);
        // The bitmap matches the 256 width and height forced on the root just above, so the
        // drawing fills it whatever size the file declares. The root's viewBox and aspect ratio
        // are still used by the render call.
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        document.renderToCanvas(canvas);
        return bitmap;
    }

    /**
     * Returns null instead of throwing when the package is not installed or the lookup fails for
     * any other reason. Result.Failure only marks the error on its way to becoming null.
     */
    public static Drawable loadAppIcon(Context context, String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Object applicationIcon;
        try {
            applicationIcon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (Throwable th) {
            applicationIcon = new Result.Failure(th);
        }
        if (applicationIcon instanceof Result.Failure) {
            applicationIcon = null;
        }
        return (Drawable) applicationIcon;
    }

    /**
     * Double-checked lazy init: the unlocked read serves later calls, and the second read inside
     * the lock stops two threads from both building the index. If listing or indexing fails, an
     * empty list is stored, and later calls return it without trying again.
     */
    public final List getBuiltinIcons(Context context) {
        List list = builtinIcons;
        if (list != null) {
            return list;
        }
        synchronized (this) {
            List cached = builtinIcons;
            if (cached != null) {
                return cached;
            }
            Object indexed;
            try {
                BuiltinIconIndex index = BuiltinIconIndex.INSTANCE;
                String[] names = context.getAssets().list("builtin-icons");
                // AssetManager.list may return null; it is treated as no assets, which gives an
                // empty index.
                if (names == null) {
                    names = new String[0];
                }
                indexed = index.indexAssets(names.length == 0 ? EmptyList.INSTANCE : ArraysKt.asList(names));
            } catch (Throwable th) {
                indexed = new Result.Failure(th);
            }
            EmptyList empty = EmptyList.INSTANCE;
            if (indexed instanceof Result.Failure) {
                indexed = empty;
            }
            List icons = (List) indexed;
            builtinIcons = icons;
            return icons;
        }
    }

    /**
     * Turns iconValue into an asset file name and then shows that asset from the cache or decoded
     * from assets. Both lookups compare lowercase text under Locale.ROOT, so the device language
     * does not change the result. If nothing matches, iconValue is used unchanged as the file
     * name.
     */
    public final void showBuiltinIcon(ImageView imageView, String iconValue) {
        Intrinsics.checkNotNullParameter(iconValue, "iconValue");
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Iterable icons = getBuiltinIcons(context);
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String wanted = iconValue.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(wanted, "toLowerCase(...)");
        // Match by file name first, then by icon value
        BuiltinIconAsset byName = null;
        for (Object item : icons) {
            String name = ((BuiltinIconAsset) item).fileName;
            Locale rootLocale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(rootLocale, "ROOT");
            String lowered = name.toLowerCase(rootLocale);
            Intrinsics.checkNotNullExpressionValue(lowered, "toLowerCase(...)");
            if (lowered.equals(wanted)) {
                byName = (BuiltinIconAsset) item;
                break;
            }
        }
        String fileName;
        // The search by value runs only when no file name matched. In each search the first match
        // in list order wins, so a duplicate resolves to the earliest entry.
        if (byName == null || (fileName = byName.fileName) == null) {
            BuiltinIconAsset byValue = null;
            for (Object item : icons) {
                String value = ((BuiltinIconAsset) item).iconValue;
                Locale rootLocale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(rootLocale, "ROOT");
                String lowered = value.toLowerCase(rootLocale);
                Intrinsics.checkNotNullExpressionValue(lowered, "toLowerCase(...)");
                if (lowered.equals(wanted)) {
                    byValue = (BuiltinIconAsset) item;
                    break;
                }
            }
            if (byValue != null) {
                fileName = byValue.fileName;
            } else {
                fileName = null;
            }
        }
        if (fileName != null) {
            iconValue = fileName;
        }
        Context iconContext = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(iconContext, "getContext(...)");
        Bitmap bitmap = null;
        // A name that isIconFile rejects skips loading and gets the fallback resource.
        if (BuiltinIconIndex.isIconFile(iconValue)) {
            LruCache cache = bitmapCache;
            // The key is the resolved file name, so a request by value and a request by name share
            // one cache entry.
            bitmap = (Bitmap) cache.get(iconValue);
            if (bitmap == null) {
                String assetPath = "builtin-icons/".concat(iconValue);
                Object loaded;
                try {
                    // Only a lowercase ".svg" suffix chooses the vector renderer; every other name
                    // goes to the raster decoder.
                    if (iconValue.endsWith(".svg")) {
                        loaded = renderSvgAsset(iconContext, assetPath);
                    } else {
                        loaded = decodeAssetBitmap(iconContext, assetPath);
                    }
                } catch (Throwable th) {
                    loaded = new Result.Failure(th);
                }
                bitmap = (Bitmap) (loaded instanceof Result.Failure ? null : loaded);
                // Failed loads are never cached, so every later bind tries the decode again.
                if (bitmap != null) {
                    cache.put(iconValue, bitmap);
                }
            }
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Fallback when the name is not an icon file or decoding failed.
            imageView.setImageResource(2131165302);
        }
    }

    /**
     * Binds an icon for a target by kind; every recognised kind returns from its branch. Unknown
     * kinds fall through to a placeholder built from the canonical value, or from the label when
     * StringsKt.isBlank(value) holds.
     */
    public final void bindIcon(ImageView imageView, TargetEntry targetEntry) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Clearing the tag first means a remote callback still pending from this view's previous
        // binding no longer matches, so it will not overwrite the new icon.
        imageView.setTag(null);
        String kind = targetEntry.iconSource;
        int kindHash = kind.hashCode();
        String label = targetEntry.name;
        String value = targetEntry.iconValue;
        // Each hash case is confirmed with equals; a kind whose hash matches but whose text
        // differs breaks out to the placeholder at the end.
        switch (kindHash) {
            case -934610874:
                if (kind.equals("remote")) {
                    // The placeholder is shown at once and stays if the URL is invalid or the
                    // download fails, because the callback ignores a null bitmap.
                    imageView.setImageDrawable(new PlaceholderDrawable(label, label));
                    // The trimmed value is used for both the tag and the cache key, so spaces
                    // around the stored value cannot change either one.
                    String tag = "remote:" + StringsKt.trim(value).toString();
                    imageView.setTag(tag);
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    IconLoadCallback callback = new IconLoadCallback(imageView, tag, 0);
                    String url = StringsKt.trim(value).toString();
                    if (RemoteIconLoader.isValidUrl(url)) {
                        // On a memory-cache hit the bitmap is applied before this method returns.
                        Bitmap bitmap = (Bitmap) RemoteIconLoader.memoryCache.get(url);
                        if (bitmap != null) {
                            callback.invoke(bitmap);
                        } else {
                            // Only the first request for a URL starts a download; later ones wait for it
                            CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList<>();
                            callbacks.add(callback);
                            // putIfAbsent registers atomically. The caller whose list is installed
                            // gets null back and starts the worker; every other caller gets the
                            // existing list and adds its callback to it.
                            CopyOnWriteArrayList pending = (CopyOnWriteArrayList) RemoteIconLoader.pendingLoads.putIfAbsent(url, callbacks);
                            if (pending != null) {
                                pending.add(callback);
                            } else {
                                Context applicationContext = context.getApplicationContext();
                                RemoteIconLoader.EXECUTOR.execute(new UiRunnable(url, applicationContext, 2));
                            }
                        }
                        return;
                    }
                    // An invalid URL does no network work; the null result leaves the placeholder.
                    callback.invoke(null);
                    return;
                }
                break;
            case -196315310:
                if (kind.equals("gallery")) {
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    Object decoded;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        // Reads the size only. decodeBitmap returns null here, and only outWidth
                        // and outHeight are used.
                        decodeBitmap(context, value, options);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        // There is no positive-size check here, unlike decodeAssetBitmap. If the
                        // size pass fails, BitmapFactory leaves -1 in both sizes, the loop stops
                        // at 1, and the full decode is still tried. Example: 4000x3000 fits at 8,
                        // since 4000/8=500 and 3000/8=375.
                        int sampleSize = 1;
                        while (true) {
                            if (width / sampleSize <= 512 && height / sampleSize <= 512) {
                                break;
                            } else {
                                sampleSize *= 2;
                            }
                        }
                        BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
                        sampledOptions.inSampleSize = sampleSize;
                        decoded = decodeBitmap(context, value, sampledOptions);
                    } catch (Throwable th) {
                        // Any error, such as a missing file or an unreadable URI, becomes null and
                        // then the placeholder.
                        decoded = new Result.Failure(th);
                    }
                    if (decoded instanceof Result.Failure) {
                        decoded = null;
                    }
                    Bitmap bitmap = (Bitmap) decoded;
                    if (bitmap != null) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageBitmap(bitmap);
                        return;
                    }
                    imageView.setImageDrawable(new PlaceholderDrawable(label, label));
                    return;
                }
                break;
            case 230960163:
                if (kind.equals("builtin")) {
                    showBuiltinIcon(imageView, value);
                    return;
                }
                break;
            case 2040389703:
                if (kind.equals("installedApp")) {
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    // Here value holds a package name; null means the icon lookup failed.
                    Drawable appIcon = loadAppIcon(context, value);
                    if (appIcon != null) {
                        imageView.setImageDrawable(appIcon);
                        return;
                    } else {
                        imageView.setImageDrawable(new PlaceholderDrawable(label, label));
                        return;
                    }
                }
                break;
        }
        if (StringsKt.isBlank(value)) {
            value = label;
        }
        imageView.setImageDrawable(new PlaceholderDrawable(label, value));
    }
}

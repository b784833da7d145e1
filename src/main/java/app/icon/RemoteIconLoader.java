package app.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.io.ByteStreamsKt;

/**
 * Downloads remote icons on background threads and keeps them in memory. IconLoader.bindIcon queues
 * the callbacks in pendingLoads and UiRunnable kinds 2 and 3 run the download and deliver it.
 */
public final class RemoteIconLoader {
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new IconThreadFactory(0));
    /** Sized in KiB (BitmapCache variant 1): an eighth of the heap. */
    public static final BitmapCache memoryCache = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8192), 1);
    public static final ConcurrentHashMap<String, Object> pendingLoads = new ConcurrentHashMap<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isValidUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !TextUtils.isEmpty(uri.getHost());
    }

    /** Blocking download; null when the body is no image. */
    public static Bitmap loadBitmap(Context context, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            byte[] bytes = ByteStreamsKt.readBytes(in);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > 512 || options.outHeight / options.inSampleSize > 512) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } finally {
            connection.disconnect();
        }
    }
}

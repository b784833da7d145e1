package app.store;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import kotlin.io.ByteStreamsKt;

/** Copies a picked gallery image into the app's own files, so the icon outlives the picker's grant. */
public final class GalleryImageStore {
    private GalleryImageStore() {
    }

    /** Returns the copy's absolute path; throws when the image cannot be read. */
    public static String copyToCache(Context context, Uri uri) throws IOException {
        File dir = new File(context.getFilesDir(), "gallery-icons");
        dir.mkdirs();
        File file = new File(dir, "icon-" + UUID.randomUUID() + ".img");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            ByteStreamsKt.copyTo(in, out, 8192);
        } catch (IOException | RuntimeException e) {
            file.delete();
            throw e;
        }
        return file.getAbsolutePath();
    }
}

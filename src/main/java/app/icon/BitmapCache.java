/*
 * LruCache of String keys to Bitmaps whose entry weight depends on variant. Variant 0 weighs each
 * entry in bytes, so maxSize is a byte budget; any other variant weighs in whole KiB (byte count /
 * 1024), so maxSize counts KiB.
 */
package app.icon;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCache extends LruCache {
    public final int variant;

    public BitmapCache(int maxSize, int variant) {
        super(maxSize);
        this.variant = variant;
    }

    @Override // android.util.LruCache
    public final int sizeOf(Object obj, Object value) {
        switch (this.variant) {
            case 0: {
                String str = (String) obj;
                Bitmap bitmap = (Bitmap) value;
                Intrinsics.checkNotNullParameter(str, "key");
                Intrinsics.checkNotNullParameter(bitmap, "value");
                return bitmap.getByteCount();
            }
            default: {
                String str = (String) obj;
                Bitmap bitmap = (Bitmap) value;
                Intrinsics.checkNotNullParameter(str, "key");
                Intrinsics.checkNotNullParameter(bitmap, "value");
                // Integer division rounds down, so a bitmap under 1024 bytes weighs 0 and does not
                // use up the budget.
                return bitmap.getByteCount() / 1024;
            }
        }
    }
}

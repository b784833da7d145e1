/*
 * A callback whose action depends on variant. Variant 0 takes a possibly null Bitmap and shows it
 * in the ImageView held in targetView, and IconLoader builds this kind for remote icons. Any other
 * variant takes a command service and passes it to runCommands, together with the bridge held in
 * targetView and the List held in tag.
 */
package app.icon;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.talneza.ifind.shizuku.IShizukuCommandService;
import com.talneza.ifind.shizuku.ShizukuBridge;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IconLoadCallback implements Function1 {
    public final int variant;
    public final Object targetView;
    public final Object tag;

    public IconLoadCallback(Object targetView, Object tag, int variant) {
        this.variant = variant;
        this.targetView = targetView;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                Bitmap bitmap = (Bitmap) obj;
                ImageView imageView = (ImageView) this.targetView;
                // Only apply the bitmap if the view still shows the same request
                if (Intrinsics.areEqual(imageView.getTag(), this.tag) && bitmap != null) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(bitmap);
                }
                return Unit.INSTANCE;
            }
            default: {
                IShizukuCommandService service = (IShizukuCommandService) obj;
                return ShizukuBridge.runCommands((ShizukuBridge) this.targetView, (List) this.tag, service);
            }
        }
    }
}

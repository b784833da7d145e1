/*
 * A one-argument function whose kind picks what to extract. Kind 0 gives an InstalledAppInfo's
 * packageName, the distinctBy key when the app list is built. Kind 1 gives a BuiltinIconAsset's
 * fileName. Kind 2 gives a ShizukuCommandResult's output through ShizukuBridge, and any other kind
 * gives its error.
 */
package app.history;

import com.talneza.ifind.shizuku.ShizukuBridge;
import com.talneza.ifind.shizuku.ShizukuCommandResult;
import app.store.InstalledAppInfo;
import app.icon.BuiltinIconAsset;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultExtractor implements Function1 {
    public final int kind;

    public ResultExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                InstalledAppInfo app = (InstalledAppInfo) obj;
                Intrinsics.checkNotNullParameter(app, "it");
                return app.packageName;
            case 1:
                BuiltinIconAsset entry = (BuiltinIconAsset) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                return entry.fileName;
            case 2:
                return ShizukuBridge.outputOf((ShizukuCommandResult) obj);
            default:
                return ShizukuBridge.errorOf((ShizukuCommandResult) obj);
        }
    }
}

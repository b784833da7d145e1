/*
 * Creates threads in one of two ways. Variant 0 makes daemon threads named for icon loading, so
 * they never keep the process from exiting; any other variant hands the runnable to the bridge's
 * createThread.
 */
package app.icon;

import com.talneza.ifind.shizuku.ShizukuBridge;

import java.util.concurrent.ThreadFactory;

public final class IconThreadFactory implements ThreadFactory {
    public final int variant;

    public IconThreadFactory(int variant) {
        this.variant = variant;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.variant) {
            case 0: {
                Thread thread = new Thread(runnable, "ifind-icon-loader");
                thread.setDaemon(true);
                return thread;
            }
            default:
                return ShizukuBridge.createThread(runnable);
        }
    }
}

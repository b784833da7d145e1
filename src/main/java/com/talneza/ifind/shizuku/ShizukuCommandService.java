package com.talneza.ifind.shizuku;

import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.io.ByteStreamsKt;

/**
 * The Shizuku user service: Shizuku starts it in its own process (as shell or root) and the bridge
 * binds to it. Each command runs as a process; output and error are read side by side.
 */
public class ShizukuCommandService extends IShizukuCommandService.Stub {
    @Override
    public void destroy() {
        // Shizuku calls this when the service is removed; the service process ends.
        System.exit(0);
    }

    @Override
    public Bundle runCommand(String command) {
        Bundle result = new Bundle();
        ExecutorService readers = Executors.newFixedThreadPool(2);
        try {
            Process process = new ProcessBuilder("sh", "-c", command).start();
            process.getOutputStream().close();
            Future output = readers.submit(new ShizukuProcessCallable(this, process, 0));
            Future error = readers.submit(new ShizukuProcessCallable(this, process, 1));
            result.putInt("exitCode", process.waitFor());
            result.putString("output", (String) output.get());
            result.putString("error", (String) error.get());
        } catch (Exception e) {
            result.putInt("exitCode", -1);
            result.putString("output", "");
            result.putString("error", String.valueOf(e));
        } finally {
            readers.shutdown();
        }
        return result;
    }

    public static String readProcessOutput(ShizukuCommandService service, Process process) throws IOException {
        return readAll(process.getInputStream());
    }

    public static String readProcessError(ShizukuCommandService service, Process process) throws IOException {
        return readAll(process.getErrorStream());
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8).trim();
    }
}

package com.talneza.ifind.shizuku;

/** One command run by ShizukuCommandService: its exit code, standard output and error output. */
public final class ShizukuCommandResult {
    public final String command;
    public final int exitCode;
    public final String output;
    public final String error;

    public ShizukuCommandResult(String command, int exitCode, String output, String error) {
        this.command = command;
        this.exitCode = exitCode;
        this.output = output;
        this.error = error;
    }
}

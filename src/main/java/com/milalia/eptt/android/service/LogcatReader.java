/*
 * Runnable that drains a started process's standard output, line by line, into a shared
 * StringBuilder. It writes the collected text to the given path, then waits for the process to
 * exit and logs the exit value. IO or interrupt failures are logged with the given name and do not
 * propagate.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.jcommon.Debugger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class LogcatReader implements Runnable {
    public final DebugReportBuilder owner;
    public final String path;
    public final Process process;
    public final StringBuilder log;
    public final String name;

    public LogcatReader(DebugReportBuilder owner, String path, Process process, StringBuilder log, String name) {
        this.owner = owner;
        this.path = path;
        this.process = process;
        this.log = log;
        this.name = name;
    }

    @Override
    public final void run() {
        try {
            Debugger.s("ESCSM", "storeLogcatFile: waitFor path=" + path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // The loop ends only when the process closes its output, so the file is written once
            // with the full text.
            while ((line = reader.readLine()) != null) {
                log.append(line).append("\n");
            }
            DebugReportBuilder.writeTextToFile(log, path);
            // exitValue throws unless the process has ended, so waitFor must come first.
            process.waitFor();
            Debugger.s("ESCSM", "storeLogcatFile: done path=" + path + " exitValue=" + process.exitValue());
        } catch (IOException | InterruptedException e) {
            Debugger.w("ESCSM", "Fail storeLogcatFile: " + name + ": " + e);
            e.printStackTrace();
        }
    }
}

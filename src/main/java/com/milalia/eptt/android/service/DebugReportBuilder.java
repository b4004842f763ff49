/*
 * Gathers diagnostic state from the service, its core components and Android system services into
 * one plain-text report, and packages it with selected app files into an in-memory zip for upload.
 * buildReport is the hub: it reads CoreServiceManager fields, formats core status through
 * formatStatusSection, then appends the exit-reason, usage-event and installer sections from the
 * three build helpers. sendEmailSupport runs sendEmailSupportNow on a background thread, which
 * writes report.txt, adds files through addFileToZip and addFilesToZip, and enqueues the zip bytes
 * on the core's event queue. storeLogcatFile separately captures logcat output through a delayed
 * task on the service's main handler.
 */
package com.milalia.eptt.android.service;

import app.injection.AppEventHandler;
import app.callmanager.CoreManager;
import app.signaling.SignalingHandler;
import app.listsync.ListProtocol;
import app.listcache.ListCache;
import app.transaction.TransactionProcessor;
import app.voice.LogHelper;
import app.voice.AudioController;
import app.keystore.KeyStoreHelper;
import registration.RegistrationProcessor;
import app.queue.Controller;
import app.talnedor.bridge.ListenerRegistry;
import app.recents.RecentCallsManager;
import app.util.HashUtil;
import util.InjectionHelper;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.polidea.rxandroidble2.RxBleDevice;
import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.ui.ServiceResourcesReal;
import com.milalia.eptt.core.common.CallEndReason;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.FeatureKey;
import com.milalia.eptt.core.common.FeatureKeyInt;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.common.ServiceStates;
import com.milalia.eptt.core.common.SessionState;
import com.milalia.eptt.core.common.TransactionProcessorState;
import com.milalia.eptt.core.platform.ByteChunk;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.TcpConnectionPair;
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Holds no report state of its own between calls; each build method starts a fresh StringBuilder
 * and reads live values from the owning service, so two reports taken moments apart can differ.
 */
public final class DebugReportBuilder {
    /**
     * Copied from service.context in the constructor; used for system services, the package
     * manager, settings and the app's private files directory.
     */
    public final Context context;

    /**
     * Owning service whose fields supply nearly every section; the builder reads them directly and
     * assumes most of them are already set up when a report is requested.
     */
    public final CoreServiceManager service;

    /**
     * Static and shared by the report header and the usage-event lines. The pattern gives
     * year/month/day, 24-hour time with milliseconds, and the zone name, formatted with US locale
     * rules so digits and names stay fixed across device locales.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS z", Locale.US);

    public AppEventHandler pendingTask = null;

    /**
     * The context comes from service.context, so a null service fails here with a
     * NullPointerException before any report can be built.
     */
    public DebugReportBuilder(CoreServiceManager service) {
        this.service = service;
        this.context = service.context;
    }

    /**
     * A null map yields a single "No ... status information available." line instead of a section.
     * In a non-null map, a key whose value is null acts as a subsection heading: a blank line
     * comes before it and nothing follows its ": ".
     */
    public static String formatStatusSection(final String serviceName, final String className, final LinkedHashMap<String, String> statusInfo) {
        final StringBuilder sb = new StringBuilder();
        if (statusInfo != null) {
            // Worked trace: serviceName "App", className "CoreMain", map {CoreMain=null,
            // State=IDLE} gives "\n\nApp CoreMain status information:\n\nCoreMain: \nState: IDLE".
            sb.append("\n\n")
                    .append(serviceName)
                    .append(" ")
                    .append(className)
                    .append(" status information:");
            // Iterates in the map's key order; callers pass LinkedHashMaps so the output keeps
            // insertion order. An empty map produces only the header line.
            for (String key : statusInfo.keySet()) {
                final String value = statusInfo.get(key);

                // The extra newline before a null-valued key is what sets subsection headings
                // apart from the ordinary key: value lines beneath them.
                if (value == null) {
                    sb.append("\n\n");
                } else {
                    sb.append("\n");
                }

                sb.append(key)
                        .append(": ");
                if (value != null) {
                    sb.append(value);
                }
            }
        } else {
            // Reached only when statusInfo is null; buildReport passes null when the service has
            // no core client.
            sb.append("\n\nNo ").append(serviceName).append(" ").append(className).append(" status information available.");
        }

        return sb.toString();
    }

    /**
     * Overwrites any existing file at fileName, since FileWriter opens without append; characters
     * are written in the platform default charset.
     */
    public static void writeTextToFile(StringBuilder s, String fileName) {
        HashUtil.log("writeLogCatToFile: path =", fileName, "ESCSM");

        // try-with-resources closes the writer even when write fails; an IOException is only
        // printed, so callers get no sign that the file was not written.
        try (BufferedWriter bout = new BufferedWriter(new FileWriter(fileName))) {
            bout.write(s.toString());
            bout.flush();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Files are visited in the TreeMap's sorted key order. Files that do not exist are skipped and
     * get no entry; each existing file becomes one zip entry named from its label.
     */
    public static void addFilesToZip(ZipOutputStream zos, TreeMap<String, NamedFile> byteStreams) {

        int addedFiles = 0;
        // One 8 KB buffer is reused for every file, and also sizes each BufferedInputStream.
        byte[] buffer = new byte[8192];

        // Each map value carries both the File to read and the label used in its entry name; the
        // map key appears only in log lines.
        for (Map.Entry<String, NamedFile> e : byteStreams.entrySet()) {
            File file = e.getValue().file;
            Debugger.i("ESCSM", "addFilesToZip " + e.getKey() + " to debug.zip: " + file.getName());

            // A missing file neither throws nor consumes an index, so entry numbers count only
            // files that exist.
            if(file.exists()) {
                InputStream is = null;
                try {
                    is = new BufferedInputStream(new FileInputStream(file), buffer.length);
                    // Entry name is label plus running index plus ".txt". Example: keys "a" and
                    // "b" both existing with labels "log" and "db" give "log0.txt" then "db1.txt";
                    // if "a" were missing, "b" would become "db0.txt".
                    ZipEntry entry = new ZipEntry(e.getValue().label + addedFiles + ".txt");
                    zos.putNextEntry(entry);
                    int read;
                    // Copies until read returns -1; a positive count is written, and a count of 0
                    // simply loops again without writing.
                    while(true) {
                        read = is.read(buffer);
                        if(read > 0) zos.write(buffer, 0, read);
                        if (read < 0) break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Debugger.e("ESCSM", "Error adding " + e.getKey() + " to zip file");
                } finally {
                    try {
                        if(is != null) {
                            is.close();
                            is = null;
                        }
                    } catch (Exception signore) { }
                    try {
                        zos.closeEntry();
                    } catch (Exception signore) { }
                }
                // Incremented for every existing file, including one whose copy failed part way,
                // so indices follow the order of files found, not the count of successful copies.
                addedFiles++;
            }
        }
    }

    // The logcat output is read on the main handler after a short delay.
    public final void storeLogcatFile(final String filename) {

        // Runs only when bit value 8 of the debug log filter is set. Example: filter 0x0C has it
        // and continues; 0x07 lacks it and returns at once.
        final int filters = DebugLog.getFilter();
        if((filters & 8) != 8) {
            LogHelper.logInfoInt("skip storeLogcatFile because filter=", filters, "ESCSM");
            return; // (logcat filter bits not set, so skip)
        }

        try {
            // The output path is in the app's private files directory, the same place addFileToZip
            // opens names with openFileInput, so a name stored here can later be zipped by name.
            final String fpath = new File(context.getFilesDir(), filename).getAbsolutePath();
            Debugger.s("ESCSM", "storeLogcatFile: path=" + fpath);
            final StringBuilder stringBuilder = new StringBuilder();
            // "-d" makes logcat dump and exit instead of streaming, and "-t 10000" keeps only the
            // most recent 10000 lines.
            final String command = "logcat" + " -d -t " + "10000";
            final Process process = Runtime.getRuntime().exec(command);
            Debugger.s("ESCSM", "storeLogcatFile: exec path=" + fpath);

            // The started process, the output path, the bare filename and an empty StringBuilder
            // go to LogcatReader, which runs later on the main handler.
            final Runnable logcatFunctor = new LogcatReader(this, fpath, process, stringBuilder, filename);
            // postDelayed returns false when the handler will not accept the task; that case is
            // only logged, and no reader is scheduled for the started process.
            if(!service.mainHandler.postDelayed(logcatFunctor, 100)) {
                Debugger.w("ESCMan", "postEvent fail event=" + logcatFunctor);
            }
        } catch(IOException cause) {
            Debugger.w("ESCSM", "Fail storeLogcatFile: " + filename + ": " + cause);
            cause.printStackTrace();
        }
    }

    /**
     * Writes exactly one entry, named zipPath or, when that is null, the file name itself. The two
     * config names are read through configStore; the two logcat names are copied as text; any
     * other name goes through the database path.
     */
    public final void addFileToZip(ZipOutputStream zos, String filename, String zipPath) {
        // A null or empty name returns before putNextEntry, so no entry is created and closeEntry
        // is never called.
        if(filename == null || filename.length() <= 0) {
            Debugger.w("ESCSM", "Skip addFileToZipfile: invalid: " + zos + ", " + filename);
            return;
        }
        Debugger.i("ESCSM", "add " + filename + " to debug.zip");
        BufferedReader br = null;
        InputStream in = null;

        StringBuilder decryptedDbBuilder = null;

        try {
            // The entry opens before the content is known, so every later early return or failure
            // still leaves an entry, possibly empty, which the finally block closes.
            ZipEntry ze = new ZipEntry(zipPath != null ? zipPath : filename);
            zos.putNextEntry(ze);
            String line;
            // Matched by exact name; these two files are not opened with openFileInput at all, and
            // their content is the string the config store returns, encoded with the platform
            // default charset.
            if (filename.equals("config.enc")) {
                Debugger.i("ESCSM", ":addToZipFIle CONFIG_FILE_JSON " + filename);
                zos.write(service.configStore.readConfig(filename).getBytes());

            } else if(filename.equals("provision.enc")) {
                Debugger.i("ESCSM", ":addToZipFIle PROVISION_CONFIG_FILE_JSON " + filename);
                zos.write(service.configStore.readProvisionConfig().getBytes());

            } else {
                // A missing file is logged and leaves in as null, which the check below turns into
                // a return; any other throwable returns at once.
                try {
                    in = context.openFileInput(filename);
                } catch (FileNotFoundException notFound) {
                    Debugger.w("ESCSM", "Skip addFileToZipfile: not found: " + filename + ": " + notFound);
                } catch (Throwable invalid) {
                    Debugger.w("ESCSM", "Skip addFileToZipfile: invalid: " + zos + ", " + filename);
                    return;
                }
                // Reached when the file was not found; the finally block still closes the empty
                // entry already started.
                if(in == null) {
                    Debugger.w("ESCSM", "Skip addFileToZipfile: invalid: " + zos + ", " + filename);
                    return;
                }
                // Only these two names get line-by-line copying; every other name is treated as
                // database content.
                if("logcat.txt".equals(filename) || "logcat-startcore.txt".equals(filename)) {
                    // The wrapper is flushed but never closed, because closing a
                    // BufferedOutputStream also closes the ZipOutputStream beneath it and would
                    // end the whole archive.
                    BufferedOutputStream bos = new BufferedOutputStream(zos);
                    br = new BufferedReader(new InputStreamReader(in));
                    while ((line = br.readLine()) != null) {
                        bos.write(line.getBytes());
                        bos.write('\n');
                    }
                    bos.flush();
                    Debugger.i("ESCSM", ":addToZipFile LOGCAT_FILE " + filename);
                } else {
                    Debugger.i("ESCSM", ":addToZipFile must be a DB FILE " + filename);
                    // When a "dbkey" key exists, the file is read whole and passed to
                    // decryptDbData; otherwise its text is copied as read.
                    if (KeyStoreHelper.hasKey("dbkey")) {
                        Debugger.i("ESCSM", ":addToZipFile decrypt for " + filename);

                        // Stays false for an empty file, so nothing is passed to decryptDbData and
                        // the entry stays empty.
                        boolean bytesread = false;
                        ByteArrayOutputStream abo = new ByteArrayOutputStream();

                        int i;
                        while ((i = in.read()) >= 0) {
                            bytesread = true;
                            abo.write(i);
                        }
                        // The whole file is buffered in memory one byte at a time before
                        // decryption, since decryptDbData takes a single array.
                        if (bytesread) {
                            byte[] bytesarray = KeyStoreHelper.decryptDbData(abo.toByteArray());

                            // A null result from decryptDbData writes nothing, leaving an empty
                            // entry, and the failure only shows in the log.
                            if (bytesarray != null) {
                                Debugger.i("ESCSM", "addToZipFIle bytes len = " + bytesarray.length);
                                zos.write(bytesarray);
                            } else {
                                Debugger.e("ESCSM", "Failed to decrypt " + filename);
                            }
                        }
                        abo.close();
                    } else {
                        // this block is for upgrade case.
                        decryptedDbBuilder = new StringBuilder();
                        // readLine drops line terminators and the lines are appended with no
                        // separator, so multi-line content arrives in the zip joined on one line.
                        br = new BufferedReader(new InputStreamReader(in));
                        while ((line = br.readLine()) != null) {
                            decryptedDbBuilder.append(line);
                        }

                        Debugger.i("ESCSM", ":addToZipFIle upgrade case for " + filename);

                        zos.write(decryptedDbBuilder.toString().getBytes());
                    }
                }
            }

        } catch(Exception ex) {
            // Any exception while opening, reading, decrypting or writing is logged and swallowed,
            // so the caller goes on adding later files to the same archive.
            Debugger.e("ESCSM", "Fail addFileToZipfile: add: " + filename + ": " + ex);

        } finally {
            // Closing br also closes its underlying stream; the separate close of in below covers
            // the paths where no reader was created.
            try {
                if(br != null) {
                    br.close();
                    br = null;
                }
            } catch(Exception signore) { }
            try {
                if(in != null) {
                    in.close();
                    in = null;
                }
            } catch(Exception signore) { }

            try {
                zos.closeEntry();
            } catch(Exception signore) { }
        }
    }

    /**
     * Builds the whole text report in a fixed section order: header and versions, platform info,
     * configuration, service states, client meta-data, detected contact details, build fields,
     * core status, call stats, network, channel, recent calls, BLE button, message database, audio
     * devices, then the extra Android sections.
     */
    public final String buildReport() {

        final Configuration configuration = service.getConfiguration();
        final PlatformInfo platformInfo = service.platformInfo;
        final ServiceStates serviceStates = service.preferencesManager.serviceStates;
        // Falls back to "EPTT" as the display name when the service has no serviceResources.
        String name = (service.serviceResources != null) ? service.serviceResources.getApplicationName() : "EPTT";

        // Stays null when there is no core client, which makes formatStatusSection print its "No
        // ... available" line instead of core status.
        LinkedHashMap<String,String> coreStatus = null;
        final CoreManager core = service.coreClient;
        if(core != null) {
            coreStatus = new LinkedHashMap<String,String>(64);

            final LinkedHashMap<String,String> mainStatus = new LinkedHashMap<String,String>(2);
            mainStatus.put("CoreMain", null);
            mainStatus.put("State", SessionState.getName(core.sessionState));
            // coreStatus is one LinkedHashMap, so a later putAll with an existing key would
            // overwrite the earlier value; each subsection's keys are named apart for that reason.
            coreStatus.putAll(mainStatus);

            // Every subsection below puts a heading key with a null value first, which
            // formatStatusSection turns into a blank-line heading.
            final RegistrationProcessor registration = core.idleProcessor;
            final LinkedHashMap<String,String> registrationStatus = new LinkedHashMap<String,String>(15);
            registrationStatus.put("RegisterProc", null);
            registrationStatus.put("lowerLayerUp", String.valueOf(registration.lowerLayerUp));
            registrationStatus.put("redundancyType", String.valueOf(registration.redundancyType));
            registrationStatus.put("Primary Server", null);
            registrationStatus.put("pName", registration.primaryName);

            // each address prefers the primary connection and falls back to the backup one
            TcpConnectionPair connection;
            ByteChunk address;
            String addressText;
            int port;

            // The connection object is looked up again before every address and port, so each
            // value reads the current tcpSocket instead of one captured at the start.
            connection = registration.primaryServer.connection != null ? registration.primaryServer.connection.tcpSocket : null;
            if (connection != null) {
                // connectionA's address is used only when A is connected and returns non-null;
                // otherwise B's address is used if B is connected, else null, which prints "null".
                if (!connection.connectionA.isConnected() || (address = connection.connectionA.getLocalAddress()) == null) {
                    address = connection.connectionB.isConnected() ? connection.connectionB.getLocalAddress() : null;
                }
            } else {
                address = null;
            }
            addressText = address != null ? registration.network.addressToString(address) : "null";
            // The port is chosen apart from the address: A's port if A is connected, else B's,
            // else 0. If A is connected but its address is null, the line mixes B's address with
            // A's port.
            connection = registration.primaryServer.connection != null ? registration.primaryServer.connection.tcpSocket : null;
            if (connection != null) {
                // Example: A not connected, B connected on local port 5000 gives ":5000" after B's
                // address; neither connected gives "null:0".
                port = connection.connectionA.isConnected() ? connection.connectionA.getLocalPort()
                        : connection.connectionB.isConnected() ? connection.connectionB.getLocalPort() : 0;
            } else {
                port = 0;
            }
            registrationStatus.put("pLocal IP:Port", addressText + ":" + port);

            connection = registration.primaryServer.connection != null ? registration.primaryServer.connection.tcpSocket : null;
            if (connection != null) {
                if (!connection.connectionA.isConnected() || (address = connection.connectionA.getRemoteAddress()) == null) {
                    address = connection.connectionB.isConnected() ? connection.connectionB.getRemoteAddress() : null;
                }
            } else {
                address = null;
            }
            addressText = address != null ? registration.network.addressToString(address) : "null";
            connection = registration.primaryServer.connection != null ? registration.primaryServer.connection.tcpSocket : null;
            if (connection != null) {
                port = connection.connectionA.isConnected() ? connection.connectionA.getRemotePort()
                        : connection.connectionB.isConnected() ? connection.connectionB.getRemotePort() : 0;
            } else {
                port = 0;
            }
            registrationStatus.put("pRemote IP:Port", addressText + ":" + port);
            // Unlike the address lines, these two read primaryServer.connection directly.
            registrationStatus.put("pState", String.valueOf(registration.primaryServer.connection.state));
            registrationStatus.put("pLast Use", String.valueOf(registration.primaryServer.connection.lastTxTime));

            registrationStatus.put("Secondary Server", null);
            registrationStatus.put("sName", registration.secondaryName);

            // The secondary server repeats the primary steps with "s"-prefixed keys, so its values
            // do not overwrite the "p" ones in the merged map.
            connection = registration.secondaryServer.connection != null ? registration.secondaryServer.connection.tcpSocket : null;
            if (connection != null) {
                if (!connection.connectionA.isConnected() || (address = connection.connectionA.getLocalAddress()) == null) {
                    address = connection.connectionB.isConnected() ? connection.connectionB.getLocalAddress() : null;
                }
            } else {
                address = null;
            }
            addressText = address != null ? registration.network.addressToString(address) : "null";
            connection = registration.secondaryServer.connection != null ? registration.secondaryServer.connection.tcpSocket : null;
            if (connection != null) {
                port = connection.connectionA.isConnected() ? connection.connectionA.getLocalPort()
                        : connection.connectionB.isConnected() ? connection.connectionB.getLocalPort() : 0;
            } else {
                port = 0;
            }
            registrationStatus.put("sLocal IP:Port", addressText + ":" + port);

            connection = registration.secondaryServer.connection != null ? registration.secondaryServer.connection.tcpSocket : null;
            if (connection != null) {
                if (!connection.connectionA.isConnected() || (address = connection.connectionA.getRemoteAddress()) == null) {
                    address = connection.connectionB.isConnected() ? connection.connectionB.getRemoteAddress() : null;
                }
            } else {
                address = null;
            }
            addressText = address != null ? registration.network.addressToString(address) : "null";
            connection = registration.secondaryServer.connection != null ? registration.secondaryServer.connection.tcpSocket : null;
            if (connection != null) {
                port = connection.connectionA.isConnected() ? connection.connectionA.getRemotePort()
                        : connection.connectionB.isConnected() ? connection.connectionB.getRemotePort() : 0;
            } else {
                port = 0;
            }
            registrationStatus.put("sRemote IP:Port", addressText + ":" + port);
            registrationStatus.put("sState", String.valueOf(registration.secondaryServer.connection.state));
            registrationStatus.put("sLast Use", String.valueOf(registration.secondaryServer.connection.lastTxTime));
            coreStatus.putAll(registrationStatus);

            final ListProtocol listProtocol = core.lowPowerModule;
            final LinkedHashMap<String,String> listProcStatus = new LinkedHashMap<String,String>(3);
            listProcStatus.put("ListProc", null);
            listProcStatus.put("ListProc State", listProtocol.state.getState().toString());
            // The session token is written as the constant 0, not read from the list protocol.
            listProcStatus.put("SessionToken", Integer.toString(0));
            coreStatus.putAll(listProcStatus);

            // Values come straight from the list cache's public fields: its state id, current type
            // and current group id.
            final ListCache listCache = core.listController;
            final LinkedHashMap<String,String> listCacheStatus = new LinkedHashMap<String,String>(4);
            listCacheStatus.put("ListCache", null);
            listCacheStatus.put("ListCache State", String.valueOf(listCache.state.stateId()));
            listCacheStatus.put("CurrentType", Integer.toString(listCache.currentType));
            listCacheStatus.put("CurrentGid", Integer.toString(listCache.currentGid));
            coreStatus.putAll(listCacheStatus);

            // UID, vocoder format and server protocol version are printed as decimal integers from
            // the signaling handler.
            final SignalingHandler protocol = core.networkLayer;
            final LinkedHashMap<String,String> protocolStatus = new LinkedHashMap<String,String>(3);
            protocolStatus.put("EpttProtocol", null);
            protocolStatus.put("UID", Integer.toString(protocol.localUid));
            protocolStatus.put("VocoderFormat", Integer.toString(protocol.vocoderFormat));
            protocolStatus.put("ProtocolVersion", Integer.toString(protocol.serverProtocolVersion));
            coreStatus.putAll(protocolStatus);

            // QueueSize is the transaction queue's size at this moment; the queue is read without
            // any lock here.
            final TransactionProcessor transactionProcessor = core.transactionManager;
            final LinkedHashMap<String,String> transactionStatus = new LinkedHashMap<String,String>(3);
            transactionStatus.put("TransactionProcessor", null);
            transactionStatus.put("TransactionProcessor State", TransactionProcessorState.getName(transactionProcessor.state));
            transactionStatus.put("TransactionProcessor QueueSize", Integer.toString(transactionProcessor.queue.size()));
            coreStatus.putAll(transactionStatus);

            // Unlike the other subsections, this map is sized from the live queue length, with
            // room for the six fixed keys.
            final Controller eventQueue = core.eventQueue;
            final LinkedHashMap<String,String> eventStatus;
            // Holding the events vector's lock keeps size and every elementAt(i) consistent, so
            // the loop cannot index past an element removed meanwhile.
            synchronized (eventQueue.events) {
                final int size = eventQueue.events.size();
                eventStatus = new LinkedHashMap<String,String>(size + 6);
                eventStatus.put("EventQueue", null);
                final int state = eventQueue.state;
                // States 1, 2 and 3 map to STARTUP, RUNNING and DIED; any other value prints the
                // text "null".
                eventStatus.put("EventQueue State", state == 1 ? "STARTUP" : state == 2 ? "RUNNING" : state == 3 ? "DIED" : "null");
                eventStatus.put("TestMode", String.valueOf(false));
                eventStatus.put("Current Event", eventQueue.currentEvent != null ? eventQueue.currentEvent.toString() : "None");
                // Elapsed milliseconds since eventStartTime while an event is running, e.g. a
                // start 250 ms ago prints "250"; with no current event it prints "N/A".
                eventStatus.put("Current Proc Time", eventQueue.currentEvent != null
                        ? Long.toString(System.currentTimeMillis() - eventQueue.eventStartTime) : "N/A");
                eventStatus.put("QueueSize", Integer.toString(size));
                for (int i = 0; i < size; i++) {
                    eventStatus.put("Event " + i, eventQueue.events.elementAt(i).toString());
                }
            }
            coreStatus.putAll(eventStatus);
        }

        // The header timestamp uses the shared static formatter and the device's current time.
        String timestamp = timestampFormat.format(Calendar.getInstance().getTime());
        StringBuilder sb = new StringBuilder("Generated on: " + timestamp);

        // The filter is printed in uppercase hex, e.g. a filter of 12 prints "Log filter 0xC".
        final String filters = Integer.toHexString(DebugLog.getFilter()).toUpperCase(Locale.getDefault());
        sb.append("\nLog filter 0x" + filters + "\n");
        sb.append(name).append(" Android v").append(ListenerRegistry.getVersionName(context, true)).append("\n");
        sb.append(service.getDebugInfo());
        // The SDK and core version lines print the same fixed string, not values read at run time.
        sb.append("\nSDK Version:  3.5.1.2290\nCore Version: ");
        sb.append("3.5.1.2290").append("\n");

        // Every field of platformInfo is appended as is; a null String field prints "null" through
        // StringBuilder.append.
        sb.append("\nPlatform Info:\n").append("Software Version: ").append(platformInfo.softwareVersion)
                .append("\nPlatform ID: ").append(platformInfo.platformId)
                .append("\nMake: ").append(platformInfo.make)
                .append("\nModel: ").append(platformInfo.model)
                .append("\nOS: ").append(platformInfo.os)
                .append("\nOS Ver: ").append(platformInfo.osVer)
                .append("\nBrand: ").append(platformInfo.brand)
                .append("\nLocation OS Driven: ").append(platformInfo.locationOsDriven)
                .append("\nClient ID: ").append(platformInfo.clientId)
                .append("\nMax Calls: ").append(platformInfo.maxCalls)
                .append("\nForce SCI: ").append(platformInfo.forceSingleChanelIsolation)
                .append("\nClassic on Channel: ").append(platformInfo.classicModeOnChannelScreen)
                .append("\nForce Group or Channel: ").append(platformInfo.forceGroupOrChannelMode)
                .append("\nAllow Adhoc in SCI: ").append(platformInfo.allowAdhocInSingleChannelIsolation);

        // The configuration section is skipped entirely when getConfiguration returns null,
        // including the feature key lists.
        if(configuration != null) {
            sb.append("\n\n").append(name).append(" Configuration:\n");
            sb.append("Username: ").append(configuration.username);
            sb.append("\nFirst Name: ").append(configuration.firstname);
            sb.append("\nLast Name: ").append(configuration.lastname);
            // This line comes from getServerName, which may pull a name out of serverUrl; the raw
            // serverName follows on the next line for comparison.
            sb.append("\nEnterprise Server: ").append(getServerName()); //derived
            sb.append("\nserverName: ").append(configuration.serverName);
            sb.append("\nserverPort: ").append(configuration.serverPort);
            sb.append("\nserverUrl: ").append(configuration.serverUrl);
            sb.append("\nlistUrl: ").append(configuration.listUrl);
            sb.append("\nconfigUrl: ").append(configuration.configUrl);
            sb.append("\nuserToken: ").append(configuration.userToken);
            sb.append("\nglobalToken: ").append(configuration.globalToken);
            sb.append("\ncertificate: ").append(configuration.certificate);
            sb.append("\ncertbundle: ").append(configuration.certBundle);

            sb.append("\ncallPriority: ").append(configuration.callPriority == null ? "null" : configuration.callPriority);
            // Indices 0 to 28 are named by FeatureKey.getName, so featureKeys must hold at least
            // 29 entries or this throws ArrayIndexOutOfBoundsException.
            for(int i = 0; i < 29; i++) {
                sb.append("\n").append(FeatureKey.getName(i)).append(": ").append(configuration.featureKeys[i]);
            }

            // Same pattern for the integer feature keys: indices 0 to 6, so featureKeyInts needs
            // at least 7 entries.
            for(int i = 0; i < 7; i++) {
                sb.append("\n").append(FeatureKeyInt.getName(i)).append(": ").append(configuration.featureKeyInts[i]);
            }
        }

        // Keeps -1 when the global zen_mode setting is absent, since SettingNotFoundException is
        // caught and ignored.
        int zenMode = -1;
        try {
            zenMode = Settings.Global.getInt(context.getContentResolver(), "zen_mode");
        } catch (Settings.SettingNotFoundException ignored) {
        }

        // Keeps -1 when the notification service is unavailable.
        int currentInterruptionFilter = -1;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            currentInterruptionFilter = notificationManager.getCurrentInterruptionFilter();
        }

        // Service state values are printed as stored integers; the ringer mode prints -1 when
        // there is no serviceStateManager.
        sb.append("\n\n").append(name).append(" Service States:\n")
                .append("User DnD Mode: ").append(serviceStates.dnd)
                .append("\nSilent Mode: ").append(serviceStates.silent)
                .append("\nDuty Mode: ").append(serviceStates.dutyMode)
                .append("\nLocation State: ").append(serviceStates.location)
                .append("\nLocation Providers Allowed: ").append
                        (Settings.Secure.getString(service.serviceHandlerManager.service.context.getContentResolver(),
                                Settings.Secure.LOCATION_PROVIDERS_ALLOWED))
                .append("\nLocation Providers All: ").append(service.serviceHandlerManager.getAllLocationProviders())
                .append("\nAndroid Ringer Mode: ").append(service.serviceStateManager != null ? service.serviceStateManager.audioManager.getRingerMode() : -1)
                .append("\nAndroid CurrentInterruptionFilter: ").append(currentInterruptionFilter)
                .append("\nAndroid zen_mode: ").append(zenMode)
                .append("\nApp Suspended: ")
                .append(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context.getPackageManager().isPackageSuspended())
        ;

        // Each value is whatever InjectionHelper.readSetting returns for the key, printed as is.
        sb.append("\n\n").append(name).append(" Client meta-data:\n")
                .append("rxNewMessageTone: ").append(InjectionHelper.readSetting(context, "rxNewMessageTone"))
                .append("\nfloorDenyTone: ").append(InjectionHelper.readSetting(context, "floorDenyTone"))
                .append("\nprovisionActivity: ").append(InjectionHelper.readSetting(context, "provisionActivity"))
        ;

        // The phone number line is appended only when one was detected; otherwise the section is
        // omitted.
        String detectedPhoneNumber = service.telephonyHelper.getPhoneNumber();
        if(detectedPhoneNumber != null) {
            sb.append("\n\nDetectedPhoneNumber: ").append(detectedPhoneNumber);
        }
        Vector<String> detectedEmailAddresses = service.getEmailAddresses();
        // Only the first detected email is reported; an empty vector leaves detectedEmailAddress
        // null and omits the line.
        String detectedEmailAddress = detectedEmailAddresses.size() > 0 ? detectedEmailAddresses.elementAt(0) : null;
        if(detectedEmailAddress != null) {
            sb.append("\n\nDetectedEmails: ").append(detectedEmailAddress);
        }

        // Stays -1 when the context has no resources or no display metrics.
        int densityDpi = -1;
        final DisplayMetrics dm = context.getResources() != null ? context.getResources().getDisplayMetrics() : null;
        if(dm != null) {
            densityDpi = dm.densityDpi;
        }

        sb.append("\n\nPlatform Build:")
                .append("\nMANUFACTURER: ").append(Build.MANUFACTURER) //make
                .append("\nMODEL: ").append(Build.MODEL)
                .append("\nBRAND: ").append(Build.BRAND)
                .append("\nDEVICE: ").append(Build.DEVICE)
                .append("\nHARDWARE: ").append(Build.HARDWARE)
                .append("\nFINGERPRINT: ").append(Build.FINGERPRINT)
                .append("\nID: ").append(Build.ID)
                .append("\nTAGS: ").append(Build.TAGS)
                .append("\nProduct: ").append(Build.PRODUCT)
                .append("\nBoard: ").append(Build.BOARD)

                .append("\nBOOTLOADER: ").append(Build.BOOTLOADER)
                .append("\nCPU_ABI: ").append(Build.CPU_ABI)
                .append("\nCPU_ABI2: ").append(Build.CPU_ABI2)
                .append("\nDISPLAY: ").append(Build.DISPLAY)
                .append("\nHOST: ").append(Build.HOST)
                .append("\nRADIO: ").append(Build.RADIO)
                .append("\nTIME: ").append(Build.TIME)
                .append("\nTYPE: ").append(Build.TYPE)
                .append("\nUSER: ").append(Build.USER)
                .append("\nRadio version: ").append(Build.getRadioVersion())
                .append("\ndensityDpi: ").append(densityDpi)
                .append("\nSERIAL: ").append(service.getSerialNumber())
        ;

        // Prints the runtime class of the tunables object, showing which implementation is active,
        // not its values.
        sb.append("\n\nTunables: ").append(PlatformTunablesHelper.tunables().getClass());

        sb.append("\n\nPlatform Android Version:")
                .append("\nRelease: ").append(Build.VERSION.RELEASE)
                .append("\nCodename: ").append(Build.VERSION.CODENAME)
                .append("\nIncremental: ").append(Build.VERSION.INCREMENTAL)
                .append("\nSDK: ").append(Build.VERSION.SDK)
                .append("\nAPI Level: ").append(Build.VERSION.SDK_INT)
        ;

        // Appended after the build and version sections even when core is null, in which case
        // formatStatusSection prints its unavailable line.
        sb.append(formatStatusSection(name, "CoreMain", coreStatus));

        // IsLowerLayerUp is false when there is no network monitor, without calling
        // updateConnected; otherwise it is that call's result.
        sb.append("IsLowerLayerUp: ").append(service.telephonyHelper.networkMonitor != null &&
                service.telephonyHelper.networkMonitor.updateConnected(false)).append("ServerError: ").append(service.serverError)
                .append("ErrorBits: 0x").append(Integer.toHexString(service.errorBits))
                .append("DisplayFailureNotification: ").append(service.serviceFailed);

        // Call stats are added only when the service has a call manager, and are formatted as
        // their own status section.
        final EmergencyCallManager cim = service.callManager;
        if (cim != null) {
            final LinkedHashMap<String,String> callStats = new LinkedHashMap<String,String>(22);
            callStats.put("Call Stats", null);
            callStats.put("MO Calls", Integer.toString(cim.pendingEndCount));
            callStats.put("MT Calls", Integer.toString(cim.pendingStartCount));
            callStats.put("Call End Reasons", null);

            // The bound is inclusive, so 18 reasons (0 to 17) are read; endReasonCounts needs at
            // least 18 entries. Two reasons with the same name would share one map key, and the
            // later count would replace the earlier.
            for (int i = 0; i <= 17; i++) {
                callStats.put(CallEndReason.getName(i), Integer.toString(cim.endReasonCounts[i]));
            }

            sb.append(formatStatusSection(name, "Call Stats", callStats));
        }

        // Local addresses are fetched only when a network monitor exists; otherwise the network
        // status section is skipped.
        InetAddress addresses[] = null;
        if (service.telephonyHelper.networkMonitor != null) {
            addresses = NetworkChangeReceiver.getLocalAddresses();
        }

        if(addresses != null) {
            sb.append("\n\nESChat Network status information:");

            for(int i = 0; i < addresses.length; i++) {
                sb.append("\nLocalIP[").append(i).append("]: ").append(addresses[i].toString());
            }
        }

        // The channel section appears only when some receiver is available.
        final ChannelSelectorManager csm = service.coreClientManager;
        if(csm != null && csm.isAnyReceiverAvailable()) {
            sb.append("\n\nChannel Selection:\ncurrentSelectedChannel: ")
                    .append(csm.getCurrentChannelNumber())
                    .append("\ncurrentGroupName: ");
            final GroupList.Entry currentGroup = csm.getCurrentChannelIfAvailable();
            // Prints an empty group name when no current channel entry is available.
            sb.append(currentGroup != null ? currentGroup.name : "")
                    .append("\nchannelCount: ");
            final GroupList groupList = csm.owner.groupList;
            // Reports 0 channels when the owner has no group list.
            sb.append(groupList != null ? groupList.getChannelCount() : 0);
        }

        final RecentCallsManager crm = service.recentCallsManager;

        // A null array from getRecentCalls prints a count of 0 and no call lines.
        if(crm != null) {
            BaseCallHistEntry[] recentCalls = crm.getRecentCalls();
            sb.append("\n\nRecent Calls:\nCall count: ").append(recentCalls != null ? recentCalls.length : 0);

            if(recentCalls != null && recentCalls.length > 0) {
                for(BaseCallHistEntry call : recentCalls) {
                    if(call == null) continue;
                    // The stored timestamp is in seconds and is multiplied by 1000 for Date, e.g.
                    // 60 becomes 60000 ms. A null originator prints "null(null)".
                    sb.append("\nCall id=").append(call.voiceRecorderUuid).append(", date=")
                            .append(new Date(call.timestamp * 1000L)).append(", dur= ")
                            .append(call.duration)
                            .append(" sec, type=").append(call.getType())
                            .append(", end=").append(CallEndReason.getName(call.endReason))
                            .append(", missed=").append(call.missed)
                            .append(", mo=").append(call.mobileOriginated)
                            .append(", orig=").append(call.originator != null ? call.originator.username : null)
                            .append("(").append(call.originator != null ? call.originator.userId : null).append(")")
                            .append(", parts=");

                    // Every participant, including the last, is followed by ", "; null
                    // participants are skipped.
                    if(call.participants != null) {
                        for(CallHistEntry.Participant p : call.participants) {
                            if(p == null) continue;
                            sb.append(p.username).append("(").append(p.userId).append("), ");
                        }
                    }

                    // For each call, the recorded talk bursts are looked up through the config
                    // manager's player, and each burst's filename is listed under its count.
                    final CallRecordingPlayer crp = service.configManager;
                    if(crp != null) {
                        List<RecordedTalkBurst> bursts = crp.player.getRecordedTalkBursts(call);
                        if(bursts != null) {
                            sb.append("\nCall Recordings (count=").append(bursts.size()).append("):");
                            for(RecordedTalkBurst b : bursts) {
                                if(b == null) continue;
                                sb.append("\n").append(b.getFilename());
                            }
                        }
                    }
                }
            }
        }

        // The BLE section is added only when a button manager exists; a null lastDevice prints N/A
        // instead of name, address and connection state.
        final RxBleChatManager bleButtonManager = service.bleButtonManager;
        if(bleButtonManager != null) {
            RxBleDevice lastDevice = bleButtonManager.lastDevice;
            String preferredButton = bleButtonManager.getPreferredButton();
            sb.append("\n\nConnected BLE button: ");
            if (lastDevice != null) {
                sb.append(lastDevice.getName());
                sb.append(" ").append(lastDevice.getMacAddress());
                sb.append(" ").append(lastDevice.getConnectionState());
            } else {
                sb.append("N/A");
            }
            sb.append("\nPreferred address=");
            // getPreferredButton must not return null here; an empty string prints N/A.
            sb.append(preferredButton.isEmpty() ? "N/A" : preferredButton);
            sb.append("\nState=");
            sb.append(bleButtonManager.bleClient.getState().name());
            sb.append("\nScan state=");
            sb.append(bleButtonManager.scanState.name());
            sb.append("\nScan Permissions Recommended (Needed)=");
            sb.append(Arrays.toString(bleButtonManager.bleClient.getRecommendedScanRuntimePermissions()));
        }

        // Appends whatever debug text the message database returns, after a blank line.
        if(service.messageManager != null) {
            sb.append("\n\n").append(service.messageManager.database.db.getDebugInfo());
        }

        sb.append("\n\n");
        final AudioDeviceManager adm = service.callAudioManager;
        // Audio lines are gathered in a separate builder and added to the report in one append
        // once both device lists are done.
        final StringBuilder adsb = new StringBuilder();
        adsb.append("Audio Devices (current)");
        // callAudioManager is dereferenced without a check, so it must be set; a null device list
        // prints only the heading.
        if(adm.devices != null) {
            for(AudioDevice d : adm.devices) {
                adsb.append("\n").append(d.toString());
            }
        }

        adsb.append("\n\nAudio Devices (device)");
        final AudioController api = adm.audioSession;


        // Outputs are listed as "Output<i>: product(type:id)", with the type turned to text by
        // AudioDevice.typeStr; indices restart at 0 for inputs below.
        AudioDeviceInfo[] audioDevices = api.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (int i = 0; i < audioDevices.length; i++) {
            AudioDeviceInfo deviceInfo = audioDevices[i];
            adsb.append("\nOutput")
                    .append(i)
                    .append(": ")
                    .append(deviceInfo.getProductName())
                    .append("(")
                    .append(AudioDevice.typeStr(deviceInfo.getType()))
                    .append(":")
                    .append(deviceInfo.getId())
                    .append(")");
        }

        // Inputs repeat the same format under an "Input" prefix, reusing the audioDevices
        // variable.
        audioDevices = api.audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        for (int i = 0; i < audioDevices.length; i++) {
            AudioDeviceInfo deviceInfo = audioDevices[i];
            adsb.append("\nInput")
                    .append(i)
                    .append(": ")
                    .append(deviceInfo.getProductName())
                    .append("(")
                    .append(AudioDevice.typeStr(deviceInfo.getType()))
                    .append(":")
                    .append(deviceInfo.getId())
                    .append(")");
        }

        sb.append(adsb.toString());


        // The three extra sections are each built as a separate string and appended in this order;
        // each returns an empty or partial string instead of throwing for missing services.
        sb.append("\n\nExtra Android Information:\n");

        final String exitReasons = buildExitReasons();
        sb.append(exitReasons);

        final String usageStats = buildUsageStats();
        sb.append(usageStats);

        final String installerInformation = buildInstallerInfo();
        sb.append(installerInformation);

        return sb.toString();
    }

    /**
     * Reports whether the device is low-RAM and, on Android R and later, every recorded exit of
     * this app with any attached trace text.
     */
    public final String buildExitReasons() {
        StringBuilder sb = new StringBuilder();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Without an ActivityManager the section is empty, not even the low-RAM line.
        if (am == null) return sb.toString();

        sb.append("isLowRamDevice: ").append(am.isLowRamDevice()).append("\n");
        // The low-memory-kill flag and exit history are only read on Android R or later, where
        // these APIs exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final boolean isLowMemoryKillReportSupported = ActivityManager.isLowMemoryKillReportSupported();
            sb.append("isLowMemoryKillReportSupported: ").append(isLowMemoryKillReportSupported).append("\n");
            // A null package name means the calling app's own package, and pid 0 with maxNum 0
            // asks for all recorded exits of any process.
            List<ApplicationExitInfo> exitReasons = am.getHistoricalProcessExitReasons(null, 0, 0);
            if(exitReasons != null && exitReasons.size() > 0) {
                sb.append("Historical Process Exit Reasons:\n");
                // Each exit is printed through ApplicationExitInfo.toString, then its trace lines
                // if one exists, then one blank line.
                for (ApplicationExitInfo exitInfo : exitReasons) {
                    sb.append(exitInfo.toString()).append("\n");

                    // add additional tombstone trace information if available
                    BufferedReader br = null;
                    try {
                        InputStream is;
                        is = exitInfo.getTraceInputStream();
                        // Many exits carry no trace, and getTraceInputStream returns null for
                        // them; then only the exit line and the separator are written.
                        if (is == null) {
                            // nothing to do
                        } else {
                            br = new BufferedReader(new InputStreamReader(is));
                            String line;
                            while ((line = br.readLine()) != null) {
                                sb.append(line).append("\n");
                            }
                        }
                    } catch (IOException e) {
                        Debugger.w("ESCSM", "skip getHistoricalProcessExitReasons getTraceInputStream e=" + e);
                    } finally {
                        if (br != null) {
                            try {
                                br.close();
                            } catch (IOException e) {
                                Debugger.w("ESCSM", "getHistoricalProcessExitReasons close e=" + e);
                            }
                        }
                        // In finally so the blank separator follows each exit even when reading
                        // its trace failed.
                        sb.append("\n");
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Reports which package installed the app and, on Android 13 and later, the install source
     * type; any failure is written into the section instead of being thrown.
     */
    public final String buildInstallerInfo() {
        StringBuilder sb = new StringBuilder();

        PackageManager pm = context.getPackageManager();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On R and later the install source comes from InstallSourceInfo; this method
                // calls getInstallSourceInfo again for each field it reads.
                InstallSourceInfo installer = pm.getInstallSourceInfo(context.getPackageName());
                String installerPackageName = installer.getInstallingPackageName();
                String installerDisplayName = "Unknown";
                // Known installer package names get a readable label; any other name, or null,
                // stays "Unknown", and the raw package name is still printed in parentheses, so
                // null prints "(null)".
                if (installerPackageName != null) {
                    switch (installerPackageName) {
                        case "com.android.vending":
                            installerDisplayName = "Google Android Play Store";
                            break;
                        case "com.amazon.venezia":
                            installerDisplayName = "Amazon App Store";
                            break;
                        case "com.google.android.packageinstaller":
                            installerDisplayName = "Package Installer";
                            break;
                        case "com.android.chrome":
                            installerDisplayName = "Google Chrome";
                            break;
                        case "com.whatsapp":
                            installerDisplayName = "Whatsapp";
                            break;
                        case "org.mozilla.firefox":
                            installerDisplayName = "Firefox";
                            break;
                        case "com.sec.android.app.samsungapps":
                            installerDisplayName = "Samsung";
                            break;
                    }
                }
                sb.append("InstallerPackageName: ").append(installerDisplayName).append(" (").append(installerPackageName).append(")").append("\n");
                // The initiating package may differ from the installing one and may be null; it is
                // printed as is.
                String initiatingPackageName = pm.getInstallSourceInfo(context.getPackageName()).getInitiatingPackageName();
                sb.append("InitiatingPackageName: ").append(initiatingPackageName).append("\n");
                // getPackageSource only exists from API 33, so this branch is limited to TIRAMISU
                // and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String packageSourceName = "Unspecified";
                    int packageSource = pm.getInstallSourceInfo(context.getPackageName()).getPackageSource();
                    // Source codes map to short labels; any code not listed keeps the
                    // "Unspecified" default.
                    switch (packageSource) {
                        case PackageInstaller.PACKAGE_SOURCE_LOCAL_FILE:
                            packageSourceName = "Local File";
                            break;
                        case PackageInstaller.PACKAGE_SOURCE_UNSPECIFIED:
                            packageSourceName = "Unspecified";
                            break;
                        case PackageInstaller.PACKAGE_SOURCE_DOWNLOADED_FILE:
                            packageSourceName = "Downloaded";
                            break;
                        case PackageInstaller.PACKAGE_SOURCE_OTHER:
                            packageSourceName = "Other";
                            break;
                        case PackageInstaller.PACKAGE_SOURCE_STORE:
                            packageSourceName = "Store";
                            break;
                    }
                    sb.append("PackageSource: ").append(packageSourceName).append("\n");
                }

            } else {
                // Before R only the installer package name is available, through the older
                // PackageManager call.
                sb.append("InstallerPackageName: ").append(pm.getInstallerPackageName(context.getPackageName())).append("\n");
            }

        } catch (Exception e) {
            // A failure such as the package not being found becomes a line in the report, so the
            // rest of the report is still produced.
            sb.append("InstallerInformation failure: ").append(e).append("\n");
            Debugger.w("ESCSM", "Fail getInstallerInformation e=" + e);
        }

        return sb.toString();
    }

    /**
     * Lists this app's usage events over the last 24 hours with its current standby bucket;
     * returns an empty string when no UsageStatsManager is available.
     */
    public final String buildUsageStats() {
        StringBuilder sb = new StringBuilder();

        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) return "";

        // only attempt if API level >= 28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The window ends now and starts 86,400,000 ms earlier; that product is computed in
            // int arithmetic and fits, since it is below 2,147,483,647.
            long endTime = System.currentTimeMillis();
            // 24 hours * 60 minutes * 60 seconds * 1000 milliseconds
            long beginTime = endTime - (24 * 60 * 60 * 1000);
            // queryEventsForSelf returns only this app's own events and is read one event at a
            // time.
            UsageEvents usageEvents = usm.queryEventsForSelf(beginTime, endTime);
            sb.append("StandbyBucket:").append(usm.getAppStandbyBucket()).append("\n");
            // One Event object is reused, with each getNextEvent call filling it in place.
            UsageEvents.Event event = new UsageEvents.Event();
            while (usageEvents.hasNextEvent()) {
                // When getNextEvent reports no data, "Event empty" is written and the loop moves
                // on.
                if (usageEvents.getNextEvent(event)) {
                    String additional = "";
                    // Only configuration changes and standby bucket changes add detail; all other
                    // types print time and numeric type only.
                    switch (event.getEventType()) {
                        case UsageEvents.Event.CONFIGURATION_CHANGE:
                            additional = ", Configuration:" + event.getConfiguration();
                            break;
                        case UsageEvents.Event.STANDBY_BUCKET_CHANGED:
                            // Android 9.0 (API 28)
                            additional = ", StandbyBucket:" + event.getAppStandbyBucket();
                            break;
                    }
                    sb.append("Event Time:").append(timestampFormat.format(new Date(event.getTimeStamp())))
                            .append(", Type:").append(event.getEventType()).append(additional).append("\n");
                } else {
                    sb.append("Event empty\n");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns at once; the report and zip are built on a new thread named EmailSupport, with files
     * included. The first argument is passed on as the subject text.
     */
    public final void sendEmailSupport(String email, final String message) {

        // Running off the caller's thread keeps buildReport's system queries and file reads away
        // from the thread that requested the report.
        new Thread(() -> sendEmailSupportNow(email, message, true), "EmailSupport")
                .start();
    }

    /**
     * Builds a header block of labelled lines that ends with "Message: ", ready for message text
     * to be appended directly after it.
     */
    public final String buildEmailSubject(boolean isDebug) {
        final CoreServiceManager s = service;
        final Configuration config = s.getConfiguration();
        String serverName = getServerName();
        // Missing server name and phone number both become "UNKNOWN" before the subject text is
        // requested from serviceResources.
        if(serverName == null) serverName = "UNKNOWN";

        String phoneNumber = s.telephonyHelper.getPhoneNumber();
        if(phoneNumber == null) {
            phoneNumber = "UNKNOWN";
        }

        final ServiceStates serviceStates = s.preferencesManager.serviceStates;

        final StringBuilder sb = new StringBuilder();

        // Without serviceResources the subject is the fixed "Unknown Android Debug:" text, and the
        // product and brand lines print "Unknown".
        final String contentString = s.serviceResources != null ? s.serviceResources.getDebugSubject(isDebug, config, serverName, phoneNumber) : "Unknown Android Debug:";
        sb.append("Subject: ").append(contentString);
        // Customer and department lines appear only when a configuration exists; otherwise nothing
        // is appended for them.
        sb.append(config != null ? "\nCustomer: " + config.customer : "");
        sb.append(config != null ? "\nDepartment: " + config.department : "");

        sb.append("\nproductName: ").append(s.serviceResources != null ? s.serviceResources.getApplicationName() : "Unknown");
        sb.append("\nbrandName: ").append(s.serviceResources != null ? s.serviceResources.getBrandName() : "Unknown");

        sb.append("\nOSVersion: ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")");
        sb.append("\nHardware: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL);
        sb.append("\nClient Version: ").append(ListenerRegistry.getVersionName(context, true));
        sb.append("\nSDK Version: 3.5.1.2290");
        sb.append("\nCore Version: 3.5.1.2290");
        // Each state prints Yes only when its value is exactly 1; any other value prints No, and a
        // missing ServiceStates prints "null".
        sb.append("\nServiceStates: DnD:").append(serviceStates != null ? (serviceStates.dnd == 1 ? "Yes" : "No") : "null");
        sb.append(", Silent:").append(serviceStates != null ? (serviceStates.silent == 1 ? "Yes" : "No") : "null");
        sb.append(", Location:").append(serviceStates != null ? (serviceStates.location == 1 ? "Yes" : "No") : "null");
        sb.append(", DutyMode:").append(serviceStates != null ? (serviceStates.dutyMode == 1 ? "Yes" : "No") : "null");
        sb.append("\nLocation Providers Allowed: ").append
                (Settings.Secure.getString(s.serviceHandlerManager.service.context.getContentResolver(),
                        Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        sb.append("\nLocation Providers All: ").append(s.serviceHandlerManager.getAllLocationProviders());

        // Ends with no trailing newline so message text continues on the same line.
        sb.append("\nMessage: ");
        return sb.toString();
    }

    /**
     * Returns config.serverName unless serverUrl holds a '/'-delimited segment after its first
     * eight characters, in which case that segment replaces it; null when there is no
     * configuration.
     */
    public final String getServerName() {
        String serverName;
        Configuration config = service.getConfiguration();
        if(config != null) {
            serverName = config.serverName;
            String siServerUrl = config.serverUrl;
            if(siServerUrl != null) {
                int serverStart = siServerUrl.indexOf('/', 8);
                if(serverStart > 0) {
                    // The name starts just after that slash. Example: a '/' at index 11 gives
                    // serverStart 12; a next '/' at 13 gives a one-character name from index 12.
                    serverStart += 1;
                    int serverEnd = siServerUrl.indexOf('/', serverStart);
                    // With no second '/', the URL yields nothing and the configured serverName is
                    // kept.
                    if(serverEnd > 0) {
                        serverName = siServerUrl.substring(serverStart, serverEnd);
                    }
                }
            }
        } else {
            serverName = null; // no configuration, serverName unknown
        }

        return serverName;
    }

    /** The application's extra files for the support report, set once the application is bound; null when none. */
    public binding.ExtraSupportFiles extraSupportFiles;

    /**
     * Sends an email support request: the subject and message with the debug report and, with
     * withFiles, the config, provision and start-up logcat files and the extra support files, zipped
     * as debug.zip and uploaded (sendEmail) through the core's support manager.
     */
    public final void sendEmailSupportNow(String subject, String message, boolean withFiles) {
        // Without a core or its event queue there is nowhere to send the zip, so the report is not
        // built at all.
        final CoreManager client = service.coreClient;
        if (client == null || client.eventQueue == null) {
            Debugger.w("ESCSM", "sendEmailSupport: no core to upload through");
            return;
        }
        // The zip is built wholly in memory; nothing is written to disk on this path.
        final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bytes)) {
            // The subject comes first, with the message appended directly after it and no
            // separator; null values add nothing.
            final StringBuilder text = new StringBuilder(subject != null ? subject : "");
            if (message != null) {
                text.append(message);
            }
            // The report is built on this thread each time a request is sent.
            text.append("\n\n").append(buildReport());
            zos.putNextEntry(new ZipEntry("report.txt"));
            zos.write(text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zos.closeEntry();
            // With withFiles false the zip holds report.txt only.
            if (withFiles) {
                // The stored config and provision files are saved under .json entry names; the
                // logcat file keeps its own name because zipPath is null.
                addFileToZip(zos, "config.enc", "config.json");
                addFileToZip(zos, "provision.enc", "provision.json");
                addFileToZip(zos, "logcat-startcore.txt", null);
                // Extra files are present only after the application has set extraSupportFiles;
                // each existing one is added with a numbered entry name.
                if (extraSupportFiles != null) {
                    addFilesToZip(zos, extraSupportFiles.getFiles());
                }
            }
        } catch (IOException e) {
            Debugger.e("ESCSM", "sendEmailSupport: fail to build debug.zip: " + e);
            return;
        }
        // bytes is read only after try-with-resources has closed the ZipOutputStream, which writes
        // the zip's central directory; reading earlier would yield an incomplete archive.
        client.eventQueue.enqueue(new app.call2.DeferredAction(client, null, bytes.toByteArray(), 3));
    }
}

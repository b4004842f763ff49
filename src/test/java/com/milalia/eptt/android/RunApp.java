package com.milalia.eptt.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import androidx.test.platform.app.InstrumentationRegistry;
import jp.kyocera.kcfp.util.KCfpSoftkeyGuide;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadow.api.Shadow;

/**
 * Starts the app in Robolectric from its manifest's launcher activity and takes a person's actions from standard
 * input, one per line (see README, "Run the app"). Not a test: surefire does not pick this name, and the session
 * only runs when started through {@link #main}.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RunApp {
    private static final String HELP = "actions: launch, click ID|TEXT, hold ID|TEXT, press|release ID|TEXT, swipe ID|TEXT left|right, type [@ID|@TEXT] TEXT, key KEYCODE_NAME, back, "
            + "wait MILLIS, screen, shot [FILE.png], played [FILE.pcm], broadcast ACTION [NAME=VALUE ...], "
            + "intent ACTION [NAME=VALUE ...], "
            + "ble advertise|press|release, savox press|release, headset in|out, location LAT,LNG, allow|deny (the system's permission and battery dialogs), "
            + "allow|deny PERMISSION (the app's page in the system's settings), oauth LOGIN (signs in at the OAuth page), quit";

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("robolectric.graphicsMode") == null && nativeGraphics()) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        System.setProperty("runapp", "true");
        System.setProperty("robolectric.bindRealServices", "true");
        for (String arg : args) {
            // the microphone speaks this audio file (16-bit mono PCM or WAV) at each recording
            if (arg.startsWith("--voice=")) System.setProperty("eptt.voice", arg.substring("--voice=".length()));
        }
        Result result = JUnitCore.runClasses(RunApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("! " + (failure.getException() instanceof AssertionError ? failure.getMessage() : failure.getTrace()));
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Whether Robolectric's native runtime (real drawing) is shipped for this system. */
    private static boolean nativeGraphics() {
        String os = System.getProperty("os.name").toLowerCase(Locale.ROOT), arch = System.getProperty("os.arch");
        String dir = "native/" + (os.startsWith("mac") ? "mac" : os.startsWith("windows") ? "windows" : "linux") + "/"
                + (arch.equals("amd64") ? "x86_64" : arch) + "/";
        return RunApp.class.getClassLoader().getResource(dir) != null;
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The launcher's intent, as the home screen sends it. */
    private Intent launch;
    private Application app;
    private Toast lastToast;
    /** Keeps a started service created; the app's own bindings come and go beside it. */
    private final ServiceConnection keepAlive = new ServiceConnection() {
        @Override public void onServiceConnected(ComponentName name, IBinder binder) { }
        @Override public void onServiceDisconnected(ComponentName name) { }
    };
    private int startIds;
    /** The permission request the system's dialog shows, null while none is shown. */
    private ShadowActivity.PermissionsRequest asked;
    /** The system's battery-optimization, exact-alarm or overlay request the app opened, null while none is shown. */
    private Intent askedBattery;
    /** The app's page in the system's settings, which the app opened; null while it is not shown. */
    private Intent askedSettings;
    private int shots;
    /** The Bluetooth accessories in reach when started with -Drunapp.accessories=true. */
    private hostdevices.BlePttAccessory bleButton;
    private hostdevices.SerialPttAccessory serialPtt;
    /** The phone's earpiece, loudspeaker, microphone and wired headset. */
    private hostdevices.PhoneAudio audio;

    @Test
    public void session() throws Exception {
        Assume.assumeTrue("started through RunApp.main", Boolean.getBoolean("runapp"));
        String[] device = System.getProperty("device", "").split("/", 2);
        if (device.length == 2) {
            // The phone's make and model (-Ddevice=MANUFACTURER/MODEL), set before the application is created.
            ShadowBuild.setManufacturer(device[0]);
            ShadowBuild.setModel(device[1]);
        }
        app = RuntimeEnvironment.getApplication();
        // -DprovisionUrl=... points the app at a server, e.g. the stand-in server (README, "Stand-in server").
        if (System.getProperty("provisionUrl") != null) StandInServer.pointAppAt(System.getProperty("provisionUrl"));
        // The system's settings app answers the battery-optimization request, as its dialog (allow or deny).
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.RequestIgnoreBatteryOptimizations";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                android.net.Uri.parse("package:" + app.getPackageName())), settings);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                android.net.Uri.parse("package:" + app.getPackageName())), settings);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                android.net.Uri.parse("package:" + app.getPackageName())), settings);
        String at = System.getProperty("runapp.location");
        if (at != null) {
            // The phone's own position (LAT,LNG): its GPS provider has this fix and the app may read it.
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);
            locate(at);
        }
        // The phone's media store: the pictures given (FILE,FILE...), which the image picker lists; what the app saves
        // there (an export's zip) goes to target/downloads.
        String photos = System.getProperty("runapp.photos", "");
        File downloads = new File("target/downloads");
        downloads.mkdirs();
        hostdevices.PhoneGallery.install(downloads, java.util.Arrays.stream(photos.split(",")).filter(f -> !f.isEmpty()).map(File::new).toArray(File[]::new));
        if (!PlatformTunablesHelper.tunables().hasTouchScreen) {
            // A phone without a touch screen never enters touch mode: its first key press acts at once.
            ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode", ClassParameter.from(boolean.class, false));
        }
        launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        ActivityInfo info = found.get(0).activityInfo;
        launch.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        audio = new hostdevices.PhoneAudio(app);
        if (Boolean.getBoolean("runapp.accessories")) {
            shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            bleButton = new hostdevices.BlePttAccessory("C0:FF:EE:00:00:01", "ESChat PTT");
            serialPtt = new hostdevices.SerialPttAccessory("C0:FF:EE:00:00:02", "Speaker mic");
        }
        try {
            start(launch);
            settle();
        } catch (Throwable t) {
            report("the launcher activity " + info.name + " did not start", t);
            throw new AssertionError("the app did not start");
        }
        System.out.println(HELP);
        screen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("quit")) break;
            System.out.println("> " + line);
            try {
                act(line);
                settle();
            } catch (Throwable t) {
                report(line, t);
            }
            screen();
            if (stack.isEmpty()) System.out.println("(no activity left: the app has closed; launch starts it again)");
        }
    }

    /** Prints the error with its stack down to this class. */
    private static void report(String what, Throwable t) {
        System.out.println("! " + what + ": " + t);
        for (StackTraceElement at : t.getStackTrace()) {
            if (at.getClassName().equals(RunApp.class.getName())) break;
            System.out.println("\tat " + at);
        }
        if (t.getCause() != null && t.getCause() != t) report("caused by", t.getCause());
    }

    private void act(String line) throws Exception {
        String[] word = line.split("\\s+", 2);
        String arg = word.length > 1 ? word[1] : "";
        switch (word[0]) {
            case "click": click(find(arg)); break;
            case "hold": hold(find(arg)); break;
            case "press": touch(find(arg), MotionEvent.ACTION_DOWN); break;
            case "release": touch(find(arg), MotionEvent.ACTION_UP); break;
            case "swipe": swipe(arg); break;
            case "type": type(arg); break;
            case "key": key(keyCode(arg.replace(" long", "")), arg.endsWith(" long")); break;
            case "back": key(KeyEvent.KEYCODE_BACK, false); break;
            case "launch": start(new Intent(launch)); break;
            case "broadcast": broadcast(arg); break;
            case "intent": app.startService(intent(arg).setClassName(app.getPackageName(), "com.milalia.eptt.android.service.ESChatService")); break;
            case "ble": ble(arg); break;
            case "savox": savox(arg); break;
            case "headset": audio.headset(arg.equals("in")); break;
            case "location": locate(arg); break;
            case "wait":
                // the app's threads and its main looper run side by side, as on a phone
                for (long t = 0, ms = Long.parseLong(arg); t < ms; t += 16) {
                    Thread.sleep(Math.min(16, ms - t));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
                    frame();
                }
                break;
            case "screen": break;
            case "shot": shot(arg); break;
            case "played": played(arg); break;
            case "allow": answer(true, arg); break;
            case "deny": answer(false, arg); break;
            case "oauth": oauth(arg); break;
            default: System.out.println(HELP);
        }
    }

    /**
     * Signs in at the OAuth page the WebView last loaded, as a person who types LOGIN into it: fetches the page from the
     * server as a browser would and hands the redirect it answers to the WebView's own client.
     */
    private void oauth(String login) throws java.io.IOException {
        android.webkit.WebView view = (android.webkit.WebView) find("webView");
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(shadowOf(view).getLastLoadedUrl()
                + "&login=" + java.net.URLEncoder.encode(login, "UTF-8")).openConnection();
        page.setInstanceFollowRedirects(false);
        String redirect = page.getHeaderField("Location");
        System.out.println("(the page answers " + page.getResponseCode() + ", to " + redirect + ")");
        if (!view.getWebViewClient().shouldOverrideUrlLoading(view, redirect)) view.loadUrl(redirect);
    }

    /** Prints how much voice and tone the speaker played; FILE gets the voice as 16-bit little-endian PCM. */
    private static void played(String file) throws java.io.IOException {
        byte[] voice = shadows.ShadowVoiceTrack.playedVoice();
        System.out.println("played: voice " + voice.length + " bytes, tones and silence "
                + shadows.ShadowVoiceTrack.playedToneBytes() + " bytes");
        if (!file.isEmpty()) java.nio.file.Files.write(new File(file).toPath(), voice);
    }


    /** Draws each window that changed, as a phone's frames do, so that drawer slides and scrolls move on. */
    private void frame() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (View root : roots()) {
            if (root.isDirty()) root.draw(canvas);
        }
    }

    /** Starts an activity the way the system would: by the manifest, with its launch mode, pausing the one below. */
    private void start(Intent intent) {
        ResolveInfo found = app.getPackageManager().resolveActivity(intent, 0);
        if (found == null) throw new ActivityNotFoundException("no activity in the manifest for " + intent);
        ActivityInfo info = found.activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        if (intent.getComponent() == null) intent.setClassName(info.packageName, info.name);
        System.out.println("(starting " + name + ")");
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new ActivityNotFoundException("no class " + name);
        }
        int flags = intent.getFlags();
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        boolean singleTask = info.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean singleTop = singleTask || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        ActivityController<? extends Activity> same = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (same == null && !clearTask && c.get().getClass() == type && !c.get().isFinishing()) same = c;
        }
        boolean topResumed = true;
        if (same != null && (singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTop && same == stack.peek())) {
            if (same == stack.peek() && singleTop) {
                same.pause().newIntent(intent).resume();
                return;
            }
            for (boolean top = true; ; top = false) {
                ActivityController<? extends Activity> c = stack.peek();
                if (c == same && singleTop) break;
                stack.pop();
                if (top) c.pause().stop();
                c.destroy();
                topResumed = false;
                if (c == same) break;
            }
            if (singleTop) {
                same.newIntent(intent).restart().resume();
                return;
            }
        }
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null && topResumed) below.pause();
        try {
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (RuntimeException e) {
            if (below != null && topResumed) below.resume();
            throw e;
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c == stack.peek()) continue;
            if (c == below && topResumed) c.stop();
            if (clearTask || c.get().isFinishing()) {
                stack.remove(c);
                c.destroy();
            }
        }
    }

    /** The phone is at LAT,LNG: its GPS provider has this fix. */
    private void locate(String at) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(at.split(",")[0].trim()));
        fix.setLongitude(Double.parseDouble(at.split(",")[1].trim()));
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
    }

    /** Answers the system's dialog (a permission, or the battery-optimization exemption) as a person would: allow grants it. */
    private void answer(boolean allow, String permission) {
        if (askedSettings != null) {
            // On the app's page of the system's settings the person switches the named permission on or off, then goes back.
            if (permission.isEmpty()) throw new IllegalArgumentException("allow|deny PERMISSION on the app's settings page");
            if (allow) shadowOf(app).grantPermissions(permission);
            else shadowOf(app).denyPermissions(permission);
            shadowOf(stack.peek().get()).receiveResult(askedSettings, Activity.RESULT_CANCELED, null);
            askedSettings = null;
            stack.peek().resume();
            return;
        }
        if (askedBattery != null) {
            if (android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM.equals(askedBattery.getAction())) {
                org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(allow);
            } else if (android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(askedBattery.getAction())) {
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(allow);
            } else {
                shadowOf(app.getSystemService(android.os.PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), allow);
            }
            shadowOf(stack.peek().get()).receiveResult(askedBattery, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            askedBattery = null;
            stack.peek().resume();
            return;
        }
        if (asked == null) throw new IllegalStateException("the system shows no permission dialog");
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
        // The system hands the answer back as the result of its dialog, which also ends the activity's request.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        int code = asked.requestCode;
        asked = null;
        shadowOf(stack.peek().get()).internalCallDispatchActivityResult("@android:requestPermissions:", code, Activity.RESULT_OK, answer);
        stack.peek().resume();
    }

    /** Runs the main looper until idle, starting the activities asked for and closing the finished ones. */
    private void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The app's service gets its starts before the activities the app asks for come up, as the system's
            // queue hands them on.
            if (startService()) continue;
            stopService();
            Activity top = stack.isEmpty() ? null : stack.peek().get();
            Intent next = top != null ? shadowOf(top).getNextStartedActivity() : shadowOf(app).getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                asked = shadowOf(top).getLastRequestedPermission();
                stack.peek().pause();
                System.out.println("(the system asks for " + String.join(", ", asked.requestedPermissions) + ": allow or deny)");
            } else if (next != null && android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction())) {
                askedSettings = next;
                stack.peek().pause();
                System.out.println("(the system's settings show the app's page: allow or deny PERMISSION switches it, then back to the app)");
            } else if (next != null && android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(next.getAction())) {
                askedBattery = next;
                stack.peek().pause();
                System.out.println("(the system asks to let the app ignore battery optimizations: allow or deny)");
            } else if (next != null && android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM.equals(next.getAction())) {
                askedBattery = next;
                stack.peek().pause();
                System.out.println("(the system asks to let the app schedule exact alarms: allow or deny)");
            } else if (next != null && android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
                askedBattery = next;
                stack.peek().pause();
                System.out.println("(the system asks to let the app display over other apps: allow or deny)");
            } else if (next != null) {
                try {
                    start(next);
                } catch (Throwable t) {
                    report("could not start " + next, t);
                }
            } else if (top != null && top.isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
            } else {
                return;
            }
        }
    }

    /**
     * Does what the system does for a service the app started: creates it once (through Robolectric's real binding,
     * which also serves the app's own bindings, so that both reach one instance) and hands it each start. Whether a
     * start was handled.
     */
    private boolean startService() {
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null || intent.getComponent() == null) return false;
        ComponentName name = intent.getComponent();
        if (!app.getPackageName().equals(name.getPackageName())) return true;
        if (running(name) == null) {
            System.out.println("(starting service " + name.getClassName() + ")");
            app.bindService(new Intent().setComponent(name), keepAlive, Context.BIND_AUTO_CREATE);
            shadowOf(Looper.getMainLooper()).idle();
        }
        reportRunning(name);
        running(name).onStartCommand(intent, 0, ++startIds);
        return true;
    }

    /** A started service that stopped itself is no longer held started: it ends once no binding is left. */
    private void stopService() {
        if (startIds > 0) {
            for (android.app.ActivityManager.RunningServiceInfo info : ((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
                Service service = running(info.service);
                if (service != null && shadowOf(service).isStoppedBySelf()) {
                    app.unbindService(keepAlive);
                    startIds = 0;
                    return;
                }
            }
        }
    }

    /** The instance of a service that Robolectric's real binding created, or null. */
    private static Service running(ComponentName name) {
        Object services = ReflectionHelpers.getField(Shadow.extract(InstrumentationRegistry.getInstrumentation()), "realBoundServices");
        Object record = ((Map<?, ?>) ReflectionHelpers.getField(services, "records")).get(name);
        return record == null ? null : ReflectionHelpers.getField(record, "service");
    }

    /** The windows of the top activity (its own, dialogs, popups), the topmost first. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (stack.isEmpty()) return roots;
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<android.view.WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        View own = stack.peek().get().getWindow().getDecorView();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            // A context menu's dialog has the window's own context, and the activity's window as its token.
            boolean attached = own.getWindowToken() != null && params.get(i).token == own.getWindowToken();
            if (v.getVisibility() == View.VISIBLE && (attached || activityOf(v.getContext()) == stack.peek().get())) roots.add(v);
        }
        if (!roots.contains(own)) roots.add(own);
        return roots;
    }

    private static Activity activityOf(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private void screen() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        lastToast = toast;
        if (stack.isEmpty()) return;
        System.out.println("== " + stack.peek().get().getClass().getName());
        String between = "";
        for (View root : roots()) {
            System.out.print(between);
            print(root, "");
            between = "-- below:\n";
        }
        System.out.println("==");
    }

    /** Prints each shown view that has an id of the app, a text or a description, or the focus: class, id name, text. */
    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v), text = text(v);
        if ((id != null && !id.startsWith("android:")) || text != null || v.isFocused()) {
            StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (id != null) s.append(" #").append(id);
            if (text != null) s.append(" \"").append(text).append('"');
            if (v instanceof TextView && ((TextView) v).length() == 0 && ((TextView) v).getHint() != null) {
                s.append(" (hint \"").append(((TextView) v).getHint()).append("\")");
            }
            if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            if (!v.isEnabled()) s.append(" [disabled]");
            if (v.isFocused()) s.append(" [focused]");
            s.append(" {" + Math.round(v.getX()) + "," + Math.round(v.getY()) + " " + v.getWidth() + "x" + v.getHeight() + "}");
            System.out.println(s);
            indent += "  ";
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() >>> 24 == 0) return null;
        try {
            String name = v.getResources().getResourceEntryName(v.getId());
            return v.getResources().getResourcePackageName(v.getId()).equals("android") ? "android:" + name : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(View v) {
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
        if (t == null || t.length() == 0) t = v.getContentDescription();
        return t == null || t.length() == 0 ? null : t.toString();
    }

    /**
     * The first shown view, topmost window first, whose id name is {@code what} or whose text or description is (one
     * that a tap reaches first, before a list's header of the same text); the shown lists are scrolled down to it, as a
     * person would, when it is further down.
     */
    private View find(String what) {
        for (int scrolls = 0; scrolls < 100; scrolls++) {
            for (boolean tappable : new boolean[] {true, false}) {
                for (View root : roots()) {
                    View v = find(root, what, tappable);
                    if (v != null) return v;
                }
            }
            boolean moved = false;
            for (View root : roots()) moved |= scrollDown(root);
            if (!moved) break;
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new IllegalArgumentException("no view on screen with id or text \"" + what + "\"");
    }

    /** Scrolls each shown scrolling view (list, scroll view) half its height down; whether one moved. */
    private static boolean scrollDown(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ViewGroup && v.canScrollVertically(1)) {
            v.scrollBy(0, Math.max(1, v.getHeight() / 2));
            return true;
        }
        boolean moved = false;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) moved |= scrollDown(((ViewGroup) v).getChildAt(i));
        }
        return moved;
    }

    private static View find(View v, String what, boolean tappable) {
        if (v.getVisibility() != View.VISIBLE) return null;
        String id = idName(v);
        if ((what.equals(id) || ("android:" + what).equals(id) || what.equalsIgnoreCase(text(v))) && (!tappable || tappable(v))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what, tappable);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the view or one holding it, up to its list item, takes a tap. */
    private static boolean tappable(View v) {
        for (View at = v; ; at = (View) at.getParent()) {
            if (at.isClickable()) return true;
            if (!(at.getParent() instanceof View) || at.getParent() instanceof AdapterView
                    || at.getParent() instanceof androidx.recyclerview.widget.RecyclerView) return false;
        }
    }

    /** Clicks the view, or the nearest clickable view or list item holding it, as a tap would. */
    static void click(View v) {
        if (v.isFocusableInTouchMode()) v.requestFocus();
        for (View at = v; at.getParent() instanceof View; at = (View) at.getParent()) {
            if (at.isClickable()) {
                v = at;
                break;
            }
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        if (!v.isEnabled()) throw new IllegalStateException(v.getClass().getSimpleName() + " is disabled");
        v.performClick();
    }

    /** Holds a finger on the view, or on the nearest long-clickable view holding it (a row's context menu). */
    private static void hold(View v) {
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
    }

    /** Puts a finger down on the view and keeps it there ({@code press}), or lifts it ({@code release}). */
    static void touch(View v, int action) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
        v.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Slides a finger across the view, {@code swipe TEXT left|right}: touch events through its window, 10 ms apart. */
    private void swipe(String arg) {
        int split = arg.lastIndexOf(' ');
        View v = find(arg.substring(0, split));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        float to = arg.endsWith("left") ? -0.8f * v.getRootView().getWidth() : 0.8f * v.getRootView().getWidth();
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 10 * step, action, x + to * Math.min(step, 10) / 10, y, 0);
            v.getRootView().dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Types into the focused text field, or into the one named by {@code @ID} or {@code @TEXT}. */
    private void type(String arg) {
        View v;
        if (arg.startsWith("@")) {
            String[] part = arg.substring(1).split("\\s+", 2);
            v = find(part[0]);
            v.requestFocus();
            arg = part.length > 1 ? part[1] : "";
        } else {
            v = roots().get(0).findFocus();
        }
        if (!(v instanceof TextView) || !v.onCheckIsTextEditor()) {
            throw new IllegalStateException("no text field has the focus: click one first, or type @ID TEXT");
        }
        TextView field = (TextView) v;
        int start = field.getSelectionStart() < 0 ? field.length() : Math.min(field.getSelectionStart(), field.getSelectionEnd());
        field.getEditableText().replace(start, Math.max(start, field.getSelectionEnd()), arg);
    }

    private static int keyCode(String name) throws ReflectiveOperationException {
        return name.matches("\\d+") ? Integer.parseInt(name)
                : KeyEvent.class.getField(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name).getInt(null);
    }

    /** Lists a started service among the running ones, as the system's ActivityManager does. */
    private void reportRunning(ComponentName name) {
        android.app.ActivityManager manager = (android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningServiceInfo> services = new ArrayList<>(manager.getRunningServices(Integer.MAX_VALUE));
        for (android.app.ActivityManager.RunningServiceInfo running : services) if (running.service.equals(name)) return;
        android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
        info.service = name;
        info.started = true;
        services.add(info);
        shadowOf(manager).setServices(services);
    }

    /**
     * Sends a broadcast as the system or a device vendor's software does: the action, then extras as NAME=VALUE
     * (a whole number is an int, true or false a boolean, down:KEYCODE or up:KEYCODE a key event, anything else text).
     */
    private void broadcast(String arg) throws ReflectiveOperationException {
        app.sendBroadcast(intent(arg));
    }

    /**
     * The intent of an action and its extras, as NAME=VALUE (a whole number is an int, true or false a boolean,
     * down:KEYCODE or up:KEYCODE a key event, anything else text); the action "intent" sends it to the app's service
     * as another app does.
     */
    static Intent intent(String arg) throws ReflectiveOperationException {
        String[] part = arg.trim().split("\\s+");
        Intent intent = new Intent(part[0]);
        for (int i = 1; i < part.length; i++) {
            String[] extra = part[i].split("=", 2);
            String value = extra.length > 1 ? extra[1] : "";
            if (value.matches("-?\\d+")) intent.putExtra(extra[0], Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(extra[0], Boolean.parseBoolean(value));
            else if (value.matches("(down|up):\\w+")) intent.putExtra(extra[0], new KeyEvent(value.startsWith("down")
                    ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, keyCode(value.substring(value.indexOf(':') + 1))));
            else intent.putExtra(extra[0], value);
        }
        return intent;
    }

    /** The BLE PTT button: advertise (it comes into reach of scans), press, release. */
    private void ble(String what) {
        if (bleButton == null) throw new IllegalStateException("no BLE button: start with -Drunapp.accessories=true");
        switch (what) {
            case "advertise": bleButton.advertise(); break;
            case "press": bleButton.pressPtt(); break;
            case "release": bleButton.releasePtt(); break;
            default: throw new IllegalArgumentException("ble advertise|press|release");
        }
    }

    /** The serial PTT accessory (connected as the Bluetooth headset): press, release. */
    private void savox(String what) throws java.io.IOException {
        if (serialPtt == null) throw new IllegalStateException("no serial PTT accessory: start with -Drunapp.accessories=true");
        switch (what) {
            case "press": serialPtt.pressPtt(); break;
            case "release": serialPtt.releasePtt(); break;
            default: throw new IllegalArgumentException("savox press|release");
        }
    }

    private void key(int code, boolean hold) {
        View root = roots().get(0);
        long now = SystemClock.uptimeMillis();
        // Through the topmost window's input stages, as a phone's keys go: the window has the input focus, the first
        // arrow leaves touch mode and unhandled arrows move the focus.
        if (!root.hasWindowFocus()) root.getViewRootImpl().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // A held key (key NAME long) is let go after the long-press time: on a focused row, its context menu.
            if (hold && action == KeyEvent.ACTION_UP) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
            KeyEvent event = new KeyEvent(now, now, action, code, 0);
            // A keypad phone's soft keys go to its soft-key guide (the device SDK's stand-in) when a screen listens there.
            if (!KCfpSoftkeyGuide.dispatch(stack.peek().get().getWindow(), event)) root.getViewRootImpl().dispatchInputEvent(event);
        }
    }

    /** Draws the top activity's windows into a PNG; needs Robolectric's native graphics. */
    private void shot(String file) throws Exception {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            throw new IllegalStateException("screenshots need Robolectric's native graphics, which it does not have for "
                    + System.getProperty("os.name") + " " + System.getProperty("os.arch"));
        }
        DisplayMetrics m = app.getResources().getDisplayMetrics();
        Bitmap image = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            int[] at = new int[2];
            roots.get(i).getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            roots.get(i).draw(canvas);
            canvas.restore();
        }
        File out = new File(file.isEmpty() ? "target/screen-" + ++shots + ".png" : file);
        try (OutputStream o = new FileOutputStream(out)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("(saved " + out.getAbsolutePath() + ")");
    }
}

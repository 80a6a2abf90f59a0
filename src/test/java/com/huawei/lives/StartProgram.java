package com.huawei.lives;

import com.huawei.lifeservice.AppApplication;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, its host here (README: "Starting the program"). Not a test of
 * its own: surefire runs it only when named with -Dtest=StartProgram.
 *
 * Robolectric creates the Application that the manifest names; this then starts the launcher activity
 * (or the activity that the intent given by system properties resolves to), lets the app settle (the main
 * looper's clock follows real time, so the app's own delayed steps run) and starts each activity that the
 * app asks for, as the activity manager would, handing a finished activity's result to the one that asked; an activity of another app (sign-in, pickers, permission
 * requests) answers RESULT_CANCELED, as when that app is absent. At the end it prints the toasts and
 * notifications of the run, the top activity's class and visible texts, and writes target/start.png.
 *
 * Properties: start.component (class name), start.action, start.data (URI), start.extras
 * (key=value pairs split by ';'; an integer value is put as an int, a number with the suffix L as a long,
 * a value in double quotes as text, a list in square brackets, [a,b], as a string list; "{server}" in
 * start.data and start.extras stands for the local server's address),
 * start.type (view_id=text pairs split by ';', set into those views once the app has settled, before the
 * clicks), start.click (comma list of view id names pressed in order, each once the app has settled; a
 * showing dialog is searched first; "android:id/button1" names a dialog's positive button; "@x:y" taps that
 * point of the screen, in pixels of target/start.png, a showing dialog where the screenshot draws it;
 * "@x:y>x2:y2" draws a finger from one point to the other, a scroll).
 * Instead of an activity, the intent can go to a handler that the host starts: start.broadcast (sent as a
 * broadcast), start.service (the service it resolves to is bound when its class implements onBind, else
 * started; "bind" or "start" as value chooses), or start.query=content://... (the provider's rows, with
 * start.args as selection arguments split by ';'; asked again, as the host does, when the provider
 * notifies a change of the URI). With start.click, the launcher starts and the clicks run before the
 * broadcast, service or query, and start.after lists the ids pressed after it. start.tap=N sends the
 * content intent of the Nth notification printed, as the system does on a user's tap, and follows what it
 * starts. As the download manager, it fetches each download that the app enqueues into its destination and
 * sends DOWNLOAD_COMPLETE with the download's id.
 * start.account (read by the HUAWEI ID stand-in in stubs/java) signs in as that local user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private static final int MAX_ACTIVITIES = 20;

    /** The local server's base URL (stubs/server), null with -Dstart.server=none. */
    private static String server;

    /** Starts the local server before Robolectric creates the Application, unless -Dstart.server=none. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = "none".equals(System.getProperty("start.server")) ? null : LocalServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        if (server != null) {
            LocalServer.configure(app, server);
        }
        // the display is as large as the screenshot, for pages that size themselves by the screen
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRealWidth(720);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRealHeight(1280);
        // the app's dynamic module wiseplayercore (the WisePlayer core) is installed, as a split of the app
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).splitNames =
            new String[] {"wiseplayercore"};
        Intent intent = startIntent(app);
        String account = System.getProperty("start.account", "");
        if (!account.isEmpty()) {
            // the device's HUAWEI ID (the sign-in stand-in answers as this user), on a HUAWEI phone,
            // where the ride signs in with HUAWEI ID
            shadowOf(AccountManager.get(app)).addAccount(new Account(account, "com.huawei.hwid"));
            ShadowBuild.setManufacturer("HUAWEI");
        }
        boolean hosted = !System.getProperty("start.query", "").isEmpty()
            || System.getProperty("start.broadcast") != null || System.getProperty("start.service") != null;
        // with start.click, the launcher starts and the clicks run first; the host's step comes after them
        boolean hostAfter = hosted && !System.getProperty("start.click", "").isEmpty();
        Intent hostIntent = intent;
        if (hostAfter) {
            intent = launcher(app);
        } else if (hosted) {
            intent = host(app, hostIntent);
        }
        int tap = Integer.parseInt(System.getProperty("start.tap", "0"));
        List<Notification> printed = new ArrayList<>();
        List<Activity> stack = new ArrayList<>();
        // id=text pairs in order; an id named again is typed into after the next click (a page
        // opened again, e.g. a second search)
        List<String[]> types = new ArrayList<>();
        for (String pair : System.getProperty("start.type", "").split(";")) {
            if (pair.indexOf('=') > 0) {
                types.add(new String[] {pair.substring(0, pair.indexOf('=')).trim(), pair.substring(pair.indexOf('=') + 1)});
            }
        }
        Deque<String> clicks = new ArrayDeque<>();
        for (String click : System.getProperty("start.click", "").split(",")) {
            if (!click.trim().isEmpty()) {
                clicks.add(click.trim());
            }
        }
        int started = 0;
        Map<Activity, ShadowActivity.IntentForResult> results = new LinkedHashMap<>();
        Map<Activity, Activity> callers = new LinkedHashMap<>();
        for (int i = 0; i < MAX_ACTIVITIES; i++) {
            if (intent == null && deliver(results, callers)) {
                intent = settle(app);
                continue;
            }
            if (intent == null) {
                if (type(app, stack, types)) {
                    intent = settle(app);
                    continue;
                }
                if (clicks.isEmpty() && hostAfter) {
                    hostAfter = false;
                    intent = host(app, hostIntent);
                    // start.after: the ids pressed once the host's step is done
                    for (String click : System.getProperty("start.after", "").split(",")) {
                        if (!click.trim().isEmpty()) {
                            clicks.add(click.trim());
                        }
                    }
                    continue;
                }
                if (clicks.isEmpty() && tap > 0) {
                    intent = tap(app, printed, tap);
                    tap = 0;
                    continue;
                }
                if (clicks.isEmpty()) {
                    break;
                }
                intent = click(app, stack, clicks.poll());
                typedIds.clear();
                continue;
            }
            Class<? extends Activity> target = resolve(app, intent);
            if (target == null) {
                System.out.println("[start] not an activity of this app: " + intent);
                cancel(stack, intent);
                intent = settle(app);
                continue;
            }
            System.out.println("[start] starting " + target.getName() + " " + intent);
            started++;
            Activity caller = top(stack);
            ShadowActivity.IntentForResult sent = caller == null ? null : forResult(caller, intent);
            stack.add(Robolectric.buildActivity(target, intent).setup().get());
            if (sent != null) {
                results.put(stack.get(stack.size() - 1), sent);
                callers.put(stack.get(stack.size() - 1), caller);
            }
            intent = settle(app);
        }
        for (String[] type : types) {
            System.out.println("[start] no view '" + type[0] + "' to type into");
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (Toast toast : toasts) {
            Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            System.out.println("[start] toast: " + (text != null ? text
                : toast.getView() == null ? "" : String.join(" ", texts(toast.getView(), new ArrayList<>()))));
        }
        notifications(app, printed);
        System.out.println("[start] the app showed " + toasts.size() + " toast(s), posted " + printed.size()
            + " notification(s), started " + started + " activity(ies)");
        stack.removeIf(Activity::isFinishing);
        if (stack.isEmpty()) {
            System.out.println("[start] no activity is left open");
            return;
        }
        Activity top = stack.get(stack.size() - 1);
        System.out.println("[start] top activity: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        for (String text : texts(root, new ArrayList<>())) {
            System.out.println("[start] text: " + text);
        }
        Dialog dialog = dialogOf(top);
        if (dialog != null) {
            for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("[start] dialog text: " + text);
            }
        }
        shot(root, dialog != null ? dialog.getWindow().getDecorView() : null,
            new File("target/start.png"));
    }

    /** A start option; "{server}" in it stands for the local server's address. */
    private static String option(String name) {
        String value = System.getProperty(name, "");
        return server == null ? value : value.replace("{server}", server);
    }

    private static Intent launcher(Application app) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return intent;
    }

    private static Intent startIntent(Application app) {
        String component = System.getProperty("start.component", "");
        String action = System.getProperty("start.action", "");
        String data = option("start.data");
        Intent intent;
        if (component.isEmpty() && action.isEmpty() && data.isEmpty()) {
            intent = launcher(app);
        } else {
            intent = new Intent(action.isEmpty() ? Intent.ACTION_VIEW : action);
            if (!component.isEmpty()) {
                intent.setComponent(new ComponentName(app.getPackageName(), component));
            }
            if (!data.isEmpty()) {
                intent.setData(Uri.parse(data));
            }
        }
        for (String pair : option("start.extras").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    intent.putExtra(key, value.substring(1, value.length() - 1));
                } else if (value.length() > 1 && value.startsWith("[") && value.endsWith("]")) {
                    intent.putStringArrayListExtra(key,
                            new java.util.ArrayList<>(java.util.Arrays.asList(value.substring(1, value.length() - 1).split(","))));
                } else if (value.matches("-?\\d{1,9}")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else if (value.matches("-?\\d{1,18}L")) {
                    intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Application app, Intent intent) throws ClassNotFoundException {
        String name = null;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            Intent query = new Intent(intent).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(query, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null && info.activityInfo != null) {
                name = info.activityInfo.name;
            }
        }
        return name == null ? null : (Class<? extends Activity>) Class.forName(name, true, app.getClassLoader());
    }

    /**
     * Presses the view with the given id name (e.g. privacy_button) in the top open activity, as a
     * user's tap would, then lets the app settle; returns the activity it asks for next, if any.
     */
    private static Intent click(Application app, List<Activity> stack, String idName) throws InterruptedException {
        if (idName.startsWith("@") && idName.contains(">") && top(stack) != null) {
            // "@x:y>x2:y2": a finger drawn from one point to the other and held there before it lifts (a scroll)
            String[] from = idName.substring(1, idName.indexOf('>')).split(":");
            String[] to = idName.substring(idName.indexOf('>') + 1).split(":");
            View root = top(stack).getWindow().getDecorView();
            layOutScreen(root);
            System.out.println("[start] drag " + idName.substring(1) + " in " + top(stack).getClass().getName());
            long now = SystemClock.uptimeMillis();
            float x = Float.parseFloat(from[0]);
            float y = Float.parseFloat(from[1]);
            float dx = (Float.parseFloat(to[0]) - x) / 20;
            float dy = (Float.parseFloat(to[1]) - y) / 20;
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 20; i++) {
                root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x + i * dx, y + i * dy, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, x + 20 * dx, y + 20 * dy, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1010, MotionEvent.ACTION_UP, x + 20 * dx, y + 20 * dy, 0));
            return settle(app);
        }
        if (idName.startsWith("@") && top(stack) != null) {
            // "@x:y": a tap at that point of the top activity's screen, in pixels of target/start.png
            String[] xy = idName.substring(1).split(":");
            float x = Float.parseFloat(xy[0]);
            float y = Float.parseFloat(xy[1]);
            View root = top(stack).getWindow().getDecorView();
            Dialog dialog = dialogOf(top(stack));
            if (dialog != null) {
                // a showing dialog takes the tap, where the screenshot draws it
                root = dialog.getWindow().getDecorView();
                placeDialog(root);
                x -= root.getLeft();
                y -= root.getTop();
                System.out.println("[start] tap " + xy[0] + "," + xy[1] + " in a dialog");
            } else {
                layOutScreen(root);
                System.out.println("[start] tap " + x + "," + y + " in " + top(stack).getClass().getName());
            }
            // a frame as the screen shows it before the tap: views that scroll while drawn (the ride's slide, a
            // picker's wheel) come to rest
            root.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            return settle(app);
        }
        View view = find(app, stack, idName);
        if (view == null) {
            System.out.println("[start] no view '" + idName + "' in " + top(stack));
            return null;
        }
        System.out.println("[start] click " + idName + " in " + top(stack).getClass().getName());
        view.performClick();
        return settle(app);
    }

    /** Sets each text into the view of that id name that the app now shows; the views not found wait. */
    /** The ids typed into since the last click. */
    private static final Set<String> typedIds = new HashSet<>();

    private static boolean type(Application app, List<Activity> stack, List<String[]> types) {
        boolean typed = false;
        for (Iterator<String[]> it = types.iterator(); it.hasNext(); ) {
            String[] entry = it.next();
            View view = typedIds.contains(entry[0]) ? null : find(app, stack, entry[0]);
            if (view instanceof TextView) {
                System.out.println("[start] type " + entry[0] + "=" + entry[1]);
                ((TextView) view).setText(entry[1]);
                it.remove();
                typedIds.add(entry[0]);
                typed = true;
            }
        }
        return typed;
    }

    /** The view with that id name in a showing dialog, else in the top open activity. */
    private static View find(Application app, List<Activity> stack, String idName) {
        Activity activity = top(stack);
        int id = idName.contains(":") ? app.getResources().getIdentifier(idName, null, null)
            : app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (activity == null || id == 0) {
            return null;
        }
        Dialog dialog = dialogOf(activity);
        View view = dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
        return view != null ? view : activity.getWindow().getDecorView().findViewById(id);
    }

    /** The last dialog shown by that activity that is still showing (a dialog of a page below is hidden by it). */
    private static Dialog dialogOf(Activity activity) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static Activity top(List<Activity> stack) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /** The request of an activity of this app started for a result (request code 0 or more), else null. */
    private static ShadowActivity.IntentForResult forResult(Activity caller, Intent intent) {
        ShadowActivity.IntentForResult sent;
        do {
            sent = shadowOf(caller).getNextStartedActivityForResult();
        } while (sent != null && sent.intent != intent);
        return sent != null && sent.requestCode >= 0 && !pending(intent) ? sent : null;
    }

    /**
     * Whether an activity PendingIntent of the app started the intent (a notification's tap, a link the app
     * sends on): never for a result, though Robolectric records the PendingIntent's request code with it.
     */
    private static boolean pending(Intent intent) {
        List<PendingIntent> created = ReflectionHelpers.getStaticField(ShadowPendingIntent.class, "createdIntents");
        synchronized (ReflectionHelpers.getStaticField(ShadowPendingIntent.class, "lock")) {
            for (PendingIntent pendingIntent : created) {
                ShadowPendingIntent shadow = shadowOf(pendingIntent);
                if (shadow.isActivity() && shadow.getSavedIntent().filterEquals(intent)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Hands the result of each finished activity started for a result to the activity that asked, as the OS does. */
    private static boolean deliver(Map<Activity, ShadowActivity.IntentForResult> results,
            Map<Activity, Activity> callers) {
        boolean delivered = false;
        for (Iterator<Map.Entry<Activity, ShadowActivity.IntentForResult>> it = results.entrySet().iterator();
                it.hasNext(); ) {
            Map.Entry<Activity, ShadowActivity.IntentForResult> entry = it.next();
            Activity done = entry.getKey();
            if (!done.isFinishing()) {
                continue;
            }
            it.remove();
            Activity caller = callers.remove(done);
            System.out.println("[start] result " + shadowOf(done).getResultCode() + " to " + caller.getClass().getName());
            shadowOf(caller).receiveResult(entry.getValue().intent, shadowOf(done).getResultCode(),
                shadowOf(done).getResultIntent());
            delivered = true;
        }
        return delivered;
    }

    /** Answers RESULT_CANCELED to the top activity when it asked for a result of the other app's activity. */
    private static void cancel(List<Activity> stack, Intent intent) {
        Activity top = top(stack);
        if (top == null) {
            return;
        }
        ShadowActivity.IntentForResult sent;
        do {
            sent = shadowOf(top).getNextStartedActivityForResult();
        } while (sent != null && sent.intent != intent);
        if (sent != null && sent.requestCode >= 0 && !pending(intent)) {
            System.out.println("[start] answered RESULT_CANCELED to " + top.getClass().getName());
            shadowOf(top).receiveResult(intent, Activity.RESULT_CANCELED, null);
        }
    }

    /** The host's step: the provider queried, the broadcast sent or the service bound or started. */
    private static Intent host(Application app, Intent intent) throws Exception {
        String query = System.getProperty("start.query", "");
        if (!query.isEmpty()) {
            return query(app, Uri.parse(query));
        }
        if (System.getProperty("start.broadcast") != null) {
            List<String> receivers = new ArrayList<>();
            shadowOf(app).getReceiversForIntent(intent).forEach(r -> receivers.add(r.getClass().getName()));
            System.out.println("[start] broadcast " + intent + " " + intent.getExtras() + " to " + receivers);
            app.sendBroadcast(intent);
        } else {
            service(app, intent);
        }
        return settle(app);
    }

    /** Prints the notifications posted since the last print, numbered in the order of the run; returns all. */
    private static List<Notification> notifications(Application app, List<Notification> printed) {
        List<Notification> all =
            shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
        for (Notification n : all) {
            if (!printed.contains(n)) {
                printed.add(n);
                System.out.println("[start] notification " + printed.size() + ": "
                    + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        return all;
    }

    /**
     * A user's tap on the Nth notification printed: its content intent is sent, as the system does (an
     * auto-cancel notification goes away); returns the activity the app asks for then.
     */
    private static Intent tap(Application app, List<Notification> printed, int n) throws Exception {
        notifications(app, printed);
        if (n > printed.size() || printed.get(n - 1).contentIntent == null) {
            System.out.println("[start] no notification " + n + " with a content intent to tap");
            return null;
        }
        Notification tapped = printed.get(n - 1);
        System.out.println("[start] tap notification " + n + ": " + shadowOf(tapped.contentIntent).getSavedIntent());
        if ((tapped.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
            for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
                if (shown.getNotification() == tapped) {
                    manager.cancel(shown.getTag(), shown.getId());
                }
            }
        }
        tapped.contentIntent.send();
        return settle(app);
    }

    /**
     * Creates the service the intent resolves to and binds it when its class implements onBind (a service
     * for clients), else starts it (-Dstart.service=bind or =start chooses); prints what it answers.
     */
    @SuppressWarnings("unchecked")
    private static void service(Application app, Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        ResolveInfo info = name != null ? null
            : app.getPackageManager().resolveService(new Intent(intent).setPackage(app.getPackageName()), 0);
        name = info != null && info.serviceInfo != null ? info.serviceInfo.name : name;
        if (name == null) {
            System.out.println("[start] no service of this app answers " + intent);
            return;
        }
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(name, true, app.getClassLoader());
        Service service = Robolectric.buildService(type, intent).create().get();
        String how = System.getProperty("start.service", "");
        boolean binds = false;
        for (java.lang.reflect.Method m : type.getDeclaredMethods()) {
            binds |= m.getName().equals("onBind");
        }
        if (how.equals("bind") || !how.equals("start") && binds) {
            IBinder binder = service.onBind(intent);
            String descriptor = null;
            try {
                descriptor = binder == null ? null : binder.getInterfaceDescriptor();
            } catch (android.os.RemoteException e) {
                descriptor = e.toString();
            }
            System.out.println("[start] bound " + name + ": " + (binder == null ? "no binder (null)"
                : binder.getClass().getName() + " '" + descriptor + "'"));
        } else {
            System.out.println("[start] started " + name + ": onStartCommand answered "
                + service.onStartCommand(intent, 0, 1));
        }
    }

    /**
     * Queries the provider of the URI's authority and prints its rows; as a host, it watches the URI and,
     * when the provider notified a change by the time the app has settled, asks again with the same
     * arguments and prints those rows. Returns the activity the app asks for meanwhile.
     */
    private static Intent query(Application app, Uri uri) throws InterruptedException {
        AtomicBoolean changed = new AtomicBoolean();
        ContentObserver observer = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed.set(true);
            }
        };
        app.getContentResolver().registerContentObserver(uri, true, observer);
        rows(app, uri);
        Intent intent = settle(app);
        if (changed.get()) {
            System.out.println("[start] the provider notified a change; queried again");
            rows(app, uri);
        }
        app.getContentResolver().unregisterContentObserver(observer);
        return intent;
    }

    private static void rows(Application app, Uri uri) {
        String args = System.getProperty("start.args", "");
        Cursor cursor = app.getContentResolver().query(uri, null, null, args.isEmpty() ? null : args.split(";"), null);
        ProviderInfo info = app.getPackageManager().resolveContentProvider(uri.getAuthority(), 0);
        System.out.println("[start] query " + uri + " (" + (info == null ? "no provider of this app" : info.name) + ")");
        if (cursor == null) {
            System.out.println("[start] no rows (null cursor)");
            return;
        }
        System.out.println("[start] columns: " + String.join(", ", cursor.getColumnNames()));
        // by position, as a host's list reads them (a provider may hand the cursor on at any position)
        for (int r = 0; cursor.moveToPosition(r); r++) {
            List<String> row = new ArrayList<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.add(cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? "<blob>" : cursor.getString(i));
            }
            System.out.println("[start] row: " + String.join(", ", row));
        }
        cursor.close();
    }

    /**
     * Lets the app settle: the main looper's clock follows real time (so steps the app posts with a delay
     * run), while the app's threads work; returns the activity it asks for, or null after 2 s in which the
     * main looper had nothing to run and the local server no request to answer (at most 15 s).
     */
    private static Intent settle(Application app) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long last = start;
        long quietSince = start;
        while (true) {
            long now = System.currentTimeMillis();
            Duration due = main.getNextScheduledTaskTime();
            if (!due.isZero() && due.toMillis() <= SystemClock.uptimeMillis() + now - last
                    || server != null && LocalServer.answering()) {
                quietSince = now;
            }
            downloads(app);
            main.idleFor(Duration.ofMillis(now - last));
            last = now;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (now - quietSince > 2_000 || now - start > 15_000) {
                return null;
            }
            Thread.sleep(50);
        }
    }

    /** The downloads that the app handed to the download manager and this host has done (ids 0, 1, ...). */
    private static long downloaded;

    /**
     * The download manager's part: each download that the app enqueued is fetched into its destination,
     * then DOWNLOAD_COMPLETE with its id (a long) goes to the app, as the system sends it, also for a
     * failed one.
     */
    private static void downloads(Application app) {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        for (DownloadManager.Request request; (request = manager.getRequest(downloaded)) != null; ) {
            long id = downloaded++;
            ShadowDownloadManager.ShadowRequest shadow = Shadow.extract(request);
            Uri destination = shadow.getDestination();
            int status = DownloadManager.STATUS_FAILED;
            String result;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getUri().toString()).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                result = "HTTP " + connection.getResponseCode();
                if (connection.getResponseCode() == 200 && destination != null) {
                    File file = new File(destination.getPath());
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream()) {
                        long size = Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        shadow.setTotalSize(size);
                        shadow.setBytesSoFar(size);
                        result = size + " bytes";
                    }
                    status = DownloadManager.STATUS_SUCCESSFUL;
                }
            } catch (IOException e) {
                result = e.toString();
            }
            shadow.setStatus(status);
            System.out.println("[start] download " + id + ": " + shadow.getUri() + " -> " + destination + " ("
                + (status == DownloadManager.STATUS_SUCCESSFUL ? "done, " : "failed, ") + result + ")");
            Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
            System.out.println("[start] broadcast " + complete + " " + complete.getExtras());
            app.sendBroadcast(complete);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            // a web view draws nothing here: its page's address stands for it
            out.add("web page " + ((WebView) view).getUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    /** Lays the activity's window out on the 720 x 1280 screen. */
    private static void layOutScreen(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Lays a dialog's window out in the middle of the screen, as the window manager shows it. */
    private static void placeDialog(View dialog) {
        dialog.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        int left = (720 - dialog.getMeasuredWidth()) / 2;
        int top = (1280 - dialog.getMeasuredHeight()) / 2;
        dialog.layout(left, top, left + dialog.getMeasuredWidth(), top + dialog.getMeasuredHeight());
    }

    /** Draws the activity's window and, over it in the middle (as the window manager shows it), a showing dialog. */
    private static void shot(View root, View dialog, File file) throws Exception {
        layOutScreen(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            placeDialog(dialog);
            canvas.drawColor(0x66000000);
            canvas.translate(dialog.getLeft(), dialog.getTop());
            dialog.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + file.getPath());
    }
}

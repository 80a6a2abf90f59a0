package com.huawei.lives;

import com.huawei.lifeservice.AppApplication;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, its host here (README: "Starting the program"). Not a test of
 * its own: surefire runs it only when named with -Dtest=StartProgram.
 *
 * Robolectric creates the Application that the manifest names; this then starts the launcher activity
 * (or the activity that the intent given by system properties resolves to), idles the main looper and
 * the app's own threads, and starts each activity that the app asks for, as the activity manager would.
 * At the end it prints the top activity's class and visible texts and writes target/start.png.
 *
 * Properties: start.component (class name), start.action, start.data (URI), start.extras
 * (key=value pairs split by ';'; an integer value is put as an int, a value in double quotes as text,
 * a list in square brackets, [a,b], as a string list),
 * start.click (the id name of a view to press once the app has settled, e.g. the privacy agreement's
 * accept button; a showing dialog is searched first; "android:id/button1" names a dialog's positive button).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private static final int MAX_ACTIVITIES = 20;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        Intent intent = startIntent(app);
        List<Activity> stack = new ArrayList<>();
        String click = System.getProperty("start.click", "");
        boolean clicked = false;
        for (int i = 0; i < MAX_ACTIVITIES; i++) {
            if (intent == null && !clicked && !click.isEmpty()) {
                clicked = true;
                intent = click(app, stack, click);
            }
            if (intent == null) {
                break;
            }
            Class<? extends Activity> target = resolve(app, intent);
            if (target == null) {
                System.out.println("[start] not an activity of this app: " + intent);
                intent = settle(app);
                continue;
            }
            System.out.println("[start] starting " + target.getName() + " " + intent);
            stack.add(Robolectric.buildActivity(target, intent).setup().get());
            intent = settle(app);
        }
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("[start] dialog text: " + text);
            }
        }
        shot(root, new File("target/start.png"));
    }

    private static Intent startIntent(Application app) {
        String component = System.getProperty("start.component", "");
        String action = System.getProperty("start.action", "");
        String data = System.getProperty("start.data", "");
        Intent intent;
        if (component.isEmpty() && action.isEmpty() && data.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
        } else {
            intent = new Intent(action.isEmpty() ? Intent.ACTION_VIEW : action);
            if (!component.isEmpty()) {
                intent.setComponent(new ComponentName(app.getPackageName(), component));
            }
            if (!data.isEmpty()) {
                intent.setData(Uri.parse(data));
            }
        }
        for (String pair : System.getProperty("start.extras", "").split(";")) {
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
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity.isFinishing()) {
                continue;
            }
            int id = idName.contains(":") ? app.getResources().getIdentifier(idName, null, null)
                : app.getResources().getIdentifier(idName, "id", app.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = id == 0 || dialog == null || !dialog.isShowing() ? null
                : dialog.getWindow().getDecorView().findViewById(id);
            if (view == null && id != 0) {
                view = activity.getWindow().getDecorView().findViewById(id);
            }
            if (view == null) {
                System.out.println("[start] no view '" + idName + "' in " + activity.getClass().getName());
                return null;
            }
            System.out.println("[start] click " + idName + " in " + activity.getClass().getName());
            view.performClick();
            return settle(app);
        }
        return null;
    }

    /** Idles the main looper while the app's threads work, until it asks for an activity or goes quiet. */
    private static Intent settle(Application app) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (System.currentTimeMillis() - quietSince > 2_000) {
                return null;
            }
            Thread.sleep(50);
        }
        return null;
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
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    private static void shot(View root, File file) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + file.getPath());
    }
}

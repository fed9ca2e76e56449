package com.telrelix.huiproperty;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannedString;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app on its host: starts SplashActivity under Robolectric and does the host's
 * part and no more (runs the main looper, starts each activity that the app starts, hands results
 * back to the activity that asked for them), and takes the user's steps, one a line:
 * {@code tap <id name or visible text>}, {@code hold <visible text>} (long press),
 * {@code type <id name> <text>} (touches the field, then types), {@code pull <id name>} (drags the
 * view down from its top and lets go, as to refresh a list), {@code back},
 * {@code wait <ms>}, and the device's part: {@code scan <text>} (the camera reads that text),
 * {@code photo <file>} (a picture in the device's Pictures folder) and {@code notify <link>} (the
 * user taps a push notification with that link). After each step it prints the
 * top screen's class and visible texts (dialogs included) and saves target/screens/NN.png.
 */
public class Launcher {
    /** An activity on the stack, with the request code that its starter asked a result under. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity starter;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Activity starter, int requestCode) {
            this.controller = controller;
            this.starter = starter;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** Tells the launcher that a screen called finishAffinity (robolectric.properties names it). */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        static boolean finished;

        @Implementation
        @Override
        protected void finishAffinity() {
            super.finishAffinity();
            finished = true;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<String> externalIntents = new ArrayList<>();
    private int shot;
    private int toasts;

    /** Grants the manifest's permissions, as the user would, and starts the launcher activity. */
    public Launcher start() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        push(new Intent(app, SplashActivity.class).setAction(Intent.ACTION_MAIN), null, -1);
        settle();
        return this;
    }

    /** Starts the app, agrees to the privacy policy and signs in as the seed data's first user. */
    public static Launcher signedIn() {
        return signedIn("13800000001");
    }

    /** Starts the app, agrees to the privacy policy and signs in as the seed user with that phone. */
    public static Launcher signedIn(String user) {
        Launcher launcher = new Launcher().start();
        launcher.steps("tap 同意", "wait 2000");
        launcher.signIn(user, "123456");
        return launcher;
    }

    /** Fills in the sign-in screen and taps 登录; returns the screen after it. */
    public String signIn(String user, String password) {
        return steps("type et_username " + user, "type et_password " + password, "tap 登录");
    }

    /** Starts the app again from the launcher, as a user does after closing it. */
    public Launcher restart() {
        return close().start();
    }

    /** Closes every screen, as the system does when the user swipes the app away. */
    public Launcher close() {
        while (!stack.isEmpty()) {
            destroy(stack.remove(stack.size() - 1));
        }
        return this;
    }

    /**
     * The user taps a push notification whose link is given (e.g. http://a/a?url_type=1&work_id=1):
     * the top screen of the running app gets it (onNewIntent), or the closed app starts with it.
     */
    public String notification(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (stack.isEmpty()) {
            push(intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class), null, -1);
        } else {
            stack.get(stack.size() - 1).controller.newIntent(intent);
        }
        settle();
        return screen();
    }

    /** Takes one step of the steps file, then reports the screen. */
    public String step(String line) {
        String[] parts = line.trim().split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap":
                tap(arg);
                break;
            case "type":
                String[] kv = arg.split("\\s+", 2);
                EditText edit = (EditText) findById(kv[0]);
                touch(edit);
                edit.requestFocus();
                CharSequence text = kv.length > 1 ? kv[1] : "";
                if (edit.getKeyListener() instanceof InputFilter) {
                    // the keyboard types only what the field takes (no '.' in a whole-number field)
                    CharSequence kept = ((InputFilter) edit.getKeyListener()).filter(text, 0, text.length(), new SpannedString(""), 0, 0);
                    text = kept != null ? kept : text;
                }
                edit.setText(text);
                break;
            case "hold":
                hold(arg);
                break;
            case "pull":
                pull(findById(arg));
                break;
            case "back":
                back();
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                break;
            case "notify":
                notification(arg);
                break;
            case "scan":
                ReflectionHelpers.callInstanceMethod(top(), "onScanned", ReflectionHelpers.ClassParameter.from(String.class, arg));
                break;
            case "photo":
                photo(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
        String screen = screen();
        System.out.println(String.format(Locale.ROOT, "== %02d %s\n%s", shot + 1, line, screen));
        save(String.format(Locale.ROOT, "%02d.png", ++shot));
        return screen;
    }

    /** Takes several steps; returns the screen after the last one. */
    public String steps(String... lines) {
        String screen = lines.length == 0 ? screen() : null;
        for (String line : lines) {
            screen = step(line);
        }
        return screen;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Intents that left the app (dial, browser, installer), newest last. */
    public List<String> externalIntents() {
        return externalIntents;
    }

    /** The top screen's class, its visible texts, the showing dialogs' texts, and new toasts. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append(top == null ? "(no screen)" : top.getClass().getSimpleName()).append('\n');
        if (top != null) {
            sb.append(texts(top.getWindow().getDecorView())).append('\n');
        }
        for (Dialog d : dialogs()) {
            sb.append("[dialog] ").append(texts(d.getWindow().getDecorView())).append('\n');
        }
        PopupWindow popup = popup();
        if (popup != null) {
            sb.append("[popup] ").append(texts(popup.getContentView())).append('\n');
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            sb.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    /** Runs the main looper until the app is quiet: no work left and no answer arriving for a while. */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            boolean busy = !main.isIdle();
            main.idle();
            if (layoutRequested()) {
                // a frame passes, so that the screen is measured, laid out and drawn
                main.idleFor(Duration.ofMillis(16));
                busy = true;
            }
            busy |= follow() || requestsInFlight();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Whether the app's HTTP client still waits for an answer (the network's part of being busy). */
    private static boolean requestsInFlight() {
        Object http = ReflectionHelpers.getStaticField(MyOkHttp.class, "instance");
        return http != null && ReflectionHelpers.<OkHttpClient>getField(http, "client").dispatcher().runningCallsCount() > 0;
    }

    private boolean layoutRequested() {
        Activity top = top();
        if (top != null && top.getWindow().getDecorView().isLayoutRequested()) {
            return true;
        }
        for (Dialog d : dialogs()) {
            if (d.getWindow().getDecorView().isLayoutRequested()) {
                return true;
            }
        }
        return false;
    }

    /** Starts the activities that the app started and closes the ones that finished. */
    private boolean follow() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(0, r);
        }
        shadowOf(app).clearNextStartedActivities();
        Activity starter = top();
        for (ShadowActivity.IntentForResult r : started) {
            ComponentName target = r.intent.resolveActivity(app.getPackageManager());
            if (target == null || !target.getPackageName().equals(app.getPackageName())) {
                externalIntents.add(r.intent.toUri(0));
                continue;
            }
            r.intent.setComponent(target);
            if ((r.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                close();
            }
            if (starter != null && !starter.isFinishing()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            push(r.intent, starter, r.requestCode);
            changed = true;
        }
        if (AffinityShadow.finished) {
            // finishAffinity: every screen of the app goes, none with a result
            AffinityShadow.finished = false;
            close();
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity().isFinishing() && !e.activity().isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            destroy(e);
            if (e.starter != null && e.requestCode >= 0 && stack.stream().anyMatch(s -> s.activity() == e.starter)) {
                ShadowActivity result = shadowOf(e.activity());
                ReflectionHelpers.callInstanceMethod(e.starter, "onActivityResult",
                        ReflectionHelpers.ClassParameter.from(int.class, e.requestCode),
                        ReflectionHelpers.ClassParameter.from(int.class, result.getResultCode()),
                        ReflectionHelpers.ClassParameter.from(Intent.class, result.getResultIntent()));
            }
            if (wasTop && !stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.restart().start().resume();
            }
            changed = true;
        }
        return changed;
    }

    private void push(Intent intent, Activity starter, int requestCode) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) ReflectionHelpers.loadClass(
                getClass().getClassLoader(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(new Entry(c, starter, requestCode));
        c.setup();
    }

    private static void destroy(Entry e) {
        try {
            if (!e.activity().isDestroyed()) {
                e.controller.pause().stop().destroy();
            }
        } catch (RuntimeException ignored) {
            // an activity that finished during its own start is already torn down
        }
    }

    private List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // a dialog goes with the window of the screen that showed it
            Context owner = d.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (d.isShowing() && (!(owner instanceof Activity) || !((Activity) owner).isFinishing() && !((Activity) owner).isDestroyed())) {
                showing.add(d);
            }
        }
        return showing;
    }

    /** The app's newest popup window, while it shows. */
    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The views that take the user's input now: a showing popup's, the newest showing dialog's, else the top screen's. */
    private View window() {
        PopupWindow popup = popup();
        if (popup != null) {
            return popup.getContentView();
        }
        List<Dialog> d = dialogs();
        return d.isEmpty() ? top().getWindow().getDecorView() : d.get(d.size() - 1).getWindow().getDecorView();
    }

    private static int idOf(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private View findById(String name) {
        int id = idOf(name);
        View v = id == 0 ? null : byId(window(), id);
        if (v == null && id != 0) {
            v = top().findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + name + " on " + screen());
        }
        return v;
    }

    private void tap(String target) {
        View root = window();
        int id = idOf(target);
        View v = id == 0 ? null : byId(root, id);
        if (v == null) {
            v = findText(root, target, true);
        }
        if (v == null) {
            v = findText(root, target, false);
        }
        if (v == null) {
            throw new IllegalArgumentException("nothing to tap: " + target + " on " + screen());
        }
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            ViewParent parent = child.getParent();
            if (parent instanceof AdapterView && !(child.isClickable() && child != v)) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
            if (child.isClickable() || child.hasOnClickListeners()) {
                child.performClick();
                return;
            }
        }
        v.performClick();
    }

    /** A long press on the list row that shows the text. */
    private void hold(String text) {
        View v = findText(window(), text, false);
        if (v == null) {
            throw new IllegalArgumentException("nothing to hold: " + text + " on " + screen());
        }
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.getOnItemLongClickListener().onItemLongClick(list, child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        v.performLongClick();
    }

    /** A finger put down on the view and lifted, as before typing into a field. */
    private static void touch(View v) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The shown view with the id (a hidden tab's page may hold one with the same id), else the first one. */
    private static View byId(View root, int id) {
        View v = find(root, x -> x.getId() == id);
        return v != null ? v : root.findViewById(id);
    }

    private static View findText(View root, String text, boolean exact) {
        return find(root, x -> {
            if (!(x instanceof TextView)) {
                return false;
            }
            String t = String.valueOf(((TextView) x).getText()).trim();
            return exact ? t.equals(text) : t.contains(text);
        });
    }

    /** The first shown view, the root or below it in order, that matches. */
    private static View find(View v, Predicate<View> match) {
        if (!v.isShown()) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join(" | ", out);
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private void back() {
        List<Dialog> d = dialogs();
        if (!d.isEmpty()) {
            Dialog top = d.get(d.size() - 1);
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (handlesBack(top())) {
            top().onBackPressed();
        } else {
            // Android's back finishes the screen through its own finish(); Robolectric's
            // Activity.onBackPressed goes around an override of finish()
            top().finish();
        }
    }

    private static boolean handlesBack(Activity activity) {
        try {
            return activity.getClass().getMethod("onBackPressed").getDeclaringClass() != Activity.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** A finger put down at the view's top, drawn down half its height and lifted there. */
    private static void pull(View v) {
        long now = android.os.SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(now, now, actions[i], v.getWidth() / 2f, i == 0 ? 0 : v.getHeight() / 2f, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static void photo(String path) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File src = new File(path);
            Files.copy(src.toPath(), new File(dir, src.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the top screen, and the showing dialogs over it, into target/screens/NAME. */
    private void save(String name) {
        Activity top = top();
        if (top == null) {
            return;
        }
        View root = top.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (Dialog d : dialogs()) {
            View dv = d.getWindow().getDecorView();
            if (dv.getWidth() > 0) {
                canvas.drawColor(0x66000000);
                canvas.save();
                canvas.translate(Math.max(0, (root.getWidth() - dv.getWidth()) / 2f), Math.max(0, (root.getHeight() - dv.getHeight()) / 2f));
                dv.draw(canvas);
                canvas.restore();
            }
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Runs the whole app inside a Robolectric test so it can be watched screen by screen. start()
 * brings up a local ApiServer and points every API host setting at it, and run() then loops in
 * small steps. Each step advances the main looper, answers pending permission requests, tries the
 * login once, opens the next activity the app started and destroys finished ones. A screen is
 * described (texts printed, PNG saved) only when the next screen arrives or the run ends, so its
 * picture shows where it settled. The loop ends once the app has opened no new screen for QUIET.
 */
package com.telsanix.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmero.protocol.http.HttpClient;
import com.telsanix.health.bean.HuodeVideoInfo;
import com.telsanix.health.common.util.QiniuUploader;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start on its host (Robolectric): Robolectric creates the application from the
 * manifest; this starts the backend stand-in on a free loopback port and points the app's API
 * base-URL settings at it, launches the manifest's launcher activity, or -Dscreen=&lt;activity class&gt; (with
 * -Dextras=key=value,...) instead, runs the main looper and the app's timers, answers permission
 * requests as a person would (-Dpermissions=deny refuses them), logs in on the login screen with
 * -Dlogin=&lt;phone&gt; and the code the stand-in sends, follows each activity the app
 * starts, and for each prints its class and the texts on screen and saves
 * target/screens/&lt;n&gt;-&lt;Activity&gt;.png. Run with {@code mvn -q test -Pstart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    /** How long the app may stay on one screen before the run ends. */
    private static final Duration QUIET = Duration.ofSeconds(Long.getLong("quiet", 6));
    /**
     * Each loop turn advances the main looper's clock by this much and then sleeps a quarter of it
     * (25 ms) of real time, so work on other threads, such as network replies, can move forward
     * between turns.
     */
    private static final Duration STEP = Duration.ofMillis(100);

    /**
     * The application Robolectric created for this test; it owns the started-activity queue and
     * the granted permissions that the loop reads and changes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activities started and not yet destroyed, in launch order; the last entry is the top screen,
     * which is the only one logIn searches.
     */
    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    /**
     * Compared by reference, because getLastRequestedPermission keeps returning the same request
     * object on every turn; each request is answered once, while a new request for the same
     * permissions is still answered.
     */
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /**
     * Screens shown so far; it numbers both the report lines and the PNG names, and is incremented
     * only after the previous screen has been saved under the old number.
     */
    private int shown;
    /**
     * Set as soon as the login fields are found, so the login is tried at most once per run, even
     * if it fails.
     */
    private boolean loggedIn;
    /**
     * The screen whose description is still pending; describeShown prints it and clears it.
     */
    private Activity showing;

    @Test
    public void start() throws Exception {
        // The server is started and every host below is set before run(), so the app's first
        // requests already reach it.
        ApiServer api = new ApiServer();
        int port = api.start();
        ApiRequests.setBaseUrl(api.baseUrl());
        HttpClient.baseUrl = api.baseUrl();
        // The upload host takes host:port with no scheme, which is why the bare port from start()
        // is used here rather than the base URL.
        QiniuUploader.setUploadHost("127.0.0.1:" + port);
        HuodeVideoInfo.setHost(api.baseUrl() + "files/videos/");
        report("backend stand-in at " + api.baseUrl());
        try {
            // The finally block stops the server even when the run throws.
            run(api);
        } finally {
            api.stop();
        }
    }

    private void run(ApiServer api) throws Exception {
        // with -Dlogin, the named screen is opened once the app has started and logged in
        boolean loginFirst = System.getProperty("login") != null && System.getProperty("screen") != null;
        Intent later = loginFirst ? screenIntent() : null;
        show(loginFirst ? launchIntent() : firstIntent());
        long quietSince = System.nanoTime();
        // Keeps looping while the quiet window has not run out, or while a held screen is still
        // waiting. With the default 6 s, a run whose last new screen appears at 10 s ends at about
        // 16 s.
        while (System.nanoTime() - quietSince < QUIET.toNanos() || later != null) {
            // A held screen opens only after a full quiet window, and opening it restarts the
            // window.
            if (later != null && System.nanoTime() - quietSince >= QUIET.toNanos()) {
                show(later);
                later = null;
                quietSince = System.nanoTime();
            }
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            Thread.sleep(STEP.toMillis() / 4);
            answerPermissionRequests();
            if (logIn(api)) quietSince = System.nanoTime();
            // getNextStartedActivity removes one intent per call, so when several activities start
            // together they are shown on successive turns.
            Intent next = shadowOf(app).getNextStartedActivity();
            // Permission-request intents are not opened as screens; answerPermissionRequests
            // answers them on the requesting activity instead.
            if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                show(next);
                quietSince = System.nanoTime();
            }
            closeFinished();
        }
        // The last screen is still pending at this point, because screens are described only when
        // a newer one arrives.
        describeShown();
        for (ActivityController<? extends Activity> controller : open) {
            report("still open: " + controller.get().getClass().getName());
        }
    }

    private Intent firstIntent() throws Exception {
        String screen = System.getProperty("screen");
        // An empty -Dscreen counts as absent, so the manifest's launcher opens.
        return screen == null || screen.isEmpty() ? launchIntent() : screenIntent();
    }

    private Intent launchIntent() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("the manifest has no launcher activity");
        return launch;
    }

    private Intent screenIntent() throws Exception {
        // A class name that cannot be loaded throws ClassNotFoundException, which ends the test.
        Intent intent = new Intent(app, Class.forName(System.getProperty("screen")));
        String extras = System.getProperty("extras", "");
        // Every extra is added as a String. For "id=7, tab = news" the extras are id → "7" and tab
        // → "news". Only the first '=' splits a pair, so "a=b=c" gives a → "b=c". Pairs with no
        // key, or with no '=' at all, are skipped; that includes the single empty piece produced
        // by an empty property.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        // An implicit intent is resolved here, and the chosen component is written back into the
        // intent so the activity receives an explicit one. If nothing matches, the intent is
        // reported, and neither a screen nor a number is used.
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                report("no activity answers " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        // setup() takes the activity through create, start, post-create and resume, and makes it
        // visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        // Runs whatever the activity posted while starting before it is looked at.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        // This must come before shown++: when the second screen arrives, the first is saved as
        // 1-<name>.png, and only then does the count become 2.
        describeShown();
        shown++;
        report("screen " + shown + ": " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
        showing = activity;
        // A screen that finishes during its own setup will never settle, so it is described right
        // away rather than waiting for the next one.
        if (activity.isFinishing()) describeShown();
    }

    /** The texts and the picture of the screen last shown, as it stands once the app has settled. */
    private void describeShown() throws Exception {
        // Returns at once when nothing is pending, so a second call has no effect.
        if (showing == null) return;
        View decor = showing.getWindow().getDecorView();
        android.util.DisplayMetrics display = app.getResources().getDisplayMetrics();
        // Forces a layout at the display's size so that the text walk and the drawing see current
        // sizes and visibility. At w360dp-h640dp-xhdpi (a scale of 2) this is 720×1280 pixels.
        decor.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, display.widthPixels, display.heightPixels);
        for (String text : texts(decor, new ArrayList<>())) report("    " + text);
        save(decor, shown + "-" + showing.getClass().getSimpleName());
        // Cleared so the same screen is not described twice.
        showing = null;
    }

    /**
     * With -Dlogin=&lt;phone&gt;, does what a person does on the login screen: types the phone number,
     * asks for the code, reads the code the backend stand-in sent and logs in with it.
     */
    private boolean logIn(ApiServer api) throws Exception {
        String phone = System.getProperty("login");
        if (phone == null || loggedIn || open.isEmpty()) return false;
        // Only the top screen is checked. If any one of the four views is missing there, it is not
        // the login screen and the method tries again on a later turn.
        Activity screen = open.get(open.size() - 1).get();
        TextView phoneField = find(screen, "et_login_phone");
        TextView codeField = find(screen, "et_codes");
        View askCode = find(screen, "tv_get_code");
        View login = find(screen, "btn_login");
        if (phoneField == null || codeField == null || askCode == null || login == null) return false;
        // Set before the clicks, so a login that fails is not repeated in a loop.
        loggedIn = true;
        phoneField.setText(phone);
        askCode.performClick();
        // Waits for the server to record a code for this phone for at most 100 turns: 10 s of
        // looper time and about 2.5 s of real time.
        for (int i = 0; i < 100 && api.sentCode(phone) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            Thread.sleep(STEP.toMillis() / 4);
        }
        codeField.setText(api.sentCode(phone));
        report("logging in as " + phone + " with the code " + api.sentCode(phone));
        login.performClick();
        // Returning true makes run() restart its quiet window, so the screens that follow the
        // login get their full time.
        return true;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(Activity screen, String idName) {
        // getIdentifier returns 0 when the app has no id resource of that name, and that case
        // becomes null. The unchecked cast is checked only where the caller assigns the result.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        return id == 0 ? null : (T) screen.findViewById(id);
    }

    private void answerPermissionRequests() {
        // Anything except exactly "deny", including no property at all, grants.
        boolean grant = !"deny".equals(System.getProperty("permissions"));
        // Every open activity is checked, not just the top one, since a screen underneath may also
        // have asked.
        for (ActivityController<? extends Activity> controller : open) {
            Activity activity = controller.get();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                    shadowOf(activity).getLastRequestedPermission();
            if (request == null || !answered.add(request)) continue;
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            // The grant is recorded on the application before the callback runs, so permission
            // checks made inside onRequestPermissionsResult already see it.
            if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
            report("permissions " + (grant ? "granted" : "refused") + ": " + String.join(", ", request.requestedPermissions));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    private void closeFinished() {
        // Walks backwards so that remove(i) only shifts entries that have already been visited.
        for (int i = open.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = open.get(i);
            if (controller.get().isFinishing()) {
                // The controller moves the activity through pause, stop and destroy in that order
                // before it leaves open.
                controller.pause().stop().destroy();
                open.remove(i);
            }
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden branch contributes
        // no texts. Texts are collected depth-first in tree order.
        if (!view.isShown()) return out;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
        return out;
    }

    private static void save(View decor, String name) throws Exception {
        // A decor view with no size yields no picture and no file.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File folder = new File("target/screens");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void report(String line) {
        // The "[start]" prefix lets these lines be picked out of the rest of the test output.
        System.out.println("[start] " + line);
    }
}

package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivex.electricshelf.activity.NormalActivity;
import com.renvivex.electricshelf.service.MainService;
import com.renvivex.osservice.provider.VCommonContentProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import app.device.electric.menu.MenuItem;
import app.popup.ToolsPopupWindowManager;
import host.shelf.DefaultShelf;
import host.shelf.EstShelf;
import host.shelf.OkinShelf;
import host.shelf.ShelfConnectionShadow;
import host.shelf.SmartShelf;
import host.shelf.StandInShelf;

/**
 * Stands in for Android, the host that starts the app: the launcher opens NormalActivity, the
 * permission screens grant what they ask, and the main looper runs in step with real time. A
 * stand-in shelf of the named kind is on USB. Then the shown popup's buttons are pressed by title.
 */
public class ShelfHost {

    /** The shelf kinds, one for each wire protocol; SMART also sets the smart flavor. */
    public enum Kind { DEFAULT, EST, OKIN, SMART }

    /** How long after the service starts the popup is looked for; the service waits 1 s. */
    private static final long START_MS = 2500;
    /** After a button is let go, time for the release's stop commands to reach the shelf. */
    private static final long SETTLE_MS = 700;
    /** Further time before a line's printout: OKIN's preset tools send 1000 ms after their stop. */
    private static final long PRESET_MS = 800;

    public final StandInShelf shelf;
    /** The running service the start created, or null when none was started. */
    public MainService service;
    private final Application app;
    private long realMillis = System.currentTimeMillis();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private final ExecutorService binderThread = Executors.newSingleThreadExecutor(call -> {
        Thread thread = new Thread(call, "binder");
        thread.setDaemon(true);
        return thread;
    });

    private ShelfHost(StandInShelf shelf) {
        this.shelf = shelf;
        this.app = RuntimeEnvironment.getApplication();
    }

    /**
     * Attaches a stand-in shelf of the kind, starts the app as the launcher does and runs it
     * until the popup has had time to show. Needs a Robolectric environment with
     * ShelfConnectionShadow.
     */
    public static ShelfHost start(Kind kind) {
        ShelfHost host = plugIn(kind);
        host.launch();
        return host;
    }

    /**
     * Attaches a stand-in shelf of the kind to USB, as plugging it in does, with the app's use of
     * it allowed as for a system app, and the panel's settings provider in place; nothing of the
     * app is started.
     */
    public static ShelfHost plugIn(Kind kind) {
        Robolectric.setupContentProvider(VCommonContentProvider.class, VCommonContentProvider.AUTHORITY);
        if (kind == Kind.SMART) {
            ShadowSystemProperties.override("ro.cvte.flavor.name", "smart");
        }
        StandInShelf shelf;
        switch (kind) {
            case EST: shelf = new EstShelf(); break;
            case OKIN: shelf = new OkinShelf(); break;
            case SMART: shelf = new SmartShelf(); break;
            default: shelf = new DefaultShelf(); break;
        }
        ShelfHost host = new ShelfHost(shelf);
        ShelfConnectionShadow.attach(shelf);
        UsbManager usbManager = (UsbManager) host.app.getSystemService(Context.USB_SERVICE);
        shadowOf(usbManager).addOrUpdateUsbDevice(shelf.device(), true);
        return host;
    }

    private void launch() {
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        shadowOf(usbManager).addOrUpdateUsbDevice(shelf.device(), false);
        ShadowSettings.setCanDrawOverlays(false);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, NormalActivity.class.getName());
        ActivityController<NormalActivity> controller = Robolectric.buildActivity(NormalActivity.class, launcher).setup();
        NormalActivity activity = controller.get();
        ShadowActivity shadowActivity = shadowOf(activity);

        // The overlay screen: the user allows it and comes back.
        ShadowActivity.IntentForResult overlay = shadowActivity.getNextStartedActivityForResult();
        if (overlay != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(overlay.intent.getAction())) {
            ShadowSettings.setCanDrawOverlays(true);
            shadowActivity.receiveResult(overlay.intent, Activity.RESULT_OK, null);
        }
        // The USB permission dialog: the user allows it and the system sends the app's PendingIntent.
        if (!activity.isFinishing()) {
            shadowOf(usbManager).addOrUpdateUsbDevice(shelf.device(), true);
            Intent answer = new Intent(activity, NormalActivity.class).putExtra("requestCode", 114);
            PendingIntent pending = PendingIntent.getActivity(activity, 114, answer,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
            if (pending != null) {
                controller.newIntent(shadowOf(pending).getSavedIntent());
            }
        }
        runServices();
        ServiceController<? extends Service> main = services.get(MainService.class.getName());
        if (main != null) {
            this.service = (MainService) main.get();
        }
        // The looper's clock stood still while the app started; it starts in step from here, so
        // the service's first second is not run in one step ahead of the app's threads.
        realMillis = System.currentTimeMillis();
        runFor(START_MS);
        // On a loaded machine the shelf may answer later; the popup is waited for up to 10 s more.
        runUntil(ToolsPopupWindowManager.getInstance()::isShowing, 10_000);
    }

    /**
     * Starts each service the app asked to start since the last call, creating it on its first
     * start, then destroys each it asked to stop.
     */
    public void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Here startId counts across all services and whatever onStartCommand returns is
            // dropped; Android numbers start requests for each service separately.
            service(intent).withIntent(intent).startCommand(0, ++startId);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
            // A stop destroys the service even while it is bound; Android keeps a service bound
            // with BIND_AUTO_CREATE alive until its last client unbinds.
            ServiceController<? extends Service> controller = resolved == null ? null : services.remove(resolved.serviceInfo.name);
            if (controller != null) {
                controller.destroy();
            }
        }
    }

    /** The running service an intent names, created if it is not running. */
    private ServiceController<? extends Service> service(Intent intent) {
        ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
        if (resolved == null) {
            throw new IllegalArgumentException("no service answers " + intent);
        }
        String name = resolved.serviceInfo.name;
        ServiceController<? extends Service> controller = services.get(name);
        if (controller == null) {
            try {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, controller);
        }
        return controller;
    }

    /**
     * Binds to the service an intent names as another app does (bindService, BIND_AUTO_CREATE)
     * and returns the binder its connection is handed.
     */
    public IBinder bind(Intent intent) {
        ServiceController<? extends Service> controller = service(intent);
        // onBind runs on every bind here; Android calls it once for each distinct intent and hands
        // later clients the binder it returned then.
        IBinder binder = controller.get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, controller.get().getClass()), binder);
        IBinder[] connected = new IBinder[1];
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                connected[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                connected[0] = null;
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        return connected[0];
    }

    /** Runs the main looper and the app's threads for ms of real time, the looper's clock in step. */
    public void runFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long now = System.currentTimeMillis();
            // The main looper moves only inside runFor, so messages posted between calls wait
            // until the next one; on Android it runs all the time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - realMillis)));
            realMillis = now;
        } while (System.currentTimeMillis() < end);
    }

    /** Runs as runFor does until done holds, for at most maxMs. */
    public void runUntil(BooleanSupplier done, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            runFor(10);
        }
    }

    /**
     * The panel's HID service announces the shelf (com.renvivex.HID.ADDDEVICES or REMOVEDEVICES
     * with its name, pid and vid); the app's receivers run and the services it starts are run.
     */
    public void announce(String action) {
        UsbDevice device = shelf.device();
        app.sendBroadcast(new Intent(action).putExtra("name", device.getDeviceName())
                .putExtra("pid", device.getProductId()).putExtra("vid", device.getVendorId()));
        shadowOf(Looper.getMainLooper()).idle();
        runServices();
    }

    /**
     * Makes a call as another app's binder call comes in, on a binder thread, while the main
     * looper runs on; returns what the call returned.
     */
    public <T> T onBinderThread(Callable<T> call) throws Exception {
        // Calls run one at a time on a single daemon thread; Android takes binder calls on a pool
        // of threads, so two may run at once.
        Future<T> result = binderThread.submit(call);
        while (!result.isDone()) {
            runFor(10);
        }
        return result.get();
    }

    /** A button of the shown popup: its name and its icon view. */
    public static final class Button {
        public final String name;
        final List<String> words;
        final View view;

        Button(String name, List<String> words, View view) {
            this.name = name;
            this.words = words;
            this.view = view;
        }
    }

    /**
     * The buttons of the popup now shown: each item of its tool list with its title, or, where it
     * has none, its icon's resource name. Empty when no popup shows.
     */
    public List<Button> buttons() {
        List<Button> buttons = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            RecyclerView list = find(root, RecyclerView.class);
            if (list == null || root.getWindowToken() == null) {
                continue;
            }
            List<?> items = itemsOf(list.getAdapter());
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                MenuItem menuItem = (MenuItem) items.get(list.getChildAdapterPosition(item));
                String icon = app.getResources().getResourceEntryName(menuItem.getIconRes());
                String name = menuItem.getTitleRes() != 0 ? app.getString(menuItem.getTitleRes()) : icon;
                buttons.add(new Button(name, Arrays.asList(icon.split("_")), clickable(item)));
            }
        }
        return buttons;
    }

    /** The button a name means: its title, its icon's name, or one word of that icon's name. */
    public Button button(String name) {
        for (Button button : buttons()) {
            if (button.name.equalsIgnoreCase(name)) {
                return button;
            }
        }
        for (Button button : buttons()) {
            if (button.words.contains(name.toLowerCase(Locale.ROOT))) {
                return button;
            }
        }
        return null;
    }

    /** Touches the button and lets go after ms; long presses are the view's own, as on a panel. */
    public void press(Button button, long ms) {
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0);
        button.view.dispatchTouchEvent(event);
        event.recycle();
        runFor(ms);
        event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0);
        button.view.dispatchTouchEvent(event);
        event.recycle();
        runFor(SETTLE_MS);
    }

    public static long longPressMillis() {
        return ViewConfiguration.getLongPressTimeout() + 200;
    }

    private static View clickable(View view) {
        if (view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The tool list both popups' adapters hold in their field "items". */
    private static List<?> itemsOf(Object adapter) {
        try {
            Field field = adapter.getClass().getDeclaredField("items");
            field.setAccessible(true);
            return (List<?>) field.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no tool list in " + adapter, e);
        }
    }

    /**
     * Reads lines of "NAME" (tap), "NAME MS" (held MS milliseconds) or "NAME long" (long press)
     * and after each prints what the shelf received and where it stands.
     */
    void session() throws Exception {
        System.out.println("shelf: " + shelf.describe());
        System.out.println("received: " + String.join(", ", shelf.takeReceived()));
        List<String> names = new ArrayList<>();
        for (Button button : buttons()) {
            names.add(button.name);
        }
        System.out.println(names.isEmpty() ? "no popup shows" : "buttons: " + String.join(" | ", names));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String name = line;
            long ms = 50;
            int space = line.lastIndexOf(' ');
            String last = space < 0 ? "" : line.substring(space + 1);
            if (button(line) != null) {
                last = "";
            }
            if (last.equalsIgnoreCase("long")) {
                name = line.substring(0, space).trim();
                ms = longPressMillis();
            } else if (last.matches("\\d+")) {
                name = line.substring(0, space).trim();
                ms = Long.parseLong(last);
            }
            Button button = button(name);
            if (button == null) {
                System.out.println("no button " + name + "; buttons: " + names);
                continue;
            }
            press(button, ms);
            runFor(PRESET_MS);
            // A recall runs on after the button is let go; the printout waits until it stands.
            runUntil(() -> !shelf.isMoving(), 15_000);
            System.out.println("> " + button.name + " " + ms + " ms");
            System.out.println("received: " + String.join(", ", shelf.takeReceived()));
            System.out.println("shelf: " + shelf.describe());
        }
    }

    /** The host's run inside Robolectric; the kind comes from the system property shelf.kind. */
    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = ShelfConnectionShadow.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            Kind kind = Kind.valueOf(System.getProperty("shelf.kind", "default").toUpperCase(Locale.ROOT));
            start(kind).session();
        }
    }

    /**
     * Starts the program on a stand-in shelf of the kind args[0] or the system property shelf.kind
     * names: default, est, okin or smart.
     */
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("shelf.kind", args[0]);
        }
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

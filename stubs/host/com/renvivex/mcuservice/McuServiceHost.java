// Stands in for the panel OS's McuService package (com.renvivex.mcuservice) on a Robolectric
// host: makes the package exist and serves the stand-in binders under the names the SDK looks up
// through ServiceManager ("opensdk", "opensdk_watchdog", "opensdk_socketTouch",
// "mcu_data_service", "opensdk_media_data"); kill() ends the service process as a crash would.
package com.renvivex.mcuservice;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ServiceManager;

import com.renvivex.sdk.internal.model.ISDKService;
import com.renvivex.sdk.internal.model.IWatchDogService;
import com.renvivex.sdk.mcu.IMcuDataService;
import com.renvivex.sdk.media.IMediaDataService;
import com.renvivex.sdk.touch.ITouchSocketService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public final class McuServiceHost {
    public static final String PACKAGE = "com.renvivex.mcuservice";
    private static final String[] NAMES = {
            "opensdk", "opensdk_watchdog", "opensdk_socketTouch", "mcu_data_service", "opensdk_media_data"};

    public final MediaDataService media = new MediaDataService();
    public final OpenSdkService sdk = new OpenSdkService(media);
    public final WatchDogService watchDog = new WatchDogService();
    public final TouchSocketService touch = new TouchSocketService();
    public final McuDataService mcu = new McuDataService();

    private McuServiceHost() {
    }

    /** Installs the package without starting the service; start() then publishes the binders. */
    public static void installPackage() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Installs the package and publishes a fresh set of stand-in binders. */
    public static McuServiceHost start() {
        installPackage();
        McuServiceHost host = new McuServiceHost();
        publish("opensdk", ISDKService.class, host.sdk);
        publish("opensdk_watchdog", IWatchDogService.class, host.watchDog);
        publish("opensdk_socketTouch", ITouchSocketService.class, host.touch);
        publish("mcu_data_service", IMcuDataService.class, host.mcu);
        publish("opensdk_media_data", IMediaDataService.class, host.media);
        return host;
    }

    private static void publish(String name, Class<? extends IInterface> type, IInterface service) {
        ShadowServiceManager.addBinderService(name, type, service);
        ShadowServiceManager.setServiceAvailability(name, true);
    }

    /** The service process dies: its binders leave ServiceManager and their death recipients hear it. */
    public void kill() {
        for (String name : NAMES) {
            IBinder binder = ServiceManager.getService(name);
            ShadowServiceManager.setServiceAvailability(name, false);
            if (binder != null) {
                ShadowBinder shadow = Shadow.extract(binder);
                for (IBinder.DeathRecipient recipient : shadow.getDeathRecipients()) {
                    recipient.binderDied();
                }
            }
        }
    }

    /** Removes the binders from ServiceManager and the package from the package manager. */
    public static void uninstall() {
        Map<String, ?> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
        for (String name : NAMES) {
            services.remove(name);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(PACKAGE);
    }
}

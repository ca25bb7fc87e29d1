/*
 * Captures the screen into a Bitmap. captureAmlogic turns a shot-type ordinal into one of three
 * capture types; OSD-only capture goes through SurfaceControl hidden APIs chosen by Android API
 * level, while the other two go through a native library reached via a lazily built singleton. The
 * native byte buffer is copied into an ARGB_8888 bitmap and turned 180 degrees when the panel
 * config file marks the panel reversed. getScreenInfo separately reports the default display size.
 */
package com.zenvarel.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceControl;
import android.view.WindowManager;

import com.renvivex.hiddenapi.reflect.Reflector;
import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKShotType;
import com.renvivex.sdk.util.SdkLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class ScreenControlManager implements SDKParsable {
    private static final String TAG = "ScreenControlManager";

    /**
     * Values passed as the type argument to native_ScreenCapBuffer.
     */
    public static final int AMLOGIC_CAPTURE_VIDEO_ONLY = 0;
    public static final int AMLOGIC_CAPTURE_VIDEO_AND_OSD = 1;
    public static final int AMLOGIC_CAPTURE_OSD_ONLY = 2;

    /**
     * API levels compared against Build.VERSION.SDK_INT to pick the screenshot path.
     */
    private static final int SDK_VERSION_ANDROID_13 = 33;
    private static final int SDK_VERSION_ANDROID_11 = 30;

    static {
        // Runs at class initialization; if the library cannot be loaded, an UnsatisfiedLinkError
        // is thrown and no method of this class is usable.
        System.loadLibrary("screencontrol_jni");
    }

    /**
     * Holder idiom: the instance and its native connection are created on first use of
     * InstanceHolder.instance, and only for non-OSD captures.
     */
    private static class InstanceHolder {
        private static final ScreenControlManager instance = new ScreenControlManager();
    }

    /**
     * Called once by the holder, so the native connection is opened once per process.
     */
    private ScreenControlManager() {
        native_ConnectScreenControl();
    }

    private native void native_ConnectScreenControl();

    private native int native_ScreenCap(int x, int y, int width, int height, int outWidth, int outHeight, int type, String path);

    private native int native_ScreenRecord(int x, int y, int width, int height, int outWidth, int outHeight, String path);

    /**
     * captureAmlogic passes origin 0,0 and equal source and output sizes.
     */
    private native byte[] native_ScreenCapBuffer(int x, int y, int width, int height, int outWidth, int outHeight, int type);

    private native void native_ForceStop();

    /**
     * Rotates about the centre into a new bitmap of the same width and height, so a 180-degree
     * turn keeps every pixel in frame; the source is left for the caller to recycle.
     */
    private static Bitmap adjustRotation(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees, source.getWidth() / 2f, source.getHeight() / 2f);

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(source, matrix, null);
        return output;
    }

    public static Bitmap captureAmlogic(Context context, int width, int height, int shotType) {
        int type;
        Bitmap bitmap = null;
        // Compares against enum ordinals; any other value, including one matching no SDKShotType,
        // falls to video and OSD.
        if (shotType == SDKShotType.VIDEO_ONLY.ordinal()) {
            type = AMLOGIC_CAPTURE_VIDEO_ONLY;
        } else if (shotType == SDKShotType.OSD_ONLY.ordinal()) {
            type = AMLOGIC_CAPTURE_OSD_ONLY;
        } else {
            //default action is video_and_osd
            type = AMLOGIC_CAPTURE_VIDEO_AND_OSD;
        }

        // OSD-only never touches InstanceHolder, so no native connection is made, and its result
        // gets no reverse-panel rotation; it may be null if the reflective call fails.
        if (type == AMLOGIC_CAPTURE_OSD_ONLY) {
            // API 33 and up uses DisplayCaptureArgs, 30 to 32 the Rect-based screenshot, below 30
            // a two-argument static screenshot.
            if (Build.VERSION.SDK_INT >= SDK_VERSION_ANDROID_13) {
                bitmap = invokeScreenshotSDK33(context, width, height);
            } else if (Build.VERSION.SDK_INT >= SDK_VERSION_ANDROID_11) {
                bitmap = invokeScreenshotSDK28(width, height);
            } else {
                bitmap = Reflector.invokeStaticMethod(SurfaceControl.class, "screenshot", width, height);
            }
            return bitmap;
        }

        Log.i(TAG, "captureAmlogic:type " + type);
        // First access to InstanceHolder.instance runs the constructor and connects to the native
        // side.
        byte[] screenData = InstanceHolder.instance.native_ScreenCapBuffer(0, 0, width, height, width, height, type);
        // A null buffer means native capture produced nothing, so the caller gets null.
        if (screenData == null) {
            Log.i(TAG, "captureAmlogic: " + screenData);
            return null;
        }
        // The buffer must hold at least width*height*4 bytes (1920x1080 needs 8,294,400), or
        // copyPixelsFromBuffer throws.
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        shot.copyPixelsFromBuffer(ByteBuffer.wrap(screenData));

        // Reads the panel config file on every capture.
        if (isReverseScreen()) {
            Bitmap adjusted = adjustRotation(shot, 180);
            // The rotated bitmap is a separate copy, so the unrotated one is freed here.
            shot.recycle();
            return adjusted;
        }
        return shot;
    }

    /**
     * screen needs length 2 or more; index 0 receives width and index 1 height.
     */
    public static void getScreenInfo(Context context, int [] screen){
        Point pt = new Point();

        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(pt);
        screen[0] = pt.x;
        screen[1] = pt.y;
    }

    /**
     * Calls screenshot(Rect, int, int, int) reflectively with an empty Rect and rotation 0; any
     * exception is logged and null returned.
     */
    private static Bitmap invokeScreenshotSDK28(int width, int height) {
        Class<?> clazz;
        Bitmap bitmap = null;
        Log.i(TAG, "invokeScreenshotSDK28: ");
        try {
            clazz = Class.forName("android.view.SurfaceControl");
            Method method = clazz.getDeclaredMethod("screenshot", new Class[]{Rect.class, int.class, int.class, int.class});
            bitmap = (Bitmap) method.invoke(null, new Rect(0, 0, 0, 0), width, height, 0);
        } catch (Exception e) {
            Log.e(TAG, "screenshot error!", e);
        }

        return bitmap;
    }

    /**
     * Resolves default display, then its physical address, id and display token, builds capture
     * args with a crop of (0,0,width,height) and output size width by height, captures, and
     * converts the result with asBitmap; any failure along the way returns null.
     */
    private static Bitmap invokeScreenshotSDK33(Context context, int width, int height) {
        Bitmap bitmap = null;
        try {
            DisplayManager displayManager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);

            Method getAddress = display.getClass().getMethod("getAddress");
            Object address = getAddress.invoke(display);
            Class<?> physicalClass = Class.forName("android.view.DisplayAddress$Physical");
            Method getPhysicalDisplayId = physicalClass.getMethod("getPhysicalDisplayId");
            Object physicalDisplayId = getPhysicalDisplayId.invoke(address);
            Method getPhysicalDisplayToken = SurfaceControl.class.getMethod("getPhysicalDisplayToken", long.class);
            IBinder baseToken = (IBinder) getPhysicalDisplayToken.invoke(null, physicalDisplayId);

            Rect screenRect = new Rect(0, 0, width, height);
            Class<?> builderClass = Class.forName("android.view.SurfaceControl$DisplayCaptureArgs$Builder");
            Constructor<?> builderConstructor = builderClass.getConstructor(IBinder.class);
            Object builderInstance = builderConstructor.newInstance(baseToken);

            Method setSourceCrop = builderClass.getMethod("setSourceCrop", Rect.class);
            setSourceCrop.invoke(builderInstance, screenRect);


            Method setSize = builderClass.getMethod("setSize", int.class, int.class);
            setSize.invoke(builderInstance, width, height);

            Method build = builderClass.getMethod("build");
            Object displayCaptureArgs = build.invoke(builderInstance);
            // Method is looked up using the runtime class of the built args.
            Method captureDisplay = SurfaceControl.class.getMethod("captureDisplay", new Class[]{displayCaptureArgs.getClass()});

            Object screenshotBuffer = captureDisplay.invoke(null, displayCaptureArgs);

            Method asBitmap = screenshotBuffer.getClass().getMethod("asBitmap");
            bitmap = (Bitmap)asBitmap.invoke(screenshotBuffer);

        } catch (Exception e) {
            Log.e(TAG, "captureScreen failed", e);
        }
        return bitmap;
    }

    /**
     * True only when the file exists and some line, trimmed and compared case-insensitively,
     * equals panel_reverse=1; " PANEL_REVERSE=1 " matches, "panel_reverse = 1" does not. A read
     * error is logged and leaves the result false unless a match was already found.
     */
    private static boolean isReverseScreen() {
        File file = new File("/factorydata/tvconfig/panel/vbyone_1region.ini");
        if (!file.exists()) {
            return false;
        }
        BufferedReader reader = null;
        boolean reverse = false;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().equalsIgnoreCase("panel_reverse=1")) {
                    reverse = true;
                    break;
                }
            }
        } catch (IOException e) {
            SdkLog.errorWithThrowable(TAG, e);
        } finally {
            // Each stream is closed on its own, so a failed close is logged without skipping the
            // other.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    SdkLog.errorWithThrowable(TAG, e1);
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    SdkLog.errorWithThrowable(TAG, e1);
                }
            }
        }
        return reverse;
    }
}

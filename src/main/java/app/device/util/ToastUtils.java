/*
 * Wraps Toast.makeText for a string resource; the caller must show the returned toast.
 */
package app.device.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

}

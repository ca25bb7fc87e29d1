/*
 * Acts as a ContentResolver that binds providers for a chosen user id instead of the caller's.
 * Acquire, release and failure callbacks go straight to the process's ActivityThread, and the
 * stored user id is passed on acquisition. Hidden methods are reached by reflection, and any
 * reflection failure is logged and swallowed. setUserId changes the target for later acquisitions
 * only, because the id is read at acquisition time.
 */
package com.renvivex.vcommons.data;

import android.app.ActivityThread;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IContentProvider;
import android.os.IBinder;
import android.util.Log;

import com.android.internal.util.Preconditions;

import java.lang.reflect.Method;

public class UserContentResolver extends ContentResolver {

    private static final String TAG = "UserContentResolver";
    private final ActivityThread mMainThread;
    /**
     * Not final, so setUserId can retarget this resolver; it is read on each acquire call.
     */
    private int mUserId;

    public UserContentResolver(Context context, int userId) {
        super(context.getApplicationContext());
        mUserId = userId;
        // Captured once at construction. Building this in a process with no current ActivityThread
        // fails the null check with an exception.
        mMainThread = Preconditions.checkNotNull(ActivityThread.currentActivityThread());
    }

    @Override
    protected IContentProvider acquireProvider(Context c, String name) {
        try {
            Method getAuthorityWithoutUserId = Class.forName("android.content.ContentProvider")
                    .getMethod("getAuthorityWithoutUserId", String.class);

            // ContentProvider.getAuthorityWithoutUserId drops a leading "userId@" from the
            // authority, so "10@settings" becomes "settings"; the target user then comes from
            // mUserId.
            String authorityWithoutUserId = (String) getAuthorityWithoutUserId.invoke(null, name);
            // The final true asks for a stable reference. Any reflection failure falls through to
            // return null, meaning no provider was acquired.
            return mMainThread.acquireProvider(c, authorityWithoutUserId, mUserId, true);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    protected IContentProvider acquireUnstableProvider(Context c, String name) {
        try {
            Method getAuthorityWithoutUserId = Class.forName("android.content.ContentProvider")
                    .getMethod("getAuthorityWithoutUserId", String.class);

            String authorityWithoutUserId = (String) getAuthorityWithoutUserId.invoke(null, name);
            // Same as acquireProvider except that false requests an unstable reference, which
            // releaseUnstableProvider later releases with the same flag.
            return mMainThread.acquireProvider(c, authorityWithoutUserId, mUserId, false);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public void appNotRespondingViaProvider(IContentProvider icp) {
        try {
            // Passes the provider's binder to ActivityThread so it can handle a provider that
            // stopped responding; failures are only logged.
            mMainThread.getClass().getMethod("appNotRespondingViaProvider", IBinder.class)
                    .invoke(mMainThread, icp.asBinder());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean releaseProvider(IContentProvider icp) {
        // The boolean matches the stable flag used when acquiring, which keeps stable and unstable
        // references counted apart.
        return mMainThread.releaseProvider(icp, true);
    }

    @Override
    public boolean releaseUnstableProvider(IContentProvider icp) {
        return mMainThread.releaseProvider(icp, false);
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    @Override
    public void unstableProviderDied(IContentProvider icp) {
        try {
            // Reports the unstable provider's binder as dead to ActivityThread; failures are only
            // logged, so the caller continues either way.
            mMainThread.getClass().getMethod("handleUnstableProviderDied", IBinder.class, boolean.class)
                    .invoke(mMainThread, icp.asBinder(), true);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
}

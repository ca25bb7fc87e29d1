/*
 * Keeps two static registries of input listeners, one for key events and one for motion events,
 * each a SparseArray keyed by the listener's identity hash code. Registration, removal and
 * dispatch all synchronize on that registry's own lock object, so no other thread changes a map
 * mid-dispatch. Dispatch calls every registered listener in key order; a listener that throws is
 * logged and the loop goes on to the next one.
 */
package com.evrebex.vman;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evrebex.vman.listener.KeyEventListener;
import com.evrebex.vman.listener.MotionEventListener;
import com.evrebex.vman.utils.CLog;

public class VmInputManager {
	public static final String TAG = "Cvte@VmInputManager";

	private static VmInputManager mVmInputManager;
	private static SparseArray<KeyEventListener> mKeyListenerMap = new SparseArray<KeyEventListener>();
	private static SparseArray<MotionEventListener> mMotionListenerMap = new SparseArray<MotionEventListener>();

	private static final Object mKeyLockNotify = new Object();
	private static final Object mMotionLockNotify = new Object();

	private VmInputManager() {
	}

	/**
	 * Lazily creates the single instance under the class lock; the lock covers both the null check
	 * and the return, so every caller gets the same object.
	 */
	public static VmInputManager getInstance() {
		synchronized (VmInputManager.class) {
			if (mVmInputManager == null) {
				synchronized (VmInputManager.class) {
					if (mVmInputManager == null) {
						mVmInputManager = new VmInputManager();
					}
				}
			}
			return mVmInputManager;
		}
	}

	private static void postKeyEventMsg(KeyEvent keyEvent) {
		synchronized (mKeyLockNotify) {
			KeyEventListener listener = null;
			// With no listeners registered, the event is dropped and only an error is logged.
			if (mKeyListenerMap.size() > 0) {
				int size = mKeyListenerMap.size();
				for (int i = 0; i < size; i++) {
					listener = mKeyListenerMap.valueAt(i);
					try {
						if (null != listener) {
							listener.onKeyEvent(keyEvent);
						} else {
							CLog.e("listener is null, postKeyEventMsg failed !");
						}
					} catch (Exception e) {
						CLog.e("Exception, postKeyEventMsg failed !");
					}
				}
			} else {
				CLog.e("Exception, postKeyEventMsg failed !");
			}
		}
	}

	private static void postMotionEventMsg(MotionEvent motionEvent) {
		synchronized (mMotionLockNotify) {
			MotionEventListener listener = null;
			if (mMotionListenerMap.size() > 0) {
				int size = mMotionListenerMap.size();
				for (int i = 0; i < size; i++) {
					listener = mMotionListenerMap.valueAt(i);
					try {
						if (null != listener) {
							listener.onMotionEvent(motionEvent);
						} else {
							CLog.e("listener is null, postMotionEventMsg failed !");
						}
					} catch (Exception e) {
						CLog.e("Exception, postMotionEventMsg failed !");
					}
				}
			} else {
				CLog.e("Exception, postMotionEventMsg failed !");
			}
		}
	}

	public static void registerKeyEventListener(KeyEventListener listener) {
		synchronized (mKeyLockNotify) {
			// The key is the listener's identity hash, so registering the same listener object
			// again replaces its entry instead of adding a second one.
			mKeyListenerMap.put(System.identityHashCode(listener), listener);
		}
	}

	public static void registerMotionEventListener(MotionEventListener listener) {
		synchronized (mMotionLockNotify) {
			mMotionListenerMap.put(System.identityHashCode(listener), listener);
		}
	}

	public static void unregisterKeyEventListener(KeyEventListener listener) {
		synchronized (mKeyLockNotify) {
			// Removal uses the same identity-hash key as registration; removing a listener that
			// was never registered leaves the map unchanged.
			mKeyListenerMap.remove(System.identityHashCode(listener));
		}
	}

	public static void unregisterMotionEventListener(MotionEventListener listener) {
		synchronized (mMotionLockNotify) {
			mMotionListenerMap.remove(System.identityHashCode(listener));
		}
	}
}

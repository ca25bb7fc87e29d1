/*
 * Client-side bridge to a vendor HAL service. Each command is packed into an Android Parcel,
 * marshalled to a byte list and sent through IHwVman.transact, and the byte reply is unmarshalled
 * back into a Parcel. The singleton connects to the service and calls its init when first created.
 * Every excuteCommandSet_* overload funnels through vmanInvoke, whose reply starts with an int
 * status followed by the typed result. The class also hands out the feature managers and keeps
 * per-tag listener lists that its Handler notifies.
 */
package com.evrebex.vman;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;

import com.evrebex.vman.impl.DeviceCtrlManager;
import com.evrebex.vman.impl.EasyTouchManager;
import com.evrebex.vman.impl.ProjectIdManager;
import com.evrebex.vman.impl.PropertiesCtrlManager;
import com.evrebex.vman.impl.SourceCtrlManager;
import com.evrebex.vman.impl.SystemCtrlManager;
import com.evrebex.vman.impl.XbugManager;
import com.evrebex.vman.listener.IVmanListener;
import com.evrebex.vman.utils.CLog;

import vendor.hardware.vman.hal.HwVmanService;
import vendor.hardware.vman.hal.IHwVman;

import java.util.ArrayList;
import java.util.List;

public class VmanMiddleWare {
	public static final String TAG = "CvteW@VmanMiddleWare";

	/**
	 * Cached HAL proxy shared by every call; while it is null, vmanInvoke returns -1 without
	 * contacting anything.
	 */
	private static IHwVman mHwVman = null;
	private static VmanMiddleWare mVmanMiddleWare;
	private EventHandler mEventHandler;
	private SparseArray<List<IVmanListener>> mListenerMap;

	private VmanMiddleWare() {
		init();
		Looper looper;
		// Handler messages run on the creating thread's looper when it has one, otherwise on the
		// main looper; with neither, the handler stays null.
		if ((looper = Looper.myLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else if ((looper = Looper.getMainLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else {
			mEventHandler = null;
		}
		mListenerMap = new SparseArray<List<IVmanListener>>();
	}

	private class EventHandler extends Handler {

		public EventHandler(VmanMiddleWare w, Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			CLog.d("EventHandler::handleMessage --- what :" + msg.what);
			// msg.what doubles as the listener tag, and arg1, arg2 and obj are passed through
			// unchanged, so obj must be a Parcel or null or the cast throws ClassCastException.
			List<IVmanListener> list = mListenerMap.get(msg.what);
			if (null != list) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).notifyMessage(msg.what, msg.arg1, msg.arg2,
							(Parcel) msg.obj);
				}
			} else {
				CLog.e("EventHandler handleMessage err. msg-list null.");
			}
		}
	}

	/**
	 * Copies the request bytes into a boxed byte list because transact takes and returns
	 * ArrayList<Byte>; returns -1 when no service is cached or the remote call throws
	 * RemoteException.
	 */
	private static int vmanInvoke(Parcel request, Parcel reply) {
		int ret = -1;
		if (mHwVman == null) {
			return ret;
		}

		ArrayList<Byte> hwRequest = new ArrayList<Byte>();
		byte[] marshalled = request.marshall();
		for (int i = 0; i < marshalled.length; i++) {
			hwRequest.add(marshalled[i]);
		}
		try {
			ArrayList<Byte> hwReply = mHwVman.transact(hwRequest);
			byte[] replyBytes = new byte[hwReply.size()];
			for (int i = 0; i < hwReply.size(); i++) {
				replyBytes[i] = hwReply.get(i);
			}
			reply.unmarshall(replyBytes, 0, replyBytes.length);
			reply.setDataPosition(0);
			ret = reply.readInt();
			// The first int of every reply is the status returned here; because the parcel is
			// rewound afterwards, callers that want the payload must read and discard that int
			// first.
			reply.setDataPosition(0);
			return ret;
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Looks the service up only while nothing is cached; on RemoteException it returns null and
	 * the cache stays null.
	 */
	private static IHwVman getHwVmanService() {
		if (mHwVman == null) {
			try {
				mHwVman = HwVmanService.getService();
			} catch (RemoteException e) {
				e.printStackTrace();
				return null;
			}
		}
		return mHwVman;
	}

	/**
	 * Synchronized lazy creation, so the HAL lookup in the constructor runs only once even when
	 * threads race on the first call.
	 */
	public static synchronized VmanMiddleWare getInstance() {
		if (mVmanMiddleWare == null) {
			mVmanMiddleWare = new VmanMiddleWare();
		}
		return mVmanMiddleWare;
	}

	/**
	 * Returns true both when the service's init succeeded and when no service was found; it
	 * returns false only when the init call itself throws RemoteException.
	 */
	private static boolean init() {
		mHwVman = getHwVmanService();

		if (mHwVman != null) {
			try {
				mHwVman.init();
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Each accessor returns the shared instance of its implementation manager; none of them checks
	 * whether the HAL connection succeeded.
	 */
	public DeviceCtrl getDevcieCtrl() {
		return DeviceCtrlManager.getInstance();
	}

	public EasyTouch getEasyTouch() {
		return EasyTouchManager.getInstance();
	}

	public ProJectId getProJectId() {
		return ProjectIdManager.getInstance();
	}

	public SystemCtrl getSystemCtrl() {
		return SystemCtrlManager.getInstance();
	}

	public Xbug getXbug() {
		return XbugManager.getInstance();
	}

	public SourceCtrl getSourceCtrl() {
		return SourceCtrlManager.getInstance();
	}

	public PropertiesCtrl getProperties() {
		return PropertiesCtrlManager.getInstance();
	}

	/**
	 * The request is the command int followed by the arguments in call order; the result is the
	 * reply's status int, or -1 on transport failure, and both parcels are recycled before
	 * returning.
	 */
	public int excuteCommandSet_int(int nCommand)
	{
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		iRet = vmanInvoke(parcel_in, parcel_out);
		parcel_in.recycle();
		parcel_out.recycle();

		return iRet;
	}

	public int excuteCommandSet_int(int nCommand, int value1)
	{
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		parcel_in.writeInt(value1);
		iRet = vmanInvoke(parcel_in, parcel_out);
		parcel_in.recycle();
		parcel_out.recycle();

		return iRet;
	}

	public int excuteCommandSet_int(int nCommand, int value1, int value2)
	{
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		parcel_in.writeInt(value1);
		parcel_in.writeInt(value2);
		iRet = vmanInvoke(parcel_in, parcel_out);
		parcel_in.recycle();
		parcel_out.recycle();

		return iRet;
	}

	public int excuteCommandSet_int(int nCommand, int value1, int value2, int value3)
	{
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		parcel_in.writeInt(value1);
		parcel_in.writeInt(value2);
		parcel_in.writeInt(value3);
		iRet = vmanInvoke(parcel_in, parcel_out);
		parcel_in.recycle();
		parcel_out.recycle();

		return iRet;
	}

	public int excuteCommandSet_int(int nCommand, int value1, int value2, int value3, int value4) {
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		parcel_in.writeInt(value1);
		parcel_in.writeInt(value2);
		parcel_in.writeInt(value3);
		parcel_in.writeInt(value4);
		iRet = vmanInvoke(parcel_in, parcel_out);
		parcel_in.recycle();
		parcel_out.recycle();

		return iRet;
	}

	/**
	 * Example: nCommand=5, key "a", value true writes int 5, string "a", boolean true; if the
	 * status is not -1, the status int is skipped and the following boolean returned, otherwise
	 * false.
	 */
	public boolean excuteCommandSet_bool(int nCommand, String key,
	                                     boolean value) {
		boolean ret = false;
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		parcel_in.writeString(key);
		parcel_in.writeBoolean(value);
		iRet = vmanInvoke(parcel_in, parcel_out);
		if (iRet != -1) {
			parcel_out.readInt();
			ret = parcel_out.readBoolean();
		}
		parcel_in.recycle();
		parcel_out.recycle();

		return ret;
	}

	public int excuteCommandSet_int(int nCommand, String key) {
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		parcel_in.writeString(key);
		iRet = vmanInvoke(parcel_in, parcel_out);
		parcel_in.recycle();
		parcel_out.recycle();

		return iRet;
	}

	public int excuteCommandSet_int(int nCommand, String key, int value) {
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		parcel_in.writeString(key);
		parcel_in.writeInt(value);
		iRet = vmanInvoke(parcel_in, parcel_out);
		parcel_in.recycle();
		parcel_out.recycle();

		return iRet;
	}

	public int excuteCommandSet_int(int nCommand, String key, String value) {
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		parcel_in.writeString(key);
		parcel_in.writeString(value);
		iRet = vmanInvoke(parcel_in, parcel_out);
		parcel_in.recycle();
		parcel_out.recycle();

		return iRet;
	}

	/**
	 * Returns the reply parcel unrecycled and positioned at its start, so the caller owns it, must
	 * recycle it and reads the status int first; on -1 the error is only logged and the parcel is
	 * still returned.
	 */
	public Parcel excuteCommandSet_Parcel(int nCommand)
	{
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		iRet = vmanInvoke(parcel_in, parcel_out);
		if (iRet == -1) {
			CLog.e("excuteCommandGet Parcel ret error.");
		}
		parcel_in.recycle();
		return parcel_out;
	}

	/**
	 * Yields 0 when vmanInvoke returns -1; otherwise it skips the status int and returns the long
	 * that follows.
	 */
	public long excuteCommandSet_Long(int nCommand, String key, long value) {
		long ret = 0;
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		parcel_in.writeString(key);
		parcel_in.writeLong(value);
		iRet = vmanInvoke(parcel_in, parcel_out);
		if (iRet != -1) {
			parcel_out.readInt();
			ret = parcel_out.readLong();
		}
		parcel_in.recycle();
		parcel_out.recycle();

		return ret;
	}

	/**
	 * String results default to an empty string on failure; on success the status int is skipped
	 * and the next Parcel string returned.
	 */
	public String excuteCommandSet_Str(int nCommand) {
		String ret = "";
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		iRet = vmanInvoke(parcel_in, parcel_out);
		if (iRet != -1) {
			parcel_out.readInt();
			ret = parcel_out.readString();
		}
		parcel_in.recycle();
		parcel_out.recycle();

		return ret;
	}

	public String excuteCommandSet_Str(int nCommand, String key) {
		String ret = "";
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		parcel_in.writeString(key);
		iRet = vmanInvoke(parcel_in, parcel_out);
		if (iRet != -1) {
			parcel_out.readInt();
			ret = parcel_out.readString();
		}
		parcel_in.recycle();
		parcel_out.recycle();

		return ret;
	}

	/**
	 * defaultValue travels to the service in the request rather than being applied here; on
	 * failure this method still yields an empty string, not defaultValue.
	 */
	public String excuteCommandSet_Str(int nCommand, String key,
			String defaultValue) {
		String ret = "";
		int iRet = -1;

		Parcel parcel_in = Parcel.obtain();
		Parcel parcel_out = Parcel.obtain();
		parcel_in.writeInt(nCommand);
		parcel_in.writeString(key);
		parcel_in.writeString(defaultValue);
		iRet = vmanInvoke(parcel_in, parcel_out);
		if (iRet != -1) {
			parcel_out.readInt();
			ret = parcel_out.readString();
		}
		parcel_in.recycle();
		parcel_out.recycle();

		return ret;
	}

	/**
	 * Adds without a duplicate check, so a listener registered twice for a tag is notified twice
	 * per message.
	 */
	public void registerListener(int objectTag, IVmanListener listener) {
		List<IVmanListener> list = mListenerMap.get(objectTag);
		if (list != null) {
			list.add(listener);
		} else {
			list = new ArrayList<IVmanListener>();
			list.add(listener);
			mListenerMap.append(objectTag, list);
		}
	}

	/**
	 * Removes one occurrence only; an emptied list stays in the map, so handleMessage then finds
	 * an empty list instead of logging the null-list error.
	 */
	public void unregisterListener(int objectTag, IVmanListener listener) {
		List<IVmanListener> list = mListenerMap.get(objectTag);
		if (list != null && list.contains(listener)) {
			list.remove(listener);
		}
	}

}

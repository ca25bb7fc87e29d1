package com.renvivex.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renvivex.sdk.eventbus.EventBusRuntimeException;
import com.renvivex.sdk.eventbus.OnEventOfOS;
import com.renvivex.sdk.eventbus.ThreadMode;
import com.renvivex.sdk.internal.model.LibMcuCallback;
import com.renvivex.sdk.internal.model.SDKResponse;
import com.renvivex.sdk.util.ParseUtil;
import com.renvivex.sdk.util.SdkLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class OsEventBus {
    private static volatile OsEventBus instance;
    /**
     * Each event type maps to its subscriptions; copy-on-write lists let dispatch iterate while
     * register or unregister change them.
     */
    private final Map<Class, CopyOnWriteArrayList<Subscription>> subscriptionsByEvent = new HashMap<Class, CopyOnWriteArrayList<Subscription>>();
    /**
     * Holds one stub per event type, which every subscriber to that type shares: the stub posts
     * to all of them.
     */
    private Map<Class, LibMcuCallback.Stub> stubsByEvent = new HashMap<Class, LibMcuCallback.Stub>();
    /**
     * Records which event types each subscriber registered, so unregister can undo exactly those.
     */
    private final Map<Object, List<Class<?>>> registeredEvents = new HashMap<Object, List<Class<?>>>();
    private HandlerPoster mainHandler;
    private HandlerPoster backgroundHandler;
    
    private OsEventBus() {
        // Both posters give each delivery loop 10 ms before yielding back to their looper.
        this.mainHandler = new HandlerPoster(Looper.getMainLooper(), 10);
        this.backgroundHandler = new HandlerPoster(EventBusThread.getInstance().getLooper(), 10);
    }
    
    private void checkSubscriberMethod(final Method method) {
        final Class<?>[] parameterTypes = method.getParameterTypes();
        if (parameterTypes.length != 1) {
            throw new EventBusRuntimeException("@Subscribe method " + method.getName() + "must have exactly 1 parameter but has " + parameterTypes.length);
        }
        final int modifiers = method.getModifiers();
        // must be public; rejects static, abstract and bridge methods
        if ((modifiers & 0x1) == 0x0 || (modifiers & 0x448) > 0) {
            throw new EventBusRuntimeException(method.getName() + " is a illegal @Subscribe method: must be public, non-static, and non-abstract");
        }
    }
    
    private void unsubscribeAll(final Object o, final List<Class<?>> list) {
        for (final Class<?> clazz : list) {
            this.removeSubscription(o, clazz);
            // The stub stays while another subscriber still takes this type.
            if (!this.subscriptionsByEvent.get(clazz).isEmpty()) {
                continue;
            }
            // Removing the stub before unregistering keeps a stale stub from being reused for this
            // type.
            final LibMcuCallback.Stub stub = this.stubsByEvent.remove(clazz);
            if (stub != null) {
                SDKManager.getInstance().unregisterCallback(clazz, stub);
            }
        }
        this.registeredEvents.remove(o);
    }
    
    public static OsEventBus getInstance() {
        if (OsEventBus.instance == null) {
            synchronized (OsEventBus.class) {
                if (OsEventBus.instance == null) {
                    OsEventBus.instance = new OsEventBus();
                }
            }
        }
        return OsEventBus.instance;
    }
    
    /**
     * Synchronized so events from concurrent callbacks are dispatched one at a time; delivery
     * itself happens later on the poster's thread.
     */
    private synchronized void postEvent(final Object o) {
        if (!this.postToSubscribers(o)) {
            Log.e("OsEventBus", "No subscribers registered for event " + o.getClass());
        }
    }
    
    private boolean postToSubscribers(final Object o) {
        final Class<?> eventType = o.getClass();
        CopyOnWriteArrayList<Subscription> list;
        // Only the lookup needs the lock; the copy-on-write list can be iterated without it.
        synchronized (this) {
            list = this.subscriptionsByEvent.get(eventType);
        }
        if (list != null && !list.isEmpty()) {
            for (final Subscription subscription : list) {
                this.dispatch(subscription, o);
            }
            return true;
        }
        return false;
    }
    
    private void dispatch(final Subscription subscription, final Object o) {
        switch (subscription.subscriberMethod.threadMode) {
            case MAIN:
                this.mainHandler.enqueue(subscription, o);
                break;
            case BACKGROUND:
                this.backgroundHandler.enqueue(subscription, o);
                break;
            default:
                throw new IllegalStateException("Unknown thread mode: " + subscription.subscriberMethod.threadMode);
        }
    }
    
    private void addSubscription(final Object o, final SubscriberMethod subscriberMethod) {
        final Class<?> eventType = subscriberMethod.eventType;
        final Subscription subscription = new Subscription(o, subscriberMethod);
        CopyOnWriteArrayList<Subscription> copyOnWriteArrayList;
        // A duplicate is detected through Subscription.equals, so the same object with the same
        // method twice throws.
        if ((copyOnWriteArrayList = this.subscriptionsByEvent.get(eventType)) == null) {
            copyOnWriteArrayList = new CopyOnWriteArrayList<Subscription>();
            this.subscriptionsByEvent.put(eventType, copyOnWriteArrayList);
        }
        else if (copyOnWriteArrayList.contains(subscription)) {
            throw new EventBusRuntimeException("Subscriber " + o.getClass() + " already registered to event " + eventType);
        }
        List<Class<?>> value;
        if ((value = this.registeredEvents.get(o)) == null) {
            value = new ArrayList<Class<?>>();
            this.registeredEvents.put(o, value);
        }
        value.add(eventType);
        copyOnWriteArrayList.add(subscription);
    }
    
    private void removeSubscription(final Object o, final Class<?> clazz) {
        final List<Subscription> list = this.subscriptionsByEvent.get(clazz);
        if (list != null) {
            // Iterating a copy-on-write list works on a snapshot, so removing inside the loop is
            // allowed.
            for (final Subscription subscription : list) {
                if (subscription.subscriber == o) {
                    // Cleared before removal so deliveries already queued for this subscription
                    // are skipped by the poster.
                    subscription.active = false;
                    list.remove(subscription);
                }
            }
        }
    }
    
    void invokeSubscriber(final Subscription subscription, final Object o) {
        try {
            subscription.subscriberMethod.method.invoke(subscription.subscriber, o);
        }
        catch (InvocationTargetException ex2) {
            throw new EventBusRuntimeException(ex2);
        }
        catch (IllegalAccessException ex) {
            throw new IllegalStateException("Unexpected exception", ex);
        }
    }
    
    public synchronized boolean isRegistered(final Object o) {
        return this.registeredEvents.containsKey(o);
    }
    
    public synchronized void register(final Object o) {
        if (this.isRegistered(o)) {
            SdkLog.error("OsEventBus", o.getClass().getSimpleName() + " has been registered. It can not be registered again");
            return;
        }
        // Only methods declared on the subscriber's own class are scanned; inherited annotated
        // methods are ignored.
        for (final Method method : o.getClass().getDeclaredMethods()) {
            final OnEventOfOS onEventOfOS = method.getAnnotation(OnEventOfOS.class);
            if (onEventOfOS != null) {
                this.checkSubscriberMethod(method);
                final Class<?> clazz = method.getParameterTypes()[0];
                this.addSubscription(o, new SubscriberMethod(clazz, method, onEventOfOS.threadMode()));
                if (this.stubsByEvent.containsKey(clazz)) {
                    continue;
                }
                // The stub decodes the response name into a class and the params JSON into an
                // event of that class, then posts it on this bus.
                final LibMcuCallback.Stub value = new LibMcuCallback.Stub() {
                    @Override
                    public void onCall(final String s) throws RemoteException {
                        final SDKResponse sdkResponse = ParseUtil.parseJson(s, SDKResponse.class);
                        try {
                            OsEventBus.this.postEvent(JSON.parseObject(sdkResponse.getParamsJson(), Class.forName(sdkResponse.getResponseName())));
                        }
                        catch (ClassNotFoundException ex) {
                            Log.e("OsEventBus", "Error: ", ex);
                        }
                    }
                };
                this.stubsByEvent.put(clazz, value);
                SDKManager.getInstance().registerCallback(clazz, value);
            }
        }
        // Nothing was added to registeredEvents, meaning no annotated method was found.
        if (!this.isRegistered(o)) {
            SdkLog.error("OsEventBus", o.getClass().getSimpleName() + " has no OnEventOfOS method(s) to been registered! Register failed!");
        }
    }
    
    public synchronized void unregister(final Object o) {
        if (!this.isRegistered(o)) {
            SdkLog.error("OsEventBus", o.getClass().getSimpleName() + " has not been registered. It can not be unregistered");
            return;
        }
        final List<Class<?>> list = this.registeredEvents.get(o);
        if (list != null) {
            this.unsubscribeAll(o, list);
        }
        else {
            Log.w("OsEventBus", "Subscriber to unregister was not registered before: " + o.getClass());
        }
    }
    
    class SubscriberMethod
    {
        Class<?> eventType;
        Method method;
        ThreadMode threadMode;
        
        SubscriberMethod(final Class<?> eventType, final Method method, final ThreadMode threadMode) {
            this.eventType = eventType;
            this.method = method;
            this.threadMode = threadMode;
        }
        
        @Override
        public boolean equals(final Object o) {
            // Two methods are equal when class, name, event type and thread mode all match.
            return o == this || (o instanceof SubscriberMethod && this.toString().equals(o.toString()));
        }
        
        @Override
        public int hashCode() {
            return this.method.hashCode();
        }
        
        @Override
        public String toString() {
            return this.method.getDeclaringClass().getName() + "." + this.method.getName() + "(" + this.eventType.getName() + ") in " + this.threadMode.name();
        }
    }
    
    final class Subscription
    {
        final SubscriberMethod subscriberMethod;
        final Object subscriber;
        volatile boolean active;
        
        Subscription(final Object subscriber, final SubscriberMethod subscriberMethod) {
            this.subscriber = subscriber;
            this.subscriberMethod = subscriberMethod;
            this.active = true;
        }
        
        @Override
        public boolean equals(final Object o) {
            if (!(o instanceof Subscription)) {
                return false;
            }
            final Subscription subscription = (Subscription)o;
            // Subscribers are compared by identity, not equals, so distinct but equal objects
            // count as separate subscribers.
            return this.subscriber == subscription.subscriber && this.subscriberMethod.equals(subscription.subscriberMethod);
        }
        
        @Override
        public int hashCode() {
            return this.subscriber.hashCode() + this.subscriberMethod.hashCode();
        }
    }
    
    static final class HandlerPoster extends Handler
    {
        private final ConcurrentLinkedQueue<PendingPost> queue;
        private final int maxMillisInLoop;
        private boolean posting;
        
        HandlerPoster(final Looper looper, final int maxMillisInLoop) {
            super(looper);
            this.queue = new ConcurrentLinkedQueue<PendingPost>();
            this.maxMillisInLoop = maxMillisInLoop;
        }
        
        /**
         * Re-polling under the lock closes the race with enqueue: posting is cleared only when no
         * item slipped in after the first empty poll.
         */
        private PendingPost pollPendingPost() {
            PendingPost poll = this.queue.poll();
            if (poll == null) {
                synchronized (this) {
                    poll = this.queue.poll();
                    if (poll == null) {
                        this.posting = false;
                    }
                }
            }
            return poll;
        }
        
        void enqueue(final Subscription subscription, final Object o) {
            final PendingPost obtainPendingPost = PendingPost.obtainPendingPost(subscription, o);
            synchronized (this) {
                this.queue.add(obtainPendingPost);
                // Only one handler message is in flight at a time; later enqueues just add to the
                // queue while posting is true.
                if (!this.posting) {
                    this.posting = true;
                    if (!this.sendMessage(this.obtainMessage())) {
                        throw new EventBusRuntimeException("Could not send handler message");
                    }
                }
            }
        }
        
        // Delivers queued events until the queue is empty or the time slice is used up,
        // then reschedules itself for the rest.
        @Override
        public void handleMessage(final Message message) {
            try {
                final long uptimeMillis = SystemClock.uptimeMillis();
                while (true) {
                    final PendingPost pollPendingPost = this.pollPendingPost();
                    if (pollPendingPost == null) {
                        break;
                    }
                    final Object event = pollPendingPost.event;
                    final Subscription subscription = pollPendingPost.subscription;
                    // Released before invoking so the pooled object is reused even if the
                    // subscriber throws.
                    PendingPost.releasePendingPost(pollPendingPost);
                    if (subscription != null && subscription.active) {
                        OsEventBus.getInstance().invokeSubscriber(subscription, event);
                    }
                    // Example: with the 10 ms budget, a loop started at uptime 1000 reschedules
                    // itself once uptime reaches 1010.
                    if (SystemClock.uptimeMillis() - uptimeMillis >= this.maxMillisInLoop) {
                        if (!this.sendMessage(this.obtainMessage())) {
                            throw new EventBusRuntimeException("Could not send handler message");
                        }
                        this.posting = true;
                        return;
                    }
                }
                this.posting = false;
            }
            catch (Throwable ex) {
                // Resetting the flag lets the next enqueue send a fresh message after a failed
                // delivery.
                this.posting = false;
                throw ex;
            }
        }
    }
    
    static class PendingPost
    {
        private static final List<PendingPost> pendingPostPool;
        Object event;
        Subscription subscription;
        PendingPost next;
        
        private PendingPost(final Object event, final Subscription subscription) {
            this.event = event;
            this.subscription = subscription;
        }
        
        static PendingPost obtainPendingPost(final Subscription subscription, final Object o) {
            synchronized (PendingPost.pendingPostPool) {
                final int size = PendingPost.pendingPostPool.size();
                if (size > 0) {
                    final PendingPost pendingPost = PendingPost.pendingPostPool.remove(size - 1);
                    pendingPost.event = o;
                    pendingPost.subscription = subscription;
                    pendingPost.next = null;
                    return pendingPost;
                }
            }
            return new PendingPost(o, subscription);
        }
        
        static void releasePendingPost(final PendingPost pendingPost) {
            pendingPost.event = null;
            pendingPost.subscription = null;
            pendingPost.next = null;
            synchronized (PendingPost.pendingPostPool) {
                // Caps the recycled pool at 10000 objects; extra released posts are left to the
                // garbage collector.
                if (PendingPost.pendingPostPool.size() < 10000) {
                    PendingPost.pendingPostPool.add(pendingPost);
                }
            }
        }
        
        static {
            pendingPostPool = new ArrayList<PendingPost>();
        }
    }
}

/*
 * Routes events that arrive through the SDK's remote callback interface to annotated methods of
 * registered objects. register scans an object's declared methods for @OnEventOfOS, records a
 * Subscription for each one, and installs one LibMcuCallback stub per event type with SDKManager.
 * That stub parses incoming JSON into an event of the class named in the response and posts it.
 * Posting finds subscriptions by the event's exact runtime class and hands each to a HandlerPoster
 * on the main or background looper, which drains a queue of pooled PendingPost records in time
 * slices. unregister reverses this bookkeeping and drops a stub once its type has no subscribers.
 */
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
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class OsEventBus {
    private static volatile OsEventBus instance;
    /**
     * Maps each event class to its subscriptions. The copy-on-write lists let postToSubscribers
     * iterate outside the bus lock while register or unregister change them.
     */
    private final Map<Class, CopyOnWriteArrayList<Subscription>> subscriptionsByEvent = new HashMap<Class, CopyOnWriteArrayList<Subscription>>();
    /**
     * Holds one stub per event type, which every subscriber to that type shares: the stub posts
     * to all of them.
     */
    private Map<Class, LibMcuCallback.Stub> stubsByEvent = new HashMap<Class, LibMcuCallback.Stub>();
    /**
     * Maps each subscriber to the event types it took, keyed by the subscriber's own equals and
     * hashCode. A key being present is exactly what isRegistered checks; addSubscription adds keys
     * and unsubscribeAll removes them.
     */
    private final Map<Object, List<Class<?>>> registeredEvents = new HashMap<Object, List<Class<?>>>();
    /**
     * Both posters use a 10 ms time slice per handleMessage, one on the main looper and one on the
     * background thread's looper.
     */
    private HandlerPoster mainHandler;
    private HandlerPoster backgroundHandler;
    
    /**
     * Building the bus calls EventBusThread.getInstance, so the first getInstance here also starts
     * the background thread.
     */
    private OsEventBus() {
        this.mainHandler = new HandlerPoster(Looper.getMainLooper(), 10);
        this.backgroundHandler = new HandlerPoster(EventBusThread.getInstance().getLooper(), 10);
    }
    
    /**
     * register calls this before reading getParameterTypes()[0], so that read always finds one
     * parameter. Example: a public void onX(Foo f) passes, while a static method, a non-public
     * one, or one with two parameters throws.
     */
    private void checkSubscriberMethod(final Method method) {
        final Class<?>[] parameterTypes = method.getParameterTypes();
        if (parameterTypes.length != 1) {
            throw new EventBusRuntimeException("@Subscribe method " + method.getName() + "must have exactly 1 parameter but has " + parameterTypes.length);
        }
        final int modifiers = method.getModifiers();
        // must be public; rejects static, abstract and bridge (0x40) methods
        if ((modifiers & Modifier.PUBLIC) == 0 || (modifiers & (Modifier.ABSTRACT | Modifier.STATIC | 0x40)) > 0) {
            throw new EventBusRuntimeException(method.getName() + " is a illegal @Subscribe method: must be public, non-static, and non-abstract");
        }
    }
    
    /**
     * For each event type the subscriber took, drops its subscriptions. When none remain for that
     * type, it removes the shared stub and unregisters it from SDKManager so remote calls for that
     * type stop. Finally it forgets the subscriber, so isRegistered turns false.
     */
    private void unsubscribeAll(final Object subscriber, final List<Class<?>> eventTypes) {
        for (final Class<?> clazz : eventTypes) {
            this.removeSubscription(subscriber, clazz);
            // The stub stays while another subscriber still takes this type.
            if (!this.subscriptionsByEvent.get(clazz).isEmpty()) {
                continue;
            }
            final LibMcuCallback.Stub stub = this.stubsByEvent.remove(clazz);
            if (stub != null) {
                SDKManager.getInstance().unregisterCallback(clazz, stub);
            }
        }
        this.registeredEvents.remove(subscriber);
    }
    
    /**
     * Double-checked lazy singleton. The volatile field lets threads that skip the lock see a
     * fully constructed bus.
     */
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
     * Reached from a stub's onCall on the binder thread that delivered the remote call. Holding
     * the bus lock serialises posting against register and unregister.
     */
    private synchronized void postEvent(final Object event) {
        if (!this.postToSubscribers(event)) {
            Log.e("OsEventBus", "No subscribers registered for event " + event.getClass());
        }
    }
    
    /**
     * Matches only the event's exact runtime class, not its superclasses or interfaces. Example:
     * an event of class B extends A reaches only methods whose parameter type is B. Returns false
     * when the type has no list or an empty one, which postEvent then logs.
     */
    private boolean postToSubscribers(final Object event) {
        final Class<?> eventType = event.getClass();
        CopyOnWriteArrayList<Subscription> list;
        synchronized (this) {
            list = this.subscriptionsByEvent.get(eventType);
        }
        if (list != null && !list.isEmpty()) {
            for (final Subscription subscription : list) {
                this.dispatch(subscription, event);
            }
            return true;
        }
        return false;
    }
    
    /**
     * Only MAIN and BACKGROUND are handled. Any other mode throws during posting, after earlier
     * subscriptions in the same list have already been enqueued.
     */
    private void dispatch(final Subscription subscription, final Object event) {
        switch (subscription.subscriberMethod.threadMode) {
            case MAIN:
                this.mainHandler.enqueue(subscription, event);
                break;
            case BACKGROUND:
                this.backgroundHandler.enqueue(subscription, event);
                break;
            default:
                throw new IllegalStateException("Unknown thread mode: " + subscription.subscriberMethod.threadMode);
        }
    }
    
    /**
     * A duplicate is a Subscription with the same subscriber instance and an equal
     * SubscriberMethod. The type is recorded under the subscriber before the subscription is
     * appended to the type's list.
     */
    private void addSubscription(final Object subscriber, final SubscriberMethod subscriberMethod) {
        final Class<?> eventType = subscriberMethod.eventType;
        final Subscription subscription = new Subscription(subscriber, subscriberMethod);
        CopyOnWriteArrayList<Subscription> subscriptions;
        if ((subscriptions = this.subscriptionsByEvent.get(eventType)) == null) {
            subscriptions = new CopyOnWriteArrayList<Subscription>();
            this.subscriptionsByEvent.put(eventType, subscriptions);
        } else if (subscriptions.contains(subscription)) {
            throw new EventBusRuntimeException("Subscriber " + subscriber.getClass() + " already registered to event " + eventType);
        }
        List<Class<?>> eventTypes;
        if ((eventTypes = this.registeredEvents.get(subscriber)) == null) {
            eventTypes = new ArrayList<Class<?>>();
            this.registeredEvents.put(subscriber, eventTypes);
        }
        eventTypes.add(eventType);
        subscriptions.add(subscription);
    }
    
    /**
     * Compares subscribers by identity. It marks each removed subscription inactive so a
     * HandlerPoster skips posts already queued for it. Removing during the for-each works because
     * CopyOnWriteArrayList iterates over a snapshot.
     */
    private void removeSubscription(final Object subscriber, final Class<?> clazz) {
        final List<Subscription> subscriptions = this.subscriptionsByEvent.get(clazz);
        if (subscriptions != null) {
            for (final Subscription subscription : subscriptions) {
                if (subscription.subscriber == subscriber) {
                    subscription.active = false;
                    subscriptions.remove(subscription);
                }
            }
        }
    }
    
    /**
     * Runs on the poster's looper thread. An exception thrown by the subscriber method is wrapped
     * in EventBusRuntimeException and propagates out of handleMessage.
     */
    void invokeSubscriber(final Subscription subscription, final Object event) {
        try {
            subscription.subscriberMethod.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            throw new EventBusRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
    
    public synchronized boolean isRegistered(final Object subscriber) {
        return this.registeredEvents.containsKey(subscriber);
    }
    
    public synchronized void register(final Object subscriber) {
        if (this.isRegistered(subscriber)) {
            SdkLog.error("OsEventBus", subscriber.getClass().getSimpleName() + " has been registered. It can not be registered again");
            return;
        }
        for (final Method method : subscriber.getClass().getDeclaredMethods()) {
            final OnEventOfOS onEventOfOS = method.getAnnotation(OnEventOfOS.class);
            if (onEventOfOS != null) {
                this.checkSubscriberMethod(method);
                final Class<?> clazz = method.getParameterTypes()[0];
                this.addSubscription(subscriber, new SubscriberMethod(clazz, method, onEventOfOS.threadMode()));
                // A stub for this type already exists, and it reaches the new subscriber through
                // the shared subscription list.
                if (this.stubsByEvent.containsKey(clazz)) {
                    continue;
                }
                // The stub does not use clazz. It builds the event from the class named in the
                // response, so postEvent routes by that class.
                final LibMcuCallback.Stub stub = new LibMcuCallback.Stub() {
                    @Override
                    public void onCall(final String json) throws RemoteException {
                        final SDKResponse response = ParseUtil.parseJson(json, SDKResponse.class);
                        try {
                            OsEventBus.this.postEvent(JSON.parseObject(response.getParamsJson(), Class.forName(response.getResponseName())));
                        } catch (ClassNotFoundException e) {
                            Log.e("OsEventBus", "Error: ", e);
                        }
                    }
                };
                this.stubsByEvent.put(clazz, stub);
                SDKManager.getInstance().registerCallback(clazz, stub);
            }
        }
        // registeredEvents gains an entry only through addSubscription, so a class with no
        // annotated method stays unregistered.
        if (!this.isRegistered(subscriber)) {
            SdkLog.error("OsEventBus", subscriber.getClass().getSimpleName() + " has no OnEventOfOS method(s) to been registered! Register failed!");
        }
    }
    
    public synchronized void unregister(final Object subscriber) {
        if (!this.isRegistered(subscriber)) {
            SdkLog.error("OsEventBus", subscriber.getClass().getSimpleName() + " has not been registered. It can not be unregistered");
            return;
        }
        final List<Class<?>> eventTypes = this.registeredEvents.get(subscriber);
        if (eventTypes != null) {
            this.unsubscribeAll(subscriber, eventTypes);
        } else {
            Log.w("OsEventBus", "Subscriber to unregister was not registered before: " + subscriber.getClass());
        }
    }
    
    /**
     * Equality compares the toString text: declaring class, method name, parameter type name and
     * thread mode. hashCode uses only the Method.
     */
    class SubscriberMethod {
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
    
    /**
     * Pairs one subscriber instance with one method. active is volatile because removeSubscription
     * clears it on the unregistering thread while a poster thread reads it before invoking.
     */
    final class Subscription {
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
            return this.subscriber == subscription.subscriber && this.subscriberMethod.equals(subscription.subscriberMethod);
        }
        
        @Override
        public int hashCode() {
            return this.subscriber.hashCode() + this.subscriberMethod.hashCode();
        }
    }
    
    /**
     * posting is true while a drain message is scheduled or running. enqueue sends a message only
     * when posting is false, so a burst of enqueues shares one message.
     */
    static final class HandlerPoster extends Handler {
        private final ConcurrentLinkedQueue<PendingPost> queue;
        private final int maxMillisInLoop;
        private boolean posting;
        
        HandlerPoster(final Looper looper, final int maxMillisInLoop) {
            super(looper);
            this.queue = new ConcurrentLinkedQueue<PendingPost>();
            this.maxMillisInLoop = maxMillisInLoop;
        }
        
        /**
         * The second poll under the lock closes a race with enqueue. Without it, an item added
         * between the first poll and clearing posting would sit in the queue with no message
         * scheduled.
         */
        private PendingPost pollPendingPost() {
            PendingPost pendingPost = this.queue.poll();
            if (pendingPost == null) {
                synchronized (this) {
                    pendingPost = this.queue.poll();
                    if (pendingPost == null) {
                        this.posting = false;
                    }
                }
            }
            return pendingPost;
        }
        
        /**
         * The add and the check of posting happen under the same lock that pollPendingPost uses
         * when it clears posting.
         */
        void enqueue(final Subscription subscription, final Object event) {
            final PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
            synchronized (this) {
                this.queue.add(pendingPost);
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
                final long started = SystemClock.uptimeMillis();
                while (true) {
                    final PendingPost pendingPost = this.pollPendingPost();
                    if (pendingPost == null) {
                        break;
                    }
                    final Object event = pendingPost.event;
                    final Subscription subscription = pendingPost.subscription;
                    // The event and subscription are copied to locals before the record is
                    // released, so the record returns to the pool even if the subscriber throws.
                    PendingPost.releasePendingPost(pendingPost);
                    if (subscription != null && subscription.active) {
                        OsEventBus.getInstance().invokeSubscriber(subscription, event);
                    }
                    // Example: with maxMillisInLoop at 10, once 10 ms have passed since started,
                    // the rest of the queue goes to a fresh message and the looper can run other
                    // work in between.
                    if (SystemClock.uptimeMillis() - started >= this.maxMillisInLoop) {
                        if (!this.sendMessage(this.obtainMessage())) {
                            throw new EventBusRuntimeException("Could not send handler message");
                        }
                        this.posting = true;
                        return;
                    }
                }
                this.posting = false;
            } catch (Throwable e) {
                this.posting = false;
                throw e;
            }
        }
    }
    
    /**
     * Records are recycled to cut allocation per post. The pool is static, shared by both posters,
     * and guarded by its own monitor.
     */
    static class PendingPost {
        private static final List<PendingPost> pendingPostPool = new ArrayList<PendingPost>();
        Object event;
        Subscription subscription;
        PendingPost next;
        
        private PendingPost(final Object event, final Subscription subscription) {
            this.event = event;
            this.subscription = subscription;
        }
        
        static PendingPost obtainPendingPost(final Subscription subscription, final Object event) {
            synchronized (PendingPost.pendingPostPool) {
                final int size = PendingPost.pendingPostPool.size();
                if (size > 0) {
                    final PendingPost pendingPost = PendingPost.pendingPostPool.remove(size - 1);
                    pendingPost.event = event;
                    pendingPost.subscription = subscription;
                    pendingPost.next = null;
                    return pendingPost;
                }
            }
            return new PendingPost(event, subscription);
        }
        
        static void releasePendingPost(final PendingPost pendingPost) {
            pendingPost.event = null;
            pendingPost.subscription = null;
            pendingPost.next = null;
            synchronized (PendingPost.pendingPostPool) {
                // The pool keeps at most 10000 records; a record released beyond that is simply
                // dropped.
                if (PendingPost.pendingPostPool.size() < 10000) {
                    PendingPost.pendingPostPool.add(pendingPost);
                }
            }
        }
    }
}

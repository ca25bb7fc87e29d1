/*
 * Defines the messages about the video recorder: short or long presses on its lock and function
 * keys, field-less signals for power and recording steps such as booting, start, pause, finish,
 * lock and unlock, and changes of RecorderState. Each class that carries data sets its public
 * fields through a public constructor that chains to a private no-arg one.
 */
package com.renvivex.sdk.event;

import com.renvivex.sdk.interfaces.RecorderState;

public class VideoRecorderEvent {
    private VideoRecorderEvent() {
    }

    public static class LockKeyPressed {
        public KeyEventType keyEvent;

        private LockKeyPressed() {
        }

        public LockKeyPressed(KeyEventType keyEvent) {
            this();
            this.keyEvent = keyEvent;
        }
    }

    public static class FunctionKeyPressed {
        public KeyEventType keyEvent;

        private FunctionKeyPressed() {
        }

        public FunctionKeyPressed(KeyEventType keyEvent) {
            this();
            this.keyEvent = keyEvent;
        }
    }

    public static class PowerOff {
    }

    public static class Booting {
    }

    public static class Booted {
    }

    public static class Started {
    }

    public static class Paused {
    }

    public static class Finish {
    }

    public static class Lock {
    }

    public static class Unlock {
    }

    public static class PowerStateChanged {
        public RecorderState state;

        private PowerStateChanged() {
        }

        public PowerStateChanged(RecorderState state) {
            this();
            this.state = state;
        }
    }

    public static class RecorderStateChanged {
        public RecorderState state;
        public boolean isLocked;

        private RecorderStateChanged() {
        }

        /**
         * Carries the lock flag together with the new state, so one message reports both.
         */
        public RecorderStateChanged(RecorderState state, boolean isLocked) {
            this();
            this.state = state;
            this.isLocked = isLocked;
        }
    }

    public enum KeyEventType {
        SHORT_PRESS, LONG_PRESS;
    }
}

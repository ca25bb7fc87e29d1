/*
 * Defines the message objects passed around for PC status, recorder status, machine-lock QR code,
 * USB unlock checks, the drawing accelerator and raw SP20 commands. The outer class has only a
 * private constructor and serves as a namespace for its nested static classes. Classes without
 * fields are signals identified by their type alone. The others expose public fields set once by a
 * public constructor, which first chains to a private no-arg constructor.
 */
package com.renvivex.sdk.event;

import android.graphics.Rect;

import com.renvivex.sdk.interfaces.RecorderStatus;
import com.renvivex.sdk.model.SDKPCStatus;

public class PCEvent {

    private PCEvent() {
    }

    public static class GetSendWakeUdpRequest {
    }

    public static class DetectPCOff {
    }

    public static class DetectPCSleep {
    }

    public static class NotifyPcStatusChanged {
        public SDKPCStatus pcStatus;

        /**
         * Private no-arg constructors like this one steer callers to the argument-taking
         * constructor, though reflection with setAccessible, as in ParseUtil.createInstance, can
         * still reach them.
         */
        private NotifyPcStatusChanged() {
        }

        public NotifyPcStatusChanged(SDKPCStatus pcStatus) {
            this();
            this.pcStatus = pcStatus;
        }
    }

    public static class RecorderMessage {
        public RecorderStatus status;

        private RecorderMessage() {
        }

        public RecorderMessage(RecorderStatus status) {
            this();
            this.status = status;
        }
    }


    public static class GetMachineLockQRCodeResult {
        public int result;
        public String content;

        private GetMachineLockQRCodeResult() {
        }

        public GetMachineLockQRCodeResult(int result, String content) {
            this();
            this.result = result;
            this.content = content;
        }
    }

    public static class GetMachineLockQRCodeData {
        public String qrCodeMessage;

        private GetMachineLockQRCodeData() {
        }

        public GetMachineLockQRCodeData(String qrCodeMessage) {
            this();
            this.qrCodeMessage = qrCodeMessage;
        }
    }

    public static class USBUnlockCheckResult {
        public int result;
        public String user;

        private USBUnlockCheckResult() {
        }

        public USBUnlockCheckResult(int result, String user) {
            this();
            this.result = result;
            this.user = user;
        }
    }


    public static class AcceleratorLaunch {
    }

    public static class AcceleratorStart {
        public float brushWidth;
        public int brushColor;
        public boolean singleWrite;
        public int delay;
        public Rect drawRect;

        private AcceleratorStart() {
        }

        /**
         * The short form leaves singleWrite false, delay 0 and drawRect null, the Java defaults
         * for the remaining fields.
         */
        public AcceleratorStart(float brushWidth, int brushColor) {
            this();
            this.brushWidth = brushWidth;
            this.brushColor = brushColor;
        }

        public AcceleratorStart(float brushWidth, int brushColor, boolean singleWrite, int delay, Rect drawRect) {
            // Chains to the two-argument constructor so the brush fields are set in one place
            // before the extra options.
            this(brushWidth, brushColor);
            this.singleWrite = singleWrite;
            this.delay = delay;
            this.drawRect = drawRect;
        }
    }

    public static class AcceleratorStop {
        public int cleanDelayMillis;

        private AcceleratorStop() {
        }

        public AcceleratorStop(int cleanDelayMillis) {
            this();
            this.cleanDelayMillis = cleanDelayMillis;
        }
    }

    public static class AcceleratorExit {
    }

    public static class SP20Command {
        public byte[] mCommand;

        private SP20Command() {
        }

        /**
         * Stores the caller's array itself rather than a copy, so later writes to that array show
         * up in the event.
         */
        public SP20Command(byte[] command) {
            this();
            mCommand = command;
        }
    }

}

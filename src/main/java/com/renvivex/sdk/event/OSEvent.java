/*
 * Defines a set of small nested holder types, each named for a setting, device, signal or power
 * change and carrying only the values that describe it. Apart from one toString, none has any
 * behaviour beyond storing constructor arguments into public fields. The outer class cannot be
 * instantiated and serves only as a namespace for these static types. Most types hide their
 * no-argument constructor so outside code must supply values, while a few expose one and rely on
 * field defaults instead. Types with no fields carry nothing, so only their class tells a receiver
 * what happened. Every field is public and non-final, so any code holding an instance can change
 * it after construction.
 */
package com.renvivex.sdk.event;

import com.renvivex.sdk.interfaces.AmpPeqMode;
import com.renvivex.sdk.interfaces.AutoSwitchChannel;
import com.renvivex.sdk.interfaces.ColorTemperature;
import com.renvivex.sdk.interfaces.DisplaySolution;
import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.interfaces.PictureMode;
import com.renvivex.sdk.model.SDKAmsLoginStatus;
import com.renvivex.sdk.model.SDKAutoLightState;
import com.renvivex.sdk.model.SDKBootAnimationMode;
import com.renvivex.sdk.model.SDKBootLogoMode;
import com.renvivex.sdk.model.SDKBootMode;
import com.renvivex.sdk.model.SDKCameraDevice;
import com.renvivex.sdk.model.SDKCollectLightState;
import com.renvivex.sdk.model.SDKEnergySaveState;
import com.renvivex.sdk.model.SDKHotspotConfig;
import com.renvivex.sdk.model.SDKHotspotState;
import com.renvivex.sdk.model.SDKIrNotifyState;
import com.renvivex.sdk.model.SDKMicroPhoneDevice;
import com.renvivex.sdk.model.SDKPanelNeighbors;
import com.renvivex.sdk.model.SDKSensor;

public class OSEvent {
    /**
     * Private so the outer class is never instantiated. The nested types are static, so creating
     * one needs no enclosing instance.
     */
    private OSEvent() {}

    /**
     * Shows the shape most types below repeat: a private no-argument constructor, plus a public
     * constructor that calls this() and then assigns the fields. The this() call runs an empty
     * body, so it adds nothing, and field initializers run whichever constructor is chosen.
     */
    public static class FakeStandbyPowerModeStatusChanged {
        public boolean status;

        /**
         * Private so code outside OSEvent cannot build an instance without giving the status. A
         * bare new call from elsewhere will not compile.
         */
        private FakeStandbyPowerModeStatusChanged() {

        }

        public FakeStandbyPowerModeStatusChanged(boolean status) {
            this();
            this.status = status;
        }
    }


    public static class FakeStandbyAllowedChanged {
        public boolean isAllowed;

        private FakeStandbyAllowedChanged() {

        }

        public FakeStandbyAllowedChanged(boolean isAllowed) {
            this();
            this.isAllowed = isAllowed;
        }
    }

    /**
     * 信号源切换状态
     */
    public static class AutoChannelSwitchChanged {
        public AutoSwitchChannel item;

        private AutoChannelSwitchChanged() {

        }

        public AutoChannelSwitchChanged(AutoSwitchChannel item) {
            this();
            this.item = item;
        }
    }

    /**
     * 是否开启系统有输出信号时强制开机
     */
    public static class WakeupWithSourcePluggedInEnableChanged {
        public boolean isEnable;

        private WakeupWithSourcePluggedInEnableChanged() {

        }

        public WakeupWithSourcePluggedInEnableChanged(boolean isEnable) {
            this();
            this.isEnable = isEnable;
        }
    }

    public static class EnergyStarEnableChanged {
        public boolean isEnable;

        private EnergyStarEnableChanged() {

        }

        public EnergyStarEnableChanged(boolean isEnable) {
            this();
            this.isEnable = isEnable;
        }
    }

    public static class AutoSearchSignalEnableChanged {
        public boolean isEnable;

        private AutoSearchSignalEnableChanged() {

        }

        public AutoSearchSignalEnableChanged(boolean isEnable) {
            this();
            this.isEnable = isEnable;
        }
    }

    public static class UnknownSourceEnableChanged {
        public boolean isEnable;

        private UnknownSourceEnableChanged() {

        }

        public UnknownSourceEnableChanged(boolean isEnable) {
            this();
            this.isEnable = isEnable;
        }
    }

    /**
     * AB OTA tool kit 返回的状态改变事件
     */
    public static class ABOTAStatusUpdate {
        /**
         * Stored exactly as passed, with no check. Nothing here bounds percent or links it to any
         * particular status code, so a receiver must validate both.
         */
        public int status;
        public float percent;

        private ABOTAStatusUpdate() {

        }

        public ABOTAStatusUpdate(int status, float percent) {
            this();
            this.status = status;
            this.percent = percent;
        }
    }

    /**
     * Has no fields and only the implicit public constructor, so an instance carries nothing but
     * its type.
     */
    public static class DHCPInfoChanged {

    }

    public static class DHCPStateChanged {
        public boolean enable;

        private DHCPStateChanged() {

        }

        /**
         * Unlike most constructors here, this one does not call this(). The private constructor is
         * empty, so the resulting object is the same either way.
         */
        public DHCPStateChanged(boolean enable) {
            this.enable = enable;
        }
    }

    public static class SensorHubStateChanged {
        public boolean isPlugin;

        private SensorHubStateChanged() {

        }

        public SensorHubStateChanged(boolean isPlugin) {
            this.isPlugin = isPlugin;
        }
    }

    /**
     * Same layout as RS232Command below. The public no-argument constructor leaves all four fields
     * null, so a receiver cannot assume any of them is set.
     */
    public static class PCCommand {
        /**
         * Boxed Byte, unlike byte, can hold null. Unboxing a null field into a byte throws
         * NullPointerException, so check for null before reading it as a primitive.
         */
        public Byte mMainId;
        public Byte mSubId;
        public Byte mSingleData;
        public byte[] mBufferData;
        public PCCommand() {

        }
        public PCCommand(Byte mainId,Byte subId,Byte singleDta,byte[] bufferData) {
            mMainId = mainId;
            mSubId = subId;
            mSingleData = singleDta;
            // Keeps the caller's array reference rather than a copy, so later writes to that array
            // by the caller are seen through mBufferData. A null array stays null.
            mBufferData = bufferData;
        }
    }

    public static class BlackBoardTouchSwitchClick {

    }

    public static class SmartPenState {
        public int smartPenId;
        public boolean isUp;

        /**
         * Public, so an instance can exist with smartPenId 0 and isUp false. A receiver cannot
         * tell this default apart from a real pen 0 that is down.
         */
        public SmartPenState() {

        }

        public SmartPenState(int smartPenId, boolean isUp) {
            this();
            this.smartPenId = smartPenId;
            this.isUp = isUp;
        }
    }

    public static class FilterBlueLightChanged {

    }

    public static class EnergySaveStateChanged {
        public SDKEnergySaveState state;

        /**
         * Public no-argument constructor leaves state null, so readers of an instance built this
         * way must handle a missing state.
         */
        public EnergySaveStateChanged() {

        }

        public EnergySaveStateChanged(SDKEnergySaveState state) {
            this.state = state;
        }
    }

    public static class AutoLightStateChanged {
        public SDKAutoLightState state;

        /**
         * As with EnergySaveStateChanged, the public no-argument constructor leaves state null.
         */
        public AutoLightStateChanged() {

        }

        public AutoLightStateChanged(SDKAutoLightState state) {
            this.state = state;
        }
    }

    public static class AutoLightChanged {

    }

    /**
     * RS232事件
     */
    public static class RS232Command {
        public Byte mMainId;
        public Byte mSubId;
        public Byte mSingleData;
        /**
         * Stored by reference like PCCommand's buffer, with no length or null check.
         */
        public byte[] mBufferData;

        /**
         * Public, so all fields start null. Fields are then assigned directly instead of through
         * the four-argument constructor.
         */
        public RS232Command() {

        }

        public RS232Command(Byte mainId, Byte subId, Byte singleDta, byte[] bufferData) {
            mMainId = mainId;
            mSubId = subId;
            mSingleData = singleDta;
            mBufferData = bufferData;

        }
    }

    public static class CollectLightStateChanged {
        /**
         * The initializer gives instances built with the no-argument constructor CLOSED rather
         * than null.
         */
        public SDKCollectLightState state = SDKCollectLightState.CLOSED;

        public CollectLightStateChanged() {

        }

        /**
         * The field initializer runs before this body, so passing null replaces CLOSED with null.
         * Only the no-argument constructor is sure to keep CLOSED.
         */
        public CollectLightStateChanged(SDKCollectLightState state) {
            this.state = state;
        }
    }

    public static class ShakeScreenStateChanged {

    }

    public static class FreezeScreenStateChanged {

    }

    public static class SaturationChanged {

    }

    public static class LanguageChanged {

    }

    /**
     * Has the same shape as MicDeviceAttach, so a receiver tells detach from attach by class, not
     * by any flag. The device object is stored by reference.
     */
    public static class MicDeviceDetach {
        public SDKMicroPhoneDevice mMicroPhoneDevice;

        private MicDeviceDetach() {

        }

        public MicDeviceDetach(SDKMicroPhoneDevice microPhoneDevice) {
            this();
            mMicroPhoneDevice = microPhoneDevice;
        }
    }

    public static class MicDeviceAttach {
        public SDKMicroPhoneDevice mMicroPhoneDevice;

        private MicDeviceAttach() {

        }

        public MicDeviceAttach(SDKMicroPhoneDevice microPhoneDevice) {
            this();
            mMicroPhoneDevice = microPhoneDevice;
        }
    }

    public static class IrNotifyStateChanged {
        public SDKIrNotifyState state;

        private IrNotifyStateChanged() {

        }

        public IrNotifyStateChanged(SDKIrNotifyState state) {
            this();
            this.state = state;
        }
    }

    /**
     * Paired with CameraDeviceAttached in the same way as the microphone types. The two differ
     * only in class, so the class is the signal.
     */
    public static class CameraDeviceDetached {
        public SDKCameraDevice cameraDevice;

        private CameraDeviceDetached() {

        }

        public CameraDeviceDetached(SDKCameraDevice cameraDevice) {
            this();
            this.cameraDevice = cameraDevice;
        }
    }

    public static class CameraDeviceAttached {
        public SDKCameraDevice cameraDevice;

        private CameraDeviceAttached() {

        }

        public CameraDeviceAttached(SDKCameraDevice cameraDevice) {
            this();
            this.cameraDevice = cameraDevice;
        }
    }


    public static class BootAnimationModeChanged {
        public SDKBootAnimationMode bootAnimationMode;

        private BootAnimationModeChanged() {

        }

        public BootAnimationModeChanged(SDKBootAnimationMode bootAnimationMode) {
            this();
            this.bootAnimationMode = bootAnimationMode;
        }
    }

    public static class BootLogoModeChanged {
        public SDKBootLogoMode bootLogoMode;

        private BootLogoModeChanged() {

        }

        public BootLogoModeChanged(SDKBootLogoMode bootLogoMode) {
            this();
            this.bootLogoMode = bootLogoMode;
        }
    }

    /**
     * Reports two independent flags, recording and pausing. Nothing here stops both being true or
     * forbids pausing while not recording.
     */
    public static class ScreenRecordChanged {
        public boolean recording;
        public boolean pausing;
        public String reason;

        private ScreenRecordChanged() {

        }

        /**
         * Produces, for example, ScreenRecordChanged{recording=true, pausing=false, reason='x'}
         * from (true, false, "x"). A null reason prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "ScreenRecordChanged{" +
                    "recording=" + recording +
                    ", pausing=" + pausing +
                    ", reason='" + reason + '\'' +
                    '}';
        }

        /**
         * Does not call this(). The outcome is unchanged because the private constructor is empty.
         * Note that reason may be null.
         */
        public ScreenRecordChanged(boolean recording, boolean pausing, String reason) {
            this.recording = recording;
            this.pausing = pausing;
            this.reason = reason;
        }
    }

    public static class NFCSendCardID {
        public String cardId;

        private NFCSendCardID() {

        }

        /**
         * Stores the card id string as given. There is no format, length or null check.
         */
        public NFCSendCardID(String cardId) {
            this.cardId = cardId;
        }

    }

    public static class BootModeChanged {
        public SDKBootMode bootMode;

        private BootModeChanged() {

        }

        public BootModeChanged(SDKBootMode bootMode) {
            this();
            this.bootMode = bootMode;
        }
    }


    public static class FakePowerOffModeChanged {
        public boolean isInFakePowerOffMode;

        private FakePowerOffModeChanged() {

        }

        public FakePowerOffModeChanged(boolean isInFakePowerOffMode) {
            this();
            this.isInFakePowerOffMode = isInFakePowerOffMode;
        }
    }

    public static class HotspotConfigChanged {
        public SDKHotspotConfig mHotspotConfig;

        private HotspotConfigChanged() {

        }

        /**
         * The configuration object is stored by reference, so changes made through it later are
         * visible through mHotspotConfig.
         */
        public HotspotConfigChanged(SDKHotspotConfig hotspotConfig) {
            this.mHotspotConfig = hotspotConfig;
        }
    }

    public static class HotspotState {
        public SDKHotspotState mHotspotState;

        private HotspotState() {

        }

        public HotspotState(SDKHotspotState hotspotState) {
            this();
            this.mHotspotState = hotspotState;
        }
    }

    /**
     * 音频模式变化
     */
    public static class SoundModeChange {
        public AmpPeqMode mSDKSoundMode;

        private SoundModeChange() {

        }

        /**
         * The capitalised parameter name is only a local name and is stored unchanged into
         * mSDKSoundMode.
         */
        public SoundModeChange(AmpPeqMode SDKSoundMode) {
            this.mSDKSoundMode = SDKSoundMode;
        }
    }

    public static class BassVolumeChanged {
        public int mBassVolume;

        private BassVolumeChanged() {

        }

        /**
         * Takes any int, including negatives. No range check happens here, and the same holds for
         * the treble and balance types that follow.
         */
        public BassVolumeChanged(int volume) {
            this.mBassVolume = volume;
        }
    }

    public static class TrebleVolumeChanged {
        public int mTrebleVolume;

        private TrebleVolumeChanged() {

        }

        public TrebleVolumeChanged(int volume) {
            this.mTrebleVolume = volume;
        }
    }

    public static class BalanceVolumeChanged {
        public int mBalanceVolume;

        private BalanceVolumeChanged() {

        }

        public BalanceVolumeChanged(int volume) {
            this.mBalanceVolume = volume;
        }
    }

    public static class VLauncherAppDrawerStateChanged {
        public boolean mVLauncherAppDrawerEnable;

        private VLauncherAppDrawerStateChanged() {

        }

        /**
         * The leading v in the parameter only mirrors the field name. The flag is stored as
         * passed.
         */
        public VLauncherAppDrawerStateChanged(boolean vLauncherAppDrawerEnable) {
            this();
            this.mVLauncherAppDrawerEnable = vLauncherAppDrawerEnable;
        }
    }

    public static class FlickerFreeStateChanged {
        public boolean isFlickerFreeEnabled;

        private FlickerFreeStateChanged() {

        }

        public FlickerFreeStateChanged(boolean isFlickerFreeEnabled) {
            this();
            this.isFlickerFreeEnabled = isFlickerFreeEnabled;
        }
    }

    public static class SplicingInitMarginDataChanged {

    }

    /**
     * Carries no fields. Only the class signals the case, with no volume value attached.
     */
    public static class SetVolumeWhenAudioOutputDisabled {

    }

    public static class AudioOutputStateChanged {
        public boolean isAudioOutputEnabled;

        private AudioOutputStateChanged() {

        }

        public AudioOutputStateChanged(boolean isAudioOutputEnabled) {
            this();
            this.isAudioOutputEnabled = isAudioOutputEnabled;
        }
    }

    public static class WirelessMicEnableChanged {
        public boolean wirelessMicEnable;

        private WirelessMicEnableChanged() {

        }

        public WirelessMicEnableChanged(boolean enable) {
            this.wirelessMicEnable = enable;
        }
    }

    public static class WirelessMicVolumeChanged {
        public int wirelessMicVolume;

        private WirelessMicVolumeChanged() {

        }

        public WirelessMicVolumeChanged(int volume) {
            this.wirelessMicVolume = volume;
        }
    }

    public static class SoundCardNodeChanged {

    }

    public static class ActivityLaunched {
        public String packageName;
        public String className;

        private ActivityLaunched() {

        }

        /**
         * Both names are stored as given and either may be null. No check ties the class name to
         * the package name.
         */
        public ActivityLaunched(String packageName, String className) {
            this();
            this.packageName = packageName;
            this.className = className;
        }
    }

    /**
     * AMS账户登录状态变化
     */
    public static class AmsLoginStatusChanged {
        public SDKAmsLoginStatus loginStatus;

        private AmsLoginStatusChanged() {

        }

        public AmsLoginStatusChanged(SDKAmsLoginStatus loginStatus) {
            this();
            this.loginStatus = loginStatus;
        }
    }

    /**
     * AMS账户自动注销时间变化
     */
    public static class AmsAutoLogoutTimeoutChanged {
        public int timeoutInSeconds;

        private AmsAutoLogoutTimeoutChanged() {

        }

        /**
         * The value is stored as passed, and zero or negative values are not rejected here.
         */
        public AmsAutoLogoutTimeoutChanged(int timeoutInSeconds) {
            this();
            this.timeoutInSeconds = timeoutInSeconds;
        }
    }

    public static class EyeCareStateChanged {
        public boolean isEyeCareEnabled;

        private EyeCareStateChanged() {

        }

        public EyeCareStateChanged(boolean isEyeCareEnabled) {
            this();
            this.isEyeCareEnabled = isEyeCareEnabled;
        }
    }

    /**
     * SensorHub的事件回调
     */
    @Deprecated
    public static class SensorChanged {
        /**
         * Holds the sensor, a values array and a timestamp. Only values is set by a constructor,
         * so sensor stays null and timestamp 0 until assigned directly.
         */
        public SDKSensor sensor;
        public float[] values;
        public long timestamp;

        private SensorChanged() {

        }

        /**
         * Allocates a zero-filled float array of length cnt for the caller to fill. For example,
         * cnt 3 gives {0f, 0f, 0f}, cnt 0 gives an empty array, and a negative cnt throws
         * NegativeArraySizeException.
         */
        public SensorChanged(int cnt) {
            this();
            this.values = new float[cnt];
        }
    }

    /**
     * 屏幕开机事件
     */
    public static class PowerOn {

    }

    /**
     * 屏幕关机事件
     */
    public static class PowerOff {

    }

    /**
     * 屏幕相邻机信息状态改变
     */
    public static class PanelNeighborsChanged {
        public SDKPanelNeighbors panelNeighbors;

        private PanelNeighborsChanged() {

        }

        /**
         * Stores the neighbour description by reference under a shorter parameter name.
         */
        public PanelNeighborsChanged(SDKPanelNeighbors pNeighbors) {
            this();
            this.panelNeighbors = pNeighbors;
        }
    }

    public static class CustomWindowStateChanged {
        public boolean isCustomWindowEnabled;

        private CustomWindowStateChanged() {

        }

        public CustomWindowStateChanged(boolean isCustomWindowEnabled) {
            this();
            this.isCustomWindowEnabled = isCustomWindowEnabled;
        }
    }

    public static class HalfWindowStateChanged {
        public boolean isHalfWindowEnabled;

        private HalfWindowStateChanged() {

        }

        public HalfWindowStateChanged(boolean isHalfWindowEnabled) {
            this();
            this.isHalfWindowEnabled = isHalfWindowEnabled;
        }
    }

    public static class AllowSourceAliasChanged {
        public boolean isAllow;

        private AllowSourceAliasChanged() {

        }

        public AllowSourceAliasChanged(boolean isAllow) {
            this();
            this.isAllow = isAllow;
        }
    }

    /**
     * 信号源可见状态改变
     */
    public static class SourceVisibleChanged {
        /**
         * Pairs a source with a flag, so one class can report both showing and hiding that source.
         */
        public InputSource sourceItem;
        public boolean visible;

        private SourceVisibleChanged() {

        }

        public SourceVisibleChanged(InputSource sourceItem, boolean visible) {
            this();
            this.sourceItem = sourceItem;
            this.visible = visible;
        }
    }

    /**
     * 信号源检测到信号
     */
    public static class SourceSignalChanged {
        public InputSource sourceItem;
        public boolean hasSignal;

        private SourceSignalChanged() {

        }

        public SourceSignalChanged(InputSource sourceItem, boolean hasSignal) {
            this();
            this.sourceItem = sourceItem;
            this.hasSignal = hasSignal;
        }
    }

    /**
     * 屏幕状态改变
     */
    public static class ScreenStateChanged {
        public boolean isScreenOn;
        /**
         * Defaults to true, so the one-argument constructor reports the screen as muted. For
         * example, new ScreenStateChanged(false) yields isScreenOn false and mIsMute true.
         */
        public boolean mIsMute = true;

        private ScreenStateChanged() {

        }

        public ScreenStateChanged(boolean isScreenOn) {
            this();
            this.isScreenOn = isScreenOn;
        }

        /**
         * The only way to set mIsMute through a constructor. Pass false here to report an unmuted
         * screen.
         */
        public ScreenStateChanged(boolean isScreenOn, boolean isMute) {
            this();
            this.isScreenOn = isScreenOn;
            this.mIsMute = isMute;
        }
    }

    public static class TouchWhenKeypadLockEnabled {

    }

    public static class TouchReset {

    }

    public static class TouchStateChanged {
        public boolean isTouchEnabled;

        private TouchStateChanged() {

        }

        public TouchStateChanged(boolean isTouchEnabled) {
            this();
            this.isTouchEnabled = isTouchEnabled;
        }
    }

    /**
     * Hdmi 拔插事件
     */
    public static class HdmiPlugInOutChanged {
        public boolean isPlugin;

        private HdmiPlugInOutChanged() {

        }

        /**
         * Skips this(), with no effect since the private constructor is empty. The blank line
         * before the assignment holds nothing.
         */
        public HdmiPlugInOutChanged(boolean isPlugin) {

            this.isPlugin = isPlugin;
        }
    }


    public static class HdmiCecEnableChanged {
        public boolean isEnable;

        private HdmiCecEnableChanged() {

        }

        public HdmiCecEnableChanged(boolean isEnable) {
            this();
            this.isEnable = isEnable;
        }
    }

    /**
     * HdmiCec设备连接状态改变事件
     */
    public static class HdmiCecDeviceChanged {
        public InputSource sourceItem;
        public boolean isDeviceOn;

        private HdmiCecDeviceChanged() {

        }

        /**
         * Sets sourceItem to InputSource.NONE instead of leaving it null, so instances from this
         * constructor always name a source value.
         */
        public HdmiCecDeviceChanged(boolean isDeviceOn) {
            this();
            this.isDeviceOn = isDeviceOn;
            this.sourceItem = InputSource.NONE;
        }

        /**
         * May still store null if a null sourceItem is passed. Only the one-argument constructor
         * guarantees NONE.
         */
        public HdmiCecDeviceChanged(InputSource sourceItem, boolean isDeviceOn) {
            this();
            this.sourceItem = sourceItem;
            this.isDeviceOn = isDeviceOn;
        }
    }

    /**
     * 信号检测事件
     */
    public static class SignalStateChanged {
        public boolean hasSignal;

        private SignalStateChanged() {

        }

        public SignalStateChanged(boolean hasSignal) {
            this();
            this.hasSignal = hasSignal;
        }
    }

    /**
     * 无信号超时
     */
    public static class NoSignalTimeout {

    }

    public static class NoSignalSleepTimeChanged {
        public int time;

        /**
         * Package-private rather than private, so other classes in the same package can create an
         * instance with time 0.
         */
        NoSignalSleepTimeChanged() {
        }

        /**
         * The parameter is named timeout but is stored in time. No unit is enforced here.
         */
        public NoSignalSleepTimeChanged(int timeout) {
            this();
            this.time = timeout;
        }
    }

    public static class NoSignalSleepTimeRemaining {
        public int time;

        /**
         * Package-private like NoSignalSleepTimeChanged's, with the same default of time 0.
         */
        NoSignalSleepTimeRemaining() {
        }

        public NoSignalSleepTimeRemaining(int timeout) {
            this();
            this.time = timeout;
        }
    }

    public static class DtvProgressUpdate {
        public int frequency;
        public int progress;

        private DtvProgressUpdate() {

        }

        /**
         * Frequency and progress are stored unchecked. Nothing here bounds progress or validates
         * frequency.
         */
        public DtvProgressUpdate(int frequency, int progress) {
            this();
            this.frequency = frequency;
            this.progress = progress;
        }
    }

    public static class AtvProgressUpdate {
        public int frequency;
        public int progress;
        public int foundChannelNum;

        private AtvProgressUpdate() {

        }

        /**
         * Adds a found-channel count to the same frequency and progress pair used by the DTV type.
         * All three are stored without checks.
         */
        public AtvProgressUpdate(int frequency, int progress, int foundChannelNum) {
            this();
            this.frequency = frequency;
            this.progress = progress;
            this.foundChannelNum = foundChannelNum;
        }
    }

    public static class PersonIdentification {
        public State state;

        private PersonIdentification() {

        }

        public PersonIdentification(State state) {
            this();
            this.state = state;
        }

        /**
         * Constants are declared in this order, so ordinal() runs from 0 for NO_FIELD to 3 for
         * ALL_FIELD. Reordering them changes ordinal and compareTo results for any code that
         * depends on them.
         */
        public enum State {
            NO_FIELD, FAR_FIELD, NEAR_FIELD, ALL_FIELD;
        }
    }

    public static class PowerDialogShown {
        public String origin;
        public boolean isPcOn;
        public int countTime;

        /**
         * Public, leaving origin null, isPcOn false and countTime 0 until fields are assigned
         * directly.
         */
        public PowerDialogShown() {

        }

        /**
         * Sets only origin, so isPcOn and countTime keep their defaults of false and 0 unless
         * written afterwards.
         */
        public PowerDialogShown(String from) {
            this.origin = from;
        }
    }

    public static class SolutionChange {
        public DisplaySolution solution;

        private SolutionChange() {

        }

        /**
         * Stores the solution value as passed. Null is not rejected.
         */
        public SolutionChange(DisplaySolution solution) {
            this();
            this.solution = solution;
        }
    }

    public static class PictureModeChanged {
        public PictureMode pictureMode;

        private PictureModeChanged() {

        }

        public PictureModeChanged(PictureMode pictureMode) {
            this();
            this.pictureMode = pictureMode;
        }
    }

    public static class ColorTempChanged {
        public ColorTemperature colorTemp;

        private ColorTempChanged() {

        }

        public ColorTempChanged(ColorTemperature colorTemp) {
            this();
            this.colorTemp = colorTemp;
        }
    }

    public static class SharpChanged {
        public int sharpness;

        private SharpChanged() {

        }

        /**
         * Like hue, contrast and brightness below, stored with no range check.
         */
        public SharpChanged(int sharpness) {
            this();
            this.sharpness = sharpness;
        }
    }

    public static class HueChanged {
        public int hue;

        private HueChanged() {

        }

        public HueChanged(int hue) {
            this();
            this.hue = hue;
        }
    }

    public static class ContrastChanged {
        public int contrast;

        private ContrastChanged() {

        }

        public ContrastChanged(int contrast) {
            this();
            this.contrast = contrast;
        }
    }

    public static class BrightnessChanged {
        public int brightness;

        private BrightnessChanged() {

        }

        public BrightnessChanged(int brightness) {
            this();
            this.brightness = brightness;
        }
    }

    /**
     * No fields. This type and the backlight, mute, mic-mute and volume types that follow each
     * signal by class alone.
     */
    public static class BackLightHolderChanged {

    }

    public static class BackLightChanged {

    }

    public static class MicMuteChanged {

    }

    public static class MuteChanged {

    }

    public static class SoundHeadSetHotPlug {
        public boolean mIsPlugin;

        private SoundHeadSetHotPlug() {

        }

        /**
         * The plug flag is assigned without the this qualifier, since the m prefix already
         * separates the field from the parameter.
         */
        public SoundHeadSetHotPlug(boolean isPlugin) {
            this();
            mIsPlugin = isPlugin;
        }
    }

    public static class VolumeChanged {

    }

    public static class VolumeRangeChanged {
        public int minVolume;
        public int maxVolume;

        private VolumeRangeChanged() {

        }

        /**
         * Does not check that minVolume is at most maxVolume. For example, passing (100, 0) stores
         * min 100 and max 0 as given.
         */
        public VolumeRangeChanged(int minVolume, int maxVolume) {
            this();
            this.minVolume = minVolume;
            this.maxVolume = maxVolume;
        }
    }

    /**
     * HID升级包发送进度
     */
    public static class HidUpgradeProgressUpdated {
        public int currentPackages;
        public int totalPackages;

        private HidUpgradeProgressUpdated() {

        }

        /**
         * Both counts are stored unchecked, so totalPackages may be 0 and a receiver computing a
         * fraction must guard against division by zero. In int arithmetic 3/10 is 0, while
         * 3*100/10 gives 30.
         */
        public HidUpgradeProgressUpdated(int currentPackages, int totalPackages) {
            this();
            this.currentPackages = currentPackages;
            this.totalPackages = totalPackages;
        }
    }

    /**
     * This type and the four that follow hold only a sourceItem. They share the same shape and are
     * told apart solely by class.
     */
    public static class SourcePlugOut {
        public InputSource sourceItem;

        private SourcePlugOut() {

        }

        public SourcePlugOut(InputSource sourceItem) {
            this();
            this.sourceItem = sourceItem;
        }
    }

    /**
     * Same single-field layout as SourcePlugIn. Its class, not its data, is what distinguishes it.
     */
    public static class SourcePlugInSticky {
        public InputSource sourceItem;

        private SourcePlugInSticky() {

        }

        public SourcePlugInSticky(InputSource sourceItem) {
            this();
            this.sourceItem = sourceItem;
        }
    }

    public static class SourcePlugIn {
        public InputSource sourceItem;

        private SourcePlugIn() {

        }

        public SourcePlugIn(InputSource sourceItem) {
            this();
            this.sourceItem = sourceItem;
        }
    }

    public static class SourceChangedInPIP {
        public InputSource sourceItem;

        private SourceChangedInPIP() {

        }

        public SourceChangedInPIP(InputSource sourceItem) {
            this();
            this.sourceItem = sourceItem;
        }
    }

    public static class SourceChangedImmediately {
        public InputSource sourceItem;

        private SourceChangedImmediately() {

        }

        public SourceChangedImmediately(InputSource sourceItem) {
            this();
            this.sourceItem = sourceItem;
        }
    }

    /**
     * 开始切换信号源
     */
    public static class SourceStartChange {
        public InputSource sourceItem;
        /**
         * Reason is stored as a free string and may be null. No fixed set of values is enforced
         * here.
         */
        public String reason;

        private SourceStartChange() {

        }

        public SourceStartChange(InputSource sourceItem, String reason) {
            this();
            this.sourceItem = sourceItem;
            this.reason = reason;
        }
    }

    /**
     * 切换信号源
     */
    public static class SourceChanged {
        public InputSource sourceItem;

        private SourceChanged() {

        }

        /**
         * Stores the source as passed, with no null check and no fallback to NONE as
         * HdmiCecDeviceChanged has.
         */
        public SourceChanged(InputSource sourceItem) {
            this();
            this.sourceItem = sourceItem;
        }
    }

}

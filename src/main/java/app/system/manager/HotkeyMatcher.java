package app.system.manager;

public class HotkeyMatcher {

    public static boolean isHotkey(int keyCode, int metasState) {
        // The key code and meta state must both match one of these exact pairs.
        return keyCode == 57360 && metasState == 6790
                || keyCode == 1286 && metasState == 57344
                || keyCode == 29987 && metasState == 6790;
    }
}

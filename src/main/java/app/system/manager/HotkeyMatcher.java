package app.system.manager;

public class HotkeyMatcher {

    public static boolean isShelfDevice(int productId, int vendorId) {
        // The product and vendor ids must both match one of these exact pairs.
        return productId == 0xE010 && vendorId == 0x1A86
                || productId == 0x0506 && vendorId == 0xE000
                || productId == 0x7523 && vendorId == 0x1A86;
    }
}

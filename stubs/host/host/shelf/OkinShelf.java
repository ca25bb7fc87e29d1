package host.shelf;

/**
 * Stands in for the OKIN shelf (model byte 2, OKIN 11) that OkinController drives over CH340.
 * 31/32 and B1/B2 recall height/tilt slot 1/2, 61/62 and C1/C2 store them. The status is 0xE9
 * while a recall runs, else 0x0A with the height.
 */
public class OkinShelf extends SerialShelf {
    private final int[] tiltSlots = new int[3];
    private boolean recalling;

    public OkinShelf() {
        super(2);
    }

    @Override
    protected synchronized int status() {
        if (recalling && !isMoving()) {
            recalling = false;
        }
        return recalling ? 0xE9 : 0x0A;
    }

    @Override
    protected synchronized void command(int code, int b5, int b6) {
        if (motion(code)) {
            recalling = false;
            return;
        }
        if (heightPreset(code)) {
            recalling |= code < 0x40;
            return;
        }
        int slot = code & 0x03;
        switch (code) {
            case 0xB1: case 0xB2:
                received("go to tilt slot " + slot);
                moveTo(null, tiltSlots[slot]);
                recalling = true;
                break;
            case 0xC1: case 0xC2:
                tiltSlots[slot] = tilt();
                received("store tilt slot " + slot + " = " + tiltSlots[slot]);
                break;
            default:
                received("unknown command " + code);
                break;
        }
    }
}

package host.shelf;

import java.util.function.BooleanSupplier;

/**
 * Stands in for the SMART shelf (model byte 0x8D, FSE 500) that SmartController drives over
 * CH340. It locks itself after LOCK_AFTER_MS (or what setLockAfter sets) without motion and then
 * ignores motion; 14 A0 A0 unlocks it after a countdown of UNLOCK_SECONDS down to a frame of 0
 * seconds, in which it still ignores motion. Status: 0x26 locked, 0x0E countdown (seconds in the
 * value byte), else 0x0A with the height. 16 asks for the height, which the pushed frame carries;
 * 31/32 recall and 61/62 store height slot 1/2.
 */
public class SmartShelf extends SerialShelf {
    static final long LOCK_AFTER_MS = 120_000;
    static final int UNLOCK_SECONDS = 3;

    private long lockAfterMs = LOCK_AFTER_MS;
    private boolean locked;
    private long unlockAt;
    private long lastMotion = System.currentTimeMillis();
    private boolean onlyAnswers;
    private boolean asked;

    public SmartShelf() {
        super(0x8D);
    }

    @Override
    protected synchronized int status() {
        long now = System.currentTimeMillis();
        if (isMoving()) {
            lastMotion = now;
        }
        if (!locked && unlockAt == 0 && now - lastMotion > lockAfterMs) {
            locked = true;
        }
        return unlockAt != 0 ? 0x0E : locked ? 0x26 : 0x0A;
    }

    /** How long the shelf stays unlocked without motion, as its setting would make it. */
    public synchronized void setLockAfter(long ms) {
        lockAfterMs = ms;
    }

    /** From now on it sends a frame only in answer to a height query, one for each. */
    public synchronized void answerOnlyQueries() {
        onlyAnswers = true;
    }

    @Override
    public int in(byte[] buffer, int offset, int length, int timeout, BooleanSupplier open) {
        synchronized (this) {
            if (onlyAnswers && !asked) {
                return -1;
            }
            asked = false;
        }
        return super.in(buffer, offset, length, timeout, open);
    }

    /** Each countdown frame takes it; the frame with 0 seconds ends the countdown. */
    @Override
    protected synchronized int countdown() {
        long now = System.currentTimeMillis();
        int seconds = (int) Math.max(0, (unlockAt - now + 999) / 1000);
        if (seconds == 0) {
            locked = false;
            unlockAt = 0;
            lastMotion = now;
        }
        return seconds;
    }

    @Override
    protected synchronized void command(int code, int b5, int b6) {
        if (code == 0x16) {
            received("height query");
            asked = true;
            return;
        }
        if (code == 0x14 && b5 == 0xA0 && b6 == 0xA0) {
            received("unlock");
            if (locked && unlockAt == 0) {
                unlockAt = System.currentTimeMillis() + UNLOCK_SECONDS * 1000L;
            }
            return;
        }
        if (status() != 0x0A && code != 0x40) {
            received("command " + Integer.toHexString(code) + " (locked, ignored)");
            return;
        }
        lastMotion = System.currentTimeMillis();
        if (!motion(code) && !heightPreset(code)) {
            received("unknown command " + code);
        }
    }
}

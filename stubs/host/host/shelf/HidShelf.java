package host.shelf;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Stands in for the shelf's HID report transport (DEFAULT and EST): each OUT transfer is a length
 * byte and that many payload bytes; each IN transfer gives one queued reply the same way.
 */
abstract class HidShelf extends StandInShelf {
    private final LinkedBlockingDeque<byte[]> replies = new LinkedBlockingDeque<>();
    private final AtomicReference<CountDownLatch> holdNext = new AtomicReference<>();
    private volatile CountDownLatch held;

    /**
     * The next reply read stays in flight until letGo, through any interrupt of its reader, as a
     * USB transfer the kernel has taken does.
     */
    public void holdNextReply() {
        holdNext.set(new CountDownLatch(1));
    }

    /** Whether a read has taken the held reply. */
    public boolean replyHeld() {
        return held != null;
    }

    public void letGo() {
        held.countDown();
    }

    /** The HID SET_REPORT that sets the controller up is taken whole. */
    @Override
    public int control(int requestType, int request, int value, int index, byte[] buffer, int length) {
        received("setup " + hex(buffer, 0, Math.min(5, length)));
        return length;
    }

    @Override
    public int out(byte[] buffer, int offset, int length) {
        int size = Math.min(buffer[offset] & 0xFF, length - 1);
        frame(Arrays.copyOfRange(buffer, offset + 1, offset + 1 + size));
        return length;
    }

    @Override
    public int in(byte[] buffer, int offset, int length, int timeout, BooleanSupplier open) {
        long deadline = System.currentTimeMillis() + timeout;
        try {
            do {
                tick();
                byte[] reply = replies.poll(20, TimeUnit.MILLISECONDS);
                if (reply != null) {
                    if (!open.getAsBoolean()) {
                        // A closed device file takes nothing: the reply waits for the next
                        // connection.
                        replies.addFirst(reply);
                        return -1;
                    }
                    CountDownLatch hold = holdNext.getAndSet(null);
                    if (hold != null) {
                        held = hold;
                        Uninterruptibles.awaitUninterruptibly(hold);
                    }
                    int size = Math.min(reply.length, length - 1);
                    buffer[offset] = (byte) size;
                    System.arraycopy(reply, 0, buffer, offset + 1, size);
                    return size + 1;
                }
            } while (open.getAsBoolean() && System.currentTimeMillis() < deadline);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return -1;
    }

    protected void reply(byte[] payload) {
        replies.add(payload);
    }

    /** One frame the host wrote. */
    protected abstract void frame(byte[] payload);

    /** Called while the host waits on a read, for replies the shelf sends unasked. */
    protected void tick() {
    }
}

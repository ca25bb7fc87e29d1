package host;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import electric.shelf.ElectricShelfManager;

public class ShelfStartSmartTest extends ShelfStartTest {
    @Override
    ShelfHost.Kind kind() {
        return ShelfHost.Kind.SMART;
    }

    /** The threads now running a ButtonTimer's loop. */
    private static Set<Thread> buttonTimerThreads() {
        Set<Thread> threads = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("app.shelf.smart.ButtonTimer")) {
                    threads.add(thread);
                }
            }
        });
        return threads;
    }

    /** The height query the connection started ends with the controller. */
    @Test
    public void theHeightPollEndsAtDestroy() throws Exception {
        Set<Thread> before = buttonTimerThreads();
        ShelfHost host = ShelfHost.start(kind());
        ElectricShelfManager.INSTANCE.onDestroy();
        host.runFor(1000);
        Set<Thread> left = buttonTimerThreads();
        left.removeAll(before);
        assertEquals("[]", left.toString());
    }
}

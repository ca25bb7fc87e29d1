package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import electric.shelf.ElectricShelfManager;
import host.shelf.SmartShelf;

/**
 * The start tests on the SMART shelf, plus the height poll and a shelf that only answers queries.
 */
public class ShelfStartSmartTest extends ShelfStartTest {
    @Override
    ShelfHost.Kind kind() {
        return ShelfHost.Kind.SMART;
    }

    /** The threads now running a ButtonTimer's loop. */
    private static Set<Thread> buttonTimerThreads() {
        Set<Thread> threads = new HashSet<>();
        // Matches by class-name prefix, so frames of ButtonTimer's inner classes count as well.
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
        // Threads that were already running are taken out below, so only those of this start
        // count.
        Set<Thread> before = buttonTimerThreads();
        ShelfHost host = ShelfHost.start(kind());
        ElectricShelfManager.INSTANCE.onDestroy();
        // Gives the poll thread time to leave its loop after the destroy.
        host.runFor(1000);
        Set<Thread> left = buttonTimerThreads();
        left.removeAll(before);
        assertEquals("[]", left.toString());
    }

    /** A shelf that sends frames only in answer to the height query still connects. */
    @Test
    public void aShelfThatOnlyAnswersConnects() {
        ShelfHost host = ShelfHost.plugIn(kind());
        ((SmartShelf) host.shelf).answerOnlyQueries();
        assertTrue(ElectricShelfManager.INSTANCE.init(RuntimeEnvironment.getApplication()));
        host.runUntil(ElectricShelfManager.INSTANCE::isConnected, 3000);
        assertTrue(host.shelf.takeReceived().toString(), ElectricShelfManager.INSTANCE.isConnected());
        ElectricShelfManager.INSTANCE.onDestroy();
    }

    /** Reads that end with the start of the next frame keep the shelf connected. */
    @Test
    public void readsCutMidFrameKeepItConnected() {
        ShelfHost host = ShelfHost.start(kind());
        ((SmartShelf) host.shelf).cutReads();
        host.runFor(1000);
        int before = host.shelf.height();
        // The SMART popup labels the button "up" in lower case.
        host.press(host.button("up"), 1000);
        assertTrue(host.shelf.height() > before);
    }
}

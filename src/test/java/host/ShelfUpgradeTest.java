package host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.renvivex.electricshelf.receiver.UsbDeviceReceiver;
import com.renvivex.electricshelf.service.ServiceProxy;
import com.renvivex.electricshelf.smart.R;
import com.renvivex.libvui.ViewIds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import app.device.usb.UsbDriver;
import app.upgrade.LongCommandSender;
import app.upgrade.error.UpgradeFileException;
import app.upgrade.listener.UpgradeListener;
import electric.shelf.ElectricShelfManager;
import host.shelf.DefaultShelf;
import host.shelf.ShelfConnectionShadow;

/**
 * The firmware upgrade of the DEFAULT shelf, through the app as the system drives it: a volume is
 * mounted (a temp folder stands for it) or the UPGRADE broadcast names a file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShelfConnectionShadow.class)
public class ShelfUpgradeTest {
    /** Long enough for the slowest upgrade the code allows: three retries of every step. */
    private static final long UPGRADE_MS = 90_000;

    @Rule
    public TemporaryFolder volume = new TemporaryFolder();

    private Application app;
    private ShelfHost host;
    private DefaultShelf shelf;

    @Before
    public void startOnTheDefaultShelf() throws ReflectiveOperationException {
        // A new process: ElectricShelfManager keeps the first context it was given for good.
        Field context = ElectricShelfManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        // Cleared before the start, so this test's application is the one that is kept.
        context.set(ElectricShelfManager.INSTANCE, null);
        app = RuntimeEnvironment.getApplication();
        host = ShelfHost.start(ShelfHost.Kind.DEFAULT);
        shelf = (DefaultShelf) host.shelf;
    }

    @Test
    public void fileOnAMountedVolumeIsOfferedConfirmedAndWrittenBlockByBlock() throws IOException {
        // Two whole blocks after the 1280-byte header and a short last one.
        byte[] firmware = firmware(1280 + 2 * 512 + 200);
        File file = write("EST2_93.dat", firmware);

        Dialog question = mount();
        assertTrue("the file is offered", question.isShowing());
        assertTrue(text(question, ViewIds.message).contains(file.getName()));
        // Confirming closes the question and opens the progress dialog.
        question.findViewById(ViewIds.positiveButton).performClick();
        assertFalse(question.isShowing());

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue("progress shows", progress.isShowing());
        String success = app.getString(R.string.electric_shelf_upgrade_success);
        List<String> shown = new ArrayList<>();
        // Polls in 50 ms steps, keeping each distinct progress message, until the success toast
        // shows or UPGRADE_MS runs out.
        long end = System.currentTimeMillis() + UPGRADE_MS;
        while (!ShadowToast.showedToast(success) && System.currentTimeMillis() < end) {
            host.runFor(50);
            String message = text(progress, ViewIds.message_textview);
            if (!shown.contains(message)) {
                shown.add(message);
            }
        }
        assertTrue("success toast; progress was " + shown, ShadowToast.showedToast(success));
        // The progress dialog closes once the upgrade succeeds.
        assertFalse(progress.isShowing());
        String upgrading = app.getString(R.string.electric_shelf_upgrading);
        // 10% once erased, then 90% spread over the bytes written: 47% and 85% after the whole blocks.
        for (String percent : new String[]{"10%", "47%", "85%", "100%"}) {
            assertTrue(shown.toString(), shown.contains(upgrading + percent));
        }

        List<byte[]> flash = shelf.flash();
        assertEquals(3, flash.size());
        for (int i = 0; i < 2; i++) {
            // Block 0 holds file bytes 1280 to 1791 and block 1 holds bytes 1792 to 2303.
            assertArrayEquals(Arrays.copyOfRange(firmware, 1280 + i * 512, 1792 + i * 512), flash.get(i));
        }
        // Only the first 200 bytes of the short last block are compared; the rest of its 512 is
        // not checked.
        assertArrayEquals(Arrays.copyOfRange(firmware, 2304, firmware.length), Arrays.copyOf(flash.get(2), 200));
        // The shelf counts three blocks, the short one included.
        assertTrue(shelf.takeReceived().contains("upgrade finished, 3 blocks"));
    }

    @Test
    public void fileTheShelfDoesNotSupportGetsItsMessage() throws IOException {
        // The stand-in has two motors; this file is for a shelf with one.
        File file = write("EST1_93.dat", firmware(1280 + 512));
        // With key_is_check set to 1 a question shows first, and it is confirmed below.
        app.sendBroadcast(new Intent("com.renvivex.electricshelf.UPGRADE")
                .putExtra("key_upgrade_file_path", file.getPath()).putExtra("key_is_check", 1));
        host.runFor(100);
        Dialog question = ShadowDialog.getLatestDialog();
        assertNotNull(question);
        question.findViewById(ViewIds.positiveButton).performClick();
        host.runFor(100);

        assertEquals(app.getString(R.string.electric_shelf_no_support_upgrade), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The unsupported file is refused before the shelf is told to enter upgrade mode.
        assertFalse(shelf.takeReceived().contains("enter upgrade"));
    }

    @Test
    public void aVolumeMountedAfterAMissingFileIsOffered() throws IOException {
        // The file is not written yet, so the broadcast finds nothing.
        File file = new File(volume.getRoot(), "EST2_96.dat");
        app.sendBroadcast(new Intent("com.renvivex.electricshelf.UPGRADE")
                .putExtra("key_upgrade_file_path", file.getPath()).putExtra("key_is_check", 1));
        host.runFor(100);
        assertEquals(app.getString(R.string.electric_shelf_no_find_upgrade_file), ShadowToast.getTextOfLatestToast());

        // Written after the failed look-up; the next mount must find it.
        write(file.getName(), firmware(1280 + 512));
        Dialog question = mount();
        assertTrue(question.isShowing());
        assertTrue(text(question, ViewIds.message).contains(file.getName()));
    }

    @Test
    public void unmountingTheVolumeClosesTheQuestion() throws IOException {
        write("EST2_93.dat", firmware(1280 + 512));
        Dialog question = mount();
        assertTrue(question.isShowing());
        // Unmounting must close a question that is still open.
        media(Intent.ACTION_MEDIA_UNMOUNTED);
        assertFalse(question.isShowing());
    }

    /** Upgrades the file through the service at once and gives what its listener failed with. */
    private Exception failureOfUpgrade(String path) {
        AtomicReference<Exception> failure = new AtomicReference<>();
        // -2 upgrades at once, without the question.
        ServiceProxy.INSTANCE.startUpgrade(path, -2, new UpgradeListener() {
            @Override
            public void onFailed(Exception e) {
                failure.set(e);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String filePath) {
            }
        });
        // 500 ms covers failures reported before any transfer starts.
        host.runFor(500);
        return failure.get();
    }

    @Test
    public void startUpgradeHandsTheListenerOn() {
        Exception failure = failureOfUpgrade(new File(volume.getRoot(), "EST2_93.dat").getPath());
        assertTrue("the listener hears of the missing file: " + failure, failure instanceof UpgradeFileException);
    }

    @Test
    public void aVolumeMountedAgainDuringTheUpgradeIsNotOfferedAgain() throws IOException {
        write("EST2_93.dat", firmware(1280 + 512));
        mount().findViewById(ViewIds.positiveButton).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        host.runFor(100);

        // A second mount during the upgrade must leave the progress dialog as the latest one.
        mount();
        assertSame("no second question while upgrading", progress, ShadowDialog.getLatestDialog());
        String success = app.getString(R.string.electric_shelf_upgrade_success);
        host.runUntil(() -> ShadowToast.showedToast(success), UPGRADE_MS);
        assertTrue(shelf.takeReceived().contains("upgrade finished, 1 blocks"));
    }

    @Test
    public void aFileWithNoBlocksFailsBeforeTheShelfEntersUpgradeMode() throws IOException {
        // Shorter than the 1280-byte header, then empty.
        for (int size : new int[]{1000, 0}) {
            // Both rounds use the same name; write overwrites the file each time.
            Exception failure = failureOfUpgrade(write("EST2_93.dat", firmware(size)).getPath());
            assertTrue(size + " bytes: " + failure, failure instanceof UpgradeFileException);
            assertFalse(shelf.takeReceived().contains("enter upgrade"));
        }
    }

    @Test
    public void aFrameThatCannotBeWrittenIsNotReportedSent() {
        // A driver with no shelf opened writes nothing.
        assertFalse(new LongCommandSender(new UsbDriver(app)).sendLongData(2, new byte[0]));
    }

    private Dialog mount() {
        media(Intent.ACTION_MEDIA_MOUNTED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a question shows", dialog);
        return dialog;
    }

    /**
     * The system's media broadcast for the volume, to the manifest's receiver as Android delivers
     * it (a new instance on the main thread): Robolectric registers manifest receivers by their
     * actions only, so its filter takes no broadcast with data, as these are (scheme file).
     */
    private void media(String action) {
        // Runs the receiver, then gives its work 100 ms on the looper.
        new UsbDeviceReceiver().onReceive(app, new Intent(action, Uri.fromFile(volume.getRoot())));
        host.runFor(100);
    }

    private File write(String name, byte[] data) throws IOException {
        File file = new File(volume.getRoot(), name);
        // The stream is closed before the file is used, so all bytes are on disk.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** Random bytes, so the escaped values FC, FD and FE come up too. */
    private static byte[] firmware(int size) {
        byte[] data = new byte[size];
        // Seeded with the size, so each size gives the same bytes on every run.
        new Random(size).nextBytes(data);
        return data;
    }

    private static String text(Dialog dialog, int id) {
        // The view under id must be a TextView; a missing id throws a NullPointerException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivex.electricshelf.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.shelf.ShelfConnectionShadow;
import host.shelf.SmartShelf;

/**
 * The smart popup on the SMART shelf: it shows the shelf's lock and the unlock countdown, and its
 * memory buttons save and recall a height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShelfConnectionShadow.class)
public class SmartShelfPopupTest {

    /**
     * Looks first for a shown toast whose view is a TextView with this text, then falls back to
     * ShadowToast.showedToast; contentEquals lets styled text match too.
     */
    private static boolean toastShown(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /**
     * Dispatches a single event at (1, 1) and does not let go, unlike ShelfHost.press, so two
     * buttons can be held down at the same time.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theLockShowsAndHoldingBothButtonsUnlocksWithACountdown() {
        ShelfHost host = ShelfHost.start(ShelfHost.Kind.SMART);
        // A long press on a memory button before locking; the test expects the same button to
        // recall again once the unlock countdown ends.
        host.press(host.button("one"), ShelfHost.longPressMillis());
        host.runFor(2000);
        ((SmartShelf) host.shelf).setLockAfter(300);
        host.runFor(1000);
        // The locked toast is expected within the 1000 ms run just above.
        String locked = RuntimeEnvironment.getApplication().getString(R.string.smart_locked_toast);
        assertTrue(toastShown(locked));

        ShelfHost.Button up = host.button("up");
        ShelfHost.Button down = host.button("down");
        assertNotNull(up);
        // Takes and discards what the shelf has received so far, so the check below sees only what
        // the two-button hold sent.
        host.shelf.takeReceived();
        touch(down.view, MotionEvent.ACTION_DOWN);
        touch(up.view, MotionEvent.ACTION_DOWN);
        // Both buttons stay down for 2600 ms of real time before either is let go.
        host.runFor(2600);
        touch(down.view, MotionEvent.ACTION_UP);
        touch(up.view, MotionEvent.ACTION_UP);
        assertTrue(host.shelf.takeReceived().contains("unlock"));
        ((SmartShelf) host.shelf).setLockAfter(60_000);
        // 3500 ms leaves room for the three countdown toasts checked next.
        host.runFor(3500);
        assertTrue(ShadowToast.showedToast("3"));
        assertTrue(ShadowToast.showedToast("2"));
        assertTrue(ShadowToast.showedToast("1"));
        // After the countdown the memory buttons work again.
        host.press(host.button("one"), 50);
        assertTrue(host.shelf.takeReceived().contains("go to height slot 1"));
    }

    @Test
    public void longPressSavesTheHeightAndATapRecallsIt() {
        ShelfHost host = ShelfHost.start(ShelfHost.Kind.SMART);
        int height = host.shelf.height();
        host.shelf.takeReceived();
        // longPressMillis is the long-press timeout plus 200 ms, so the view's own long press
        // fires before the release.
        host.press(host.button("one"), ShelfHost.longPressMillis());
        host.runFor(2000);
        List<String> received = host.shelf.takeReceived();
        // Passing the list as the message shows every received command if the check fails.
        assertTrue(received.toString(), received.contains("store height slot 1 = " + height));
        String title = RuntimeEnvironment.getApplication().getString(R.string.smart_unlock_toast_title);
        String saved = RuntimeEnvironment.getApplication().getString(R.string.smart_save_position);
        assertTrue(ShadowToast.showedToast(title + ": " + saved));

        host.press(host.button("up"), 1000);
        assertTrue(host.shelf.height() > height);
        // A tap recalls the height stored in slot 1; the shelf keeps moving after the release, so
        // the test waits up to 5000 ms for it to stop before comparing.
        host.press(host.button("one"), 50);
        host.runUntil(() -> !host.shelf.isMoving(), 5000);
        assertTrue(host.shelf.takeReceived().contains("go to height slot 1"));
        assertEquals(height, host.shelf.height());
    }

    @Test
    public void aRowOfAMemoryButtonBoundToUpHidesItsTips() {
        ShelfHost host = ShelfHost.start(ShelfHost.Kind.SMART);
        View view = host.button("one").view;
        // Climbs the button's parents up to the tool list that holds its row.
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        RecyclerView list = (RecyclerView) view;
        // Adapter position 2 is the row of "one", whose tips show; position 0 is bound to "up".
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.smart_tips).getVisibility());
        // As the list recycles a row: the row that showed "one" now shows "up".
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.smart_tips).getVisibility());
    }

    @Test
    public void aKeyHeldOnUpRaisesTheShelf() {
        ShelfHost host = ShelfHost.start(ShelfHost.Kind.SMART);
        int height = host.shelf.height();
        View up = host.button("up").view;
        // The key events go to this view, so it must be able to take focus.
        assertTrue(up.requestFocus());
        up.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        host.runFor(1000);
        up.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // 700 ms after the key is let go matches ShelfHost's settle time, so the stop must have
        // reached the shelf by then.
        host.runFor(700);
        assertTrue(host.shelf.height() > height);
        assertFalse(host.shelf.isMoving());
    }
}

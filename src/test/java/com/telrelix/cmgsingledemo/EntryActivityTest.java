/*
 * Drives EntryActivity through Robolectric and checks what its buttons, payment callback and back
 * key produce. Each test gets a freshly launched activity, then clicks views or calls
 * PaymentResult directly, and reads back either toasts or views added to the window manager.
 * toast() polls until a toast appears, then clears it so the next call sees only a newer one.
 * exitPanel() expects exactly one view added beyond the activity's own.
 */
package com.telrelix.cmgsingledemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.xiaoxiaole.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The app's jobs, with EntryActivity launched by the host as Android launches it.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
	/**
	 * Ids of the nine buttons the layout must wire; each is checked for a click listener and
	 * non-empty text.
	 */
	private static final int[] BUTTONS = { R.id.button1, R.id.button2,
			R.id.button3, R.id.button4, R.id.button5, R.id.button6,
			R.id.button7, R.id.button8, R.id.button9 };

	private EntryActivity activity;

	@Before
	public void launch() {
		// setup() runs create, start and resume, so the window and views exist before any test
		// touches them.
		activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
	}

	@Test
	public void startOpensFullScreenWithNineButtons() {
		Window window = activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		// The mask isolates the fullscreen bit among all window flags; a nonzero result means it
		// is set.
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		for (int id : BUTTONS) {
			Button button = activity.findViewById(id);
			assertTrue(button.hasOnClickListeners());
			assertFalse(button.getText().toString().isEmpty());
		}
	}

	@Test
	public void chargeIsAnsweredUnpaidForEachPoint() {
		activity.findViewById(R.id.button1).performClick();
		// toast() clears what it read, so the read after button7 cannot return button1's toast.
		String first = toast();
		activity.findViewById(R.id.button7).performClick();
		String seventh = toast();
		// Each charge's toast must start with the failure prefix and contain the clicked point
		// number, 1 or 7.
		assertTrue(first, first.startsWith("计费失败 ") && first.contains("1"));
		assertTrue(seventh, seventh.startsWith("计费失败 ") && seventh.contains("7"));
	}

	@Test
	public void paymentResultShowsSuccessCancelAndUnknown() {
		// Result 1 embeds cbParam[1], so "6" must appear in the success text; results 4 and 3
		// append cbParam[0] to their own prefixes.
		activity.PaymentResult(1, new String[] { "ok", "6" });
		assertEquals("计费成功！！！ 浪费6块钱", toast());
		activity.PaymentResult(4, new String[] { "x" });
		assertEquals("用户取消x", toast());
		activity.PaymentResult(3, new String[] { "y" });
		assertEquals("未知错误y", toast());
	}

	@Test
	public void moreGamesOpensTheEntry() {
		activity.findViewById(R.id.button8).performClick();
		assertEquals("更多游戏", toast());
	}

	@Test
	public void exitButtonShowsThePromptAndNoClosesIt() {
		activity.findViewById(R.id.button9).performClick();
		View panel = exitPanel();
		// The prompt is found by child ids 3, 4 and 5; 5 is the button that closes it.
		assertEquals("是否退出游戏？", ((TextView) panel.findViewById(3)).getText().toString());
		assertNotNull(panel.findViewById(4).getBackground());
		assertNotNull(panel.findViewById(5).getBackground());

		panel.findViewById(5).performClick();
		// Closing must remove the panel from the window manager and leave the activity running.
		assertFalse(windowViews().contains(panel));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backKeyShowsThePrompt() {
		// True means the activity consumed back itself instead of letting the default handling
		// finish it.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNotNull(exitPanel().findViewById(3));
	}

	private List<View> windowViews() {
		ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
		return wm.getViews();
	}

	/** The one view added to the window manager after the activity's own. */
	private View exitPanel() {
		List<View> views = windowViews();
		// Two views are the activity's own plus the prompt; no prompt or a second one fails here.
		assertEquals(2, views.size());
		return views.get(1);
	}

	/** The toasts are shown from threads of their own: wait for the next one. */
	private String toast() {
		// At most 200 rounds of 10 ms, about two seconds. Each round runs pending main-looper
		// tasks, then sleeps so a toast posted from another thread can arrive. If none arrives,
		// the method returns null.
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}
}

/*
 * Drives the app under Robolectric through activity controllers. start() pushes screens onto a
 * back stack. run() advances the main looper in 100 ms steps, waits in real time while ApiUtil has
 * requests outstanding, and picks up the activities the app starts or finishes. Each gesture
 * helper first waits for its text, acts on the view it finds, then runs the looper so the results
 * settle. texts() and find() walk the same roots in the same order (latest popup, shown dialogs,
 * then the front window), so the first match is the topmost.
 */
package com.dradenor.qreader;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import com.dradenor.qreader.util.ApiUtil;

/**
 * The host's part, as a device does it for the app under Robolectric: starts the activities the
 * app asks for, runs the main looper (the server stand-in's replies arrive on it), delivers taps,
 * and reads what the screen in front shows.
 */
public class AppHost {

	/**
	 * Controller of the screen in front and always the last entry of stack. It is null until
	 * start() has run, so run() and front() need a start() first.
	 */
	private ActivityController<? extends Activity> front;
	/** ApiUtil's requests whose replies have not reached the main looper yet. */
	private final Set<?> requests;
	/** The back stack: the screen in front is last. */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

	/**
	 * Reads ApiUtil's private pending set once by reflection and keeps the live reference, so
	 * run() sees requests that are added and removed later. If the field cannot be read,
	 * construction fails with IllegalStateException.
	 */
	public AppHost() {
		try {
			Field pending = ApiUtil.class.getDeclaredField("pending");
			pending.setAccessible(true);
			requests = (Set<?>) pending.get(ApiUtil.getInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts an activity as the launcher or another app would; the one in front goes to the back stack. */
	public Activity start(Intent intent) throws Exception {
		// As the system does when another activity covers the current one, the previous front is
		// paused and stopped, but only while it is not finishing.
		if (front != null && !front.get().isFinishing()) {
			front.pause().stop();
		}
		// The class is loaded from the intent's component name, so the intent must be explicit.
		// setup() takes the activity through create, start, resume and visible.
		front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		stack.add(front);
		return front.get();
	}

	/**
	 * Runs the main looper for about the given time, starting each activity the app starts. While
	 * the app's requests are on the way, the looper's clock stands, as on a fast network.
	 */
	public Activity run(long millis) throws Exception {
		// Each step is 100 ms of looper time, so run(8000) makes 80 steps, while run(0) returns at
		// once without idling.
		for (long t = 0; t < millis; t += 100) {
			// While requests are pending, the looper is idled without moving its clock, polling
			// every 10 ms of real time for up to 1000 polls (about 10 s). A reply arriving from
			// another thread is therefore handled before any of the app's delayed work moves on.
			for (int i = 0; i < 1000 && !requests.isEmpty(); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// A short real-time pause lets other threads post their work to the looper before its
			// clock moves 100 ms.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// At most one started activity is taken per step, and a start takes priority over
			// popping finished screens in that step.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				start(next);
			} else if (front.get().isFinishing()) {
				popFinished();
			}
		}
		return front();
	}

	/** Runs the looper until the screen in front shows the text (at most about 20 s). */
	public Activity waitFor(String text) throws Exception {
		// 200 steps of run(100) come to about 20 s of looper time. If the text never shows, the
		// method returns the front screen without failing and leaves the check to the caller or to
		// find().
		for (int i = 0; i < 200 && !texts().contains(text); i++) {
			run(100);
		}
		return front();
	}

	/** Runs the looper until the screen in front is of the class (at most about 20 s). */
	public Activity waitFor(Class<? extends Activity> screen) throws Exception {
		// Same bound as above; if the class never comes to the front, whatever screen is in front
		// is returned.
		for (int i = 0; i < 200 && !screen.isInstance(front()); i++) {
			run(100);
		}
		return front();
	}

	public Activity front() {
		return front.get();
	}

	/** A finished screen goes; the one below it gets its result (if it asked for one) and comes to the front again. */
	private void popFinished() {
		// The bottom screen is never popped, so the stack keeps at least one entry. Several
		// finished screens on top all go in one call, each handing its result to the screen below
		// it.
		while (stack.size() > 1 && stack.get(stack.size() - 1).get().isFinishing()) {
			Activity gone = stack.remove(stack.size() - 1).pause().stop().destroy().get();
			try {
				// receiveResult throws when the lower screen did not start this one for a result.
				// That case is swallowed so that plain back navigation also works.
				shadowOf(stack.get(stack.size() - 1).get()).receiveResult(gone.getIntent(), shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
			} catch (RuntimeException notStartedForResult) {
			}
		}
		// Only a screen that actually returns to the front is restarted and resumed.
		if (front != stack.get(stack.size() - 1)) {
			front = stack.get(stack.size() - 1);
			front.restart().resume();
		}
	}

	/** Taps the shown view that carries the text (once it shows), then runs the looper a while. */
	public Activity tap(String text) throws Exception {
		waitFor(text);
		View view = find(text);
		// Climbs to the nearest clickable ancestor. If a list is met first, the row is
		// item-clicked through that list instead. Example: a TextView inside a ListView row with
		// no click handler ends in performItemClick at that row's position.
		while (!view.isClickable() && view.getParent() instanceof View) {
			if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int i = list.getPositionForView(view);
				list.performItemClick(view, i, list.getItemIdAtPosition(i));
				return run(1000);
			}
			view = (View) view.getParent();
		}
		// If nothing on the way up is clickable, the outermost view reached is clicked anyway.
		view.performClick();
		return run(1000);
	}

	/** Presses a finger on the middle of the shown view that carries the text for a second, then lifts it. */
	public Activity longPress(String text) throws Exception {
		// A zero-length drag with a 1000 ms hold: the looper runs for a second between down and
		// up, so long-press timers can fire.
		return drag(text, 0, 0, 1000);
	}

	/** Drags a finger from the middle of the shown view that carries the text by dx, dy pixels, then runs the looper a while. */
	public Activity drag(String text, int dx, int dy) throws Exception {
		return drag(text, dx, dy, 0);
	}

	private Activity drag(String text, int dx, int dy, long hold) throws Exception {
		waitFor(text);
		View view = find(text);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The center is in window coordinates, which is what the root view's dispatchTouchEvent
		// expects.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		View root = view.getRootView();
		long t = SystemClock.uptimeMillis();
		// Events go to the root view, so the normal touch dispatch decides who receives them,
		// including interception by scrolling parents.
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// run(0) does nothing, so a plain drag starts moving right after the down event.
		run(hold);
		// Ten moves cover the offset in tenths, with i = 1 to 10 giving f = 0.1 to 1.0; the
		// eleventh event is the up at the full offset, since f stays 1.0. Example: dy = -800 moves
		// the finger 80 px up per step. Event times advance by 50 ms per step.
		for (int i = 1; i <= 11; i++) {
			float f = Math.min(i, 10) / 10f;
			root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis() + 50 * i, i < 11 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x + dx * f, y + dy * f, 0));
		}
		return run(1000);
	}

	/** Types the text into the shown text field that holds the hint or text given, as a person does: focuses it, then types. */
	public void type(String field, String text) throws Exception {
		// Nothing waits here first, so the field must already be shown or find() fails. Focusing
		// before setText lets focus-driven listeners run as they would for a person.
		View view = find(field);
		view.requestFocus();
		((TextView) view).setText(text);
		run(300);
	}

	/** Presses the back key. */
	public Activity back() throws Exception {
		// Both down and up are sent because an activity handles the back key on key-up.
		front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return run(1000);
	}

	/** Creates and starts the next service the app asked for, as the system does. */
	public Service startService() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// startCommand(0, 1) passes no flags and start id 1; the intent must be explicit for
		// Class.forName to work.
		return Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().startCommand(0, 1).get();
	}

	/** Taps the view that carries the text in the dialog shown last. */
	public Activity tapDialog(String text) throws Exception {
		// Searches only the latest dialog's window and does not wait for the text, so the dialog
		// must already show it.
		View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		return run(1000);
	}

	/** Touches the view that carries the text as a finger does (down, then up), for views that act on touches. */
	public Activity press(String text) throws Exception {
		waitFor(text);
		View view = find(text);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		long t = SystemClock.uptimeMillis();
		// The coordinates are in the view's own space, so (1, 1) lands just inside its top-left
		// corner. Unlike tap(), this goes through the view's touch handling rather than
		// performClick.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		return run(1000);
	}

	/** Clicks, or long-clicks, the row of a list that shows the text. */
	public Activity item(String text, boolean longClick) throws Exception {
		waitFor(text);
		View row = find(text);
		// Climbs to the list's direct child, the row, so the position lookup works from any text
		// inside that row.
		while (!(row.getParent() instanceof AbsListView)) {
			row = (View) row.getParent();
		}
		AbsListView list = (AbsListView) row.getParent();
		int position = list.getPositionForView(row);
		long id = list.getItemIdAtPosition(position);
		// as on a device, a long press the listener leaves unhandled ends as a click
		if (!longClick || !list.getOnItemLongClickListener().onItemLongClick(list, row, position, id)) {
			list.performItemClick(row, position, id);
		}
		return run(1000);
	}

	public Activity tap(int id) throws Exception {
		front().findViewById(id).performClick();
		return run(1000);
	}

	public void type(int id, String text) {
		((TextView) front().findViewById(id)).setText(text);
	}

	/** Scrolls the list in front to its end, as a fling does. */
	public Activity scrollToEnd() throws Exception {
		ListView list = list(front().getWindow().getDecorView());
		AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
		// The scroll listener is called by hand here, not by the list scrolling: setSelection
		// moves to the last item, then come FLING, one onScroll reporting every item visible
		// (first 0, visible equal to total), and IDLE. That satisfies the usual first + visible >=
		// total end check.
		list.setSelection(list.getCount() - 1);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		listener.onScroll(list, 0, list.getCount(), list.getCount());
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		return run(1000);
	}

	private static ListView list(View view) {
		// A depth-first search that skips hidden subtrees. Only a ListView with a scroll listener
		// counts, so the first such list in view order is used.
		if (view.isShown() && view instanceof ListView && shadowOf((ListView) view).getOnScrollListener() != null) {
			return (ListView) view;
		}
		for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = list(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}


	/** The texts shown on the screen in front (and its dialogs and popups), in view order. */
	public List<String> texts() {
		// Popup and dialog texts come before the front window's, in the order roots() gives; empty
		// texts are left out by collect().
		List<String> texts = new ArrayList<String>();
		for (View root : roots()) {
			collect(root, texts);
		}
		return texts;
	}

	/**
	 * The order is the latest popup, then shown dialogs, then the front window. find() returns the
	 * first match, so text on top wins over the same text underneath.
	 */
	private List<View> roots() {
		List<View> roots = new ArrayList<View>();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			roots.add(popup.getContentView());
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				roots.add(dialog.getWindow().getDecorView());
			}
		}
		roots.add(front().getWindow().getDecorView());
		return roots;
	}

	private View find(String text) {
		for (View root : roots()) {
			View view = find(root, text);
			if (view != null) {
				return view;
			}
		}
		// The message lists everything the front screen shows, so a failure reveals at once what
		// was there instead.
		throw new AssertionError("no \"" + text + "\" on " + front().getClass().getSimpleName() + ": " + texts());
	}

	public void savePicture(String path) throws Exception {
		View decor = front().getWindow().getDecorView();
		// createBitmap rejects a zero size, so a window that has not been laid out still yields a
		// 1×1 picture.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		OutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Matches the full text or the hint exactly, so an empty field can be found by its hint.
	 * Hidden views and everything inside them are never matched.
	 */
	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && (text.equals(((TextView) view).getText().toString()) || text.equals(String.valueOf(((TextView) view).getHint())))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * A pre-order walk: a parent's text comes before its children's. The tests' before() checks
	 * rely on this order.
	 */
	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}

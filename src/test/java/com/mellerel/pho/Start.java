package com.mellerel.pho;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.lib.task.TaskRequest;
import com.mellerel.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The start: runs the app in its host. The backend replacement is started, Robolectric creates
 * PublicApplication from the manifest and launches MellerelMainFrame, the splash runs to the main
 * frame, and what the screen shows is printed (and drawn to target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		BackendServer.start();
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		BackendServer.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Runs the main looper (and the workers that post to it) for the given time. */
	public static void runFor(long millis) {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the loopers until no request or image load (an AsyncTask) is running, so that no late
	 * answer reaches the screens of the next test.
	 */
	public static void settle() throws Exception {
		Field running = TaskRequest.class.getDeclaredField("RUNNING");
		running.setAccessible(true);
		Map<?, ?> requests = (Map<?, ?>) running.get(null);
		ThreadPoolExecutor images = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 100; i++) {
			synchronized (requests) {
				if (requests.isEmpty() && images.getActiveCount() == 0) {
					break;
				}
			}
			runFor(50);
		}
		runFor(50);
	}

	/** Launches the launcher activity and lets the splash run to the main frame. */
	public static MellerelMainFrame launch() {
		MellerelMainFrame frame = Robolectric.buildActivity(MellerelMainFrame.class).setup().get();
		runFor(3000);
		return frame;
	}

	/** The texts of the visible TextViews (buttons included) under the activity's content. */
	public static List<String> visibleTexts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	/** The texts of the visible TextViews under a view (a list row, a page). */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	/** The first view of the given type under root (depth first), or null. */
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The shown list under root (lists of hidden tabs are skipped), or null. */
	public static ListView shownList(View root) {
		if (root instanceof ListView && root.isShown()) {
			return (ListView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				ListView found = shownList(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The rows a list's adapter holds, its header and footer views left out. */
	public static int rowCount(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps the row at position of the list with the given id in the latest popup (a filter panel). */
	public static void pick(int listId, int position) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(listId);
		list.performItemClick(null, position, position);
		runFor(1500);
	}

	/**
	 * Taps a tab bar (FlowButtonBar) at a fraction of its width. The page switch animates with a
	 * runnable that reposts itself at once; the paused clock stands still while it runs, so frames
	 * are stepped 16 ms each until it ends, then the loopers run.
	 */
	public static void tapTab(View bar, float fraction) {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() * fraction, bar.getHeight() / 2f, 0));
		}
		frames(60);
		runFor(1500);
	}

	/**
	 * Steps the paused clock 16 ms a frame, one main-looper task each, so that a runnable that
	 * reposts itself until a Scroller ends comes to its end; workers get a moment between frames.
	 */
	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The total the backend replacement answers for a bus query, e.g. "gt=2009&housetype=1". */
	public static int backendTotal(String query) throws Exception {
		URL url = new URL("http://bus.example:8089/gt/app?" + query + "&pi=1&ps=1");
		try (InputStream in = url.openStream()) {
			Matcher m = Pattern.compile("\"total\"\\s*:\\s*(\\d+)").matcher(new String(in.readAllBytes(), "UTF-8"));
			return m.find() ? Integer.parseInt(m.group(1)) : -1;
		}
	}

	/** Lays the activity's window out at the start's screen size, 480x800. */
	public static View layOut(Activity activity) {
		return layOut(activity.getWindow().getDecorView());
	}

	/** Lays a window's root view out at 480x800 (views made with the application's context reach no activity). */
	static View layOut(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		return root;
	}

	/** Draws the activity's window at 480x800 to target/NAME.png, as a user would see it. */
	public static File draw(Activity activity, String name) throws Exception {
		View root = layOut(activity);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return png;
	}

	/**
	 * Touches a view as a user would: the window is laid out at 480x800, a scrolling parent is
	 * scrolled to bring the view in, and a down and up are sent to the window at the view's
	 * centre. Fails when the view is drawn with no size or its centre is off the screen.
	 */
	public static void tap(View view) {
		touch(view);
		runFor(500);
	}

	/** The touch of tap, leaving the loopers to the caller. */
	public static void touch(View view) {
		View root = layOut(view.getRootView());
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			View parent = (View) v.getParent();
			if (parent instanceof android.widget.ScrollView) {
				int[] at = new int[2];
				int[] top = new int[2];
				view.getLocationInWindow(at);
				parent.getLocationInWindow(top);
				int y = at[1] - top[1];
				if (y < 0 || y + view.getHeight() > parent.getHeight()) {
					parent.scrollBy(0, y - Math.max(0, (parent.getHeight() - view.getHeight()) / 2));
				}
			}
		}
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		if (view.getWidth() <= 0 || view.getHeight() <= 0 || x >= 480 || y >= 800 || x < 0 || y < 0) {
			throw new AssertionError("not on the screen: " + view + " " + view.getWidth() + "x"
					+ view.getHeight() + " at " + x + "," + y);
		}
		long now = android.os.SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	@Test
	public void start() throws Exception {
		MellerelMainFrame frame = launch();
		System.out.println("Screen: " + frame.getClass().getSimpleName() + ", current tab "
				+ frame.getCurrentTab());
		for (String text : visibleTexts(frame)) {
			System.out.println("  | " + text);
		}
		System.out.println("Picture: " + draw(frame, "start").getPath());
	}
}

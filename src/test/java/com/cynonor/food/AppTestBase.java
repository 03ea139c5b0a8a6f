package com.cynonor.food;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cynonor.food.bean.AddressLocation;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.pay.Constants;
import com.cynonor.food.server.Accounts;
import com.cynonor.food.server.FoodServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected FoodServer server;

	@Before
	public void startServer() throws Exception {
		server = FoodServer.start();
		MyUrl.ip = "127.0.0.1:" + server.port();
		Constants.WX_API = "http://" + MyUrl.ip;
		User.ticket = null;
		AddressLocation.ADDRESS = null;
		AddressLocation.LAT = 0;
		AddressLocation.LON = 0;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A new user with this phone, logged in as the app keeps a login. */
	protected Accounts.Customer login(String phone) {
		Accounts.Customer c = server.accounts.register(phone, "123456");
		User.ticket = server.accounts.login(c);
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("ticket", User.ticket).commit();
		return c;
	}

	/**
	 * Runs the main looper, a frame at a time so that views lay out, until the condition holds,
	 * giving the app's worker threads up to 10 s.
	 */
	protected static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("the screen did not show the answer in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts of the shown text views under root, in order, each followed by "|". */
	protected static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		collect(root, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** Types the text into the screen's field. */
	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** A finger's drag up the view, from y = fromY to a smaller toY, in steps of 40 px. */
	protected static void dragUp(View v, int fromY, int toY) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int y = fromY - 40; y > toY; y -= 40) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/** The data rows of a list, without its header and footer rows. */
	protected static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps data row i of a list as a finger does, down then up on its shown view. */
	protected static void tap(ListView list, int i) {
		View row = list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, row.getTop() + 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, row.getTop() + 5, 0));
	}

	/** Taps the field that opens ChooseDateDialog, sets its date (month from 0) and time, and confirms. */
	protected static void pickDateTime(View field, int year, int month, int day, int hour, int minute) {
		field.performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(year, month, day);
		((TimePicker) picker.findViewById(R.id.timepicker)).setHour(hour);
		((TimePicker) picker.findViewById(R.id.timepicker)).setMinute(minute);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !picker.isShowing());
	}

	/** Waits for the activity to start another, and opens that one. */
	protected static <T extends Activity> T started(Activity from) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from);
	}

	/** Opens the activity that the given one started last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity was started", intent);
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}

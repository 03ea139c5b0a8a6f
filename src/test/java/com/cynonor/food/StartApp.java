/*
 * Drives the app under Robolectric from its launcher intent to the home screen and checks what it
 * shows: the category heading, three shop names once the list is scrolled, and the titles of the
 * orders and mine tabs when nobody is logged in. The waits poll the view tree's text through
 * AppTestBase helpers, and the home screen is saved as a PNG before the list is scrolled.
 */
package com.cynonor.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: `mvn -q test -Dtest=StartApp` opens the launcher activity with the launcher intent
 * against the server stand-in, follows it to the home page, prints what the screen shows and
 * writes target/screens/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cynonor.food");
		Activity splash = Robolectric.buildActivity(Appstart.class, launch).setup().get();
		// buildActivity was handed Appstart directly, so this check is what ties it to the
		// manifest's launcher entry.
		assertEquals(Appstart.class.getName(), launch.getComponent().getClassName());
		// Moves the paused main looper three seconds ahead so messages the splash posted with a
		// delay run before the next activity is taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Home_food home = next(splash);
		View root = home.getWindow().getDecorView();
		ListView list = (ListView) home.findViewById(R.id.listview);
		// More than three rows must exist so that setSelection(2) later lands on a real row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
		waitFor(() -> texts(root).contains("全部分类"));
		System.out.println(texts(root));
		screenshot(home, "home");
		// the shop list lies below the page's sections
		list.setSelection(2);
		waitFor(() -> texts(root).contains("闽南味道"));
		String screen = texts(root);
		System.out.println(screen);
		for (String name : new String[] { "闽南味道", "海鲜大排档", "云霄牛肉店" }) {
			assertTrue(screen, screen.contains(name));
		}

		// with no login the orders and mine tabs ask for one
		((RadioButton) home.findViewById(R.id.tab2)).performClick();
		// Runs the work the click posted so the tab's content is in place before its title is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("订单", ((TextView) home.findViewById(R.id.content).findViewById(R.id.txt_title)).getText());
		((RadioButton) home.findViewById(R.id.tab3)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("我的", ((TextView) home.findViewById(R.id.content).findViewById(R.id.txt_title)).getText());
	}

	private static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The decor view must already be laid out, since createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// PNG is lossless, so the quality value of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

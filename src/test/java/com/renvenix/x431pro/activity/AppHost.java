/*
 * Shared launch helpers for the activity tests, plus one test that prints the home screen. launch
 * installs fake feature flags, starts a stub server, stores its URL and builds MainActivity;
 * prefs, child and waitFor then reach the preferences, hosted child activities and background
 * results.
 */
package com.renvenix.x431pro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.sdksandbox.flags.CustomFeatureFlags;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.renvenix.common.config.PreferencesManager;
import com.renvenix.stub.StubServer;
import com.renvenix.x431.diag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

/**
 * The start: Robolectric hosts MainActivity. Does the host's part, starts the stub server on a free loopback
 * port, points server_url at it and launches the app. The tests use the same helper.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
	/**
	 * Static so tests can stop it; each launch replaces it with a new server.
	 */
	static StubServer server;

	static MainActivity launch() throws Exception {
		// Every flag the custom implementation is asked for reads false, and the sandbox activity
		// flag is also set false explicitly; the fake is installed into the static field of Flags
		// before any activity is built.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new CustomFeatureFlags((name, predicate) -> false));
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		// Port 0 lets the system pick a free port.
		server = new StubServer(0);
		// Stored before MainActivity is built, so its first requests already use the stub.
		prefs().putString("server_url", server.getUrl());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Makes the hosted home activity report MainActivity as its parent.
		shadowOf(child(main, HomePageActivity.class)).setParent(main);
		return main;
	}

	static PreferencesManager prefs() {
		return PreferencesManager.getInstance(RuntimeEnvironment.getApplication());
	}

	static <T extends Activity> T child(MainActivity main, Class<T> cls) {
		// Looks the child up by class name in MainActivity's local activity manager; it is null
		// when that child is not hosted.
		return cls.cast(main.getLocalActivityManager().getActivity(cls.getName()));
	}

	/** Lets the worker thread's results reach the main thread. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Runs at most 100 rounds of 50 ms, about 5 seconds, idling the main looper each round;
		// when time runs out it returns without failing, so callers assert afterwards.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void start() throws Exception {
		HomePageActivity home = child(launch(), HomePageActivity.class);
		System.out.println(((TextView) home.findViewById(R.id.appNameAndVer)).getText());
		for (int id : new int[] {R.id.cloud_diagnose, R.id.tradition_diagnose, R.id.remote_diagnose}) {
			if (home.findViewById(id).getVisibility() == View.VISIBLE) {
				System.out.println("[" + home.getResources().getResourceEntryName(id) + "]");
			}
		}
		StringJoiner grid = new StringJoiner(" | ");
		for (int i = 0; i < home.gridAdapter.getCount(); i++) {
			View cell = home.gridAdapter.getView(i, null, null);
			grid.add(((TextView) cell.findViewById(R.id.title)).getText());
		}
		System.out.println(grid);
		server.stop();
	}
}

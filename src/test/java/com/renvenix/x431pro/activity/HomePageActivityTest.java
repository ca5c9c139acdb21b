/*
 * Robolectric tests of the home screen hosted in MainActivity. open sets the locale, sign-in state
 * and cleared diagnose flags, then launches through AppHost with a fresh stub server. Each test
 * drives clicks, menu indexes or broadcasts and checks the hosted child activities, dialogs,
 * toasts, started intents and grid badges, idling the main looper after each action so posted work
 * runs first.
 */
package com.renvenix.x431pro.activity;

import static com.renvenix.x431pro.activity.AppHost.child;
import static com.renvenix.x431pro.activity.AppHost.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.im.IMActivity;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.diagnose.DiagnoseActivity;
import com.renvenix.x431pro.activity.help.HelpDocLauncher;
import com.renvenix.x431pro.activity.home.HomeCustomActivity;
import com.renvenix.x431pro.activity.info.RepairInfoActivity;
import com.renvenix.x431pro.activity.mine.MineActivity;
import com.renvenix.x431pro.activity.pay.PlaceOrderActivity;
import com.renvenix.x431pro.activity.repairhelp.RepairHelpActivity;
import com.renvenix.x431pro.activity.setting.FeedbackActivity;
import com.renvenix.x431pro.activity.setting.SettingActivity;
import com.renvenix.x431pro.activity.tools.ToolsActivity;
import com.renvenix.x431pro.activity.upgrade.UpgradeActivity;
import com.renvenix.x431pro.widget.DrawerHScrollView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
	/**
	 * Both are reset by every open call; home is the HomePageActivity child hosted in main.
	 */
	MainActivity main;
	HomePageActivity home;

	void open(Locale locale, boolean signedIn) throws Exception {
		// The locale decides which diagnose buttons show: US hides cloud and shows remote, and
		// CHINA does the reverse, as the first test asserts.
		Locale.setDefault(locale);
		// Static diagnose state outlives a test, so it is cleared before each launch to keep an
		// earlier test's flow from leaking in.
		HomePageActivity.resetDiagnoseState();
		DiagnoseConstants.isEnterTraditionalDiagnose = DiagnoseConstants.isEnterResetDiagnose = false;
		DiagnoseConstants.isEnterOnlineProgramming = false;
		// Written before launch so the home screen reads the intended state when it sets up.
		prefs().putString("login_state", signedIn ? "1" : "0");
		main = AppHost.launch();
		home = child(main, HomePageActivity.class);
	}

	@After
	public void stopServer() {
		// Every open starts a new server through AppHost, so only the latest one is stopped here.
		AppHost.server.stop();
	}

	void click(int id) {
		home.findViewById(id).performClick();
		// Idling runs what the click posted to the main thread before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void confirmLatestDialog() {
		// Confirms whichever AlertDialog was shown last, such as a diagnose-switch or exit prompt.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String diagnoseFlag() {
		// Reads the diagnose_flag extra of the hosted DiagnoseActivity, so one must be running or
		// this throws.
		return child(main, DiagnoseActivity.class).getIntent().getStringExtra("diagnose_flag");
	}

	void broadcast(Intent intent) {
		home.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The badge the grid shows on a menu item, "" when hidden. */
	String badge(int menuIndex) {
		// menuItems is keyed by menu index, so indexOfKey turns the index into the grid position
		// before that cell is built.
		TextView badge = home.gridAdapter.getView(home.gridAdapter.menuItems.indexOfKey(menuIndex), null, null)
				.findViewById(R.id.badge);
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}

	static Intent nextIntent() {
		// Pops the next intent started through the application; it is null when nothing was
		// started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	int visibility(int id) {
		return home.findViewById(id).getVisibility();
	}

	@Test
	public void openingShowsNameButtonsAndPagedGrid() throws Exception {
		open(Locale.US, false);
		assertEquals("X431 PRO V1.0", ((TextView) home.findViewById(R.id.appNameAndVer)).getText().toString());
		assertEquals(View.GONE, visibility(R.id.cloud_diagnose));
		assertEquals(View.VISIBLE, visibility(R.id.remote_diagnose));
		assertEquals(View.VISIBLE, visibility(R.id.tradition_diagnose));
		// Under US the remote entry, index 32, is left out of the grid; under CHINA it is present
		// with the remote-diagnose title.
		assertTrue(home.gridAdapter.menuItems.indexOfKey(32) < 0);
		int items = home.gridAdapter.getCount();
		assertEquals(22, items);
		// Pages hold five items: 22 items give (22 + 4) / 5 = 5 pages, the integer ceiling.
		assertEquals((items + 4) / 5, home.horizontalAdapter.getCount());
		assertEquals(View.VISIBLE, visibility(R.id.linear_grid));
		// The first server is stopped here because the next open replaces AppHost.server.
		stopServer();

		open(Locale.CHINA, false);
		assertEquals(View.VISIBLE, visibility(R.id.cloud_diagnose));
		assertEquals(View.GONE, visibility(R.id.remote_diagnose));
		assertEquals(R.string.menu_remote_diagnose, home.gridAdapter.menuItems.get(32).title);
	}

	@Test
	public void cloudDiagnoseNeedsSignInAndEndsTraditionalFirst() throws Exception {
		open(Locale.CHINA, false);
		click(R.id.cloud_diagnose);
		assertEquals(home.getString(R.string.login_tip), ShadowToast.getTextOfLatestToast());
		// Signed out, the button only toasts and starts no diagnosis.
		assertNull(child(main, DiagnoseActivity.class));

		prefs().putString("login_state", "1");
		click(R.id.tradition_diagnose);
		Activity traditional = child(main, DiagnoseActivity.class);
		assertEquals("traditional", diagnoseFlag());
		// With traditional diagnosis running, cloud only asks first; the flag stays traditional
		// until the prompt is confirmed.
		click(R.id.cloud_diagnose);
		assertEquals("traditional", diagnoseFlag());
		confirmLatestDialog();
		// Confirming replaces the hosted DiagnoseActivity with a new instance rather than reusing
		// it.
		assertNotSame(traditional, child(main, DiagnoseActivity.class));
		assertEquals("cloud", diagnoseFlag());
		assertTrue(DiagnoseConstants.isCloudDiagnose);
	}

	@Test
	public void traditionalAndRemoteDiagnose() throws Exception {
		open(Locale.US, true);
		// Menu index 1 starts diagnosis with the reset flag directly.
		home.handleMenuItem(1);
		assertEquals("reset", diagnoseFlag());
		click(R.id.tradition_diagnose);
		assertEquals("reset", diagnoseFlag());
		confirmLatestDialog();
		assertEquals("traditional", diagnoseFlag());
		assertTrue(DiagnoseConstants.isEnterTraditionalDiagnose);

		click(R.id.remote_diagnose);
		Activity im = child(main, IMActivity.class);
		assertTrue(MainActivity.isRemoteDiagnoseStarted());
		main.selectTab(R.id.btn_home);
		ViewGroup container = main.findViewById(R.id.container);
		assertSame(home.getWindow().getDecorView(), container.getChildAt(0));
		// A second click brings back the same IMActivity window instead of opening another one.
		click(R.id.remote_diagnose);
		assertSame(im.getWindow().getDecorView(), container.getChildAt(0));
	}

	@Test
	public void everyMenuItemOpensItsScreen() throws Exception {
		open(Locale.US, false);
		// Index 16 requires sign-in, so signed out it only toasts.
		home.handleMenuItem(16);
		assertEquals(home.getString(R.string.login_tip), ShadowToast.getTextOfLatestToast());
		prefs().putString("login_state", "1");
		// Pairs of a menu index and the child activity it must open; 1073741824 is 1 << 30.
		Object[] screens = {4, UpgradeActivity.class, 8, RepairInfoActivity.class, 32, IMActivity.class,
				64, RepairHelpActivity.class, 128, ToolsActivity.class, 256, MineActivity.class,
				512, SettingActivity.class, 1073741824, HomeCustomActivity.class};
		for (int i = 0; i < screens.length; i += 2) {
			home.handleMenuItem((Integer) screens[i]);
			assertNotNull(child(main, ((Class<?>) screens[i + 1]).asSubclass(Activity.class)));
		}

		home.handleMenuItem(1);
		// With reset running, index 2 prompts first and confirming switches to online_programming;
		// index 1 then prompts again to switch back.
		home.handleMenuItem(2);
		confirmLatestDialog();
		assertEquals("online_programming", diagnoseFlag());
		home.handleMenuItem(1);
		confirmLatestDialog();
		assertEquals("reset", diagnoseFlag());

		home.handleMenuItem(16);
		confirmLatestDialog();
		assertNotNull(child(main, FeedbackActivity.class));
		main.getLocalActivityManager().destroyActivity(FeedbackActivity.class.getName(), true);
		// After the first confirmed prompt, a second call opens feedback without showing a new
		// dialog.
		Dialog tip = ShadowDialog.getLatestDialog();
		home.handleMenuItem(16);
		assertSame(tip, ShadowDialog.getLatestDialog());
		assertNotNull(child(main, FeedbackActivity.class));

		home.handleMenuItem(1024);
		// These indexes start outside activities: the shop page on the stub server, two fixed web
		// pages, the still-image camera and the calculator.
		assertEquals(AppHost.server.getUrl() + "/shop", nextIntent().getDataString());
		home.handleMenuItem(2048);
		assertEquals("http://car-video.example", nextIntent().getDataString());
		home.handleMenuItem(8192);
		assertEquals("http://www.car-portal.example/", nextIntent().getDataString());
		home.handleMenuItem(262144);
		assertEquals("android.media.action.STILL_IMAGE_CAMERA", nextIntent().getAction());
		home.handleMenuItem(524288);
		assertEquals("com.android.calculator2.Calculator", nextIntent().getComponent().getClassName());

		// With no help documents on storage, these three indexes start nothing and leave the
		// not-found toast.
		for (int index : new int[] {16384, 65536, 67108864}) {
			home.handleMenuItem(index);
			assertNull(nextIntent());
		}
		assertEquals(home.getString(R.string.help_doc_not_found), ShadowToast.getTextOfLatestToast());
		// This is the folder StoragePaths.getFilePath reads: x431pro/docs under external storage.
		File docs = new File(Environment.getExternalStorageDirectory(), "x431pro/docs");
		docs.mkdirs();
		for (String name : new String[] {"diagnose_help.pdf", "manual.pdf", "guide.pdf"}) {
			new File(docs, name).createNewFile();
		}
		// Only index 65536 opens its PDF with FLAG_ACTIVITY_NO_HISTORY; masking the flags isolates
		// that bit.
		int[][] docFlags = {{16384, 0}, {65536, Intent.FLAG_ACTIVITY_NO_HISTORY}, {67108864, 0}};
		for (int[] doc : docFlags) {
			home.handleMenuItem(doc[0]);
			Intent view = nextIntent();
			assertEquals("application/pdf", view.getType());
			assertEquals(doc[1], view.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
			// HelpDocLauncher.open must resolve the same document URI as the menu path.
			HelpDocLauncher.getInstance().open(home, doc[0]);
			assertEquals(view.getData(), nextIntent().getData());
		}
	}

	@Test
	public void flingMovesOnePageUntilTheLast() throws Exception {
		open(Locale.US, false);
		int pages = home.horizontalAdapter.getCount();
		DrawerHScrollView scrollView = home.findViewById(R.id.hscrollview);
		for (int i = 0; i < pages; i++) {
			// One fling of 1000 per page; the page stops at the last one, pages - 1, rather than
			// running past it.
			scrollView.fling(1000);
		}
		assertEquals(pages - 1, home.currentPage);
		// A fling the other way moves back exactly one page.
		scrollView.fling(-1000);
		assertEquals(pages - 2, home.currentPage);
		TextView dot = (TextView) home.horizontalAdapter.getView(pages - 2, null, null);
		// The indicator shows ● for the current page.
		assertEquals("●", dot.getText().toString());
	}

	@Test
	public void signInStateShowsLoginOrAvatarAndBadges() throws Exception {
		open(Locale.CHINA, false);
		// Counts stored while signed out must stay hidden.
		prefs().putInt("shopStatistics", 4);
		prefs().putInt("im_unread_count", 5);
		// logout shows the login button in place of the avatar.
		broadcast(new Intent("logout"));
		assertEquals(View.VISIBLE, visibility(R.id.btn_right_home));
		assertEquals(View.GONE, visibility(R.id.img_right_home));
		assertEquals("", badge(32));
		assertEquals("", badge(1024));
		// The login button opens MineActivity.
		click(R.id.btn_right_home);
		assertNotNull(child(main, MineActivity.class));

		prefs().putString("login_state", "1");
		prefs().putString("user_id", "u1");
		// After login with a user id, the avatar gets an image and the stored counts appear: 5
		// unread on index 32 and 4 shop items on index 1024.
		broadcast(new Intent("login"));
		assertEquals(View.VISIBLE, visibility(R.id.img_right_home));
		assertNotNull(((ImageView) home.findViewById(R.id.img_right_home)).getDrawable());
		assertEquals("5", badge(32));
		assertEquals("4", badge(1024));
	}

	@Test
	public void broadcastsSetBadgesAndRebuildTheGrid() throws Exception {
		open(Locale.CHINA, false);
		// Each broadcast's count lands on its own item: upgrades on 4, messages on 32, and the
		// shop count, read from preferences, on 1024.
		broadcast(new Intent("unupgradeSoftNumChanged").putExtra("message", 3));
		broadcast(new Intent("mineMessageNumChanged").putExtra("message", 2));
		prefs().putInt("shopStatistics", 7);
		broadcast(new Intent("notifyShopStatisticsChanged"));
		assertEquals("3", badge(4));
		assertEquals("2", badge(32));
		assertEquals("7", badge(1024));

		Intent[] rebuilds = {new Intent(Intent.ACTION_LOCALE_CHANGED), new Intent("user_custom_update"),
				new Intent("user_unionpay_finish"), new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:x"))};
		for (int i = 0; i < rebuilds.length; i++) {
			// Each rebuild gets a different config, 4 | 64 << i, so i = 0 gives 68 and i = 3 gives
			// 516; finding 64 << i in the grid proves it was rebuilt from the new value, and each
			// case leaves 4 items with linear_grid hidden.
			prefs().putInt("home_menu_config", 4 | 64 << i);
			broadcast(rebuilds[i]);
			assertEquals(4, home.gridAdapter.getCount());
			assertTrue(home.gridAdapter.menuItems.indexOfKey(64 << i) >= 0);
			assertEquals(View.GONE, visibility(R.id.linear_grid));
		}
	}

	@Test
	public void backAsksThenFinishesTheApp() throws Exception {
		open(Locale.US, false);
		// Back is consumed and only asks; the app finishes after the prompt is confirmed.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(main.isFinishing());
		confirmLatestDialog();
		assertTrue(main.isFinishing());
	}

	@Test
	public void shopStatisticsComeFromTheServer() throws Exception {
		open(Locale.US, true);
		prefs().putString("serialNo", "SN1");
		prefs().putString("user_id", "u100");
		// With serial SN1 bound, the login broadcast fetches the shop count in the background; the
		// stub answers 3 for user u100 and zero for u999, which hides the badge.
		broadcast(new Intent("login"));
		AppHost.waitFor(() -> "3".equals(badge(1024)));
		assertEquals(3, prefs().getInt("shopStatistics", 0));
		prefs().putString("user_id", "u999");
		broadcast(new Intent("login"));
		AppHost.waitFor(() -> "".equals(badge(1024)));
		assertEquals(0, prefs().getInt("shopStatistics", -1));

		// With the server down, waitFor(() -> false) waits its full time; the stored 5 stays on
		// the badge and no error toast appears.
		AppHost.server.stop();
		prefs().putInt("shopStatistics", 5);
		broadcast(new Intent("login"));
		AppHost.waitFor(() -> false);
		assertEquals("5", badge(1024));
		assertNull(ShadowToast.getLatestToast());
	}

	Dialog checkSoftware() throws Exception {
		// Remembers the latest dialog, so the wait below only accepts a newer one that is not the
		// loading ProgressDialog.
		Dialog before = ShadowDialog.getLatestDialog();
		broadcast(new Intent("show_update"));
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void softwareCheckOffersTrialOrOrder() throws Exception {
		open(Locale.US, false);
		// Without a bound serial, the check toasts the 401 tip and the loading dialog ends up
		// dismissed.
		broadcast(new Intent("show_update"));
		AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(home.getString(R.string.cy_error_code_tips_401), ShadowToast.getTextOfLatestToast());
		Dialog loading = ShadowDialog.getShownDialogs().get(0);
		assertTrue(loading instanceof ProgressDialog && !loading.isShowing());

		prefs().putString("serialNo", "SN1");
		Dialog trial = checkSoftware();
		assertEquals(home.getString(R.string.cy_trial_tips), shadowOf((AlertDialog) trial).getMessage().toString());
		// The check stores a launch token, which the confirmed trial offer passes together with
		// the serial as query parameters of the started page.
		String token = prefs().get("launchToken");
		assertFalse(token.isEmpty());
		confirmLatestDialog();
		Uri purchase = nextIntent().getData();
		assertEquals("SN1", purchase.getQueryParameter("serialNo"));
		assertEquals(token, purchase.getQueryParameter("token"));

		// The negative button opens PlaceOrderActivity: with no order on the stub the order number
		// extra is null, and after an order with state 0 and number LO1 is added it carries LO1.
		for (String orderNo : new String[] {null, "LO1"}) {
			if (orderNo != null) {
				AppHost.server.addOrder("SN1", 0, orderNo);
				// The earlier PlaceOrderActivity is destroyed so the wait sees the new one.
				main.getLocalActivityManager().destroyActivity(PlaceOrderActivity.class.getName(), true);
			}
			((AlertDialog) checkSoftware()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			AppHost.waitFor(() -> child(main, PlaceOrderActivity.class) != null);
			assertEquals(orderNo, child(main, PlaceOrderActivity.class).getIntent().getStringExtra("LaunchOrderNO"));
		}
	}
}

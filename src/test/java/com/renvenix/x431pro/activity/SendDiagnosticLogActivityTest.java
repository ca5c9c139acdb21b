/*
 * Robolectric tests of SendDiagnosticLogActivity against a fresh stub server per test. Each test
 * builds log files, hands them to the activity, types a remark and presses send, then checks the
 * result dialog, the toasts, the uploads the stub recorded and the files left on storage.
 */
package com.renvenix.x431pro.activity;

import static com.renvenix.x431pro.activity.AppHost.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.renvenix.stub.StubServer;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.setting.SendDiagnosticLogActivity;
import com.renvenix.x431pro.utils.StoragePaths;
import com.renvenix.x431pro.utils.diagnostic.log.DiagnosticLogFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SendDiagnosticLogActivityTest {
	StubServer server;
	SendDiagnosticLogActivity activity;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(0);
		// Points server_url at this test's stub so uploads reach it.
		prefs().putString("server_url", server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A log file; without content an empty folder, which makes an empty zip. */
	static DiagnosticLogFile log(String name, String content) throws Exception {
		// Created under the app's files dir; every log gets serial SN1 and creation time 0.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		if (content == null) {
			file.mkdirs();
		} else {
			Files.write(file.toPath(), content.getBytes());
		}
		return new DiagnosticLogFile("SN1", name, 0, file.getPath());
	}

	void send(DiagnosticLogFile... logs) {
		// The logs travel as a Serializable ArrayList under the ListFile extra.
		Intent intent = new Intent().putExtra("ListFile", new ArrayList<>(Arrays.asList(logs)));
		activity = Robolectric.buildActivity(SendDiagnosticLogActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_feed_back_remark)).setText("rough idle");
		activity.findViewById(R.id.btn_feed_back_sure).performClick();
	}

	/** Waits for the result dialog, confirms it and gives its message. */
	String result() throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// Waits for an AlertDialog newer than the one seen before, since the upload result arrives
		// from a worker thread.
		AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the result dialog must finish the activity.
		assertTrue(activity.isFinishing());
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void sendsEachLogAndReportsSuccess() throws Exception {
		DiagnosticLogFile first = log("a.log", "P0300"), second = log("b.log", "P0171");
		send(first, second);
		assertEquals(activity.getString(R.string.setting_upload_log_success), result());
		// There is one upload per log, and the second carries the typed remark and the log's
		// serial.
		assertEquals(2, server.uploads.size());
		assertEquals("rough idle", server.uploads.get(1).get("remark"));
		assertEquals("SN1", server.uploads.get(1).get("serialNo"));
		// After success, the source logs and the zip folder are gone.
		assertFalse(new File(first.getFullFilePath()).exists() || new File(second.getFullFilePath()).exists());
		assertFalse(new File(StoragePaths.getDiagnosticLogZipPath()).exists());
	}

	@Test
	public void rejectedUploadsGiveTheirDialog() throws Exception {
		// One empty log gives failure3, two give failure2, and one good log plus one empty log
		// give the mixed message with counts 1 and 1.
		send(log("empty", null));
		assertEquals(activity.getString(R.string.setting_upload_log_failure3), result());
		send(log("empty", null), log("empty2", null));
		assertEquals(activity.getString(R.string.setting_upload_log_failure2), result());
		send(log("a.log", "P0300"), log("empty", null));
		assertEquals(activity.getString(R.string.setting_upload_log_succ_fail, 1, 1), result());
	}

	@Test
	public void missingLogDeadServerAndBack() throws Exception {
		// A log path that does not exist toasts the create-file error and finishes at once.
		send(new DiagnosticLogFile("SN1", "gone", 0, "/no/such.log"));
		assertEquals(activity.getString(R.string.diagnosticLog_create_file_err), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());

		send(log("a.log", "P0300"));
		// Back during sending toasts and finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(activity.getString(R.string.send_diagnosticlog_back), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());

		// With the server stopped, the upload fails and the failure toast appears once the worker
		// is done.
		server.stop();
		send(log("b.log", "P0171"));
		String failure = activity.getString(R.string.setting_upload_log_failure);
		AppHost.waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(failure, ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Robolectric tests of the crash report flow using the real CrashHandler singleton and the
 * application's files directory. A crash passed to handleException must leave one empty report
 * file and post no notification. The report dialog's positive button must delete the named report
 * and finish the activity. sendPendingReports must pick up a report file and store its text in
 * KvStore.
 */
package com.obraren.tool.statistics.internal.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.obraren.tool.utils.KvStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void crashGoesThroughCrashHandlerToAnEmptyReportFileAndNoNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start installs the crash handler
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // what uncaughtException does before it ends the process
        CrashHandler.getInstance().handleException(new IllegalStateException("boom"));
        File dir = app.getFilesDir();
        // Reports are looked up in the parent of the files directory under the files directory's
        // own name followed by digits, such as that name plus 123.
        File[] reports = dir.getParentFile().listFiles((d, n) -> n.matches(dir.getName() + "\\d+"));
        assertEquals(1, reports.length);
        // The test requires the report to be empty, so nothing from the exception may be written
        // into it.
        assertEquals(0, reports[0].length());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void reportDialogSendsThenDeletesTheReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File report = new File(app.getFilesDir(), "report");
        assertTrue(report.createNewFile());
        // The extra names the report file created in the files directory just above.
        Intent intent = new Intent(app, CrashReportDialog.class).putExtra(CrashHandler.extraMessageKey, "report");
        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, intent).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(report.exists());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void pendingReportIsReadAndSentAtTheNextStart() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Files.write(new File(dir, "report").toPath(), "boom".getBytes(StandardCharsets.UTF_8));
        // what the crash report's start does: every file matches, so the toast thread sends the last one
        CrashHandler.getInstance().sendPendingReports();
        // The report is sent on another thread, so the test polls every 20 ms for up to 250 tries,
        // about 5 seconds, until the stored message appears.
        for (int i = 0; i < 250 && !"boom".equals(KvStore.getString("last_error_message")); i++) {
            Thread.sleep(20);
        }
        assertEquals("boom", KvStore.getString("last_error_message"));
    }
}

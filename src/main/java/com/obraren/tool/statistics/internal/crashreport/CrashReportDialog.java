/*
 * Activity that only shows an AlertDialog. The report file name comes from the intent extra keyed
 * by CrashHandler.extraMessageKey and is resolved under the app's files dir. OK reads the whole
 * file as UTF-8, reports it through ReportUtils.reportError and then deletes it. Cancel deletes it
 * without reporting, and cancelling the dialog just finishes and keeps the file.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.obraren.tool.statistics.R;
import com.obraren.tool.utils.ReportUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 崩溃报告对话框：点击崩溃通知后打开，确认后上报该崩溃报告；报告文件随后删除
 */
public class CrashReportDialog extends Activity {

    private File reportFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String reportName = getIntent().getStringExtra(CrashHandler.extraMessageKey);
        // With no name, reportFile stays null; readReport then returns null and deleteReport does
        // nothing.
        if (!TextUtils.isEmpty(reportName)) {
            reportFile = new File(getFilesDir(), reportName);
        }
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(R.string.crash_dialog_title)
                .setMessage(R.string.crash_dialog_text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ReportUtils.reportError(readReport(reportFile));
                    deleteReport();
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    deleteReport();
                    finish();
                })
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    static String readReport(File reportFile) {
        // A missing, non-regular or unreadable report yields null, which reportError sends as an
        // empty message.
        if (reportFile == null || !reportFile.isFile()) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        try (InputStream in = new FileInputStream(reportFile);
             Reader reader = new InputStreamReader(in, "UTF-8")) {
            // Reads in chunks of 4096 chars until read returns -1 at the end of the stream.
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                content.append(buffer, 0, read);
            }
        } catch (IOException e) {
            return null;
        }
        return content.toString();
    }

    private void deleteReport() {
        if (reportFile != null) {
            reportFile.delete();
        }
    }
}

/*
 * Appends text lines to a file under the application's external files directory, doing the work on
 * an IO thread from ThreadUtils. The file name is fixed when the writer is built. Before each
 * append, a file larger than 256 MiB is deleted so logging starts over in a fresh file. The
 * success, cancel and fail callbacks are empty, so the caller gets no result or error back.
 */
package com.xm.ark.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;

public class WriteLogger {

    private final String mFileName;

    /**
     * Evaluates to 268,435,456 bytes; the int product fits below Integer.MAX_VALUE before widening
     * to long.
     */
    private static final long DEFAULT_LOG_FILE_SIZE = 256 * 1024 * 1024;

    private static final String DEFAULT_LOG_FILE_NAME = StringDecoder.decode("");

    /**
     * Package-private, so writers are created through LogUtils.saveLocal.
     */
    WriteLogger(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            mFileName = StringDecoder.decode("");
        } else {
            mFileName = fileName;
        }
    }

    public void writeContent(final String res) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                // Without an application context the write is skipped without any error.
                Context context = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                if (context == null) {
                    return null;
                }
                File targetFile = new File(context.getExternalFilesDir(StringDecoder.decode("")), mFileName);
                long fileSize = FileUtil.getFileSize(targetFile);
                // The size is checked on every write; a 300 MiB file is deleted and the append
                // below then creates it anew.
                if (targetFile.exists() && fileSize > DEFAULT_LOG_FILE_SIZE) {
                    //  超过256M则删除重写
                    FileUtil.deleteFile(targetFile.getPath());
                }
                // The final true means append, and each call adds one newline-terminated line.
                FileIOUtils.writeFileFromString(targetFile, res + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }
}

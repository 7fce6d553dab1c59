/*
 * Static helpers that run before a download starts and report why it may be skipped or must stop:
 * an existing target file, a model that is already downloading, or another running task on the
 * same temp path. Each check that hits pushes a snapshot into the shared MessageSnapshotFlow and
 * returns true, so the caller acts on the boolean while listeners get the message. The class also
 * keeps one process-wide Context through setContext and getContext. It also declares callback
 * interfaces for conflict checks, file opening, conflict resolution and stream creation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

public class DownloadUtils {

    public interface ConflictChecker {

        int checkConflict(final String filename, final String path, final boolean pathAsDirectory);

        int checkConflictById(final int id, final String filename, final String path, final boolean pathAsDirectory);

    }

    public interface FileHandler {

        boolean isReady();

        FileStream open(File file) throws IOException;
    }

    public interface ConflictResolver {

        int resolve(int id, String source, String path, long length);
    }

    public interface StreamFactory {

        DownloadStream createStream(String filename) throws IOException;

    }

    /**
     * Static for the whole process and set only through setContext, so getContext returns null
     * until that has been called.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * Only a plain file path is checked, so a directory or a null path returns false without
     * touching the disk. When the file exists, a reusable-old-file snapshot carrying
     * forceReDownload is published and true is returned.
     */
    public static boolean checkFileExists(final int id,
                                          final String path,
                                          final boolean isDirectory,
                                          final boolean forceReDownload) {
        boolean exists = false;
        if (!isDirectory && path != null) {
            final File file = new File(path);
            exists = file.exists();
            if (exists) {
                // the file already exists
                com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(
                        com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchCanReusedOldFile(id, file,
                                forceReDownload));
            }
        }

        return exists;

    }

    /**
     * Asks the monitor whether this model is already downloading. If so, it publishes a warning
     * snapshot with the model's current soFar and total byte counts and returns true.
     */
    public static boolean checkModelConflict(final int id, final FileDownloadModel model,
                                             final com.liulishuo.filedownloader.IThreadPoolMonitor fileLockMap,
                                             final boolean isForceReDownload) {
        final boolean isModelConflict = fileLockMap.isDownloading(model);

        if (isModelConflict) {
            // report the conflict
            com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(
                    com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchWarn(id, model.getSoFar(),
                            model.getTotal(), isForceReDownload));
        }

        return isModelConflict;
    }

    public static boolean checkPathConflict(final int id, final long total, final String targetFilepath,
                                            final String filename,
                                            final com.liulishuo.filedownloader.IThreadPoolMonitor fileLockMap) {

        // A missing file name or target path can't conflict, so it returns false before the
        // monitor is queried.
        if (filename == null || targetFilepath == null) {
            return false;
        }

        // The monitor is given this task's id along with the temp path, and a result of 0 means
        // that no holder was found.
        final int holdingId =
                fileLockMap.findRunningTaskIdBySameTempPath(targetFilepath, id);

        // The holding task's id goes into the PathConflictException, so the report names which
        // task owns the path.
        if (holdingId != 0) {
            // another task holds the same path
            com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(
                    com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchException(id, total,
                            new PathConflictException(holdingId, targetFilepath,
                                    filename)));
            return true;
        }


        return false;
    }

    public static void setContext(Context context) {
        DownloadUtils.context = context;
    }

    public static Context getContext() {
        return DownloadUtils.context;
    }
}

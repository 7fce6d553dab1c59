/*
 * Requests one runtime permission through PermissionUtils and, once it is granted, deletes every
 * row of a content provider whose package-name column matches a requested name.
 * deleteWithPermission joins the two steps. It reports the grant result, runs deleteRecordsByName
 * for each name, then reports completion. The provider URI, the column names and the permission
 * name are decoded strings kept in static fields. selectedPackages is a public static set returned
 * directly by getSelectedPackages, so every caller reads and changes the same instance.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;

public class PermissionHelper2 {

    private static final String keyPrimary = StringDecoder.decode("");
    private static final String contentUri = StringDecoder.decode("");
    private static final String keySecondary = StringDecoder.decode("");

    private static String keyTertiary = StringDecoder.decode("");
    private static String keyQuaternary = StringDecoder.decode("");
    private static String keyQuinary = StringDecoder.decode("");
    private static String keySenary = StringDecoder.decode("");

    public static HashSet<String> selectedPackages = new HashSet<>();

    public static void deleteWithPermission(
            HashSet<String> packageNames,
            Context context,
            BooleanCallback callDone,
            BooleanCallback callResult) {
        // callDone receives the grant result in both cases. callResult is called only after a
        // grant, always with true, because the return value of each deleteRecordsByName call is
        // not checked.
        requestPermission(isGranted -> {
            callDone.onResult(isGranted);
            if (isGranted) {
                for (String eachName : packageNames) {
                    deleteRecordsByName(context, eachName);
                }
                callResult.onResult(true);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static HashSet<String> getSelectedPackages() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return selectedPackages;
    }

    /**
     * The request is asynchronous: the callback gets true from onGranted or false from onDenied
     * once PermissionUtils reports the outcome, which can be after this method returns.
     */
    public static void requestPermission(BooleanCallback callback) {
        PermissionUtils.permission(StringDecoder.decode(""))
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callback.onResult(true);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                                }
                            }

                    @Override
                    public void onDenied() {
                        callback.onResult(false);
                        for (int i = 0; i < 10; i++) ;
                    }
                })
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                }
            }

    /**
     * Returns true when there is nothing to scan: a null context, a null cursor or an empty table.
     * Otherwise it returns true only if at least one row matched and every matching delete was
     * counted. An empty packageName matches nothing and gives false.
     */
    public static boolean deleteRecordsByName(Context context, String packageName) {
        if (context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                    }
                return true;
            }
        int count = 0;
        int countDeleted = 0;
        final ContentResolver cr = context.getContentResolver();
        final Uri uri = Uri.parse(contentUri);

        // try-with-resources closes the cursor on every return path, including the early returns
        // for an empty table.
        try (Cursor cursorUri = cr.query(uri, null, null, null, null)) {
            if (cursorUri == null) {
                if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                        }
                    return true;
                }
            if (cursorUri.getCount() <= 0) {
                if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                        }
                    return true;
                }
            cursorUri.moveToFirst();
            while (!cursorUri.isAfterLast()) {
                final String eachPackageName = cursorUri.getString(cursorUri.getColumnIndex(StringDecoder.decode("")));

                if (!TextUtils.isEmpty(packageName) && packageName.equals(eachPackageName)) {
                    // find
                    count++;
                    final int id = cursorUri.getInt(cursorUri.getColumnIndex(StringDecoder.decode("")));
                    // Builds the single-row URI by appending the row id to the provider URI.
                    final Uri deleteUri = ContentUris.withAppendedId(Uri.parse(contentUri), id);

                    final int result = context.getContentResolver().delete(deleteUri, null, null);
                    // Only -1 counts as a failure, so a delete that reports 0 rows still counts as
                    // done.
                    if (result != -1) {
                        countDeleted++;
                    }
                }
                cursorUri.moveToNext();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
                }

            // Example: three matching rows with delete results 0, 1 and 1 give count 3 and
            // countDeleted 3, so the result is true; no match at all gives count 0 and false.
            return count != 0 && count == countDeleted;
        }
    }

/*
 * Turns a Uri into a filesystem path string and loads downsampled bitmaps from file paths.
 * getFilePath is the entry point: on KitKat and above it hands off to getPath, which classifies
 * the Uri with the authority predicates and scheme checks, then either builds the path itself or
 * asks getDataColumn to query the content resolver for one column. Unrecognised Uris end in null,
 * while malformed ids and query failures surface as exceptions. decodeSampledBitmapFromFile shares
 * no state with the path lookups.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class UriPathUtils {

    private static final String tag = StringDecoder.decode("");

    /**
     * 获取实际路径
     *
     * @param context
     * @param uri
     * @param selection
     * @param selectionArgs
     * @return
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Returns the single projected column from the first row of the query, or null when the
        // resolver gives no cursor or no rows.
        Cursor cursor = null;
        String column = StringDecoder.decode("");
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Throws if the result lacks the decoded column; the catch below closes the cursor
                // and rethrows, so callers see the exception rather than null.
                int column_index = cursor.getColumnIndexOrThrow(column);
                String data = cursor.getString(column_index);
                // Closed here because this return skips the close further down, which covers only
                // the no-row case.
                cursor.close();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return data;
            }
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            for (int i = 0; i < 10; i++) {
            }
            throw e;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 获取uri中的文件路径
     *
     * @param context
     * @param uri
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(final Context context, final Uri uri) {
        //是否是4.4以上
        final boolean isKK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        //是否是对应的4.4或更高版本的DocumentProvider返回的Uri
        if (isKK && DocumentsContract.isDocumentUri(context, uri)) {
            // The document id is split on a decoded separator: the first piece names the volume
            // type and the second is the relative path, so an id without the separator throws at
            // split[1]. Only the matching type is resolved, by joining the external storage
            // directory, a decoded separator and that relative path; any other type falls through
            // to the final null.
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    String path = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return path;
                }

                // TODO handle non-primary volumes

            }
            else if (isDownloadsDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // Long.valueOf throws NumberFormatException for a non-numeric id; an id of 42
                // yields the decoded base Uri with /42 appended, which getDataColumn then queries.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")), Long.valueOf(id));

                String path = getDataColumn(context, contentUri, null, null);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return path;
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));

                final String type = split[0];

                // The type prefix picks the images, video or audio collection; any other type
                // leaves this null, so no query runs and null is returned.
                Uri contentUri = null;
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode("");
                // The part after the separator is the only selection argument, so the decoded
                // selection must hold exactly one placeholder for the query to bind it.
                final String[] selectionArgs = new String[]{split[1]};

                String path = contentUri == null ? null : getDataColumn(context, contentUri, selection, selectionArgs);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return path;
            }

        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                String lastPathSegment = uri.getLastPathSegment();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return lastPathSegment;
            }

            String path = getDataColumn(context, uri, null, null);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return path;
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            String path = uri.getPath();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return path;
        }

        // Reached for unrecognised schemes and for document Uris whose branch did not return, such
        // as a non-matching storage type.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 获取sd卡bitmap
     *
     * @param pathString
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeSampledBitmapFromFile(String pathString, final int reqWidth, final int reqHeight) {
        /*
         * 获得sdcard上的文件（图片）
         */
        Bitmap mBitmap = null;
        // Decodes in two passes, each opening its own stream on the file: the first reads only the
        // image bounds, the second decodes pixels at the chosen sample size.
        try {
            File file = new File(pathString);
            /*
             * 通过得到文件的输入流
             */
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);

            int sampleSize = 1;
            // Doubles the sample size while one more halving still keeps both sides at or above
            // the request. A 4000x3000 image with a 1000x700 request goes from 1 to 2 (2000x1500)
            // and to 4 (1000x750), then stops because 500 is below 1000.
            while (options.outWidth / sampleSize / 2 >= reqWidth
                    && options.outHeight / sampleSize / 2 >= reqHeight)
                sampleSize *= 2;

            // A fresh Options object drops inJustDecodeBounds, so this pass returns a real bitmap.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;

            mBitmap = BitmapFactory.decodeStream(new FileInputStream(file),
                    null, options);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {
            }
            // A missing file gives null; a file that exists but cannot be decoded also ends as
            // null, through decodeStream.
            return null;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mBitmap;
    }

    /**
     * 外部存储空间Uri
     *
     * @param uri
     * @return
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Compares the authority with a decoded constant; a Uri with no authority gives false
        // because equals(null) is false.
        boolean result = StringDecoder.decode("").equals(uri.getAuthority());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 获取文件路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getFilePath(Context context, Uri uri) {
        //4.4及以上交给getPath处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and above all classification is left to getPath, so the code below runs
            // only on older releases.
            String path = getPath(context, uri);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return path;
        }

        if (uri != null) {
            String tempUri = uri.toString();
            // Drops the first ten characters of the Uri string and returns null when the remainder
            // starts with a decoded prefix; a Uri string shorter than ten characters makes
            // substring throw.
            String strExternal = tempUri.substring(10, tempUri.length());
            if (strExternal.startsWith(StringDecoder.decode(""))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
        }

        String[] proj = {StringDecoder.decode("")};
        // Older releases query the Uri directly for one decoded column and read it from the first
        // row; a null cursor leaves the result null.
        Cursor actualimagecursor = context.getContentResolver().query(uri, proj, null, null, null);
        String img_path = null;
        if (actualimagecursor != null) {
            actualimagecursor.moveToFirst();
            int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
            img_path = actualimagecursor.getString(actual_image_column_index);
            actualimagecursor.close();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return img_path;
    }

    /**
     * 下载内容存储空间Uri
     *
     * @param uri
     * @return
     */
    public static boolean isDownloadsDocument(Uri uri) {
        // Same authority test, against another constant; when true, getPath takes its numeric-id
        // downloads branch.
        boolean result = StringDecoder.decode("").equals(uri.getAuthority());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 媒体内容存储空间Uri
     *
     * @param uri
     * @return
     */
    public static boolean isMediaDocument(Uri uri) {
        // When true, getPath takes its images, video and audio branch.
        boolean result = StringDecoder.decode("").equals(uri.getAuthority());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }


    /**
     * 照片内容存储空间Uri
     *
     * @param uri
     * @return
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        // When true, getPath returns the last path segment instead of querying.
        boolean result = StringDecoder.decode("").equals(uri.getAuthority());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}

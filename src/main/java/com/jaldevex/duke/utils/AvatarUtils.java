package com.jaldevex.duke.utils;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.jaldevex.duke.provider.ContextProvider;

import java.io.File;
import java.io.IOException;

public class AvatarUtils {
    public final static String APPLICATION_FOLDER = "linglingyi";
    public final static String CACHE_FOLDER = "cache";

    /**
     * Creates an empty PNG named by the current time in milliseconds. It goes to the external
     * cache folder when storage is mounted and writable, otherwise to the app's internal cache.
     */
    public static File getTmpFile() throws IOException {
        File rootFolder = null;
        //优先保存到SD卡中
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED))
            rootFolder = getSDCardCacheFolder();
        if (rootFolder == null) //否则放在内部存储储中
            rootFolder = getAppCacheFolder(ContextProvider.get().getApplication());
        //用当前时间给取得的图片命名，如果出现重名的情况则覆盖文件
        String tmpFileName = System.currentTimeMillis() + ".png";
        File tempFile = new File(rootFolder, tmpFileName);
        if (!tempFile.exists())
            tempFile.createNewFile();
        return tempFile;
    }

    /**
     * 裁剪图片存放
     *
     * @param context
     * @return
     */
    public static File getCropImageFile(Context context) {
        // Only builds the path; the file is not created here. Returns null when external storage
        // is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        }
        return null;
    }

    /**
     * 将file（隐式）转换为uri（显示）
     *
     * @param imageFile
     * @param context
     * @return
     */
    public static Uri getImageContentUri(File imageFile, Context context) {
        // Looks up the MediaStore row whose DATA column equals the absolute path. If there is no
        // row and the file exists, a row is inserted and its URI returned; a missing file gives
        // null. The cursor is closed on either path.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images
                .Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media
                        .EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Turns a picked image's Intent into a file path; data.getData() must be non-null.
     */
    public static String handleImage(Intent data, Context context) {
        Uri uri = data.getData();
        String imagePath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.e("-----Authority", uri.getAuthority());
            Log.e("-----Scheme", uri.getScheme());
            // 4.4及以上系统使用这个方法处理图片
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // 如果是document类型的Uri，则通过document id处理
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media document ids have the form "type:number"; the part after the colon is
                    // the row id used in the _ID selection.
                    String id = docId.split(":")[1]; // 解析出数字格式的id
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(MediaStore.Images.Media.
                            EXTERNAL_CONTENT_URI, selection, context);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Numeric download ids are appended to the public downloads URI. A "raw:" id
                    // holds the path itself; other ids are looked up through the picked URI.
                    if (docId.startsWith("raw:")) {
                        imagePath = docId.substring(4);
                    } else if (TextUtils.isDigitsOnly(docId)) {
                        Uri contentUri = ContentUris.withAppendedId(Uri
                                .parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getImagePath(contentUri, null, context);
                    } else {
                        imagePath = getImagePath(uri, null, context);
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // 如果是content类型的Uri，使用普通方法处理
                imagePath = getImagePath(uri, null, context);
            } else {
                imagePath = getImagePath(uri, null, context);
            }
        } else {
            // 4.4以下系统使用这个方法处理图片
            imagePath = getImagePath(uri, null, context);
        }
        return imagePath;
    }

    /**
     * Reads the DATA column of the first row. If no path is found, or the rows have no such
     * column, it falls back to the URI's own path, or null when uri is null.
     */
    private static String getImagePath(Uri uri, String selection, Context context) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst() && column >= 0) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        return StringUtils.isEmpty(path) ? ((uri != null) ? uri.getPath() : path) : path;
    }

    public static void delete(File file) {
        // Keeps calling delete until it succeeds or the file is gone; a null file is ignored.
        while (file != null && file.exists()) {
            if (file.delete())
                file = null;
        }
    }

    /**
     * 只能保存到SD卡中，因为会使用私有文件，需要有读写SD卡的权限
     *
     * @return
     */
    public static File getSDCardCacheFolder() {
        // Creates linglingyi/cache under the external storage root if missing. Returns null when
        // the root is not writable.
        File sdCard = Environment.getExternalStorageDirectory();
        if (sdCard.canWrite()) {
            File appFolder = new File(sdCard, APPLICATION_FOLDER);
            if (!appFolder.exists())
                appFolder.mkdir();
            File cacheFolder = new File(appFolder, CACHE_FOLDER);
            if (!cacheFolder.exists())
                cacheFolder.mkdir();
            return cacheFolder;
        }
        return null;
    }

    /**
     * 如果用户不允许读写SD卡，则保存在内部存储中，只是用户看不到而已
     *
     * @param app
     * @return
     */
    public static File getAppCacheFolder(Application app) {
        return app.getCacheDir();
    }
}

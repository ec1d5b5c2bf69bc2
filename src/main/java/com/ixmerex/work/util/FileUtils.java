/*
 * Decides where files go: checks whether external storage is mounted, builds timestamped JPEG
 * paths, and resolves paths under an "example_work" folder, creating parent directories along the
 * way. getExternalStorage relies on getFolderName and makeDirs, which work on the text of the path
 * rather than on what exists on disk.
 */
package com.ixmerex.work.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }
    
    public static File createTmpFile(Context context){
        File file = null;
        String fileName = "";
        // Uses the public pictures directory when external storage is mounted and the app's cache
        // directory otherwise; the timestamp has one-second resolution, so two calls in the same
        // second return the same path.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictureDirectory.mkdirs();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            fileName = "multi_image_" + timeStamp;
            file = new File(pictureDirectory, fileName + ".jpg");
        } else {
            File cacheDir = context.getCacheDir();
            cacheDir.mkdirs();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            fileName = "multi_image_" + timeStamp;
            new File(fileName);
            file = new File(cacheDir, fileName + ".jpg");
        }

        return file;
    }
    
    public static File getExternalStorage(String fileName) {

        File dirFile = null;

        // Checks if external storage is available for read and write
        if (isExternalStorageWritable()) {
            // Returns null when storage is not writable, so callers must check; only the parent
            // folder is created, never the file itself.
            dirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "example_work" + File.separator + fileName);
        }

        if (dirFile != null) {
            makeDirs(dirFile.getPath());
        }

        return dirFile;
    }

    public static File getInternalStorage(Context context, String fileName) {

        return new File(context.getFilesDir(), fileName);
    }

    public static String getFolderName(String filePath) {

        if (CommonUtils.isNull(filePath)) {
            return filePath;
        }

        // For "/a/b/c.txt" this returns "/a/b"; a path with no separator yields the empty string.
        int filePosi = filePath.lastIndexOf(File.separator);
        return (filePosi == -1) ? "" : filePath.substring(0, filePosi);
    }

    public static boolean makeDirs(String filePath) {

        String folderName = getFolderName(filePath);

        if (CommonUtils.isNull(folderName)) {
            return false;
        }

        File folder = new File(folderName);
        // True when the folder already exists or was just created; false when mkdirs fails,
        // including when a regular file already occupies that path.
        return (folder.exists() && folder.isDirectory()) ? true : folder.mkdirs();
    }

}

package com.zendano.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import win.moye.jijin.MainActivity;

/**
 * Where the databases live, and their copy out of the APK's raw resources.
 */
public class DBUtils {
    /** The databases' folder. */
    public static final String DB_PATH = MainActivity.dataPath + "/databases/";
    /** The folder of version.txt, which records the versions of the copied databases. */
    public static final String APK_INSTALL_PATH = MainActivity.dataPath;

    /**
     * Copies the raw resource to dirPath + fileName unless that file is already there, so that the
     * personal database survives a fresh copy of the bank.
     */
    public static void copyFilesFromRaw(Context context, int rawId, String fileName, String dirPath)
            throws IOException {
        // Existence alone decides; the contents of a file already there are never compared.
        if (!new File(dirPath + fileName).exists()) {
            copy(context, rawId, dirPath, fileName);
        }
    }

    /**
     * Copies the raw resource to dirPath + fileName, replacing a file that is already there only
     * when overwrite is true. A replaced database's journal files go with it, so that SQLite does
     * not apply the old file's pending changes to the new one.
     */
    public static void copyRawDBToApkDb(Context context, int rawId, String dirPath, String fileName,
            boolean overwrite) throws IOException {
        // When the database is missing, journal files with its name are removed before the copy
        // too.
        if (overwrite || !new File(dirPath + fileName).exists()) {
            // The journals are removed before the new file is written. delete() on a missing file
            // returns false, and that result is ignored.
            new File(dirPath + fileName + "-wal").delete();
            new File(dirPath + fileName + "-shm").delete();
            new File(dirPath + fileName + "-journal").delete();
            copy(context, rawId, dirPath, fileName);
        }
    }

    private static void copy(Context context, int rawId, String dirPath, String fileName)
            throws IOException {
        // Lets the copy work on first run. The false result when the folder already exists is
        // ignored.
        new File(dirPath).mkdirs();
        InputStream in = context.getResources().openRawResource(rawId);
        // FileOutputStream truncates an existing file, so nothing of the old database remains.
        OutputStream out = new FileOutputStream(dirPath + fileName);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}

/*
 * Empties the cache folders by walking them depth first and deleting each entry.
 */
package com.prividor.schoolrunning.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

    /**
     * Deletes everything in the app's internal and external cache folders (the folders stay).
     */
    public static void clearAppCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a readable folder; that branch is skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Emptied first, since delete fails on a non-empty folder; delete results are ignored.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}

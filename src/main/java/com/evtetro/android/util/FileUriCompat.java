/*
 * Builds shareable URIs for files: above API 23 it uses a FileProvider content URI, and on older
 * versions a plain file URI. It also adds the read and write grant flags to intents on the same
 * versions.
 */
package com.evtetro.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriCompat {
    public static Uri createUriFromFile(Context context, File file) {
        Uri fileUri = null;
        // The authority is the package name plus ".fileprovider" and must match a declared
        // provider, otherwise getUriForFile throws.
        String authority = context.getPackageName() + ".fileprovider";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            fileUri = FileProvider.getUriForFile(context, authority, file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    public static void grantIntentPermission(Intent intent) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    public static boolean isFileUri(Uri uri) {
        return uri != null && "file".equalsIgnoreCase(uri.getScheme());
    }
}

package com.evtetro.android.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads whole files into strings.
 */
public final class IOUtil {

    private IOUtil() {
    }

    /**
     * Reads an asset as UTF-8 text; returns null if it cannot be read.
     */
    public static String readStringFromAssets(String fileName) {
        try (InputStream in = ContextUtil.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Reads a whole asset file into one UTF-8 string, and closes the stream even when reading fails.
 */
package com.norriria.usrcck.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetsUtils {

    /** The whole asset file as UTF-8 text. */
    public static String readAssetsString(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 1 KB chunks. Only the n bytes that each read returns are written, so a
            // short last chunk adds no stale bytes.
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding once at the end keeps a multi-byte character intact when it is split across
            // two chunks.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

/*
 * Closes any number of streams in order; an IOException from one stops the loop, so the ones after
 * it stay open.
 */
package com.jalravia.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

    /**
     * 关闭流; null arguments are skipped.
     */
    public static void close(Closeable... closeables) throws IOException {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                closeable.close();
            }
        }
    }
}

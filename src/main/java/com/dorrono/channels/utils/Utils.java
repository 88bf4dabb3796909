/*
 * Holds one process-wide Application reference, which is null until setApplication is called, and
 * a helper that closes streams quietly.
 */
package com.dorrono.channels.utils;

import android.app.Application;

import java.io.Closeable;
import java.io.IOException;

public class Utils {
    private static Application application;

    public static void setApplication(Application application) {
        Utils.application = application;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Null is ignored, and an IOException from close is printed rather than thrown, so this can
     * run in a finally block without replacing an earlier return or exception.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

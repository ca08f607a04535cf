/*
 * Holds the application context statically once init has run; it is null until then.
 */
package com.dalmetec.happy.valentinesday.photo.frames;

import android.content.Context;

public class FrameHelper {

    public static Context context;

    public static void init(Context context) {
        FrameHelper.context = context.getApplicationContext();
    }
}

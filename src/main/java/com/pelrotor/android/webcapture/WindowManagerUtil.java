package com.pelrotor.android.webcapture;

import android.content.Context;
import android.view.WindowManager;

import org.jetbrains.annotations.NotNull;

public final class WindowManagerUtil {

    /**
     * The window manager of the given context, whose default display gives the capture size.
     */
    @NotNull
    public static WindowManager getWindowManager(@NotNull Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}

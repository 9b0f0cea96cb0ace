/*
 * Shows messages through one shared Toast, so a new message replaces the previous text instead of
 * queuing behind it.
 */
package com.cyratra.volumesettings.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示工具类
 */
public class ToastUtils {

    /**
     * 复用的Toast对象
     */
    private static Toast mToast;

    /**
     * 显示文本提示
     *
     * @param ctx 上下文
     * @param msg 提示内容
     */
    public static void showToast(Context ctx, String msg) {
        if (mToast == null) {
            // Whichever overload creates the Toast first fixes its duration. If this one runs
            // first, later resource-id messages also show for LENGTH_LONG, and the reverse order
            // gives LENGTH_SHORT.
            mToast = Toast.makeText(ctx.getApplicationContext(), "", Toast.LENGTH_LONG);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public static void showToast(Context ctx, int strId) {
        if (mToast == null) {
            try {
                mToast = Toast.makeText(ctx.getApplicationContext(), "", Toast.LENGTH_SHORT);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
        }

        mToast.setText(strId);
        mToast.show();
    }
}

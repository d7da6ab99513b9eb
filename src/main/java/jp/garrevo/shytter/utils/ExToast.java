/*
 * Thin helpers that show short Toast messages, either from a plain string at a chosen gravity or
 * from a string resource.
 */
package jp.garrevo.shytter.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ExToast {

    public static void showMsg(final Context context, final String msg) {
        // Without a gravity, the message is centered.
        showMsg(context, msg, Gravity.CENTER);
    }

    public static void showMsg(final Context context, final String msg, final Integer gravity) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // The zero offsets place the toast exactly at the chosen gravity.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }


    public static void show(final Context context, final Integer msgResId) {
        Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * vars are passed as the format arguments of the string resource.
     */
    public static void show(final Context context, final Integer msgResId, final Object... vars) {
        Toast.makeText(context, context.getString(msgResId, vars), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Logging helpers that send everything to Crashlytics. Each method passes a priority from
 * android.util.Log and uses the runtime class name of the first argument as the tag. Variants that
 * take a Throwable also report it with logException; when no message is given, the exception's
 * simple class name is logged as the message.
 */
package jp.garrevo.shytter.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class LogUtils {

    /**
     * o must not be null, because its class is read to build the tag.
     */
    public static void logV(Object o, String s, Throwable t) {
        Crashlytics.log(Log.VERBOSE, o.getClass().getName(), s);
        Crashlytics.logException(t);
    }

    public static void logV(Object o, Throwable t) {
        // The logged message is just the short class name, such as IOException, with no exception
        // message.
        Crashlytics.log(Log.VERBOSE, o.getClass().getName(), t.getClass().getSimpleName());
        Crashlytics.logException(t);
    }

    public static void logD(Object o, String s, Throwable t) {
        Crashlytics.log(Log.DEBUG, o.getClass().getName(), s);
        Crashlytics.logException(t);
    }

    public static void logD(Object o, Throwable t) {
        Crashlytics.log(Log.DEBUG, o.getClass().getName(), t.getClass().getSimpleName());
        Crashlytics.logException(t);
    }

    /**
     * Only the message is logged; no exception is reported.
     */
    public static void logI(Object o, String s) {
        Crashlytics.log(Log.INFO, o.getClass().getName(), s);
    }

    public static void logI(Object o, String s, Throwable t) {
        Crashlytics.log(Log.INFO, o.getClass().getName(), s);
        Crashlytics.logException(t);
    }

    public static void logI(Object o, Throwable t) {
        Crashlytics.log(Log.INFO, o.getClass().getName(), t.getClass().getSimpleName());
        Crashlytics.logException(t);
    }

    public static void logW(Object o, String s) {
        Crashlytics.log(Log.WARN, o.getClass().getName(), s);
    }

    public static void logW(Object o, String s, Throwable t) {
        Crashlytics.log(Log.WARN, o.getClass().getName(), s);
        Crashlytics.logException(t);
    }

    public static void logW(Object o, Throwable t) {
        Crashlytics.log(Log.WARN, o.getClass().getName(), t.getClass().getSimpleName());
        Crashlytics.logException(t);
    }

    public static void logE(Object o, String s) {
        Crashlytics.log(Log.ERROR, o.getClass().getName(), s);
    }

    public static void logE(Object o, String s, Throwable t) {
        Crashlytics.log(Log.ERROR, o.getClass().getName(), s);
        Crashlytics.logException(t);
    }

    public static void logE(Object o, Throwable t) {
        Crashlytics.log(Log.ERROR, o.getClass().getName(), t.getClass().getSimpleName());
        Crashlytics.logException(t);
    }

    // Debug and verbose messages without an exception are not logged.
    public static void logD(Object o, String s) {
    }

    public static void logV(Object o, String s) {
    }
}

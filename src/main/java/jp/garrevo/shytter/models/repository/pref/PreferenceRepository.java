/*
 * Wraps one SharedPreferences store with typed getters and setters for viewing position, full-load
 * flags, background update settings, notification ids, retweet display and update-info state.
 * Per-follower values use the base key plus an underscore and the follower id, and a follower's
 * least view id falls back to the global one. setLeastViewId writes with commit and reports
 * success, while the other setters write with apply. setInitPref seeds defaults only for keys that
 * are still missing.
 */
package jp.garrevo.shytter.models.repository.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.garrevo.shytter.services.BackgroundServiceFactory;
import jp.garrevo.shytter.utils.LogUtils;

@Singleton
public class PreferenceRepository {

    private static final String KEY_LEAST_VIEW_ID = "least_view_id";
    private static final String KEY_DONE_FULL_LOAD = "done_full_load";

    public static final String KEY_UPDATE_ENABLE = "settings_key_update_enable";
    public static final String KEY_UPDATE_INTERVAL = "setting_key_update_interval";

    private static final int DEFAULT_NOTIFY_ID = 100;
    private static final String KEY_NOTIFY_ID = "key_notify_ID";
    private static final String KEY_SHOW_RT = "settings_key_show_rt";
    /**
     * Used only to register the background service in setInitPref.
     */
    private Context context;
    private SharedPreferences pref;

    private static final String KEY_UPDATE_INFO_PREV_VER = "key_update_info_prev_ver";
    private static final String KEY_UPDATE_INFO_NEED_NOTIFY = "key_update_info_need_notify";

    @Inject
    public PreferenceRepository(@NonNull Context context, @NonNull SharedPreferences pref) {
        this.context = context;
        this.pref = pref;
    }

    public long getLeastViewId() {
        final long leastViewId = pref.getLong(KEY_LEAST_VIEW_ID, 0);
        LogUtils.logD(this, "getLeastViewId: leastViewId=" + leastViewId);
        return leastViewId;
    }

    public boolean setLeastViewId(final long leastViewId) {
        LogUtils.logD(this, "setLeastViewId: leastViewId=" + leastViewId);
        return pref.edit().putLong(KEY_LEAST_VIEW_ID, leastViewId).commit();
    }

    /**
     * Reads a key such as least_view_id_42; when it is absent, returns the global value, which
     * itself defaults to 0.
     */
    public long getLeastViewId(final long followerId) {
        final long leastViewId =
                pref.getLong(KEY_LEAST_VIEW_ID + "_" + followerId, getLeastViewId());
        LogUtils.logD(this, "getLeastViewId: followerId=" + followerId + ", leastViewId=" + leastViewId);
        return leastViewId;
    }

    public boolean setLeastViewId(final long leastViewId, final long followerId) {
        LogUtils.logD(this, "setLeastViewId: followerId=" + followerId + ", leastViewId=" + leastViewId);
        return pref.edit().putLong(KEY_LEAST_VIEW_ID + "_" + followerId, leastViewId).commit();
    }

    /**
     * Tests only that the key exists, not the value stored under it.
     */
    public boolean isFullLoaded(final long followerId) {
        return pref.contains(KEY_DONE_FULL_LOAD + "_" + followerId);
    }

    public void doneFullLoaded(final long followerId) {
        pref.edit().putBoolean(KEY_DONE_FULL_LOAD + "_" + followerId, true).apply();
    }

    public boolean isUpdateEnable() {
        return pref.getBoolean(KEY_UPDATE_ENABLE, false);
    }

    public void setUpdateEnable(final boolean isOn) {
        pref.edit().putBoolean(KEY_UPDATE_ENABLE, isOn).apply();
    }

    /**
     * Stored as a string and parsed on read, with a default of 24; a non-numeric stored value
     * makes Integer.valueOf throw NumberFormatException.
     */
    public int getUpdateInterval() {
        return Integer.valueOf(pref.getString(KEY_UPDATE_INTERVAL, "24"));
    }

    public void setUpdateInterval(final int interval) {
        pref.edit().putString(KEY_UPDATE_INTERVAL, String.valueOf(interval)).apply();
    }

    /**
     * Returns the current id and stores the next one, so a fresh store yields 100 and then 101;
     * the increment is applied asynchronously.
     */
    public int getNextNotifyId() {
        int nextID = pref.getInt(KEY_NOTIFY_ID, DEFAULT_NOTIFY_ID);
        pref.edit().putInt(KEY_NOTIFY_ID, nextID + 1).apply();
        return nextID;
    }

    public boolean isShowRT() {
        return pref.getBoolean(KEY_SHOW_RT, true);
    }

    public void setShowRT(final boolean isShowRT) {
        pref.edit().putBoolean(KEY_SHOW_RT, isShowRT).apply();
    }

    /**
     * Runs only while the update-enable key is absent: it enables updates with interval 6 and
     * registers the background service with that same 6, and later calls leave those settings
     * untouched. The retweet flag is seeded separately.
     */
    public void setInitPref() {
        if (!pref.contains(KEY_UPDATE_ENABLE)) {
            setUpdateEnable(true);
            setUpdateInterval(6);
            BackgroundServiceFactory.register(context, 6);
        }

        if (!pref.contains(KEY_SHOW_RT)) {
            setShowRT(true);
        }
    }

    public boolean isUpdateInfoNeedNotify() {
        return pref.getBoolean(KEY_UPDATE_INFO_NEED_NOTIFY, true);
    }

    public void setUpdateInfoNeedNotify(final boolean isNeed) {
        pref.edit().putBoolean(KEY_UPDATE_INFO_NEED_NOTIFY, isNeed).apply();
    }

    /**
     * Writes the version value and clears the notify flag in one apply.
     */
    public void shownUpdateInfo() {
        pref.edit().putInt(KEY_UPDATE_INFO_PREV_VER, 41)
                .putBoolean(KEY_UPDATE_INFO_NEED_NOTIFY, false).apply();
    }

    public int getUpdateInfoPrevVer() {
        return pref.getInt(KEY_UPDATE_INFO_PREV_VER, 28);
    }
}

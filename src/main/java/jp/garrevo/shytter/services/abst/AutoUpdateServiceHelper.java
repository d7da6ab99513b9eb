/*
 * Injectable helper that checks, schedules and cancels the repeating alarm that starts
 * AutoUpdateService. It reads the on/off switch and the interval in hours from
 * PreferenceRepository. It uses the same request code and explicit intent as
 * AutoUpdateService.register, so both refer to one PendingIntent, and either side can find or
 * cancel what the other set.
 */
package jp.garrevo.shytter.services.abst;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.Calendar;

import javax.inject.Inject;

import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.services.AutoUpdateService;

public class AutoUpdateServiceHelper {

  private static final int REQUEST_CODE_UPDATE_SERVICE = 0;
  protected Context context;
  private PreferenceRepository repository;

  @Inject
  public AutoUpdateServiceHelper(@NonNull Context context,
                                 PreferenceRepository repository) {

    this.context = context;
    this.repository = repository;
  }

  /**
   * Non-null only when the PendingIntent already exists, because FLAG_NO_CREATE never creates one.
   */
  private boolean isSetService() {
    Intent intent = new Intent(context, AutoUpdateService.class);
    PendingIntent pendingIntent = PendingIntent.getService(context, REQUEST_CODE_UPDATE_SERVICE
        , intent, PendingIntent.FLAG_NO_CREATE);
    return pendingIntent != null;
  }

  public boolean isEnable() {
    return repository.isUpdateEnable();
  }

  /**
   * True when updates are enabled but no alarm is set, e.g. after unsetService has run.
   */
  public boolean needRegister() {
    return !isSetService() && isEnable();
  }

  public void setService() {
    int hour = repository.getUpdateInterval();
    long interval = getIntervalHour(hour);
    // The first run fires one interval from now; with a 6-hour interval that is now plus
    // 21,600,000 ms, and then every 6 hours.
    long timeOfStart = Calendar.getInstance().getTimeInMillis() + interval;
    setRepeatingService(timeOfStart, interval);
  }

  private void setRepeatingService(long startExecuteTime, long interval) {
    Intent intent = new Intent(context, AutoUpdateService.class);
    // FLAG_CANCEL_CURRENT drops any existing matching PendingIntent and makes a new one, so the
    // alarm is rebuilt from scratch.
    PendingIntent pendingIntent = PendingIntent.getService(context, REQUEST_CODE_UPDATE_SERVICE
        , intent, PendingIntent.FLAG_CANCEL_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    if (alarmManager == null) {
      return;
    }
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startExecuteTime, interval, pendingIntent);
  }

  private void setRepeatingService(Calendar startTime, long interval) {
    setRepeatingService(startTime.getTimeInMillis(), interval);
  }

  public void unsetService() {
    Intent intent = new Intent(context, AutoUpdateService.class);
    PendingIntent pendingIntent = PendingIntent.getService(context, REQUEST_CODE_UPDATE_SERVICE
        , intent, PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    if (alarmManager == null) {
      return;
    }

    alarmManager.cancel(pendingIntent);
    // Cancelling the PendingIntent makes isSetService return false, so needRegister can report
    // true again later.
    pendingIntent.cancel();
  }

  private long getIntervalHour(int hour) {
    return hour * 3600000L;
  }

  protected long getIntervalDay(int day) {
    return day * 86400000L;
  }
}

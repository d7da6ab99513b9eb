/*
 * Base for helpers that each keep one repeating alarm for a service. Subclasses supply the service
 * class, the request code, whether the feature is enabled and how to schedule it. This class
 * checks whether the alarm's PendingIntent exists, schedules it with AlarmManager.RTC and cancels
 * it. setServiceIfNeed ties these together and schedules only when the feature is enabled and no
 * alarm is set yet.
 */
package jp.garrevo.shytter.services.abst;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public abstract class AbstServiceHelper {
  protected Context context;

  public abstract boolean isEnable();

  protected abstract int getRequestCode();

  protected abstract Class<? extends Service> getServiceClass();

  public abstract void setService();

  public AbstServiceHelper(Context context) {
    this.context = context;
  }

  public boolean isSetService() {
    Intent intent = new Intent(context, getServiceClass());
    // FLAG_NO_CREATE returns null instead of making a new PendingIntent, so a non-null result
    // means a matching one is still live.
    PendingIntent pendingIntent = PendingIntent.getService(context, getRequestCode(), intent,
        PendingIntent.FLAG_NO_CREATE);
    return pendingIntent != null;
  }

  public boolean needRegister() {
    return !isSetService() && isEnable();
  }

  public void setServiceIfNeed() {
    if (needRegister()) {
      setService();
    }
  }

  protected void setRepeatingService(long startExecuteTime, long interval) {
    Intent intent = new Intent(context, getServiceClass());
    PendingIntent pendingIntent = PendingIntent.getService(context, getRequestCode(), intent,
        PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    // RTC does not wake a sleeping device; an alarm that falls due while it sleeps is delivered
    // when it next wakes.
    alarmManager
        .setRepeating(AlarmManager.RTC, startExecuteTime, interval, pendingIntent);
  }

  protected void setRepeatingService(Calendar startTime, long interval) {
    setRepeatingService(startTime.getTimeInMillis(), interval);
  }

  public void unsetService() {
    Intent intent = new Intent(context, getServiceClass());
    PendingIntent pendingIntent = PendingIntent.getService(context, getRequestCode(), intent,
        PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    alarmManager.cancel(pendingIntent);
    // Also cancelling the PendingIntent lets isSetService report false afterwards.
    pendingIntent.cancel();
  }

  protected long getIntervalDay(int day) {
    // Days to milliseconds, e.g. 2 days gives 172,800,000 ms.
    return day * 86400000L;
  }

  protected long getIntervalHour(int hour) {
    return hour * 3600000L;
  }
}

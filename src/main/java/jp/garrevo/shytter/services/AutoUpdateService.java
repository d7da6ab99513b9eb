/*
 * Schedules, cancels and runs a repeating background reload of the full timeline. register and
 * unregister build the same PendingIntent (request code 0, explicit intent to this service), so
 * unregister cancels what register set. When the alarm starts the service, onStartCommand runs the
 * reload on a new thread and stops the service when the reload ends. A static Disposable shared by
 * all instances keeps a second start from launching a reload while one is still running.
 */
package jp.garrevo.shytter.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;

import dagger.android.DaggerService;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import javax.inject.Inject;

import jp.garrevo.shytter.config.exception.TwLimitExceededException;
import jp.garrevo.shytter.models.helper.NotificationHelper;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.models.usecase.ReloadTimeLineUseCase;
import jp.garrevo.shytter.utils.LogUtils;

public class AutoUpdateService extends DaggerService {

  private static final int REQUEST_CODE_UPDATE_SERVICE = 0;

  @Inject
  ReloadTimeLineUseCase useCase;
  @Inject
  NotificationHelper notificationHelper;
  @Inject
  PreferenceRepository preferenceRepository;

  /**
   * Static so it outlives a single service instance; non-null and not disposed means a reload is
   * still in progress.
   */
  private static Disposable disposable;

  public static void register(@NonNull Context context, int intervalHour) {
    LogUtils.logI(AutoUpdateService.class, "register: intervalHour=" + intervalHour);
    long intervalTime;
    if ("release".equals("debug")) {
      intervalTime = 120000L;
    } else {
      // Hours to milliseconds, e.g. 3 hours gives 10,800,000 ms; the long literal keeps the
      // product from overflowing int.
      intervalTime = intervalHour * 3600000L;
    }
    long currentTime = Calendar.getInstance().getTimeInMillis();

    Intent intent = new Intent(context, AutoUpdateService.class);
    PendingIntent pendingIntent = PendingIntent
        .getService(context, REQUEST_CODE_UPDATE_SERVICE, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    // Without an AlarmManager nothing is scheduled and the call returns silently.
    if (alarmManager == null) {
      return;
    }
    // RTC_WAKEUP wakes the device; the first run fires one interval after now and then repeats
    // every interval.
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, currentTime + intervalTime, intervalTime,
                              pendingIntent);
  }

  public static void unregister(@NonNull Context context) {
    LogUtils.logI(AutoUpdateService.class, "unregister");
    Intent intent = new Intent(context, AutoUpdateService.class);
    PendingIntent pendingIntent = PendingIntent
        .getService(context, REQUEST_CODE_UPDATE_SERVICE, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    if (alarmManager == null) {
      return;
    }
    // Cancelling the PendingIntent as well as the alarm means a later FLAG_NO_CREATE lookup
    // returns null, so the helpers see the alarm as unset.
    alarmManager.cancel(pendingIntent);
    pendingIntent.cancel();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    LogUtils.logI(this, "onStartCommand");
    // A reload is still running, so this start is dropped and the service is asked to stop.
    if ((disposable != null && !disposable.isDisposed())) {
      stopSelf();
    } else {
      if ("release".equals("debug")) {
        notificationHelper.sendNotificationExecute(AutoUpdateService.class);
      }
      // TwLimitExceededException is routed to onError; success and error both end in stopSelf.
      disposable = Completable
          .create(e -> {
            try {
              useCase.readFullTimeLine();
              e.onComplete();
            } catch (TwLimitExceededException err) {
              e.onError(err);
            }
          })
          .subscribeOn(Schedulers.newThread())
          .subscribe(this::stopSelf, err -> stopSelf());
    }
    // If the process is killed, the system does not restart the service; the next alarm starts it
    // again.
    return START_NOT_STICKY;
  }
}

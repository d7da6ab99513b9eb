/*
 * Forwards registering and cancelling the repeating update alarm to AutoUpdateService, with
 * intervalHour given in hours.
 */
package jp.garrevo.shytter.services;

import android.content.Context;
import android.support.annotation.NonNull;

public class BackgroundServiceFactory {
  public static void register(@NonNull Context context, int intervalHour) {
    AutoUpdateService.register(context, intervalHour);
  }

  public static void unregister(@NonNull Context context) {
    AutoUpdateService.unregister(context);
  }
}

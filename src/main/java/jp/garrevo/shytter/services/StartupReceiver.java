/*
 * On a broadcast, reschedules the auto-update alarm with the stored interval, but only if updates
 * are enabled in preferences.
 */
package jp.garrevo.shytter.services;

import android.content.Context;
import android.content.Intent;

import dagger.android.DaggerBroadcastReceiver;

import javax.inject.Inject;

import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.utils.LogUtils;

public class StartupReceiver extends DaggerBroadcastReceiver {

  @Inject
  PreferenceRepository preferenceRepository;

  @Override
  public void onReceive(Context context, Intent intent) {
    // The parent's onReceive injects preferenceRepository, so it must come first.
    super.onReceive(context, intent);
    LogUtils.logI(this, "*** StartupReceiver: action=" + intent.getAction());

    if (preferenceRepository.isUpdateEnable()) {
      LogUtils.logI(this, "register");
      // Cancelling before registering replaces any existing alarm with one that uses the current
      // interval.
      BackgroundServiceFactory.unregister(context);
      BackgroundServiceFactory.register(context, preferenceRepository.getUpdateInterval());
    }
  }
}

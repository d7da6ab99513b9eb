/*
 * Receives a broadcast, logs its action and asks the update-info use case to mark that a
 * notification may be needed.
 */
package jp.garrevo.shytter.services;

import android.content.Context;
import android.content.Intent;

import dagger.android.DaggerBroadcastReceiver;

import javax.inject.Inject;

import jp.garrevo.shytter.models.usecase.UpdateInfoUseCase;
import jp.garrevo.shytter.utils.LogUtils;

public class AppUpdateReceiver extends DaggerBroadcastReceiver {

  @Inject
  UpdateInfoUseCase updateInfoUseCase;

  @Override
  public void onReceive(Context context, Intent intent) {
    // The parent's onReceive injects updateInfoUseCase, so it must run before that field is used
    // below.
    super.onReceive(context, intent);
    LogUtils.logI(this, "*** AppUpdateReceiver: action=" + intent.getAction());
    updateInfoUseCase.setNeedNotifyIfNeed();
  }
}

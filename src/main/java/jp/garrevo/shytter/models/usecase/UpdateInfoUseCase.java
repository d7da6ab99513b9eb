/*
 * Decides whether to show a one-time update-notes dialog by comparing the stored previous version
 * with the fixed current version 41. setNeedNotifyIfNeed raises a need-notify flag in preferences
 * when the stored version is below 41. showUpdateInfoIfNeed reads that flag, picks the message
 * text, shows it in an AlertDialog and then records it as shown. The flag must be set before
 * showUpdateInfoIfNeed runs for the dialog to appear.
 */
package jp.garrevo.shytter.models.usecase;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;

/**
 * 更新時のユースケース
 */
public class UpdateInfoUseCase {
    private PreferenceRepository mPreferenceRepository;

    @Inject
    public UpdateInfoUseCase(@NonNull PreferenceRepository preferenceRepository) {
        this.mPreferenceRepository = preferenceRepository;
    }

    /**
     * 必要があればUpdateInfoの表示ステータスを変更する
     */
    public void setNeedNotifyIfNeed() {
        if (mPreferenceRepository.getUpdateInfoPrevVer() < 41) {
            mPreferenceRepository.setUpdateInfoNeedNotify(true);
        }
    }

    /**
     * 更新情報ダイアログの表示が必要であれば表示する<br>
     * 表示後は表示済みのステータスにする
     */
    public void showUpdateInfoIfNeed(AppCompatActivity activity) {
        if (!mPreferenceRepository.isUpdateInfoNeedNotify()) {
            return;
        }
        final int prevVersion = mPreferenceRepository.getUpdateInfoPrevVer();
        // Must stay equal to the 41 in setNeedNotifyIfNeed, or the flag and the message choice
        // disagree.
        final int currentVersion = 41;
        String message = getUpdateInfoContent(activity, prevVersion, currentVersion);
        // With a null message no dialog appears, yet the info is still marked shown below.
        if (message != null) {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_update_info, null, false);
            TextView textView = view.findViewById(R.id.text);
            textView.setText(Html.fromHtml(message));

            new AlertDialog.Builder(activity)
                    .setTitle(R.string.update_info_title)
                    .setView(view)
                    .setPositiveButton(android.R.string.ok, null)
                    .create().show();

        }
        mPreferenceRepository.shownUpdateInfo();
    }

    private String getUpdateInfoContent(Context context, int prevVersion, int currentVersion) {
        if (prevVersion == currentVersion) {
            // アップデート直後でなければ通常は表示しない
            return null;
        }
        if (prevVersion >= 32 && currentVersion <= 33) {
            // 変更点なしのため更新画面表示はなし
            return null;
        }
        if (prevVersion >= 29 && currentVersion <= 31) {
            // 変更点なしのため更新画面表示はなし
            return null;
        }
        // With currentVersion 41 both range checks above are false, so any previous version other
        // than 41, for example 30, gets the version-32 text.
        if (currentVersion >= 32) {
            return context.getString(R.string.update_info_ver_32);
        }
        return context.getString(R.string.update_info_ver_29);
    }
}

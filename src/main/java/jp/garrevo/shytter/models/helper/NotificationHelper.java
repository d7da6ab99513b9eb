/*
 * Posts a local notification saying that a given class ran. The title is the current local time
 * and the text names the class. The notification id comes from getNextNotifyId on the preference
 * repository. Android replaces a shown notification only when its id is posted again.
 */
package jp.garrevo.shytter.models.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;

public class NotificationHelper {
    private Context context;
    private PreferenceRepository preferenceRepository;

    /**
     * Timestamp pattern for the notification title, with hours on a 24-hour clock and zero-padded
     * fields.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    @Inject
    public NotificationHelper(@NonNull Context context, @NonNull PreferenceRepository preferenceRepository) {
        this.context = context;
        this.preferenceRepository = preferenceRepository;
    }

    /**
     * Reads the clock and asks the repository for an id on every call. Only the simple class name
     * is used, so classes with the same simple name in different packages give the same text, such
     * as "Execute Foo".
     */
    public void sendNotificationExecute(Class<?> clazz) {
        sendNotification(
                dateFormat.format(new Date()),
                "Execute " + clazz.getSimpleName(),
                preferenceRepository.getNextNotifyId()
        );
    }

    //region Private method
    private void sendNotification(String title, String text, int notificationId) {
        // No content intent is set; setAutoCancel(true) only dismisses the notification once the
        // user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true);

        NotificationManagerCompat man = NotificationManagerCompat.from(context);
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        man.notify(notificationId, builder.build());
    }
    //endregion
}

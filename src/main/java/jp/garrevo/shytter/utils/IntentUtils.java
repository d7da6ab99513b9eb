/*
 * Helpers that start other activities: opening a URL in a Custom Tab, opening the app's store
 * page, and sharing a URL as plain text through a chooser. openWeb catches and logs its failures,
 * while openMarket and shareUrl pass their call straight to startActivity.
 */
package jp.garrevo.shytter.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

import jp.garrevo.shytter.R;

public class IntentUtils {

    /**
     * The URL is logged before launching, and the toolbar color is read once and reused by both
     * launch attempts.
     */
    public static void openWeb(final Context context, final String url) {
        LogUtils.logI(context, "url is " + url);

        int barColor = context.getResources().getColor(R.color.theme_actionbar_background);
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setToolbarColor(barColor)
                    .build();

            // The tab is first pinned to Chrome; when no such activity exists,
            // ActivityNotFoundException leads to a second attempt without a package, which lets
            // any handler of the URL open it.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            LogUtils.logW(context, "Error occurs in openWeb: url=" + url, e);
            try {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                        .setShowTitle(true)
                        .setToolbarColor(barColor)
                        .build();

                customTabsIntent.launchUrl(context, Uri.parse(url));
            } catch (Exception ee) {
                LogUtils.logE(context, "Error occurs in openWeb: url=" + url, ee);
            }
        } catch (Exception e) {
            LogUtils.logE(context, "Error occurs in openWeb: url=" + url, e);
        }
    }

    public static void openMarket(Context context) {
        // The market URI points at the app's own package id.
        String marketUri = "market://details?id=" + "jp.garrevo.shytter";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
        context.startActivity(intent);
    }

    /**
     * The text is sent inside a chooser titled with the label_share string, so the user picks the
     * receiving app.
     */
    public static void shareUrl(Context context, String url) {
        // インテントのインスタンス生成
        Intent intent = new Intent();
        // アクションをACTION_SENDに設定
        intent.setAction(Intent.ACTION_SEND);
        // テキストデータ指定
        intent.setType("text/plain");
        // 共有させたいデータを設定
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // 共有するアクティビティの起動
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.label_share)));
    }
}

/*
 * Static data-binding adapters for layout attributes. bg sets a background drawable only above API
 * 19, and profileImage loads a URL into an ImageView through Picasso.
 */
package jp.garrevo.shytter.presentation;

import android.databinding.BindingAdapter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * データバインド時に使うカスタムBinding用のアダプター<br>
 * Picasso によるイメージ設定もこのクラスで行う
 */
public class DataBindingAdapter {
    /**
     * 背景Drawableの設定<br>
     * APIレベル19以下の場合は動作しない
     *
     * @param view       対象のView
     * @param drawableId DrawableID
     */
    @BindingAdapter("bg")
    public static void setBackgroundResource(View view,
                                             int drawableId) {
        // Greater than KITKAT means API 20 and up; on API 19 and below the view's background is
        // left as it was.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            view.setBackgroundResource(drawableId);
        }
    }

    /**
     * ImageViewにプロフィール画像を設定
     *
     * @param view        対象のImageView
     * @param profileIcon プロフィール画像URL
     */
    @BindingAdapter("profileImage")
    public static void setImageViewResource(ImageView view,
                                            String profileIcon) {
        // A null or empty URL leaves whatever image the view already shows.
        if (TextUtils.isEmpty(profileIcon)) {
            return;
        }

        Picasso.get().load(profileIcon).into(view);

    }
}

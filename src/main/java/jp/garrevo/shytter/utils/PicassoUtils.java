/*
 * Loads the image at a URL into an ImageView asynchronously, using Picasso's shared instance.
 */
package jp.garrevo.shytter.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoUtils {

    public static void setImage(Context context, ImageView iv, String imageUrl) {
        Picasso.get().load(imageUrl).into(iv);
    }
}

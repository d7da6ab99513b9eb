/*
 * Shows a swipeable gallery of the image URLs passed in the launching Intent and lets the user
 * share the image on the current page. start puts the URL list into a string-array-list extra, and
 * onCreate reads it back and hands it to ImagePagerAdapter, which builds an ImageView for each
 * page and loads it through Picasso. The share button takes the URL at the pager's current index
 * and loads that image again as a Bitmap. It writes the Bitmap to a PNG in the app's external
 * pictures folder, turns the file into a FileProvider content URI and opens a share chooser for
 * it.
 */
package jp.garrevo.shytter.presentation.preview_image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import dagger.android.support.DaggerAppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.utils.ExToast;
import jp.garrevo.shytter.utils.LogUtils;

public class PreviewImageActivity extends DaggerAppCompatActivity {

    /**
     * Key shared by start and onCreate; if it is changed on one side only, onCreate gets a null
     * list.
     */
    private static final String PARAM_LIST_URL = "param_list_url";

    public static void start(@NonNull AppCompatActivity activity,
                             @NonNull List<String> list) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        // Because of this cast, the caller's list must be an ArrayList at runtime; any other List
        // implementation throws ClassCastException here.
        intent.putStringArrayListExtra(PARAM_LIST_URL, (ArrayList<String>) list);
        activity.startActivity(intent);
    }

    private ImagePagerAdapter adapter;

    private ViewPager mPager;

    /**
     * Picasso holds a Target only weakly, so the one a share is waiting on is kept here.
     */
    private Target shareTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_viewer);

        List<String> list = getIntent().getStringArrayListExtra(PARAM_LIST_URL);
        if (list == null || list.isEmpty()) {
            finish();
        }

        // The adapter keeps the same list, and onClickShare later reads URLs from it by page
        // index.
        adapter = new ImagePagerAdapter(this, list);

        mPager = findViewById(R.id.view_pager);
        mPager.setAdapter(adapter);

        findViewById(R.id.btn_close).setOnClickListener(view -> onClickClose());
        findViewById(R.id.btn_share).setOnClickListener(view -> onClickShare());
    }

    private void onClickClose() {
        finish();
    }

    private void onClickShare() {
        // The page index equals the list index because each page is built from
        // mList.get(position); on the third page this is 2, so the third URL is shared.
        int currentItem = mPager.getCurrentItem();
        shareImage(adapter.get(currentItem), PreviewImageActivity.this);
    }

    // 実際に画像を共有するメソッド
    public void shareImage(String url, final AppCompatActivity activity) {
        // Each tap replaces shareTarget, so only the latest share request stays strongly held;
        // Picasso calls the Target on the main thread, where the file write and chooser below then
        // run.
        Picasso.get().load(url).into(shareTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                // ロードした画像を一時ファイルに保存してURIを取得
                final Uri bmpUri = getLocalBitmapUri(bitmap, activity);
                // A null URI means getLocalBitmapUri already caught and logged an IOException;
                // this log line adds the URL, and the toast tells the user.
                if (bmpUri == null) {
                    LogUtils.logE(this, "Error occurs in get Local Bitmap Image: bmpUri is null" + url);
                    ExToast.show(activity, R.string.msg_download_image_failure);

                    return;
                }

                // Any exception from building or starting the chooser goes through onBitmapFailed,
                // so the user sees the same toast as for a failed load.
                try {
                    // キャッシュした画像を共有
                    ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(activity);
                    intentBuilder.setStream(bmpUri);
                    // The wildcard image type lets any app that accepts images appear in the
                    // chooser; the stream itself is always the PNG written by getLocalBitmapUri.
                    intentBuilder.setType("image/*");
                    intentBuilder.startChooser();
                } catch (Exception e) {
                    onBitmapFailed(e, null);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                LogUtils.logE(this, "Error occurs in Loading Bitmap Image: url=" + url, e);
                ExToast.show(activity, R.string.msg_download_image_failure);
            }

            // No placeholder is used because this bitmap is only written to a file and never
            // shown.
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });
    }

    // Saves the bitmap to a temporary file and returns its FileProvider URI 一時ファイル(url)を返す
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        // Define a new File URI to-be-shared (to a Provider) from a Bitmap
        Uri bmpUri = null;
        // Returns null if creating or writing the file throws IOException; otherwise the URI
        // points at a new file named from the current millisecond time, such as
        // share_image_123.png.
        try {
            File imagesFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(imagesFolder);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90 for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority must match a FileProvider whose paths cover the external pictures
            // directory; otherwise getUriForFile throws IllegalArgumentException, which this catch
            // does not handle.
            bmpUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_name), imagesFolder);
        } catch (IOException e) {
            LogUtils.logE(this, "Error occurs in getLocalBitmapUri", e);
        }
        return bmpUri;
    }

    /**
     * Builds one page for each URL. Pages are plain ImageViews that are created when the pager
     * asks for them and removed when it drops them.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private List<String> mList;
        private Context mContext;

        public ImagePagerAdapter(@NonNull Context context, @NonNull List<String> list) {
            this.mContext = context;
            this.mList = list;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String url = mList.get(position);

            ImageView imageView = new ImageView(mContext);
            // Picasso loads asynchronously, so a page stays blank until its image arrives.
            Picasso.get().load(url).into(imageView);

            container.addView(imageView);
            // The ImageView is also the page key: isViewFromObject matches it with equals, and
            // destroyItem removes it by casting it back to View.
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view.equals(object);
        }

        /**
         * Lets the activity map the pager's current index to its URL for sharing.
         */
        public String get(int position) {
            return mList.get(position);
        }
    }
}

package jp.garrevo.shytter.presentation.preview_image;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import jp.garrevo.shytter.AppTestBase;
import jp.garrevo.shytter.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreviewImageActivityTest extends AppTestBase {

    /** FileProvider keeps the folders it found for its authority; each test has new ones. */
    @After
    public void forgetFileProviderFolders() {
        // sCache is a private static field, so it is reached by reflection.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private PreviewImageActivity open(String... urls) throws Exception {
        // The host activity exists only to call start and record the intent.
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreviewImageActivity.start(from, new ArrayList<>(Arrays.asList(urls)));
        // getNextStartedActivity removes the intent from the recorded queue as it reads it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        // settle gives the images time to load before the test presses any button.
        settle();
        return activity;
    }

    @Test
    public void pagesTheImagesSharesTheCurrentOneAndCloses() throws Exception {
        PreviewImageActivity activity = open(server.baseUrl() + "/img/media/1_0.png", server.baseUrl() + "/img/media/1_1.png");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);

        activity.findViewById(R.id.btn_share).performClick();
        // The chooser starts only after the share work completes, so the test polls for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getString(R.string.file_provider_name), uri.getAuthority());
        // The URI's last path segment is the file name inside the external pictures folder, and
        // that file must hold data.
        File written = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        assertTrue(written.length() > 0);
        // No toast means no failure message appeared along the way.
        assertNull(ShadowToast.getLatestToast());

        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageThatDoesNotLoadShowsToast() throws Exception {
        // The server does not serve this path, so the image cannot load.
        PreviewImageActivity activity = open(server.baseUrl() + "/no-such-image.png");
        activity.findViewById(R.id.btn_share).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.msg_download_image_failure), ShadowToast.getTextOfLatestToast());
        // The failed download starts no chooser.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareTappedWhileTheImageStillLoadsSharesIt() throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreviewImageActivity.start(from, new ArrayList<>(Arrays.asList(server.baseUrl() + "/img/media/1_0.png")));
        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Share is pressed right after setup, with no settle, so the image is still loading.
        activity.findViewById(R.id.btn_share).performClick();
        // Memory runs short while the image loads.
        System.gc();
        // A chooser must still start once the load completes after the collection.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}

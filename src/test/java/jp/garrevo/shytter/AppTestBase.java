package jp.garrevo.shytter;

import android.os.Looper;
import android.preference.PreferenceManager;


import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.squareup.picasso.PicassoProvider;

import hotchemi.android.rate.AppRate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.garrevo.shytter.models.repository.db.DBHelper;
import twitterstub.TwitterServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in the application Robolectric creates from the manifest, with twitter4j pointed
 * at the Twitter stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Old helpers stay referenced, so their finalize cannot release a later test's helper. */
    private static final List<DBHelper> RELEASED = new ArrayList<>();
    protected static TwitterServer server;

    static {
        try {
            server = TwitterServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected AppApplication app;

    @Before
    public void setUpApp() throws Exception {
        server.reset();
        app = (AppApplication) RuntimeEnvironment.getApplication();
        // The host creates the manifest's content providers; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void releaseDatabase() {
        DBHelper helper = OpenHelperManager.getHelper(app, DBHelper.class);
        RELEASED.add(helper);
        helper.close();
        OpenHelperManager.setHelper(null);
        // Robolectric keeps the class loader, so the next application gets its own AppRate too.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
    }

    /**
     * Lets background work finish and runs what it posted to the main looper; the clock moves on
     * with the wait, so delayed messages come due too.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }
}

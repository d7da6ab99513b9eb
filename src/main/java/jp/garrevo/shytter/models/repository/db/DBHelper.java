/*
 * Opens the app's SQLite database through OrmLite and defines its schema history. A fresh install
 * creates the follower, tweet and t.co URL tables from the entity classes. An existing database at
 * an older version is brought forward in onUpgrade. Each step there is guarded by the old version,
 * so a single upgrade can cross several versions.
 */
package jp.garrevo.shytter.models.repository.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Singleton;

import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.entities.TcoUrlEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;

@Singleton
public class DBHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = DBHelper.class.getName();
    /**
     * Raising this makes existing installs run onUpgrade. A matching step must be added there, or
     * upgraded databases will differ from freshly created ones.
     */
    private static final Integer DB_VERSION = 4;
    private static final String DB_NAME = "shytter.db";

    public DBHelper(Context context) {
        this(context, DB_VERSION);
    }

    /**
     * Opens the same file at a chosen schema version, which decides whether SQLite runs onCreate
     * or onUpgrade.
     */
    public DBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
        Log.d(TAG, "DBHelper: dbVersion=" + version);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        Log.d(TAG, "onCreate: version=" + DB_VERSION);
        try {
            // Tables are created in reference order: followers, then tweets (which point at a
            // follower), then t.co URLs (which point at a tweet).
            TableUtils.createTable(connectionSource, FollowerEntity.class);
            TableUtils.createTable(connectionSource, TweetEntity.class);
            TableUtils.createTable(connectionSource, TcoUrlEntity.class);
        } catch (SQLException e) {
            Log.e(TAG, "データベースを作成できませんでした", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade: oldVersion=" + oldVersion + ", newVersion=" + newVersion);
        try {
            // All steps share one SQLite transaction. If a step throws, setTransactionSuccessful
            // is skipped, and endTransaction in finally rolls back every step of this upgrade.
            db.beginTransaction();
            // version2: add tweet table
            if (oldVersion < 2) {
                TableUtils.createTable(connectionSource, TweetEntity.class);
            }

            // version3: add the t.co URL table. Upgrading from version 1 runs the version 2, 3 and
            // 4 steps in order; upgrading from version 3 runs only the version 4 step.
            if (oldVersion < 3) {
                TableUtils.createTable(connectionSource, TcoUrlEntity.class);
            }

            // version4: add follower columns and the is_rt flag for tweets
            if (oldVersion < 4) {
                migrateVer4(db);
            }
            db.setTransactionSuccessful();

        } catch (SQLException e) {
            Log.e(TAG, "データベースを更新できませんでした", e);
        } finally {
            db.endTransaction();
        }
    }

    private void migrateVer4(SQLiteDatabase db) {
        // Existing followers get order = Long.MAX_VALUE. fetchAll sorts ascending on order, so
        // these rows come after any row given a smaller order.
        db.execSQL(String.format("ALTER TABLE `%s` ADD COLUMN `%s` INTEGER DEFAULT '%s' NOT NULL;", "follower", "order", Long.MAX_VALUE));
        db.execSQL(String.format("ALTER TABLE `%s` ADD COLUMN `%s` VARCHAR;", "follower", "description"));
        db.execSQL(String.format("ALTER TABLE `%s` ADD COLUMN `%s` VARCHAR;", "follower", "web_url"));
        // -1 marks a follower whose Twitter user id is unknown. fetchFollowerByUserId returns null
        // for it, so save falls back to matching by screen name.
        db.execSQL(String.format("ALTER TABLE `%s` ADD COLUMN `%s` INTEGER  DEFAULT '%s' NOT NULL;", "follower", "user_id", "-1"));
        // is_rt has no default, so tweets that existed before this step read NULL rather than
        // false.
        db.execSQL(String.format("ALTER TABLE `%s` ADD COLUMN `%s` BOOLEAN;", "tweet", "is_rt"));
    }

    @Override
    protected void finalize() throws Throwable {
        // Hands the helper back to OpenHelperManager when this object is finalized.
        OpenHelperManager.releaseHelper();
        super.finalize();
    }
}

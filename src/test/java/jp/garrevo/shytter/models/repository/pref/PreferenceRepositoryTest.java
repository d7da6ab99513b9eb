/*
 * Checks the last-viewed tweet id, stored globally and per follower, and the notification id
 * counter in the default shared preferences.
 */
package jp.garrevo.shytter.models.repository.pref;

import org.junit.Test;

import jp.garrevo.shytter.AppTestBase;

import static org.junit.Assert.assertEquals;

public class PreferenceRepositoryTest extends AppTestBase {

    @Test
    public void perFollowerLastViewedFallsBackToGlobalAndNotifyIdsCountFrom100() {
        PreferenceRepository repository = new PreferenceRepository(app, prefs());
        // With nothing stored the value reads 0. Once a global value is set, a follower with no
        // value of its own reads the global one. A follower-specific value overrides it for that
        // follower only and leaves the global value as it was.
        assertEquals(0, repository.getLeastViewId(7));
        repository.setLeastViewId(500);
        assertEquals(500, repository.getLeastViewId(7));
        repository.setLeastViewId(800, 7);
        assertEquals(800, repository.getLeastViewId(7));
        assertEquals(500, repository.getLeastViewId(8));
        assertEquals(500, repository.getLeastViewId());

        // Each call returns the current notification id and advances the stored counter, starting
        // from 100 on fresh preferences.
        assertEquals(100, repository.getNextNotifyId());
        assertEquals(101, repository.getNextNotifyId());
    }
}

/*
 * Drives TwitterApi against three failure modes of the test server: dropped connections, an
 * unknown account and an exhausted rate limit.
 */
package jp.garrevo.shytter.models.repository.twitter;

import org.junit.Test;

import jp.garrevo.shytter.AppTestBase;
import jp.garrevo.shytter.config.exception.TwLimitExceededException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TwitterApiTest extends AppTestBase {

    @Test
    public void retriesBrokenConnectionsIgnoresUnknownAccountAndThrowsOnRateLimit() throws Throwable {
        TwitterApi api = new TwitterApi();
        // Even with three dropped connections, the call still returns the full 11-tweet timeline,
        // so the client retries at least three times.
        server.dropConnections(3);
        assertEquals(11, api.searchUserTimeLine("alice_dev").size());

        // Error 34 (no such page) is not worth a log entry: an empty list.
        assertTrue(api.searchUserTimeLine("nobody_here").isEmpty());

        // With zero calls left in the window, the lookup must throw TwLimitExceededException with
        // the error code 88 in its message.
        server.setRateLimit(0, 60000);
        try {
            api.lookupUsers("alice_dev");
            fail();
        } catch (TwLimitExceededException e) {
            assertTrue(e.getMessage().contains("88"));
        }
    }
}

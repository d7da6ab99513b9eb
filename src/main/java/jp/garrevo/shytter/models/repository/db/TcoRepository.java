/*
 * Saves t.co media links through an OrmLite DAO for TcoUrlEntity, matching rows on the pair of
 * tweet id and t.co URL. save looks up a row with that pair, adopts its _id and updates it;
 * otherwise it creates a new row. The lookup returns null on SQL errors, and save returns -1.
 */
package jp.garrevo.shytter.models.repository.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.garrevo.shytter.models.entities.TcoUrlEntity;
import jp.garrevo.shytter.utils.LogUtils;

@Singleton
public class TcoRepository {
    private static final int ERR_CODE = -1;

    private Dao<TcoUrlEntity, Integer> mTcoDao;

    @Inject
    public TcoRepository(DBHelper helper) {
        try {
            mTcoDao = helper.getDao(TcoUrlEntity.class);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException: " + e.getLocalizedMessage(), e);
        }
    }

    public TcoUrlEntity fetchByTweetIdTcoUrl(long tweetId, String tcoUrl) {
        try {
            QueryBuilder<TcoUrlEntity, Integer> qb = mTcoDao.queryBuilder();
            // Both conditions must hold, so the same t.co URL under another tweet is a separate
            // row.
            return qb.where().eq("tweet_id", tweetId).and().eq("tco_url", tcoUrl).queryForFirst();
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
            return null;
        }
    }

    public int save(TcoUrlEntity tcoUrlEntity) {
        try {
            // getTweet() must be set, because its tweet id forms half of the lookup key.
            TcoUrlEntity oldEntity = fetchByTweetIdTcoUrl(tcoUrlEntity.getTweet().getTweet_id(), tcoUrlEntity.getTcoUrl());
            if (oldEntity != null) {
                tcoUrlEntity.set_id(oldEntity.get_id());
            }
            // A positive _id means update. The count of changed rows is returned, or -1 after an
            // SQL error.
            if (tcoUrlEntity.get_id() > 0) {
                return mTcoDao.update(tcoUrlEntity);
            } else {
                return mTcoDao.create(tcoUrlEntity);
            }
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return ERR_CODE;
    }
}

/*
 * Stores and looks up followers in the follower table through an OrmLite DAO taken from DBHelper.
 * Reads return null on SQL errors; writes and deletes return -1. save upserts: it looks for an
 * existing row first by Twitter user id, then by screen name. If it finds one, it copies that
 * row's _id onto the incoming entity and updates; otherwise it inserts. fetchAll sorts by the
 * order column, so rows given the version 4 default come last.
 */
package jp.garrevo.shytter.models.repository.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.utils.LogUtils;

@Singleton
public class FollowerRepository {
    private static final int ERR_CODE = -1;

    private Dao<FollowerEntity, Integer> mFollowerDao;

    @Inject
    public FollowerRepository(DBHelper helper) {
        try {
            mFollowerDao = helper.getDao(FollowerEntity.class);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException: " + e.getLocalizedMessage(), e);
        }
    }


    /**
     * Sorted by order ascending, then by newest _id among equal order values. For example, rows
     * (order 1, _id 5), (order MAX, _id 2) and (order MAX, _id 7) come back as 5, 7, 2.
     */
    public List<FollowerEntity> fetchAll() {
        try {
            return mFollowerDao.queryBuilder()
                    .orderBy("order", true)
                    .orderBy("_id", false)
                    .query();
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
            return null;
        }
    }

    public FollowerEntity fetchByScreenName(String screenName) {
        try {
            QueryBuilder<FollowerEntity, Integer> qb = mFollowerDao.queryBuilder();
            return qb.where().eq("screen_name", screenName).queryForFirst();
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
            return null;
        }
    }

    public FollowerEntity fetchFollowerById(long followerId) {
        try {
            QueryBuilder<FollowerEntity, Integer> qb = mFollowerDao.queryBuilder();
            return qb.where().eq("_id", followerId).queryForFirst();
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return null;
    }

    public FollowerEntity fetchFollowerByUserId(long userId) {
        // -1 is the placeholder written by the version 4 migration and shared by every such row.
        // Returning early keeps them from being treated as one and the same follower.
        if (userId == -1) {
            return null;
        }
        try {
            QueryBuilder<FollowerEntity, Integer> qb = mFollowerDao.queryBuilder();
            return qb.where().eq("user_id", userId).queryForFirst();
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return null;
    }

    public void save(Collection<FollowerEntity> followers) {
        // Each follower is saved on its own. A failing row does not stop the rest, and the per-row
        // results are discarded.
        for (FollowerEntity follower : followers) {
            save(follower);
        }
    }

    /**
     * Returns the row count the DAO reports for the create or update, or -1 on SQL error. The
     * passed entity is modified: its _id is overwritten with the matched row's _id.
     */
    public int save(FollowerEntity follower) {
        try {
            FollowerEntity oldFollower = fetchFollowerByUserId(follower.getUserId());
            if (oldFollower == null) {
                // The screen-name fallback matches rows with no usable user id, such as those
                // migrated with user_id -1.
                oldFollower = fetchByScreenName(follower.getScreenName());
            }
            if (oldFollower != null) {
                follower.set_id(oldFollower.get_id());
            }
            LogUtils.logD(this, "save: old=" + oldFollower + ", entity=" + follower.toString());
            // An unmatched entity keeps its own _id. A positive _id is updated as is, so an _id
            // with no row behind it updates nothing and returns 0.
            if (follower.get_id() > 0) {
                return mFollowerDao.update(follower);
            } else {
                return mFollowerDao.create(follower);
            }
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return ERR_CODE;
    }

    /**
     * Returns rows deleted: 0 when no follower has that _id, -1 on SQL error. Rows in other tables
     * that point at the follower are left as they are.
     */
    public Integer deleteById(long id) {
        try {
            DeleteBuilder<FollowerEntity, Integer> deleteBuilder = mFollowerDao.deleteBuilder();
            deleteBuilder.where().eq("_id", id);
            return deleteBuilder.delete();
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return ERR_CODE;
    }
}

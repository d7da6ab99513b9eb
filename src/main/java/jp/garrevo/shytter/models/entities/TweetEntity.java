package jp.garrevo.shytter.models.entities;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * つぶやき
 */
@EqualsAndHashCode(exclude = "tcoUrls")
@NoArgsConstructor
@DatabaseTable(tableName = TweetEntity.TABLE)
public class TweetEntity {

    /**
     * テーブル名
     */
    public static final String TABLE = "tweet";

    /**
     * カラム名定義
     */
    public static final String _ID = "_id";
    /**
     * tweet_id is the tweet's own id. The local _id is what TcoUrlEntity.tweet refers to, even
     * though that column is also named tweet_id.
     */
    public static final String TWEET_ID = "tweet_id";
    public static final String TWEET = "tweet";
    public static final String DATETIME = "datetime";
    /**
     * follower_id stores the follower row's _id, and foreignAutoRefresh loads that follower
     * whenever this tweet is read.
     */
    public static final String FOLLOWER_ID = "follower_id";
    /**
     * is_rt is a nullable Boolean, so a row may have no RT flag at all.
     */
    public static final String IS_RT = "is_rt";

    /**
     * つぶやきID(SQLite) <br />
     * 1, 2, 3, ...
     */
    @Getter
    @Setter
    @DatabaseField(columnName = _ID, generatedId = true)
    private long _id;

    /**
     * つぶやきID(Twitter)
     */
    @Getter
    @Setter
    @DatabaseField(columnName = TWEET_ID, canBeNull = false)
    private long tweet_id;

    /**
     * つぶやき本文
     */
    @Getter
    @Setter
    @DatabaseField(columnName = TWEET, canBeNull = false)
    private String tweet;

    /**
     * つぶやきの日時
     */
    @Getter
    @Setter
    @DatabaseField(columnName = DATETIME, canBeNull = false)
    private String datetime;

    /**
     * フォロワーID
     */
    @Getter
    @Setter
    @DatabaseField(columnName = FOLLOWER_ID, foreign = true, foreignAutoRefresh = true)
    private FollowerEntity follower;

    /**
     * RTフラグ
     */
    @Getter
    @Setter
    @DatabaseField(columnName = IS_RT)
    private Boolean is_rt;

    /**
     * eager = true loads all of a tweet's t.co URL rows together with the tweet. Each row points
     * back at this tweet, so equals and hashCode leave them out.
     */
    @Getter
    @Setter
    @ForeignCollectionField(eager = true) // join用
    private ForeignCollection<TcoUrlEntity> tcoUrls;

}

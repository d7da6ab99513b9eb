/*
 * Maps one shortened URL that belongs to a tweet into the tco_url table for ORMLite, with Lombok
 * accessors. The tweet field is a foreign key to a TweetEntity, whose eager tcoUrls collection
 * loads these rows back. @Data puts tweet into equals and hashCode, while TweetEntity leaves
 * tcoUrls out, so the two never recurse into each other.
 */
package jp.garrevo.shytter.models.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 短縮URL
 */
@Data
@NoArgsConstructor
@DatabaseTable(tableName = TcoUrlEntity.TABLE)
public class TcoUrlEntity {

    /**
     * テーブル名
     */
    public static final String TABLE = "tco_url";

    /**
     * カラム名定義
     */
    public static final String _ID = "_id";
    /**
     * The tweet_id column holds the referenced tweet's row id, and foreignAutoRefresh loads that
     * tweet's other fields whenever a row is read. photoUrl must be non-null, while videoUrl may
     * be null.
     */
    public static final String TWEET_ID = "tweet_id";
    public static final String TCO_URL = "tco_url";
    public static final String URL_TYPE = "url_type";
    public static final String PHOTO_URL = "photo_url";
    public static final String VIDEO_URL = "video_url";

    /**
     * 短縮URLID <br />
     * 1, 2, 3, ...
     */
    @Getter
    @DatabaseField(columnName = _ID, generatedId = true)
    private long _id;

    /**
     * ツイート <br />
     * 各つぶやきとひもづける。
     */
    @Getter
    @Setter
    @DatabaseField(columnName = TWEET_ID, foreign = true, foreignAutoRefresh = true)
    private TweetEntity tweet;

    /**
     * 短縮URL
     */
    @Getter
    @Setter
    @DatabaseField(columnName = TCO_URL, canBeNull = false)
    private String tcoUrl;

    /**
     * 短縮URLの種類
     */
    @Getter
    @Setter
    @DatabaseField(columnName = URL_TYPE, canBeNull = false)
    private String urlType;

    /**
     * 写真URL
     */
    @Getter
    @Setter
    @DatabaseField(columnName = PHOTO_URL, canBeNull = false)
    private String photoUrl;

    /**
     * 動画URL
     */
    @Getter
    @Setter
    @DatabaseField(columnName = VIDEO_URL)
    private String videoUrl;

}

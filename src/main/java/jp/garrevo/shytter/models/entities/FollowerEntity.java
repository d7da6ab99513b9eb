/*
 * Maps one row of the follower table for ORMLite, with Lombok supplying the accessors, equals and
 * hashCode. toString leaves out the profile image URL, the description and the web URL. The
 * database assigns the row id on insert, and Serializable allows Java serialization of instances.
 */
package jp.garrevo.shytter.models.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * フォロワー
 */
@Data
@NoArgsConstructor
@ToString(exclude = {"profileImageURL", "description", "webUrl"})
@DatabaseTable(tableName = FollowerEntity.TABLE)
public class FollowerEntity implements Serializable {

    /**
     * テーブル名
     */
    public static final String TABLE = "follower";

    /**
     * カラム名定義
     */
    public static final String _ID = "_id";
    // The same constants name the columns in the annotations below. Note that the ORDER column is
    // called "order", which is also an SQL keyword.
    public static final String USER_ID = "user_id";
    public static final String NAME = "name";
    public static final String SCREEN_NAME = "screen_name";
    public static final String PROFILE_IMAGE_URL = "profile_image_url";
    public static final String ORDER = "order";
    public static final String DESCRIPTION = "description";
    public static final String WEB_URL = "web_url";

    /**
     * フォロワーID(SQLite) <br />
     * 1, 2, 3, ...
     */
    @Getter
    @DatabaseField(columnName = _ID, generatedId = true)
    private long _id = 0;

    /**
     * ユーザーID(Twitter)
     */
    @Getter
    @DatabaseField(columnName = USER_ID, canBeNull = false, defaultValue = DEFAULT_USER_ID)
    private long userId = -1;

    /**
     * 表示名
     */
    @Getter
    @Setter
    @DatabaseField(columnName = NAME, canBeNull = false)
    private String name;

    /**
     * スクリーン名
     */
    @Getter
    @Setter
    @DatabaseField(columnName = SCREEN_NAME, canBeNull = false)
    private String screenName;

    /**
     * プロフィール画像
     */
    @Getter
    @Setter
    @DatabaseField(columnName = PROFILE_IMAGE_URL, canBeNull = false)
    private String profileImageURL;

    /**
     * 並び順
     */
    @Getter
    @Setter
    @DatabaseField(columnName = ORDER, defaultValue = DEFAULT_ORDER) // Long型MAX値
    private long order = Long.MAX_VALUE;

    /**
     * ユーザー説明文(Twitter)
     */
    @Getter
    @Setter
    @DatabaseField(columnName = DESCRIPTION)
    private String description;

    /**
     * WEBサイト(Twitter)
     */
    @Getter
    @Setter
    @DatabaseField(columnName = WEB_URL)
    private String webUrl;

    // An annotation defaultValue must be a String constant, so the database defaults are written
    // as text. "-1" matches the userId field's starting value.
    public static final String DEFAULT_USER_ID = "-1";
    // The decimal form of Long.MAX_VALUE matches the order field's initializer, so an unset order
    // is larger than any other long value.
    public static final String DEFAULT_ORDER = "9223372036854775807";


}

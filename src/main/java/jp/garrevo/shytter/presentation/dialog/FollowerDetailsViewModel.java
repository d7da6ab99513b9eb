/*
 * Holds the display strings for the follower details layout. The entity constructor derives them
 * from a FollowerEntity, and the other two constructors and the setters set them directly. The
 * setters raise no change notification.
 */
package jp.garrevo.shytter.presentation.dialog;

import android.databinding.BaseObservable;

import jp.garrevo.shytter.models.entities.FollowerEntity;

public class FollowerDetailsViewModel extends BaseObservable {
    private String name;
    private String screenName;
    private String profileImage;
    private String description;
    private String url;
    private FollowerEntity entity;

    /**
     * Values are stored exactly as given, without the "@" prefix or image-URL rewriting of the
     * entity constructor.
     */
    public FollowerDetailsViewModel(FollowerEntity entity, String name, String screenName, String profileImage,
                                    String description, String url) {
        this.entity = entity;
        this.name = name;
        this.screenName = screenName;
        this.profileImage = profileImage;
        this.description = description;
        this.url = url;
    }

    public FollowerDetailsViewModel() {}

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntity(FollowerEntity entity) {
        this.entity = entity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public FollowerEntity getEntity() {
        return entity;
    }

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public FollowerDetailsViewModel(FollowerEntity entity) {
        this.entity = entity;
        // With a null entity, every string stays null.
        if (entity != null) {
            name = entity.getName();
            // Removes each "_normal." from the URL, for example ".../pic_normal.png" becomes
            // ".../pic.png". getProfileImageURL must not return null.
            profileImage = entity.getProfileImageURL().replace("_normal.", ".");
            // Example: screen name "user" is shown as "@user".
            screenName = "@" + entity.getScreenName();
            description = entity.getDescription();
            url = entity.getWebUrl();
        }
    }
}

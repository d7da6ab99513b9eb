/*
 * Holds the display values for one follower row, copied from a FollowerEntity, along with edit and
 * odd flags. The odd flag picks the alternating row background drawable.
 */
package jp.garrevo.shytter.presentation.adapters;

import android.support.annotation.DrawableRes;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.models.entities.FollowerEntity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class FollowerItemViewModel {

    private FollowerEntity entity;

    private String name;

    private String screenName;

    private String profileImage;

    private boolean edit;

    private boolean odd;

    public FollowerItemViewModel(FollowerEntity entity, boolean odd, boolean edit) {
        this.entity = entity;
        this.name = entity.getName();
        this.profileImage = entity.getProfileImageURL();
        this.screenName = "@" + entity.getScreenName();
        this.edit = edit;
        this.odd = odd;
    }

    @DrawableRes
    public int getBackground() {
        return (this.odd) ? R.drawable.frame_list_odd : R.drawable.frame_list_even;
    }
}

/*
 * Maps layout resource ids and root-view tags to the generated binding classes for five layouts.
 * getDataBinder turns an R.layout id into a small local code, checks that the view's tag names the
 * same layout, and builds the matching binding. Layouts it does not know yield null. getLayoutId
 * maps a tag back to its layout id, and convertBrIdToString maps BR ids to variable names.
 * collectDependencies adds the base-adapters library mapper so that its ids are resolved as well.
 */
package jp.garrevo.shytter;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.garrevo.shytter.databinding.ActivityTweetBindingImpl;
import jp.garrevo.shytter.databinding.DialogFollowerDetailsBindingImpl;
import jp.garrevo.shytter.databinding.FragmentTimelineBindingImpl;
import jp.garrevo.shytter.databinding.ListItemAccountBindingImpl;
import jp.garrevo.shytter.databinding.ListItemTweetBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these five.
   */
  private static final int LAYOUT_ACTIVITYTWEET = 1;

  private static final int LAYOUT_DIALOGFOLLOWERDETAILS = 2;

  private static final int LAYOUT_FRAGMENTTIMELINE = 3;

  private static final int LAYOUT_LISTITEMACCOUNT = 4;

  private static final int LAYOUT_LISTITEMTWEET = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.garrevo.shytter.R.layout.activity_tweet, LAYOUT_ACTIVITYTWEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.garrevo.shytter.R.layout.dialog_follower_details, LAYOUT_DIALOGFOLLOWERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.garrevo.shytter.R.layout.fragment_timeline, LAYOUT_FRAGMENTTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.garrevo.shytter.R.layout.list_item_account, LAYOUT_LISTITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.garrevo.shytter.R.layout.list_item_tweet, LAYOUT_LISTITEMTWEET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.list_item_tweet gives 5 and leads to the list_item_tweet case, while
    // an unrelated id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is treated as an error rather than as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTWEET: {
          // Only the exact "_0" tag is accepted; any other tag throws instead of returning null,
          // so a view that does not match its layout fails loudly.
          if("layout/activity_tweet_0".equals(tag)) {
            return new ActivityTweetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tweet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFOLLOWERDETAILS: {
          if("layout/dialog_follower_details_0".equals(tag)) {
            return new DialogFollowerDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_follower_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMELINE: {
          if("layout/fragment_timeline_0".equals(tag)) {
            return new FragmentTimelineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACCOUNT: {
          if("layout/list_item_account_0".equals(tag)) {
            return new ListItemAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTWEET: {
          if("layout/list_item_tweet_0".equals(tag)) {
            return new ListItemTweetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_tweet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] from being
    // read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout still returns null here once the tag check
      // passes; a null tag still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps the Integer from being unboxed when the tag is unknown; for example, an
    // unknown tag returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, such as 6.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This dependency handles the layout and BR ids that this mapper does not know.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested holder so the table is filled only when the class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // The values must mirror the BR constants; note that model is 3 and loading is 4 there too.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "listener");
      sKeys.put(3, "model");
      sKeys.put(4, "loading");
      sKeys.put(5, "movementMethod");
    }
  }

  /**
   * The keys are the same tag strings checked in getDataBinder, so
   * getLayoutId("layout/activity_tweet_0") returns R.layout.activity_tweet.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_tweet_0", jp.garrevo.shytter.R.layout.activity_tweet);
      sKeys.put("layout/dialog_follower_details_0", jp.garrevo.shytter.R.layout.dialog_follower_details);
      sKeys.put("layout/fragment_timeline_0", jp.garrevo.shytter.R.layout.fragment_timeline);
      sKeys.put("layout/list_item_account_0", jp.garrevo.shytter.R.layout.list_item_account);
      sKeys.put("layout/list_item_tweet_0", jp.garrevo.shytter.R.layout.list_item_tweet);
    }
  }
}

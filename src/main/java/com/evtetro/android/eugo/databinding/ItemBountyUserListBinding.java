/*
 * Binds a row in a bounty user list: a LinearLayout root with an author name TextView, a
 * CircleImageView header and a money TextView. inflate creates item_bounty_user_list and calls
 * bind. bind looks up the three children by id and returns an instance, or throws with the name of
 * the first absent id. The item field is the root itself.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemBountyUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final CircleImageView headerImg;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView moneyTxt;

  private ItemBountyUserListBinding(@NonNull LinearLayout rootView, @NonNull TextView authorName,
      @NonNull CircleImageView headerImg, @NonNull LinearLayout item, @NonNull TextView moneyTxt) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.headerImg = headerImg;
    this.item = item;
    this.moneyTxt = moneyTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBountyUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent when one is given. Attaching happens only through
    // the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bounty_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyUserListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.header_img;
      CircleImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      // item is the root cast, not a lookup. If the root is not a LinearLayout, this throws
      // ClassCastException after author_name and header_img were already found.
      LinearLayout item = (LinearLayout) rootView;

      // money_txt is checked last, so its absence is reported only when the other two ids were
      // found.
      id = R.id.money_txt;
      TextView moneyTxt = ViewBindings.findChildViewById(rootView, id);
      if (moneyTxt == null) {
        break missingId;
      }

      return new ItemBountyUserListBinding((LinearLayout) rootView, authorName, headerImg, item,
          moneyTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

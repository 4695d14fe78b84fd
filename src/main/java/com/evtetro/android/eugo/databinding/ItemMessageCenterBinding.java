/*
 * Gives typed access to the views of the item_message_center layout through public final fields.
 * Both inflate methods build the view tree from that layout and pass its root to bind. bind finds
 * each required child by id, throws on the first one it cannot find, and otherwise calls the
 * private constructor. Callers that already hold an inflated root can call bind directly.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemMessageCenterBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to ConstraintLayout, so getRoot can return it with no cast
   * on the caller's side.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnTop;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final CircleImageView headerImg;

  @NonNull
  public final TextView mutualAttention;

  @NonNull
  public final TextView time;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private ItemMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorName, @NonNull ImageView btnDelete, @NonNull ImageView btnTop,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView contentTxt,
      @NonNull CircleImageView headerImg, @NonNull TextView mutualAttention,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.btnDelete = btnDelete;
    this.btnTop = btnTop;
    this.contentContainer = contentContainer;
    this.contentTxt = contentTxt;
    this.headerImg = headerImg;
    this.mutualAttention = mutualAttention;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent here only supplies layout params;
    // attaching is done by hand below, and a true flag needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this fixed order, so with several views missing, the message names the
    // earliest one; each id must be assigned before its search for the reported name to match.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_top;
      ImageView btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.header_img;
      CircleImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.mutual_attention;
      TextView mutualAttention = ViewBindings.findChildViewById(rootView, id);
      if (mutualAttention == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemMessageCenterBinding((ConstraintLayout) rootView, authorName, btnDelete,
          btnTop, contentContainer, contentTxt, headerImg, mutualAttention, time);
    }
    // getResourceName returns the full package:id/name form, so a missing time view gives a
    // message ending in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

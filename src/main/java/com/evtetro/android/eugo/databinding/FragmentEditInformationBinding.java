/*
 * Wraps the fragment_edit_information layout in an object with one final field per required view
 * plus the RelativeLayout root. inflate builds the tree and hands it to bind. bind looks up the
 * ids in a fixed order and either constructs the object or throws an exception naming the first id
 * it could not find. Unlike the other bindings here, this one contains no nested toolbar binding;
 * every field is a direct view reference.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.EditInfoItemLayout;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class FragmentEditInformationBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so a layout with a different root type fails
   * with ClassCastException when the object is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Seven fields share the EditInfoItemLayout type. If a view with one of these ids were some
   * other class, the assignment from the generic lookup in bind would throw ClassCastException at
   * that line.
   */
  @NonNull
  public final EditInfoItemLayout birth;

  @NonNull
  public final EditInfoItemLayout brief;

  @NonNull
  public final EditInfoItemLayout career;

  @NonNull
  public final TextView complete;

  @NonNull
  public final ProgressBar completePb;

  @NonNull
  public final TextView completeTxt;

  @NonNull
  public final ImageView headerChange;

  /**
   * Typed as CircleImageView rather than ImageView, so the view with id header_img must be that
   * class or a subclass of it.
   */
  @NonNull
  public final CircleImageView headerImg;

  @NonNull
  public final EditInfoItemLayout location;

  @NonNull
  public final EditInfoItemLayout nickname;

  @NonNull
  public final EditInfoItemLayout school;

  @NonNull
  public final EditInfoItemLayout sex;

  @NonNull
  public final ConstraintLayout topCl;

  /**
   * Private; bind is the only caller, and it passes a non-null value for each of the 13 views
   * along with the root.
   */
  private FragmentEditInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditInfoItemLayout birth, @NonNull EditInfoItemLayout brief,
      @NonNull EditInfoItemLayout career, @NonNull TextView complete,
      @NonNull ProgressBar completePb, @NonNull TextView completeTxt,
      @NonNull ImageView headerChange, @NonNull CircleImageView headerImg,
      @NonNull EditInfoItemLayout location, @NonNull EditInfoItemLayout nickname,
      @NonNull EditInfoItemLayout school, @NonNull EditInfoItemLayout sex,
      @NonNull ConstraintLayout topCl) {
    this.rootView = rootView;
    this.birth = birth;
    this.brief = brief;
    this.career = career;
    this.complete = complete;
    this.completePb = completePb;
    this.completeTxt = completeTxt;
    this.headerChange = headerChange;
    this.headerImg = headerImg;
    this.location = location;
    this.nickname = nickname;
    this.school = school;
    this.sex = sex;
    this.topCl = topCl;
  }

  /**
   * Gives back the same RelativeLayout that bind received, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params suited to it. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_edit_information, parent, false);
    // When attachToParent is true, parent must be non-null; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditInformationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it holds the id that failed, and the
    // message after the block names it.
    int id;
    // Any failed lookup breaks out of this labeled block. Falling through to its end is impossible
    // because the block ends in a return.
    missingId: {
      id = R.id.birth;
      // Returns null when no view under rootView has this id, and that null triggers the break
      // below.
      EditInfoItemLayout birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.brief;
      EditInfoItemLayout brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = R.id.career;
      EditInfoItemLayout career = ViewBindings.findChildViewById(rootView, id);
      if (career == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.complete_pb;
      ProgressBar completePb = ViewBindings.findChildViewById(rootView, id);
      if (completePb == null) {
        break missingId;
      }

      id = R.id.complete_txt;
      TextView completeTxt = ViewBindings.findChildViewById(rootView, id);
      if (completeTxt == null) {
        break missingId;
      }

      id = R.id.header_change;
      ImageView headerChange = ViewBindings.findChildViewById(rootView, id);
      if (headerChange == null) {
        break missingId;
      }

      id = R.id.header_img;
      CircleImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      // Lookups keep a fixed order: if location and top_cl were both missing, the exception would
      // name location, since the block stops at the first null.
      id = R.id.location;
      EditInfoItemLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditInfoItemLayout nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.school;
      EditInfoItemLayout school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      id = R.id.sex;
      EditInfoItemLayout sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      // Needs all 13 lookups to have passed. school, sex and the other EditInfoItemLayout
      // arguments share a type, so a reordering here would compile while binding the wrong rows.
      return new FragmentEditInformationBinding((RelativeLayout) rootView, birth, brief, career,
          complete, completePb, completeTxt, headerChange, headerImg, location, nickname, school,
          sex, topCl);
    }
    // Resolves the numeric id to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the report, so callers never receive a binding with missing
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

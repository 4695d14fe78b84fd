/*
 * Collects the feedback form's views for its fragment. inflate creates the layout and passes its
 * root to bind, which fetches each required child by id in a fixed order and wraps the included
 * app bar in AppToolbarCommonBinding. bind throws a NullPointerException naming the first id it
 * cannot find. The public final fields are set once in the private constructor, so they stay fixed
 * for the binding's life.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.LeftRightTextView;

/**
 * Binding for the feedback form: question type, text, pictures, video and contact.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final EditText contactEdit;

  @NonNull
  public final LinearLayout imgLt;

  @NonNull
  public final TextView imgTitleTxt;

  @NonNull
  public final EditText reasonEdit;

  @NonNull
  public final LeftRightTextView typeView;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final TextView wordCountTxt;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button confirmBtn,
      @NonNull EditText contactEdit, @NonNull LinearLayout imgLt, @NonNull TextView imgTitleTxt,
      @NonNull EditText reasonEdit, @NonNull LeftRightTextView typeView,
      @NonNull ImageView videoImg, @NonNull TextView wordCountTxt) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmBtn = confirmBtn;
    this.contactEdit = contactEdit;
    this.imgLt = imgLt;
    this.imgTitleTxt = imgTitleTxt;
    this.reasonEdit = reasonEdit;
    this.typeView = typeView;
    this.videoImg = videoImg;
    this.wordCountTxt = wordCountTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root for bind, while parent still
    // sizes it through its layout params; addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the error below reports.
    int id;
    // If both app_bar and confirm_btn were absent, only app_bar would be named, because it is
    // checked first.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar's nested binding is made as soon as its root is found; if a later lookup
      // fails, it is discarded with the rest.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contact_edit;
      EditText contactEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactEdit == null) {
        break missingId;
      }

      id = R.id.img_lt;
      LinearLayout imgLt = ViewBindings.findChildViewById(rootView, id);
      if (imgLt == null) {
        break missingId;
      }

      id = R.id.img_title_txt;
      TextView imgTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleTxt == null) {
        break missingId;
      }

      id = R.id.reason_edit;
      EditText reasonEdit = ViewBindings.findChildViewById(rootView, id);
      if (reasonEdit == null) {
        break missingId;
      }

      id = R.id.type_view;
      // typeView is a LeftRightTextView, so the layout must declare that class under type_view or
      // this assignment fails with a ClassCastException.
      LeftRightTextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.video_img;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.word_count_txt;
      TextView wordCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (wordCountTxt == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((LinearLayout) rootView, binding_appBar, confirmBtn,
          contactEdit, imgLt, imgTitleTxt, reasonEdit, typeView, videoImg, wordCountTxt);
    }
    // getResourceName yields the package:type/entry form, ending for example in id/word_count_txt,
    // which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

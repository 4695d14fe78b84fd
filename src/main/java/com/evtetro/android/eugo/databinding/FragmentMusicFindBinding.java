/*
 * Wraps the fragment_music_find layout, whose root is a RelativeLayout, in one object with typed
 * references to its children. The children are a RecyclerView, an LHRecyclerView, two TextViews,
 * an ImageView and a LinearLayout. inflate creates the layout and passes the root to bind. bind
 * checks the children in the order its code lists them and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;

public final class FragmentMusicFindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain RecyclerView, unlike recommendRv, which is an LHRecyclerView.
   */
  @NonNull
  public final RecyclerView classificationRv;

  @NonNull
  public final TextView classificationTxt;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final LinearLayout holderView;

  @NonNull
  public final LHRecyclerView recommendRv;

  @NonNull
  public final TextView recommendTxt;

  private FragmentMusicFindBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView classificationRv, @NonNull TextView classificationTxt,
      @NonNull ImageView holderImg, @NonNull LinearLayout holderView,
      @NonNull LHRecyclerView recommendRv, @NonNull TextView recommendTxt) {
    this.rootView = rootView;
    this.classificationRv = classificationRv;
    this.classificationTxt = classificationTxt;
    this.holderImg = holderImg;
    this.holderView = holderView;
    this.recommendRv = recommendRv;
    this.recommendTxt = recommendTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. The view is added below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicFindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this labeled block as soon as any lookup returns null. The successful path
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.classification_rv;
      RecyclerView classificationRv = ViewBindings.findChildViewById(rootView, id);
      if (classificationRv == null) {
        break missingId;
      }

      id = R.id.classification_txt;
      TextView classificationTxt = ViewBindings.findChildViewById(rootView, id);
      if (classificationTxt == null) {
        break missingId;
      }

      id = R.id.holder_img;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.holder_view;
      LinearLayout holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.recommend_rv;
      LHRecyclerView recommendRv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRv == null) {
        break missingId;
      }

      id = R.id.recommend_txt;
      TextView recommendTxt = ViewBindings.findChildViewById(rootView, id);
      if (recommendTxt == null) {
        break missingId;
      }

      // By this point all six children were found non-null, matching the @NonNull fields. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentMusicFindBinding((RelativeLayout) rootView, classificationRv,
          classificationTxt, holderImg, holderView, recommendRv, recommendTxt);
    }
    // Because id was set before each lookup, it names the lookup that failed. If classification_rv
    // and recommend_txt were both missing, only classification_rv is reported, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

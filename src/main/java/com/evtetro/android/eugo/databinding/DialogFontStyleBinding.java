/*
 * Binds the dialog_font_style layout: four action views, kept as plain View, and a RecyclerView
 * under a LinearLayout root. The inflate overloads only create the view tree and pass it to bind,
 * which resolves each ID in turn. Any missing ID ends construction with an exception that names
 * the missing resource.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class DialogFontStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget class may carry the action_bold ID without breaking the
   * binding; the same holds for the other three actions.
   */
  @NonNull
  public final View actionBold;

  @NonNull
  public final View actionItalic;

  @NonNull
  public final View actionStrikethrough;

  @NonNull
  public final View actionUnderline;

  /**
   * The only strongly typed child here; its adapter and layout manager are left for the caller to
   * set.
   */
  @NonNull
  public final RecyclerView textcolorRv;

  private DialogFontStyleBinding(@NonNull LinearLayout rootView, @NonNull View actionBold,
      @NonNull View actionItalic, @NonNull View actionStrikethrough, @NonNull View actionUnderline,
      @NonNull RecyclerView textcolorRv) {
    this.rootView = rootView;
    this.actionBold = actionBold;
    this.actionItalic = actionItalic;
    this.actionStrikethrough = actionStrikethrough;
    this.actionUnderline = actionUnderline;
    this.textcolorRv = textcolorRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, addView attaches the root
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_font_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out of the block with id still set to the ID that failed, which
    // the error path below turns into a readable name.
    missingId: {
      id = R.id.action_bold;
      View actionBold = ViewBindings.findChildViewById(rootView, id);
      if (actionBold == null) {
        break missingId;
      }

      id = R.id.action_italic;
      View actionItalic = ViewBindings.findChildViewById(rootView, id);
      if (actionItalic == null) {
        break missingId;
      }

      id = R.id.action_strikethrough;
      View actionStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (actionStrikethrough == null) {
        break missingId;
      }

      id = R.id.action_underline;
      View actionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderline == null) {
        break missingId;
      }

      id = R.id.textcolor_rv;
      // The result is cast to RecyclerView on assignment, so a view with this ID of another class
      // throws ClassCastException instead of reaching the null check.
      RecyclerView textcolorRv = ViewBindings.findChildViewById(rootView, id);
      if (textcolorRv == null) {
        break missingId;
      }

      return new DialogFontStyleBinding((LinearLayout) rootView, actionBold, actionItalic,
          actionStrikethrough, actionUnderline, textcolorRv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

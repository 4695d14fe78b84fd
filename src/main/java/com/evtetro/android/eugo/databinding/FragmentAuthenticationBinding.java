/*
 * Gives typed access to the views of the fragment_authentication layout: thirty-four views,
 * including EditText inputs, TextView titles, IconTextView and UploadView widgets, and two
 * ConstraintLayout containers, nrc_cl and passport_cl. The inflate methods build that layout and
 * hand its root to bind, which looks up each view by id in alphabetical order of id and only then
 * calls the private constructor. Any absent view ends bind with an exception, so a returned
 * instance never holds a null field, and every field is the found view itself, with no nested
 * binding. Reaching one more view from code means adding a field, a lookup step and a constructor
 * argument in matching positions.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.UploadView;
import com.evtetro.android.widget.IconTextView;

public final class FragmentAuthenticationBinding implements ViewBinding {
  /**
   * The layout's outer LinearLayout is private; callers reach it through getRoot and reach the
   * children through the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView changeTypeNrc;

  @NonNull
  public final TextView changeTypePassport;

  /**
   * The expiry date is split across three IconTextView fields, for day, month and year, plus a
   * separate title TextView; the issue date below uses the same set of fields.
   */
  @NonNull
  public final IconTextView expiryDateDay;

  @NonNull
  public final IconTextView expiryDateMonth;

  @NonNull
  public final TextView expiryDateTitle;

  @NonNull
  public final IconTextView expiryDateYear;

  @NonNull
  public final IconTextView issueDateDay;

  @NonNull
  public final IconTextView issueDateMonth;

  @NonNull
  public final TextView issueDateTitle;

  @NonNull
  public final IconTextView issueDateYear;

  @NonNull
  public final TextView nameTitle;

  /**
   * nrcCl and passportCl are the only container types among the fields; both are found by id like
   * the other views, and nothing here ties any other field to either container.
   */
  @NonNull
  public final ConstraintLayout nrcCl;

  @NonNull
  public final TextView nrcDesc;

  @NonNull
  public final IconTextView nrcN;

  @NonNull
  public final EditText nrcName;

  @NonNull
  public final EditText nrcNameEn;

  @NonNull
  public final EditText nrcNo;

  @NonNull
  public final IconTextView nrcRegion;

  @NonNull
  public final TextView nrcTitle;

  @NonNull
  public final IconTextView nrcTownship;

  @NonNull
  public final TextView passCountryTitle;

  @NonNull
  public final IconTextView passCountryTxt;

  @NonNull
  public final TextView passInfo;

  @NonNull
  public final EditText passNameEt;

  @NonNull
  public final TextView passNameTitle;

  @NonNull
  public final EditText passNoEt;

  @NonNull
  public final TextView passNoTitle;

  @NonNull
  public final ConstraintLayout passportCl;

  @NonNull
  public final TextView typeTopTxt;

  /**
   * uploadBack, uploadFront, uploadNrcFace and uploadPassport are UploadView fields; their
   * behaviour lives in that widget class, and this binding only holds the references.
   */
  @NonNull
  public final UploadView uploadBack;

  @NonNull
  public final UploadView uploadFront;

  @NonNull
  public final UploadView uploadNrcFace;

  @NonNull
  public final UploadView uploadPassport;

  /**
   * Takes one argument per field, in the same order as the declarations, which is the order bind
   * passes them. Several neighbouring parameters share a type, so swapping two arguments would
   * still compile and bind the wrong views.
   */
  private FragmentAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView changeTypeNrc,
      @NonNull TextView changeTypePassport, @NonNull IconTextView expiryDateDay,
      @NonNull IconTextView expiryDateMonth, @NonNull TextView expiryDateTitle,
      @NonNull IconTextView expiryDateYear, @NonNull IconTextView issueDateDay,
      @NonNull IconTextView issueDateMonth, @NonNull TextView issueDateTitle,
      @NonNull IconTextView issueDateYear, @NonNull TextView nameTitle,
      @NonNull ConstraintLayout nrcCl, @NonNull TextView nrcDesc, @NonNull IconTextView nrcN,
      @NonNull EditText nrcName, @NonNull EditText nrcNameEn, @NonNull EditText nrcNo,
      @NonNull IconTextView nrcRegion, @NonNull TextView nrcTitle,
      @NonNull IconTextView nrcTownship, @NonNull TextView passCountryTitle,
      @NonNull IconTextView passCountryTxt, @NonNull TextView passInfo, @NonNull EditText passNameEt,
      @NonNull TextView passNameTitle, @NonNull EditText passNoEt, @NonNull TextView passNoTitle,
      @NonNull ConstraintLayout passportCl, @NonNull TextView typeTopTxt,
      @NonNull UploadView uploadBack, @NonNull UploadView uploadFront,
      @NonNull UploadView uploadNrcFace, @NonNull UploadView uploadPassport) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.changeTypeNrc = changeTypeNrc;
    this.changeTypePassport = changeTypePassport;
    this.expiryDateDay = expiryDateDay;
    this.expiryDateMonth = expiryDateMonth;
    this.expiryDateTitle = expiryDateTitle;
    this.expiryDateYear = expiryDateYear;
    this.issueDateDay = issueDateDay;
    this.issueDateMonth = issueDateMonth;
    this.issueDateTitle = issueDateTitle;
    this.issueDateYear = issueDateYear;
    this.nameTitle = nameTitle;
    this.nrcCl = nrcCl;
    this.nrcDesc = nrcDesc;
    this.nrcN = nrcN;
    this.nrcName = nrcName;
    this.nrcNameEn = nrcNameEn;
    this.nrcNo = nrcNo;
    this.nrcRegion = nrcRegion;
    this.nrcTitle = nrcTitle;
    this.nrcTownship = nrcTownship;
    this.passCountryTitle = passCountryTitle;
    this.passCountryTxt = passCountryTxt;
    this.passInfo = passInfo;
    this.passNameEt = passNameEt;
    this.passNameTitle = passNameTitle;
    this.passNoEt = passNoEt;
    this.passNoTitle = passNoTitle;
    this.passportCl = passportCl;
    this.typeTopTxt = typeTopTxt;
    this.uploadBack = uploadBack;
    this.uploadFront = uploadFront;
    this.uploadNrcFace = uploadNrcFace;
    this.uploadPassport = uploadPassport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed more narrowly than View.
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the layout file are dropped and the view
    // is left unattached; callers that need those params should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes the root's layout params, and the
    // addView below attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that holds views with all thirty-four ids. Lookups run in
   * alphabetical id order, so the exception names the alphabetically first absent id.
   */
  @NonNull
  public static FragmentAuthenticationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById is generic, so the cast to the local's type happens at this assignment;
      // a view of another class under btn_confirm throws ClassCastException here rather than
      // returning null.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.change_type_nrc;
      TextView changeTypeNrc = ViewBindings.findChildViewById(rootView, id);
      if (changeTypeNrc == null) {
        break missingId;
      }

      id = R.id.change_type_passport;
      TextView changeTypePassport = ViewBindings.findChildViewById(rootView, id);
      if (changeTypePassport == null) {
        break missingId;
      }

      id = R.id.expiry_date_day;
      // IconTextView lookups work the same way, so the view under expiry_date_day must be an
      // IconTextView or a subclass of it.
      IconTextView expiryDateDay = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateDay == null) {
        break missingId;
      }

      id = R.id.expiry_date_month;
      IconTextView expiryDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateMonth == null) {
        break missingId;
      }

      id = R.id.expiry_date_title;
      TextView expiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTitle == null) {
        break missingId;
      }

      id = R.id.expiry_date_year;
      IconTextView expiryDateYear = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateYear == null) {
        break missingId;
      }

      id = R.id.issue_date_day;
      IconTextView issueDateDay = ViewBindings.findChildViewById(rootView, id);
      if (issueDateDay == null) {
        break missingId;
      }

      id = R.id.issue_date_month;
      IconTextView issueDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (issueDateMonth == null) {
        break missingId;
      }

      id = R.id.issue_date_title;
      TextView issueDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueDateTitle == null) {
        break missingId;
      }

      id = R.id.issue_date_year;
      IconTextView issueDateYear = ViewBindings.findChildViewById(rootView, id);
      if (issueDateYear == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.nrc_cl;
      // Container views are checked for presence only; nothing here looks at what nrc_cl contains.
      ConstraintLayout nrcCl = ViewBindings.findChildViewById(rootView, id);
      if (nrcCl == null) {
        break missingId;
      }

      id = R.id.nrc_desc;
      TextView nrcDesc = ViewBindings.findChildViewById(rootView, id);
      if (nrcDesc == null) {
        break missingId;
      }

      id = R.id.nrc_n;
      IconTextView nrcN = ViewBindings.findChildViewById(rootView, id);
      if (nrcN == null) {
        break missingId;
      }

      id = R.id.nrc_name;
      EditText nrcName = ViewBindings.findChildViewById(rootView, id);
      if (nrcName == null) {
        break missingId;
      }

      id = R.id.nrc_name_en;
      EditText nrcNameEn = ViewBindings.findChildViewById(rootView, id);
      if (nrcNameEn == null) {
        break missingId;
      }

      id = R.id.nrc_no;
      EditText nrcNo = ViewBindings.findChildViewById(rootView, id);
      if (nrcNo == null) {
        break missingId;
      }

      id = R.id.nrc_region;
      IconTextView nrcRegion = ViewBindings.findChildViewById(rootView, id);
      if (nrcRegion == null) {
        break missingId;
      }

      id = R.id.nrc_title;
      TextView nrcTitle = ViewBindings.findChildViewById(rootView, id);
      if (nrcTitle == null) {
        break missingId;
      }

      id = R.id.nrc_township;
      IconTextView nrcTownship = ViewBindings.findChildViewById(rootView, id);
      if (nrcTownship == null) {
        break missingId;
      }

      id = R.id.pass_country_title;
      TextView passCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (passCountryTitle == null) {
        break missingId;
      }

      id = R.id.pass_country_txt;
      IconTextView passCountryTxt = ViewBindings.findChildViewById(rootView, id);
      if (passCountryTxt == null) {
        break missingId;
      }

      id = R.id.pass_info;
      TextView passInfo = ViewBindings.findChildViewById(rootView, id);
      if (passInfo == null) {
        break missingId;
      }

      // pass_name_et, pass_name_title, pass_no_et and pass_no_title are checked in this sequence
      // because pass_name sorts before pass_no. Each must be present in the hierarchy whatever its
      // visibility on screen.
      id = R.id.pass_name_et;
      EditText passNameEt = ViewBindings.findChildViewById(rootView, id);
      if (passNameEt == null) {
        break missingId;
      }

      id = R.id.pass_name_title;
      TextView passNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (passNameTitle == null) {
        break missingId;
      }

      id = R.id.pass_no_et;
      EditText passNoEt = ViewBindings.findChildViewById(rootView, id);
      if (passNoEt == null) {
        break missingId;
      }

      id = R.id.pass_no_title;
      TextView passNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (passNoTitle == null) {
        break missingId;
      }

      id = R.id.passport_cl;
      ConstraintLayout passportCl = ViewBindings.findChildViewById(rootView, id);
      if (passportCl == null) {
        break missingId;
      }

      id = R.id.type_top_txt;
      TextView typeTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (typeTopTxt == null) {
        break missingId;
      }

      id = R.id.upload_back;
      // The four upload widgets are looked up last because their ids sort last; reordering these
      // steps changes only which missing id gets reported first.
      UploadView uploadBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadBack == null) {
        break missingId;
      }

      id = R.id.upload_front;
      UploadView uploadFront = ViewBindings.findChildViewById(rootView, id);
      if (uploadFront == null) {
        break missingId;
      }

      id = R.id.upload_nrc_face;
      UploadView uploadNrcFace = ViewBindings.findChildViewById(rootView, id);
      if (uploadNrcFace == null) {
        break missingId;
      }

      id = R.id.upload_passport;
      UploadView uploadPassport = ViewBindings.findChildViewById(rootView, id);
      if (uploadPassport == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded; the cast then requires the root to be
      // a LinearLayout, otherwise ClassCastException is thrown after all lookups have passed.
      return new FragmentAuthenticationBinding((LinearLayout) rootView, btnConfirm,
          changeTypeNrc, changeTypePassport, expiryDateDay, expiryDateMonth, expiryDateTitle,
          expiryDateYear, issueDateDay, issueDateMonth, issueDateTitle, issueDateYear, nameTitle,
          nrcCl, nrcDesc, nrcN, nrcName, nrcNameEn, nrcNo, nrcRegion, nrcTitle, nrcTownship,
          passCountryTitle, passCountryTxt, passInfo, passNameEt, passNameTitle, passNoEt,
          passNoTitle, passportCl, typeTopTxt, uploadBack, uploadFront, uploadNrcFace,
          uploadPassport);
    }
    // id holds the lookup that broke out. For example, with both change_type_nrc and upload_back
    // absent, the change_type_nrc check fails first, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

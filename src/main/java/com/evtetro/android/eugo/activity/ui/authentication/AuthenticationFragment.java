/*
 * Drives an identity-verification form with two modes, NRC card or passport, and submits it
 * through AuthenticationViewModel. On creation it requests the area, region and country lists,
 * then observes two LiveData values. The first is the existing verification record, which fills
 * the page and decides when fields become editable. The second is the ID type, which swaps the
 * visible form section. Text changes, picker choices and image selections all call enableButton,
 * which asks checkButClick whether confirm may be pressed. Images are compressed, Base64-encoded
 * and stored in the view model's map under mCurrentType, and checkParams builds the request map
 * from fields, picker indices and those images.
 */
package com.evtetro.android.eugo.activity.ui.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.AreaModel;
import com.evtetro.android.eugo.data.model.AuthenticationModel;
import com.evtetro.android.eugo.data.model.CountryModel;
import com.evtetro.android.eugo.data.model.RegionModel;
import com.evtetro.android.eugo.data.model.TownshipModel;
import com.evtetro.android.eugo.databinding.FragmentAuthenticationBinding;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.BitmapUtils;
import com.evtetro.android.eugo.util.DateManageUtil;
import com.evtetro.android.eugo.util.LocalFileUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.utils.BitmapUtil;
import com.evtetro.android.widget.pickerview.builder.OptionsPickerBuilder;
import com.evtetro.android.widget.pickerview.builder.TimePickerBuilder;
import com.evtetro.android.widget.pickerview.view.OptionsPickerView;
import com.evtetro.android.widget.pickerview.view.TimePickerView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class AuthenticationFragment extends NewBaseFragment implements View.OnClickListener {

    /**
     * Created only once per fragment instance and scoped to it, so picked indices, dates and
     * selected images outlive a recreated view.
     */
    private AuthenticationViewModel mViewModel;
    private FragmentAuthenticationBinding mBinding;

    /**
     * Key under which the next captured image is stored in the view model's image map. buildImage
     * also reads it to pick the upload view to refresh. mOnEvent sets it to one of "idCardFace",
     * "idCardBack", "idCardPassport" or "passport".
     */
    private String mCurrentType; //当前正在上传的图片类型
    /**
     * Option pickers are built lazily on first show and reused; their data and selected index are
     * set again on every show.
     */
    private OptionsPickerView mRegionPicker =  null;
    private OptionsPickerView mTownPicker = null;
    private OptionsPickerView mAreaPicker = null;
    private OptionsPickerView mCountryPicker = null;
    /**
     * Unlike the option pickers, the date picker is rebuilt on each show, because its callback
     * captures which date and which column was tapped.
     */
    private TimePickerView mDatePicker = null;

    /**
     * Set to false when the user picks camera or gallery and to true when a permission handler
     * acts, so one choice starts the camera or gallery at most once.
     */
    private boolean isHandleUploadImage = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The NRC type is only the initial default; when the view is recreated, the type already
        // held by the view model is kept.
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(AuthenticationViewModel.class);
            mViewModel.setmAuthenticationType(AuthenticationModel.IDTYPE_NRC);
        }

        // A new binding is inflated with each view and cleared in onDestroyView, so callbacks that
        // can arrive late check it for null.
        mBinding = FragmentAuthenticationBinding.inflate(inflater, container, false);

        mRootView = mBinding.getRoot();

        initToolBar(0, mContext.getResources().getString(R.string.authen_title), "", null);

        // initView locks the fields before substribeUi registers the observers, which are what
        // unlock them once the verification record arrives.
        initView();
        setOnClick();

        substribeUi();

        // buildPage returns without filling anything unless all three lists are non-empty at the
        // moment the record observer calls it.
        mViewModel.apiGetArea();
        mViewModel.apiGetRegion();
        mViewModel.apiGetCountry();

        return mRootView;
    }

    /**
     * Gate read by onClick, mOnEvent and checkButClick. initView sets it to false, and only the
     * record observer sets it back to true.
     */
    private boolean canEdit = true;
    private void initView() {
        // Editing stays locked until a null record arrives, or until the user confirms the status
        // 1/2 result dialog.
        canEdit = false;

        mBinding.passNameEt.setEnabled(false);
        mBinding.nrcName.setEnabled(false);
        mBinding.nrcNameEn.setEnabled(false);
        mBinding.passNoEt.setEnabled(false);
        mBinding.nrcNo.setEnabled(false);

        // One shared watcher on all five text fields, so any edit, typed or set in code,
        // re-evaluates the confirm button.
        mBinding.passNoEt.addTextChangedListener(textWatcher);
        mBinding.passNameEt.addTextChangedListener(textWatcher);
        mBinding.nrcName.addTextChangedListener(textWatcher);
        mBinding.nrcNameEn.addTextChangedListener(textWatcher);
        mBinding.nrcNo.addTextChangedListener(textWatcher);
    }

    private void setOnClick() {
        mBinding.changeTypeNrc.setOnClickListener(this);
        mBinding.changeTypePassport.setOnClickListener(this);
        mBinding.btnConfirm.setOnClickListener(this);
        mBinding.nrcRegion.setOnClickListener(this);
        mBinding.nrcTownship.setOnClickListener(this);
        mBinding.nrcN.setOnClickListener(this);
        mBinding.nrcNo.setOnClickListener(this);

        mBinding.passCountryTxt.setOnClickListener(this);
        mBinding.issueDateDay.setOnClickListener(this);
        mBinding.issueDateMonth.setOnClickListener(this);
        mBinding.issueDateYear.setOnClickListener(this);
        mBinding.expiryDateDay.setOnClickListener(this);
        mBinding.expiryDateMonth.setOnClickListener(this);
        mBinding.expiryDateYear.setOnClickListener(this);

        // Upload views report taps through mOnEvent, which turns the event object string into an
        // image key.
        mBinding.uploadFront.setCallback(mOnEvent);
        mBinding.uploadBack.setCallback(mOnEvent);
        mBinding.uploadNrcFace.setCallback(mOnEvent);
        mBinding.uploadPassport.setCallback(mOnEvent);
    }

    private void substribeUi() {
        // Three outcomes. Status 0 fills the page and keeps it locked. Status 1 or 2 fills the
        // page and unlocks it only from the dialog callback. A null record unlocks it at once. Any
        // other status value changes nothing.
        mViewModel.getmAuthenInfo().observe(getViewLifecycleOwner(), authenticationModel -> {
            if (authenticationModel != null) {
                if (authenticationModel.authStatus == 0) { //审核中
                    canEdit = false;
                    buildPage(authenticationModel);

                    //显示审核中对话框
                    AlertUtil.showHintDialog(mContext, "", mContext.getResources().getString(R.string.authen_ing)
                            ,mContext.getResources().getString(R.string.ok)
                            , true, "",false
                            , false
                            , (view, type, object) -> {
                            });
                } else if (authenticationModel.authStatus == 1 || authenticationModel.authStatus == 2) { //1 通过，2未通过
                    // canEdit stays false here, so the filled fields cannot be changed until the
                    // user confirms the result dialog below.
                    buildPage(authenticationModel);

                    //显示审核结果对话框
                    AlertUtil.showHintDialog(mContext, "", mContext.getResources().getString(authenticationModel.authStatus == 1 ? R.string.authen_pass : R.string.authen_fail)
                          ,mContext.getResources().getString(R.string.common_confirm)
                          , true,"", true
                          ,false,(view, type, object) -> {
                          // The dialog can be confirmed after the view is destroyed; the binding
                          // is null then and nothing is touched.
                          if (mBinding == null) return;

                            canEdit = true;

                            mBinding.passNameEt.setEnabled(true);
                            mBinding.nrcName.setEnabled(true);
                            mBinding.nrcNameEn.setEnabled(true);
                            mBinding.passNoEt.setEnabled(true);
                            mBinding.nrcNo.setEnabled(true);

                          mBinding.btnConfirm.setText(mContext.getResources().getString(R.string.submit_lower));
                          // Runs after canEdit becomes true; otherwise checkButClick would return
                          // false at once and the button would stay disabled.
                          enableButton();
                      });
                }
            } else {
                //判断是否没有认证，可以填写信息
                canEdit = true;

                mBinding.passNameEt.setEnabled(true);
                mBinding.nrcName.setEnabled(true);
                mBinding.nrcNameEn.setEnabled(true);
                mBinding.passNoEt.setEnabled(true);
                mBinding.nrcNo.setEnabled(true);

                enableButton();

                // Setting the type fires the type observer, which shows the NRC section and
                // re-runs enableButton.
                mViewModel.setmAuthenticationType(AuthenticationModel.IDTYPE_NRC);
            }
        });

        // An NRC value shows nrcCl and the NRC label; any other value shows the passport section
        // and label.
        mViewModel.getmAuthenticationType().observe(getViewLifecycleOwner(), authenticationType -> {
            mBinding.typeTopTxt.setText(mContext.getResources().getString(authenticationType == AuthenticationModel.IDTYPE_NRC ? R.string.authen_register_nrc : R.string.authen_use_passport));
            mBinding.passportCl.setVisibility(authenticationType == AuthenticationModel.IDTYPE_NRC ? View.GONE : View.VISIBLE);
            mBinding.nrcCl.setVisibility(authenticationType == AuthenticationModel.IDTYPE_NRC ? View.VISIBLE : View.GONE);

            //被动触发选择类型
            enableButton();
        });
    }


    //多个参数在一个地方更新页面
    private void buildPage(AuthenticationModel authenticationModel) {
        // The indices filled below come from lookups in these three lists. If any list is empty,
        // nothing is filled, not even the ID type.
        if (Util.isEmptyList(mViewModel.getmRegionList()) || Util.isEmptyList(mViewModel.getCountryList()) || Util.isEmptyList(mViewModel.getmAreaList())) return;

        // Switching the type through the LiveData lets the type observer show the section that
        // matches the stored record.
        mViewModel.getmAuthenticationType().setValue(authenticationModel.idType); //改变页面类型

        if (authenticationModel.idType == AuthenticationModel.IDTYPE_PASSPORT) {
            mBinding.uploadPassport.setmImg(authenticationModel.idFrontUrl);
            mBinding.passNoEt.setText(authenticationModel.idNo);
            mBinding.passNameEt.setText(authenticationModel.realName);
            // getCountryIndex falls back to 0, so a country code missing from the list shows the
            // first country.
            mViewModel.setCountryIndex(getCountryIndex(authenticationModel.idCountryCode));
            mBinding.passCountryTxt.setText(mViewModel.getCountryList().get(mViewModel.getCountryIndex()).countryName);

            // Stored dates are parsed with the yyyy-MM-dd pattern and then split into separate
            // day, month and year text fields.
            mViewModel.setIssueTime(DateManageUtil.formatDateFromStr("yyyy-MM-dd", authenticationModel.idValidStartDate));
            mViewModel.setExpiryTime(DateManageUtil.formatDateFromStr("yyyy-MM-dd", authenticationModel.idValidEndDate));

            mBinding.issueDateDay.setText(DateManageUtil.formatDate("dd", mViewModel.getIssueTime()));
            mBinding.issueDateMonth.setText(DateManageUtil.formatDate("MM", mViewModel.getIssueTime()));
            mBinding.issueDateYear.setText(DateManageUtil.formatDate("yyyy", mViewModel.getIssueTime()));
            mBinding.expiryDateDay.setText(DateManageUtil.formatDate("dd", mViewModel.getExpiryTime()));
            mBinding.expiryDateMonth.setText(DateManageUtil.formatDate("MM", mViewModel.getExpiryTime()));
            mBinding.expiryDateYear.setText(DateManageUtil.formatDate("yyyy", mViewModel.getExpiryTime()));
        } else {
            // For NRC the portrait photo is read from the record's passportUrl field, alongside
            // the front and back card images.
            mBinding.uploadFront.setmImg(authenticationModel.idFrontUrl);
            mBinding.uploadBack.setmImg(authenticationModel.idBackUrl);
            mBinding.uploadNrcFace.setmImg(authenticationModel.passportUrl);

            mBinding.nrcName.setText(authenticationModel.realName);
            mBinding.nrcNameEn.setText(authenticationModel.englishName);

            // The region index must be set before getTownIndex runs, because that lookup searches
            // the townships of the current region. The region field shows the code, not a name.
            mViewModel.setRegion(getRegionIndex(authenticationModel.idRegionCode));
            mBinding.nrcRegion.setText(authenticationModel.idRegionCode);
            mViewModel.setTownship(getTownIndex(authenticationModel.idTownshipCode));
            mBinding.nrcTownship.setText(mViewModel.getmRegionList().get(mViewModel.getRegion()).townshipList.get(mViewModel.getTownship()).townshipName);

            // Area is the only lookup that can yield -1. In that case the area text is left as is,
            // and both checks treat the area as unfilled.
            mViewModel.setArea(getAreaIndex(authenticationModel.idAreaPrefix));
            if (mViewModel.getArea() != -1) mBinding.nrcN.setText(mViewModel.getmAreaList().get(mViewModel.getArea()).areaName);
            mBinding.nrcNo.setText(authenticationModel.idAreaSuffix);
        }

        enableButton();
    }

    /**
     * Linear search returning the first index whose code equals the argument, or 0 when none does.
     * For example, codes [X, Y] with argument Y give 1, and argument Z gives 0.
     */
    private int getCountryIndex(String codeCountry) {
        List<CountryModel> list = mViewModel.getCountryList();

        for (int i = 0; i < list.size(); i ++) {
            if (list.get(i).countryCode.equals(codeCountry)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Same search over regions; it falls back to 0, the first region, when the code is absent.
     */
    private int getRegionIndex(String code) {
        List<RegionModel> list = mViewModel.getmRegionList();

        for (int i = 0; i < list.size(); i ++) {
            if (list.get(i).regionCode.equals(code)) return i;
        }

        return 0;
    }

    /**
     * Searches only the townships of the region index already stored in the view model, falling
     * back to 0.
     */
    private int getTownIndex(String code) {
        List<TownshipModel> list = mViewModel.getmRegionList().get(mViewModel.getRegion()).townshipList;

        for (int i = 0; i < list.size(); i ++) {
            if (list.get(i).townshipCode.equals(code)) return i;
        }

        return 0;
    }

    /**
     * Returns -1 on no match, unlike the other three lookups, so a missing area code leaves the
     * NRC area unselected.
     */
    private int getAreaIndex(String code) {
        List<AreaModel> list = mViewModel.getmAreaList();

        for (int i = 0; i < list.size(); i ++) {
            if (list.get(i).areaCode.equals(code)) return i;
        }

        return -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding is what lets late callbacks (the submit reply, dialog callbacks,
        // buildImage) detect a destroyed view.
        mBinding = null;
    }

    @Override
    public void onClick(View v) {
        // While locked, every click is ignored, including type switches, pickers and confirm.
        if (!canEdit) return;

        // Type changes go through the view model; the type observer then swaps sections and
        // re-checks the button.
        if (v == mBinding.changeTypeNrc) {
            //切换为护照认证
            mViewModel.setmAuthenticationType(AuthenticationModel.IDTYPE_PASSPORT);
        } else if (v == mBinding.changeTypePassport) {
            //切换为NRC身份证认证
            mViewModel.setmAuthenticationType(AuthenticationModel.IDTYPE_NRC);
        } else if (v == mBinding.btnConfirm) {
            // checkParams validates again, showing a toast on the first gap, before submitting.
            checkParams(v);
            //调用接口，提交入驻资料
        } else if (v == mBinding.passCountryTxt) {
            //选择国家
            showCountrySelectDialog();
        } else if (v == mBinding.issueDateDay) {
            // Arguments are (year, month, day, isExpiry) with one column flag set. For example,
            // tapping the issue day gives (false, false, true, false): a day-only picker that
            // edits the issue date.
            showTimeSelectDialog(false, false, true, false);
        } else if (v == mBinding.issueDateMonth) {
            showTimeSelectDialog(false, true, false, false);
        } else if (v == mBinding.issueDateYear) {
            showTimeSelectDialog(true, false, false, false);
        } else if (v == mBinding.expiryDateDay) {
            showTimeSelectDialog(false, false, true, true);
        } else if (v == mBinding.expiryDateMonth) {
            showTimeSelectDialog(false, true, false, true);
        } else if (v == mBinding.expiryDateYear) {
            showTimeSelectDialog(true, false, false, true);
        } else if (v == mBinding.nrcRegion) {
            showRegionSelectDialog();
        } else if (v == mBinding.nrcTownship) {
            // The township list belongs to a region, so nothing opens until a region index is set.
            if (mViewModel.getRegion() == -1) return;

            showTownshipSelectDialog();
        } else if (v == mBinding.nrcN) {
            showNSelectDialog();
        }
    }

    //检测按钮是否可以点击
    private boolean checkButClick() {
        // Returns false whenever the form is locked, whatever the fields hold.
        if (!canEdit) return false;

        //如果当前不是审核中状态，按钮直接可点击
        if (mViewModel.getmAuthenInfo() != null && mViewModel.getmAuthenInfo().getValue() != null) {
            // With a record whose status is not 0, an editable form enables the button at once,
            // without checking any field.
            if (mViewModel.getmAuthenInfo().getValue().authStatus != 0) return true;
        }

        //判断是护照页面还是nrc页面
        boolean isPassportType = mViewModel.getmAuthenticationType().getValue() == AuthenticationModel.IDTYPE_PASSPORT;

        // The name is checked in whichever section is visible: passport name for passport, NRC
        // name otherwise.
        if (TextUtils.isEmpty(Util.getEditTextWithNoTrim(isPassportType ? mBinding.passNameEt : mBinding.nrcName))) return false;

        if (isPassportType) {
            //判断图片
            if (mViewModel.getmAuthenInfo().getValue() == null || TextUtils.isEmpty(mViewModel.getmAuthenInfo().getValue().idFrontUrl) || mViewModel.getmAuthenInfo().getValue().idType == AuthenticationModel.IDTYPE_NRC) {
                if (TextUtils.isEmpty(mViewModel.getImgSelect().get("passport"))) return false;
            }

            if (TextUtils.isEmpty(Util.getEditTextWithNoTrim(mBinding.passNoEt))) return false; //护照编号

            if (mViewModel.getCountryIndex() == -1) return false; //国家

            //有效期
            String expiryYear = Util.getEditTextWithNoTrim(mBinding.expiryDateYear);
            String expiryMonth = Util.getEditTextWithNoTrim(mBinding.expiryDateMonth);
            String expiryDay = Util.getEditTextWithNoTrim(mBinding.expiryDateDay);

            // Only non-empty text is checked here; date order and validity are not compared.
            if (TextUtils.isEmpty(expiryDay) || TextUtils.isEmpty(expiryMonth) || TextUtils.isEmpty(expiryYear)) return false;

            //发证日期
            expiryYear = Util.getEditTextWithNoTrim(mBinding.issueDateYear);
            expiryMonth = Util.getEditTextWithNoTrim(mBinding.issueDateMonth);
            expiryDay = Util.getEditTextWithNoTrim(mBinding.issueDateDay);

            if (TextUtils.isEmpty(expiryDay) || TextUtils.isEmpty(expiryMonth) || TextUtils.isEmpty(expiryYear)) return false;

        } else {
            if (TextUtils.isEmpty(Util.getEditTextWithNoTrim(mBinding.nrcNameEn))) return false;

            //判断图片
            if (mViewModel.getmAuthenInfo().getValue() == null || TextUtils.isEmpty(mViewModel.getmAuthenInfo().getValue().idFrontUrl) || mViewModel.getmAuthenInfo().getValue().idType == AuthenticationModel.IDTYPE_PASSPORT) {
                if (TextUtils.isEmpty(mViewModel.getImgSelect().get("idCardFace"))) return false;
            }

            if (mViewModel.getmAuthenInfo().getValue() == null || TextUtils.isEmpty(mViewModel.getmAuthenInfo().getValue().idBackUrl)) {
                if (TextUtils.isEmpty(mViewModel.getImgSelect().get("idCardBack"))) return false;
            }

            if (mViewModel.getmAuthenInfo().getValue() == null || TextUtils.isEmpty(mViewModel.getmAuthenInfo().getValue().passportUrl)) {
                if (TextUtils.isEmpty(mViewModel.getImgSelect().get("idCardPassport"))) return false;
            }


            //地区1
            if (mViewModel.getRegion() == -1) return false;

            //地区2
            if (mViewModel.getTownship() == -1) return false;

            //地区3
            if (mViewModel.getArea() == -1) return false;

            if (TextUtils.isEmpty(Util.getEditTextWithNoTrim(mBinding.nrcNo))) return false;
        }

        return true;
    }


    /**
     * Builds the request map, stopping with a toast at the first missing value. Text containing
     * "*" passes the empty check but is left out of the map; for example, realName "A*B" sends no
     * realName key at all.
     */
    private void checkParams(View v) {
        boolean isPassportType = mViewModel.getmAuthenticationType().getValue() == AuthenticationModel.IDTYPE_PASSPORT;

        HashMap<String, Object> map = new HashMap<>();

        String realName = "";

        //姓名
        realName = Util.getEditTextWithNoTrim(isPassportType ? mBinding.passNameEt : mBinding.nrcName);

        if (TextUtils.isEmpty(realName)) {
            Util.showToast(mContext, mContext.getResources().getString(R.string.authen_empty_hint));
            return;
        }

        // Only the key is omitted; a starred name still counts as filled for the check above.
        if (!realName.contains("*")) map.put("realName", realName);

        if (mViewModel.getmAuthenticationType().getValue() == AuthenticationModel.IDTYPE_PASSPORT) {
            //读取当前已经选择的图片
            if (!TextUtils.isEmpty(mViewModel.getImgSelect().get("passport"))) {
                //选择的护照图片
                map.put("idFrontUrl", mViewModel.getImgSelect().get("passport"));
            } else if (mViewModel.getmAuthenInfo().getValue() != null && !TextUtils.isEmpty(mViewModel.getmAuthenInfo().getValue().idFrontUrl)  && mViewModel.getmAuthenInfo().getValue().idType == AuthenticationModel.IDTYPE_PASSPORT) {
                map.put("idFrontUrl", mViewModel.getmAuthenInfo().getValue().idFrontUrl);
            }

            String cardNo;

            //护照编号
            cardNo = Util.getEditTextWithNoTrim(mBinding.passNoEt);

            if (TextUtils.isEmpty(cardNo)) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.authen_empty_hint));
                return;
            }

            if (!cardNo.contains("*")) map.put("idNo", cardNo);

            if (mViewModel.getCountryIndex() == -1) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.authen_empty_hint));
                return;
            }

            //护照地区
            map.put("idCountryCode", mViewModel.getCountryList().get(mViewModel.getCountryIndex()).countryCode);

            //有效期
            String expiryYear = Util.getEditTextWithNoTrim(mBinding.expiryDateYear);
            String expiryMonth = Util.getEditTextWithNoTrim(mBinding.expiryDateMonth);
            String expiryDay = Util.getEditTextWithNoTrim(mBinding.expiryDateDay);

            if (TextUtils.isEmpty(expiryDay) || TextUtils.isEmpty(expiryMonth) || TextUtils.isEmpty(expiryYear)) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.authen_empty_hint));
                return;
            }

            // The date sent comes from the Date stored in the view model; the three text fields
            // only prove that every part has been chosen.
            map.put("idValidEndDate", DateManageUtil.formatDate("yyyy-MM-dd", mViewModel.getExpiryTime()));

            //发证日期
            expiryYear = Util.getEditTextWithNoTrim(mBinding.issueDateYear);
            expiryMonth = Util.getEditTextWithNoTrim(mBinding.issueDateMonth);
            expiryDay = Util.getEditTextWithNoTrim(mBinding.issueDateDay);

            if (TextUtils.isEmpty(expiryYear) || TextUtils.isEmpty(expiryMonth) || TextUtils.isEmpty(expiryDay)) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.authen_empty_hint));
                return;
            }

            map.put("idValidStartDate", DateManageUtil.formatDate("yyyy-MM-dd", mViewModel.getIssueTime()));

        } else {
            String enName;

            //英文名
            enName = Util.getEditTextWithNoTrim(mBinding.nrcNameEn);
            if (TextUtils.isEmpty(enName)) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.authen_empty_hint));
                return;
            }

            if (!enName.contains("*")) map.put("englishName", enName);

            //读取当前已经选择的图片
            if (!TextUtils.isEmpty(mViewModel.getImgSelect().get("idCardFace"))) {
                //选择的身份证正面图片
                map.put("idFrontUrl", mViewModel.getImgSelect().get("idCardFace"));
            } else if (mViewModel.getmAuthenInfo().getValue() != null && !TextUtils.isEmpty(mViewModel.getmAuthenInfo().getValue().idFrontUrl) && mViewModel.getmAuthenInfo().getValue().idType == AuthenticationModel.IDTYPE_NRC) {
                map.put("idFrontUrl", mViewModel.getmAuthenInfo().getValue().idFrontUrl);
            }


            // Back and portrait images fall back to the record's URLs whatever the record's ID
            // type.
            if (!TextUtils.isEmpty(mViewModel.getImgSelect().get("idCardBack"))) {
                //选择的身份证反面图片
                map.put("idBackUrl", mViewModel.getImgSelect().get("idCardBack"));
            } else if (mViewModel.getmAuthenInfo().getValue() != null && !TextUtils.isEmpty(mViewModel.getmAuthenInfo().getValue().idBackUrl)) {
                map.put("idBackUrl", mViewModel.getmAuthenInfo().getValue().idBackUrl);
            }


            if (!TextUtils.isEmpty(mViewModel.getImgSelect().get("idCardPassport"))) {
                //选择的人像图片
                map.put("passportUrl", mViewModel.getImgSelect().get("idCardPassport"));
            } else if (mViewModel.getmAuthenInfo().getValue() != null && !TextUtils.isEmpty(mViewModel.getmAuthenInfo().getValue().passportUrl)) {
                map.put("passportUrl", mViewModel.getmAuthenInfo().getValue().passportUrl);
            }

            if (mViewModel.getRegion() == -1) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.authen_empty_hint));
                return;
            }

            //身份证地区1
            map.put("idRegionCode", mViewModel.getmRegionList().get(mViewModel.getRegion()).regionCode);

            if (mViewModel.getTownship() == -1) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.authen_empty_hint));
                return;
            }
            //身份证地区2
            map.put("idTownshipCode", mViewModel.getmRegionList().get(mViewModel.getRegion()).townshipList.get(mViewModel.getTownship()).townshipCode);

            if (mViewModel.getArea() == -1) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.authen_empty_hint));
                return;
            }
            //身份证地区3
            map.put("idAreaPrefix", mViewModel.getmAreaList().get(mViewModel.getArea()).areaCode);


            String nrcCode = "";
            //nrc号
            nrcCode = Util.getEditTextWithNoTrim(mBinding.nrcNo);
            if (TextUtils.isEmpty(nrcCode)) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.authen_empty_hint));
                return;
            }

            if (!nrcCode.contains("*")) map.put("idAreaSuffix", nrcCode);

        }

        //调用接口
        // The loading dialog opens once the checks pass and closes on every reply; only type 1
        // (success) leaves the page, any other type keeps the form open.
        showLoadingDialog();
        mViewModel.apiSettleIn(map, (view, type, object) -> {
            dismissDialog();
            // The reply can arrive after the view is destroyed; the dialog is still dismissed, but
            // navigation is skipped.
            if (mBinding == null) return;
            if (type == 1) {
                Navigation.findNavController(mBinding.btnConfirm).popBackStack();
            }
        });
    }


    /**
     * Only onTextChanged is used, so text set in code (buildPage, pickers) also re-evaluates the
     * button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            enableButton();
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * An enabled button gets the 333333 text colour and a disabled one ffffff, with enabled and
     * clickable kept equal.
     */
    private void enableButton() {
        boolean enable = checkButClick();
        mBinding.btnConfirm.setTextColor(mContext.getResources().getColor(enable ? R.color.evtetro_color_text_333333 : R.color.evtetro_color_text_ffffff));
        mBinding.btnConfirm.setEnabled(enable);
        mBinding.btnConfirm.setClickable(enable);
    }

    //显示国籍选择
    private void showCountrySelectDialog() {
        // Does nothing until the country list has loaded.
        if (Util.isEmptyList(mViewModel.getCountryList())) return;

        if (mCountryPicker == null) {
            // The callback saves the chosen index, then shows that country's name.
            mCountryPicker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                    mViewModel.setCountryIndex(options1);

                    CountryModel model = mViewModel.getCountryList().get(options1);
                    mBinding.passCountryTxt.setText(model.countryName);
                })
                    .setCyclic(false, false, false)
                    .setSubmitText(mContext.getResources().getString(R.string.common_sure))
                    .build();
        }
        // The list and current index are set again on every show, so a reused picker reflects
        // reloaded data and the current choice.
        mCountryPicker.setNPicker(mViewModel.getCountryList(), null, null);
        mCountryPicker.setSelectOptions(mViewModel.getCountryIndex());
        mCountryPicker.setTitleText(mContext.getResources().getString(R.string.authen_country));
        mCountryPicker.show();
    }


    //显示时间选择弹框
    private void showTimeSelectDialog(boolean year, boolean month, boolean day, boolean isExpiry) {
        // Six column flags: year, month and day as passed, and the remaining three always false.
        boolean [] type = {year, month, day, false, false, false};

        // The title defaults to the year label; a month or day flag replaces it, and day is
        // checked last.
        String title = mContext.getResources().getString(R.string.profile_birthday_year);
        if (month) {
            title = mContext.getResources().getString(R.string.profile_birthday_month);
        }
        if (day) {
            title = mContext.getResources().getString(R.string.profile_birthday_day);
        }
        // Any pick replaces the whole stored Date and clears the finer text fields: a year clears
        // month and day, and a month clears day. For example, picking a new expiry year blanks
        // month and day, disabling confirm until they are picked again.
        mDatePicker = new TimePickerBuilder(mContext, (date, v) -> {
            if (isExpiry) {
                mViewModel.setExpiryTime(date);
                if (year) {
                    mBinding.expiryDateYear.setText(DateManageUtil.formatDate("yyyy", date));
                    mBinding.expiryDateMonth.setText("");
                    mBinding.expiryDateDay.setText("");
                }
                if (month) {
                    mBinding.expiryDateMonth.setText(DateManageUtil.formatDate("MM", date));
                    mBinding.expiryDateDay.setText("");
                }
                if (day) {
                    mBinding.expiryDateDay.setText(DateManageUtil.formatDate("dd", date));
                }
            } else {
                mViewModel.setIssueTime(date);
                if (year) {
                    mBinding.issueDateYear.setText(DateManageUtil.formatDate("yyyy", date));
                    mBinding.issueDateMonth.setText("");
                    mBinding.issueDateDay.setText("");
                }

                if (month) {
                    mBinding.issueDateMonth.setText(DateManageUtil.formatDate("MM", date));
                    mBinding.issueDateDay.setText("");
                }

                if (day) {
                    mBinding.issueDateDay.setText(DateManageUtil.formatDate("dd", date));
                }
            }

            enableButton();
        }).setType(type).setRangDate(null, null)
                .setSubmitText(mContext.getResources().getString(R.string.confirm))
                .setLabel("", "", "", "", "", "")
                .build();
        mDatePicker.setTitleText(title);

        // The picker opens on the stored expiry or issue date, depending on which field was
        // tapped.
        mDatePicker.setDate(DateManageUtil.dateToCal(isExpiry ? mViewModel.getExpiryTime() : mViewModel.getIssueTime()));
        mDatePicker.show();
    }


    //显示地区1选择
    private void showRegionSelectDialog() {
        if (Util.isEmptyList(mViewModel.getmRegionList())) return;

        if (mRegionPicker == null) {
            // A new region resets the township to -1 and clears its text, because township indices
            // refer to the previous region's list.
            mRegionPicker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                mViewModel.setRegion(options1);
                mViewModel.setTownship(-1);

                RegionModel model = mViewModel.getmRegionList().get(options1);
                // As in buildPage, the region field shows the region code rather than a name.
                mBinding.nrcRegion.setText(model.regionCode);
                mBinding.nrcTownship.setText("");
                enableButton();
            })
                    .setCyclic(true, false, false)
                    .setSubmitText(mContext.getResources().getString(R.string.common_sure))
                    .build();
        }
        mRegionPicker.setNPicker(mViewModel.getmRegionList(), null, null);
        mRegionPicker.setSelectOptions(mViewModel.getRegion());
        mRegionPicker.setTitleText(mContext.getResources().getString(R.string.authen_nrc_region));
        mRegionPicker.show();
    }

    //显示地区2选择
    private void showTownshipSelectDialog() {
        if (Util.isEmptyList(mViewModel.getmRegionList())) return;

        // Bounds guard: the stored region index must point inside the current list before its
        // townships are read.
        if (mViewModel.getRegion() == -1 || mViewModel.getRegion() >= mViewModel.getmRegionList().size()) return;
        if (Util.isEmptyList(mViewModel.getmRegionList().get(mViewModel.getRegion()).townshipList)) return;

        if (mTownPicker == null) {
            mTownPicker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                    mViewModel.setTownship(options1);
                    mBinding.nrcTownship.setText(mViewModel.getmRegionList().get(mViewModel.getRegion()).townshipList.get(options1).townshipName);
                    enableButton();
                })
                    .setCyclic(true, false, false)
                    .setSubmitText(mContext.getResources().getString(R.string.common_sure))
                    .build();
        }

        // The data is reset on each show because the township list changes with the selected
        // region.
        mTownPicker.setNPicker(mViewModel.getmRegionList().get(mViewModel.getRegion()).townshipList, null, null);
        mTownPicker.setSelectOptions(mViewModel.getTownship());
        mTownPicker.setTitleText(mContext.getResources().getString(R.string.authen_nrc_township));
        mTownPicker.show();
    }


    //显示N选择
    private void showNSelectDialog() {
        if (Util.isEmptyList(mViewModel.getmAreaList())) return;

        if (mAreaPicker == null) {
            // Stores the area index and shows the area name, which makes the area count as filled
            // for both checks.
            mAreaPicker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                mViewModel.setArea(options1);
                mBinding.nrcN.setText(mViewModel.getmAreaList().get(options1).areaName);
                enableButton();
            })
                    .setCyclic(true, false, false)
                    .setSubmitText(mContext.getResources().getString(R.string.common_sure))
                    .build();
        }
        mAreaPicker.setNPicker(mViewModel.getmAreaList(), null, null);
        mAreaPicker.setSelectOptions(mViewModel.getArea());
        mAreaPicker.setTitleText(mContext.getResources().getString(R.string.authen_nrc_national_code));
        mAreaPicker.show();
    }

    /**
     * Maps the upload event string to an image key: face→idCardFace, emblem→idCardBack,
     * nrc_face→idCardPassport, passport→passport. Other strings and a locked form are ignored.
     */
    private OnEvent mOnEvent = (view, type, object) -> {
      if (!canEdit) return;

      if (object.toString().equals("face")) {
          mCurrentType = "idCardFace";
          showUploadImgDialog();
      } else if (object.toString().equals("emblem")) {
          mCurrentType = "idCardBack";
          showUploadImgDialog();
      } else if (object.toString().equals("nrc_face")) {
          mCurrentType = "idCardPassport";
          showUploadImgDialog();
      } else if (object.toString().equals("passport")) {
          mCurrentType = "passport";
          showUploadImgDialog();
      }
    };

    //显示选择弹框
    private void showUploadImgDialog() {
        // Position 0 opens the camera and position 1 the gallery; any other position does nothing.
        String[] list = mContext.getResources().getStringArray(R.array.select_pohto_gallery);

        AlertUtil.showCustomDialog(mContext, list, (position, name) -> {
            if (position == 0) {
                // Clears the guard so the coming permission-granted message is acted on.
                isHandleUploadImage = false;
                openLocalCamera();
            } else if (position == 1) {
                isHandleUploadImage = false;
                openLocalGallery();
            }
        });
    }


    /**
     * mContext is cast to BaseActivity, which must register the handler before the permission
     * request so the result reaches cameraHandler.
     */
    public void openLocalCamera() {
        ((BaseActivity)mContext).setPermissinCameraHandler(cameraHandler);
        ((BaseActivity)mContext).insertCameraPermissionWrapper();
    }

    /**
     * Same pattern for storage: register storageHandler, then ask BaseActivity for the storage
     * permission.
     */
    public void openLocalGallery() {
        ((BaseActivity)mContext).setPermissinsHandler(storageHandler);
        ((BaseActivity)mContext).insertLocalStoragePermissionWrapper();
    }

    //相机权限处理：0 已授权，-1 被拒绝
    private Handler cameraHandler = new Handler(msg -> {
        // On grant, only the first message after a choice starts the camera. On denial, a toast
        // appears, then a dialog whose confirm opens this app's settings page.
        switch (msg.what) {
            case 0:
                if (isHandleUploadImage) return false;
                isHandleUploadImage = true;
                gotoCamera();
                break;

            case -1:
                Util.showToast(mContext, R.string.no_camera_permission);

                AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.open_first_permission)
                        , (view, type, object) -> {
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The settings page is addressed by a package: URI built from the
                            // app's own package name.
                            intent.setData(Uri.fromParts("package", AppUtil.getAppPackageName(), null));
                            startActivity(intent);

                        });

                break;
        }

        return false;
    });


    //存储权限处理：0 已授权，-1 被拒绝
    private Handler storageHandler = new Handler(msg -> {
        // Same flow as the camera handler, but a grant opens the gallery picker.
        switch (msg.what) {
            case 0:
                if (isHandleUploadImage) return false;
                isHandleUploadImage = true;
                gotoSelectPhoto();
                break;

            case -1:
                Util.showToast(mContext, R.string.no_read_phone_state_permission);

                AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.open_first_permission)
                        , (view, type, object) -> {
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", AppUtil.getAppPackageName(), null));
                            startActivity(intent);

                        });

                break;
        }

        return false;
    });

    /**
     * Opens the gallery for a single photo without a camera tile. The first returned path is
     * decoded, compressed and stored as Base64 under mCurrentType.
     */
    private void gotoSelectPhoto() {
        LHRouter.builder("launcher", "selectgallery")
                .query("goBackArriveMax", true)
                .query("maxSelectCount", 1)
                .query("showCamera", false)
                .startForResult(mContext, ((resultCode, intent) -> {
                    // Cancelled results and empty selection lists store nothing.
                    if (resultCode == Activity.RESULT_OK && !Util.isEmptyList(intent.getStringArrayListExtra("selectedPhotoPathList"))) {
                        Bitmap map =  BitmapUtils.getBitmapFormUri(mContext, Uri.fromFile(new File(intent.getStringArrayListExtra("selectedPhotoPathList").get(0))));
                        Bitmap bitmap = BitmapUtils.compressImage(map);

                        // If compression yields null, nothing is stored and the upload view keeps
                        // its previous image.
                        if (bitmap != null) {
                            //压缩后转为Base64保存
                            mViewModel.getImgSelect().put(mCurrentType, BitmapUtil.bitmapToBase64(bitmap));
                            buildImage();
                        }
                    }
                }));
    }

    private void gotoCamera() {
        // Only getFromCamera is handled; an empty file path leaves the image map unchanged.
        LocalFileUtil.openLocalCamera(mContext, LocalFileUtil.IMDGE_FILEPATH, false, new LocalFileUtil.onActivityResultListener() {
            @Override
            public void getFromCamera(boolean isSuccess, String filePath, boolean isCompress) {
                if (!TextUtils.isEmpty(filePath)) {
                    Bitmap map =  BitmapUtils.getBitmapFormUri(mContext, Uri.fromFile(new File(filePath)));
                    Bitmap bitmap = BitmapUtils.compressImage(map);

                    if (bitmap != null) {
                        //压缩后转为Base64保存
                        mViewModel.getImgSelect().put(mCurrentType, BitmapUtil.bitmapToBase64(bitmap));
                        buildImage();
                    }
                }
            }

            @Override
            public void getFromGallery(boolean isSuccess, String filePath) {

            }
        });
    }

    /**
     * The == checks compare references. They match because mCurrentType is only assigned these
     * same string literals, and Java interns identical literals.
     */
    private void buildImage() {
        if (mBinding == null) return;

        if (mCurrentType == "idCardFace") {
            mBinding.uploadFront.setmImg(mViewModel.getImgSelect().get("idCardFace"));
        }

        if (mCurrentType == "idCardBack") {
            mBinding.uploadBack.setmImg(mViewModel.getImgSelect().get("idCardBack"));
        }

        if (mCurrentType== "idCardPassport") {
            mBinding.uploadNrcFace.setmImg(mViewModel.getImgSelect().get("idCardPassport"));
        }

        if (mCurrentType == "passport") {
            mBinding.uploadPassport.setmImg(mViewModel.getImgSelect().get("passport"));
        }

        // A new image can satisfy the image checks in checkButClick, so the button is
        // re-evaluated.
        enableButton();
    }

}

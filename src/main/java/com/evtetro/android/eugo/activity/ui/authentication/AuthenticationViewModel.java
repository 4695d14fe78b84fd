/*
 * Holds the state of an identity authentication form: the document type, image selections,
 * selected region, township, area and country, and issue and expiry dates. It also makes the
 * form's network calls through HttpUtil. The region, area and country lookups each refill one
 * list, and only a callback that finds all three lists non-empty goes on to call
 * apiAuthenticationInfo. That call publishes any existing record through mAuthenInfo; on error it
 * falls back to the NRC document type. apiSettleIn sends the caller's form map to the passport or
 * ID card endpoint, depending on the current document type.
 */
package com.evtetro.android.eugo.activity.ui.authentication;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.AreaModel;
import com.evtetro.android.eugo.data.model.AuthenticationModel;
import com.evtetro.android.eugo.data.model.CountryModel;
import com.evtetro.android.eugo.data.model.RegionModel;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.SingleLiveData;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticationViewModel extends ViewModel {
    public static final String SELECT_IMG_TYPE_ID_FACE = "idCardFace";
    public static final String SELECT_IMG_TYPE_ID_BACK = "idCardBack";
    public static final String SELECT_IMG_TYPE_POSTCARD = "passport";
    public static final String SELECT_IMG_TYPE_ID_PASSPORT = "idCardPassport";

    /**
     * Receives the record from apiAuthenticationInfo; apiSettleIn reads its current value to
     * decide whether to add the record id.
     */
    private SingleLiveData<AuthenticationModel> mAuthenInfo;
    /**
     * Set by callers and by the error path of apiAuthenticationInfo; apiSettleIn compares it with
     * IDTYPE_PASSPORT to choose the endpoint.
     */
    private MutableLiveData<Integer> mAuthenticationType;

    private int countryIndex;
    private String idBackImg;
    private String idFrontImg;

    private List<RegionModel> mRegionList = new ArrayList<>();
    private List<AreaModel> mAreaList = new ArrayList<>();
    private List<CountryModel> mCountryList = new ArrayList<>();

    private HashMap<String, String> imgSelect = new HashMap<>();

    /**
     * -1 means nothing is selected yet; the setters store any int without a range check.
     */
    private int region = -1;
    private int township = -1;
    private int area = -1;

    /**
     * Until they are set, both dates hold the moment this view model was constructed.
     */
    private Date issueTime = new Date();
    private Date expiryTime = new Date();

    public AuthenticationViewModel() {
        // The fields have no initializers, so these checks always create fresh holders here.
        if (mAuthenInfo == null) {
            mAuthenInfo = new SingleLiveData<>();
        }
        if (mAuthenticationType == null) {
            mAuthenticationType = new MutableLiveData<>();
        }
    }

    public SingleLiveData<AuthenticationModel> getmAuthenInfo() {
        return mAuthenInfo;
    }
    /**
     * Replaces the holder itself, so observers attached to the old instance get no later values.
     */
    public void setmAuthenInfo(SingleLiveData<AuthenticationModel> value) {
        mAuthenInfo = value;
    }

    public MutableLiveData<Integer> getmAuthenticationType() {
        return mAuthenticationType;
    }
    /**
     * Uses setValue, so it must be called on the main thread, as LiveData requires.
     */
    public void setmAuthenticationType(int mAuthenticationType) {
        this.mAuthenticationType.setValue(mAuthenticationType);
    }

    /**
     * These getters return the internal lists themselves. The lookup callbacks clear and refill
     * the same instances, so a reference held by a caller sees the new contents.
     */
    public List<RegionModel> getmRegionList() {
        return mRegionList;
    }
    public List<AreaModel> getmAreaList() {
        return mAreaList;
    }
    public List<CountryModel> getCountryList() {
        return mCountryList;
    }

    public int getRegion() {
        return region;
    }
    public void setRegion(int region) {
        this.region = region;
    }

    public int getTownship() {
        return township;
    }
    public void setTownship(int township) {
        this.township = township;
    }

    public int getArea() {
        return area;
    }
    public void setArea(int area) {
        this.area = area;
    }

    public int getCountryIndex() {
        return countryIndex;
    }
    public void setCountryIndex(int temp) {
        countryIndex = temp;
    }

    public Date getIssueTime() {
        return issueTime;
    }
    public void setIssueTime(Date issueTime) {
        this.issueTime = issueTime;
    }

    public Date getExpiryTime() {
        return expiryTime;
    }
    public void setExpiryTime(Date expiryTime) {
        this.expiryTime = expiryTime;
    }

    public HashMap<String, String> getImgSelect() {
        return imgSelect;
    }
    public void setImgSelect(HashMap<String, String> imgSelect) {
        this.imgSelect = imgSelect;
    }

    public void apiAuthenticationInfo() {
        HttpUtil.post(RetrofitService.getInstance().authInfo(), new HttpUtil.HttpCallBack<AuthenticationModel>() {
            @Override
            public void onSuccess(AuthenticationModel json) {
                mAuthenInfo.setValue(json);
            }

            @Override
            public void onError(String error) {
                mAuthenticationType.setValue(AuthenticationModel.IDTYPE_NRC);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void apiSettleIn(Map<String, Object> maps , OnEvent onEvent) {
        // The id is added only when a loaded record has a non-empty realName; the entry is written
        // into the caller's map.
        if (mAuthenInfo.getValue() != null && !TextUtils.isEmpty(mAuthenInfo.getValue().realName)) {
            maps.put("id", mAuthenInfo.getValue().id);
        }
        // mAuthenticationType must hold a value before this call, because the comparison unboxes
        // it.
        HttpUtil.post(mAuthenticationType.getValue() == AuthenticationModel.IDTYPE_PASSPORT ? RetrofitService.getInstance().authPassport(maps) :
                RetrofitService.getInstance().authIdCard(maps), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Util.showToast(ContextUtil.getContext(), ContextUtil.getContext().getResources().getString(R.string.common_success));
                // On success the callback gets (null, 1, 1); on an error (null, 0, message).
                if (onEvent != null) {
                    onEvent.callback(null, 1, 1);
                }
            }

            @Override
            public void onError(String error) {
                Util.showToast(ContextUtil.getContext(), error);
                if (onEvent != null) {
                    onEvent.callback(null, 0, error);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void apiGetRegion() {
        HttpUtil.post(RetrofitService.getInstance().authRegionCode(), new HttpUtil.HttpCallBack<List<RegionModel>>() {
            @Override
            public void onSuccess(List<RegionModel> json) {
                // Clearing before adding makes each response replace the list instead of appending
                // to it.
                mRegionList.clear();
                mRegionList.addAll(json);
                // The record is fetched only by the lookup that completes while the other two
                // lists are already non-empty. For example, if the country, area and region
                // results arrive in that order, only this region callback passes the check. If any
                // lookup returns an empty list, the record is never requested.
                if (Util.isEmptyList(mAreaList) || Util.isEmptyList(mCountryList)) {
                    return;
                }
                apiAuthenticationInfo();
            }

            // Region errors are silent, while area and country errors show a toast.
            @Override
            public void onError(String error) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void apiGetArea() {
        HttpUtil.post(RetrofitService.getInstance().authAreaCode(), new HttpUtil.HttpCallBack<List<AreaModel>>() {
            @Override
            public void onSuccess(List<AreaModel> json) {
                mAreaList.clear();
                mAreaList.addAll(json);
                if (Util.isEmptyList(mRegionList) || Util.isEmptyList(mCountryList)) {
                    return;
                }
                apiAuthenticationInfo();
            }

            @Override
            public void onError(String error) {
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void apiGetCountry() {
        HttpUtil.post(RetrofitService.getInstance().authCountryCode(), new HttpUtil.HttpCallBack<List<CountryModel>>() {
            @Override
            public void onSuccess(List<CountryModel> json) {
                mCountryList.clear();
                mCountryList.addAll(json);

                // The same gate as the region and area callbacks, checked from the country side.
                if (Util.isEmptyList(mRegionList) || Util.isEmptyList(mAreaList)) {
                    return;
                }
                apiAuthenticationInfo();
            }

            @Override
            public void onError(String error) {
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onFailure() {
            }
        });
    }
}

/*
 * Holds the profile-edit state and sends single-field edits to the server. A caller sets one
 * pending value with a setter, then calls apiModifyUserInfo with the matching ACTION_TYPE. That
 * call posts a map with only that key, writes the same value onto the cached User, and on success
 * saves the user to the cache and to UserInfo and posts a message. Nickname and avatar edits are
 * also pushed to the chat SDK's own profile. Separately, the view model loads the region list and
 * the profile completion ratio, which the fragment observes.
 */
package com.evtetro.android.eugo.activity.ui.me;

import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMUserInfo;
import com.evtetro.android.chat.EaseChatCenter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.RegionModel;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.entity.CodeNameEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.DateManageUtil;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditInformationViewModel extends BaseViewModel {
    /**
     * apiModifyUserInfo compares its actionType against these values with ==, and each match adds
     * one field to the request map.
     */
    public static final int ACTION_TYPE_HEADER = 1;
    public static final int ACTION_TYPE_NICK = 2;
    public static final int ACTION_TYPE_SEX = 3;
    public static final int ACTION_TYPE_BIRTH = 4;
    public static final int ACTION_TYPE_CITY = 5;
    public static final int ACTION_TYPE_MEMO = 6;
    public static final int ACTION_TYPE_JOB = 7;
    public static final int ACTION_TYPE_REGION = 8;

    private MutableLiveData<User> mUserInfo;
    /**
     * Pending values: set one of these before calling apiModifyUserInfo with the matching action
     * type.
     */
    private String nickName,avatarUrl,memo,job;
    private List<RegionModel> mRegionList = new ArrayList<>();
    /**
     * regionIndex -1 means no region has been chosen yet; sex 0 means the gender is unset.
     */
    private int regionIndex = -1, sex;
    private List<CodeNameEntity> mSexList = new ArrayList<>();
    /**
     * Defaults to the time of creation, so the birth picker opens on today until a stored birthday
     * is parsed.
     */
    private Date birthday = new Date();
    private MutableLiveData<String> message;
    private MutableLiveData<Integer> mUserRatio;

    public EditInformationViewModel() {
        if(mUserInfo == null){
            mUserInfo = new MutableLiveData<>();
            mUserRatio = new MutableLiveData<>();
            initSex();
        }
        if(message == null){
            message = new MutableLiveData<>();
        }
    }

    public MutableLiveData<Integer> getmUserRatio() {
        return mUserRatio;
    }

    public void setmUserRatio(int ratio) {
        mUserRatio.setValue(ratio);
    }

    public MutableLiveData<User> getmUserInfo() {
        return mUserInfo;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex){
        this.sex = sex;
    }

    public int getSex(){
        return sex;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public List<RegionModel> getmRegionList() {
        return mRegionList;
    }

    public int getRegionIndex(){
        return regionIndex;
    }

    public void setRegionIndex(int regionIndex){
        this.regionIndex = regionIndex;
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public List<CodeNameEntity> getmSexList(){
        return mSexList;
    }

    /**
     * Order matters: the fragment's sex picker treats index 0 as male (code 1) and index 1 as
     * female (code 2).
     */
    private void initSex(){
        CodeNameEntity codeNameEntity = new CodeNameEntity();
        codeNameEntity.name = ContextUtil.getContext().getResources().getString(R.string.profile_gender_male);
        codeNameEntity.code = 1;
        mSexList.add(codeNameEntity);

        CodeNameEntity codeNameEntity2 = new CodeNameEntity();
        codeNameEntity2.name = ContextUtil.getContext().getResources().getString(R.string.profile_gender_female);
        codeNameEntity2.code = 2;
        mSexList.add(codeNameEntity2);
    }

    /**
     * 修改用户信息
     */
    public void apiModifyUserInfo(int actionType) {
        apiModifyUserInfo(actionType, null);
    }

    /**
     * listener, if given, is called with type 1 once the call has finished: after the chat update
     * for nick or avatar edits, right away for other successful edits, and on error. When listener
     * is null, a successful edit refreshes the ratio.
     */
    public void apiModifyUserInfo(int actionType, OnEvent listener){
        // The user returned by CacheUtil.getUser() is edited before the request is sent, but it is
        // written back to the cache only in onSuccess.
        User userInfo = CacheUtil.getUser();
        Map<String, Object> map = new HashMap<>();
        if (actionType == ACTION_TYPE_HEADER) {
            map.put("avatarUrl", avatarUrl);
            userInfo.avatarUrl = avatarUrl;
        }
        if (actionType == ACTION_TYPE_MEMO) {
            map.put("memo", memo);
            userInfo.memo = memo;
        }
        if (actionType == ACTION_TYPE_NICK) {
            map.put("nickName", nickName);
            userInfo.nickName = nickName;
        }
        if (actionType == ACTION_TYPE_SEX) {
            map.put("sex", sex);
            userInfo.sex = sex;
        }
        if (actionType == ACTION_TYPE_BIRTH) {
            // Sent under birthdayDate as yyyy-MM-dd, e.g. 12 May 1990 becomes "1990-05-12", the
            // form buildUserInfo parses back.
            map.put("birthdayDate", DateManageUtil.formatDate("yyyy-MM-dd", birthday));
            userInfo.birthday = DateManageUtil.formatDate("yyyy-MM-dd", birthday);
        }
        if (actionType == ACTION_TYPE_REGION) {
            // regionIndex must be a valid index here; the fragment sets it from a bounds-checked
            // picker choice before calling.
            RegionModel regionModel = mRegionList.get(regionIndex);
            map.put("regionCode", regionModel.regionCode);
            userInfo.regionName = regionModel.regionName;
            userInfo.regionCode = regionModel.regionCode;
        }
        if (actionType == ACTION_TYPE_JOB) {
            map.put("job", job);
            userInfo.job = job;
        }
        HttpUtil.post(RetrofitService.getInstance().settingEditUserInfo(map), new HttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The current token is copied onto the user before saving so that the stored user
                // keeps it.
                userInfo.token = CacheUtil.getToken();
                CacheUtil.setUser(userInfo);
                UserInfo.getInstance().setmUser(userInfo);
                // This message is what makes the fragment redraw its rows from UserInfo.
                message.setValue(ContextUtil.getContext().getString(R.string.common_company_data_success));

                if (actionType == ACTION_TYPE_NICK||actionType == ACTION_TYPE_HEADER) {
                    updateHxUserInfo(userInfo, listener);
                }else {
                    if(listener !=null) listener.callback(null, 1, "");
                }
                // Only calls made without a listener, such as the fragment's pickers, refresh the
                // completion ratio.
                if (listener == null) apiGetRatio();
            }

            @Override
            public void onError(String msg) {
                // The server's error text goes to the same LiveData, so the fragment redraws from
                // the unchanged UserInfo.
                message.setValue(msg);
                if(listener !=null) listener.callback(null, 1, "");
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiGetRegion() {
        HttpUtil.post(RetrofitService.getInstance().authRegionCode(), new HttpUtil.HttpCallBack<List<RegionModel>>() {
            @Override
            public void onSuccess(List<RegionModel> data) {
                // Replaced in place, so the list object the fragment fetches on each picker show
                // sees the new regions.
                mRegionList.clear();
                mRegionList.addAll(data);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiGetRatio() {
        HttpUtil.post(RetrofitService.getInstance().settingInfoRatio(), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onSuccess(SettingModel data) {
                // Feeds the completion text and progress bar that the fragment observes.
                mUserRatio.setValue(data.ratio);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Sends the nickname and avatar together to the chat SDK's own-profile update. The listener
     * gets the same callback on success and on error, so a chat failure does not hold up the
     * caller.
     */
    private void updateHxUserInfo(User user, OnEvent onEvent) {
        EMUserInfo userInfo = new EMUserInfo();
        userInfo.setAvatarUrl(user.avatarUrl);
        userInfo.setNickname(user.nickName);
        EaseChatCenter.getInstance().getEMClient().userInfoManager().updateOwnInfo(userInfo, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (onEvent != null) onEvent.callback(null, 1, "");
            }

            @Override
            public void onError(int code, String msg) {
                if (onEvent != null) onEvent.callback(null, 1, "");
            }
        });
    }
}

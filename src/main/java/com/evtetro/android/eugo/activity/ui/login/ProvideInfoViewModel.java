/*
 * Supplies the data behind ProvideInfoFragment: a fixed list of four age ranges, interest labels
 * fetched from the server, and the submission of the user's choices. The age list is built
 * synchronously, and its preselection comes from the stored user's ageRange. A successful submit
 * sets RESULT_OK on the given activity and finishes it, and request errors are shown as toasts.
 * The setters replace the LiveData objects themselves, so anything observing the old object gets
 * no later values.
 */
package com.evtetro.android.eugo.activity.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.InterestModel;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvideInfoViewModel extends BaseViewModel {

    private MutableLiveData<User> mUserInfo;
    private MutableLiveData<List<InterestModel>> mAgeList; //年龄段
    private MutableLiveData<List<InterestModel>> mLikeList; //兴趣标签

    public ProvideInfoViewModel() {
        // Both list holders are created together, so the single null check on mAgeList covers
        // mLikeList too.
        if (null == mAgeList) {
            mAgeList = new MutableLiveData<>();
            mLikeList = new MutableLiveData<>();
        }

        if (null == mUserInfo) {
            mUserInfo = new MutableLiveData<>();
        }

    }

    public MutableLiveData<User> getmUserInfo() {
        return mUserInfo;
    }

    /**
     * Swapping the holder leaves observers attached to the previous LiveData without updates.
     */
    public void setmUserInfo(MutableLiveData<User> mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public MutableLiveData<List<InterestModel>> getmAgeList() {
        return mAgeList;
    }

    public void setmAgeList(MutableLiveData<List<InterestModel>> mAgeList) {
        this.mAgeList = mAgeList;
    }

    public MutableLiveData<List<InterestModel>> getmLikeList() {
        return mLikeList;
    }

    public void setmLikeList(MutableLiveData<List<InterestModel>> mLikeList) {
        this.mLikeList = mLikeList;
    }

    public void apiGetAgeList() {

        List<InterestModel> list = new ArrayList<>();
        // Each id equals its position, and an item is marked selected when the stored user's
        // ageRange equals its id; getmUser() must return a user here.
        list.add(new InterestModel(0, "Under 18 years old", UserInfo.getInstance().getmUser().ageRange == 0 ? true : false));
        list.add(new InterestModel(1, "19-25 years old", UserInfo.getInstance().getmUser().ageRange == 1 ? true : false));
        list.add(new InterestModel(2, "25-45 years old", UserInfo.getInstance().getmUser().ageRange == 2 ? true : false));
        list.add(new InterestModel(3, "Over 46 years old", UserInfo.getInstance().getmUser().ageRange == 3 ? true : false));

        // Set synchronously with setValue, so this must be called on the main thread.
        mAgeList.setValue(list);

    }

    public void apiGetLabel() {

        //发起请求
        HttpUtil.post(RetrofitService.getInstance().interestLabel(), new HttpUtil.HttpCallBack() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object o) {
                // A result that is not a List leaves the interest list unset.
                if (null != o && o instanceof List) {
                    List<InterestModel> list = (List<InterestModel>)o;
                    mLikeList.setValue(list);
                }
            }

            @Override
            public void onError(String msg) {
                // Error text is shown as a toast using the application-wide context.
                Util.showToast(ContextUtil.getContext(),msg);
            }
        });

    }

    public void apiSetLabel(FragmentActivity context, int genderSel, List<Long> mSelLabelIds, List<Long> mSelAgeRangeIds) {

        Map<String,Object> params = new HashMap<>();
        // The ageRange key is left out when no age is chosen. With [2] it is sent as 2, while
        // labelIds carries the whole list and sex carries 1 or 2.
        if (!Util.isEmptyList(mSelAgeRangeIds)) {
            params.put("ageRange",mSelAgeRangeIds.get(0)); //目前只有单选，所以只传第一个
        }
        params.put("labelIds",mSelLabelIds);
        params.put("sex",genderSel);

        //发起请求
        HttpUtil.post(RetrofitService.getInstance().interestSet(params), new HttpUtil.HttpCallBack() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object o) {
                //返回结果给调起页面
                Intent intent = new Intent();
                // The launching screen receives RESULT_OK with an empty intent, and finishing
                // closes this screen.
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }

            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(),msg);
            }
        });

    }

    /**
     * Fetches the current user and publishes it through mUserInfo; only User results are accepted.
     */
    public void apiGetUserInfo() {

        //发起请求
        HttpUtil.post(RetrofitService.getInstance().getUserinfo(), new HttpUtil.HttpCallBack() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object o) {

                if (null != o && o instanceof User) {
                    User user = (User)o;
                    mUserInfo.setValue(user);
                }

            }

            @Override
            public void onError(String msg) {

            }
        });

    }
}

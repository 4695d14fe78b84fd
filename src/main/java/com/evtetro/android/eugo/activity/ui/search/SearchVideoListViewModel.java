/*
 * Drives the video tab of search results. apiGetList pages through videos matching the keyword
 * cached in CacheUtil, and the other api methods act on one row chosen by its position in the
 * shared list. All results land in mMutableList, a single ArrayList that is changed in place
 * rather than replaced. Observers learn of new pages through mBaseEntity and of changed rows
 * through mOperateSuccess, which carries the row position. Errors surface through mShowError and
 * toasts, and row actions read the row when called, so the position must be valid for the list at
 * that moment.
 */
package com.evtetro.android.eugo.activity.ui.search;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.entity.ResultEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchVideoListViewModel extends BaseViewModel {
    private static final String TAG = SearchVideoListViewModel.class.getSimpleName();
    /**
     * Set to the whole response after each successful page, which is the signal that mMutableList
     * has grown or been reset.
     */
    private MutableLiveData<CommonExtraEntity<NewsColumnEntity>> mBaseEntity;
    /**
     * Carries the position of a row whose fields were just updated by a like, collect, forward or
     * follow result.
     */
    private MutableLiveData<Integer> mOperateSuccess;
    private MutableLiveData<Boolean> mShowError; //出错


    /**
     * Holds every loaded row across pages; the constructor seeds it with an empty list so
     * getPageIndex and the row lookups never read a null value.
     */
    private MutableLiveData<List<NewsColumnEntity>> mMutableList;
    private String mKeyWords = "";//搜索关键词
    /**
     * Starts true so the first load is not blocked; after each page it is true only if that page
     * came back full.
     */
    private boolean mHasMore = true;//是否有更多

    public SearchVideoListViewModel() {
        super();
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<CommonExtraEntity<NewsColumnEntity>>();
        }
        if (mOperateSuccess == null) {
            mOperateSuccess = new MediatorLiveData<>();
        }
        if (mShowError == null) {
            mShowError = new MutableLiveData<Boolean>();
        }
        if (mMutableList == null) {
            mMutableList = new MutableLiveData<>();
            mMutableList.setValue(new ArrayList<NewsColumnEntity>());
        }
    }

    public MutableLiveData<Integer> getOperateSuccess() {
        return mOperateSuccess;
    }


    public String getmKeyWords() {
        return mKeyWords;
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<CommonExtraEntity<NewsColumnEntity>> getBaseEntity() {
        return mBaseEntity;
    }

    public MutableLiveData<List<NewsColumnEntity>> getmMutableList() {
        return mMutableList;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    private int getPageIndex() {
        // The page number comes from how many rows are held, at 10 per page: 0 rows gives page 1,
        // 10 rows page 2, 20 rows 1 + 20/10 = page 3.
        return mMutableList.getValue().size() == 0 ? 1 : 1 + mMutableList.getValue().size() / PAGE_SIZE;
    }

    public void apiGetList() {
        // With no cached keyword nothing is requested and no error is flagged, so the list stays
        // as it was.
        if (TextUtils.isEmpty(CacheUtil.getKeyWord())) {
            return;
        }
        // Recorded only when a request is actually sent, so getmKeyWords reports the keyword of
        // the last query.
        mKeyWords = CacheUtil.getKeyWord();
        HashMap<String, Object> hashMap = new HashMap<>();
        // pageIndex is derived from the rows already held, so a call made after a page has loaded
        // asks for the next page without separate page state.
        hashMap.put("pageIndex", getPageIndex());
        hashMap.put("pageSize", PAGE_SIZE);
        hashMap.put("keywords", mKeyWords);
        HttpUtil.post(RetrofitService.getInstance().searchVideoList(hashMap), new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
            @Override
            public void onError(String error) {
                // onError shows the message and flags the error; onFailure below only flags it.
                Util.showToast(ContextUtil.getContext(), error);
                mShowError.setValue(true);
            }

            @Override
            public void onSuccess(CommonExtraEntity<NewsColumnEntity> data) {
                if (data != null && data instanceof CommonExtraEntity) {
                    // A first page means a new search or a refresh, so previously loaded rows are
                    // dropped before the new ones are appended.
                    if (data.pageNum == 1) {
                        mMutableList.getValue().clear();
                    }
                    if (!Util.isEmptyList(data.records)) {
                        mMutableList.getValue().addAll(data.records);
                        // A full page means more rows may follow; a page shorter than PAGE_SIZE
                        // ends paging, and an empty page ends it as well.
                        mHasMore = data.records.size() == PAGE_SIZE;
                    } else {
                        mHasMore = false;
                    }
                    // Published last, after the list has been updated, so observers that read
                    // getmMutableList see the merged rows.
                    mBaseEntity.setValue(data);
                }
            }

            @Override
            public void onFailure() {
                mShowError.setValue(true);
            }
        });
    }

    //执行各项相关操作
    public void apiVideoOperate(int position, int operateType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The row is read before the request is made, so position must be inside the current list
        // or get throws IndexOutOfBoundsException.
        hashMap.put("id", mMutableList.getValue().get(position).id);
        hashMap.put("operateType", operateType);
        HttpUtil.post(RetrofitService.getInstance().videoOperate(hashMap), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onError(String error) {
                Logger.e(TAG, "apiVideoOperate:" + error);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onSuccess(ResultEntity data) {
                // Type 4 leaves the row unchanged and posts no update.
                if (operateType == 4) {
                    return;
                }
                // Guards against the list having shrunk, or having been cleared by a new first
                // page, while this request was pending.
                if (!Util.isEmptyList(mMutableList.getValue()) && mMutableList.getValue().size() > position) {
                    if (operateType == 1) {
                        // data.result holds the new like state: 0 means the like was removed and
                        // the count drops by one, and any other value adds one. For example,
                        // likeCount 5 with result 1 becomes isLike 1 and likeCount 6.
                        mMutableList.getValue().get(position).isLike = (int) data.result;
                        if (data.result == 0) {
                            mMutableList.getValue().get(position).likeCount = mMutableList.getValue().get(position).likeCount - 1;
                        } else {
                            mMutableList.getValue().get(position).likeCount = mMutableList.getValue().get(position).likeCount + 1;
                        }
                    }
                    if (operateType == 2) {
                        // Collecting follows the same rule: 0 lowers collectCount by one and any
                        // other result raises it by one.
                        mMutableList.getValue().get(position).isCollect = (int) data.result;
                        if (data.result == 0) {
                            mMutableList.getValue().get(position).collectCount = mMutableList.getValue().get(position).collectCount - 1;
                        } else {
                            mMutableList.getValue().get(position).collectCount = mMutableList.getValue().get(position).collectCount + 1;
                        }
                    } else if (operateType == 3) {
                        // A forward only ever increases the count; the result value is not used.
                        mMutableList.getValue().get(position).forwardCount += 1;
                    }
                    // Posted for every type except 4 while the row still exists, including types
                    // that changed no field.
                    mOperateSuccess.setValue(position);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Sends the row's id with the given reason type; success only shows a toast, and the row stays
     * in the list.
     */
    public void apiUninterested(int position, int unInterested) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", mMutableList.getValue().get(position).id);
        hashMap.put("type", unInterested);
        HttpUtil.post(RetrofitService.getInstance().unInterestVideo(hashMap), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String error) {
                Logger.e(TAG, "apiUninterested:" + error);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onSuccess(String data) {
                Util.showToast(ContextUtil.getContext(), R.string.common_success);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiFollowAction(int position) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Follow sends the author's userId, not the video id used by the other row actions.
        hashMap.put("id", mMutableList.getValue().get(position).userId);
        HttpUtil.post(RetrofitService.getInstance().followFocus(hashMap), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onError(String error) {
                Logger.e(TAG, "apiFollowAction:" + error);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onSuccess(SettingModel data) {
                // The list can change while the request is in flight, so an old position past the
                // end is skipped.
                if (!Util.isEmptyList(mMutableList.getValue()) && mMutableList.getValue().size() > position) {
                    // The status returned by the server replaces the row's followStatus rather
                    // than toggling it locally.
                    mMutableList.getValue().get(position).followStatus = data.status;
                    mOperateSuccess.setValue(position);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}

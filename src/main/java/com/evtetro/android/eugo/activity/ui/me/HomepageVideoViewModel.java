/*
 * Loads the signed-in user's own videos page by page and keeps them in one shared list that list
 * screens observe, then applies per-item actions (like, collect, follow, permission changes,
 * uninterest, delete) through further HTTP calls. Every action method takes an adapter position
 * and reads the item's id from the shared list before sending, so positions must match the list as
 * it stands at call time. Success callbacks mostly change the list items in place and then push a
 * signal on a separate LiveData, because the list's own LiveData is only set once and never
 * re-emits.
 */
package com.evtetro.android.eugo.activity.ui.me;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.entity.ResultEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomepageVideoViewModel extends BaseViewModel {

    private static final String TAG = "HomepageVideoViewModel";
    /**
     * Re-emits the whole page response after each successful load; observers use this, not the
     * list LiveData, as the sign that the list was reloaded or extended.
     */
    private  MutableLiveData<CommonExtraEntity<NewsColumnEntity>> mBaseEntity;
    /**
     * Carries the adapter position of an item whose fields were just changed in place, so the UI
     * can redraw that single row.
     */
    private MutableLiveData<Integer> mOperateSuccess;
    /**
     * Holds the single list instance shared by every method here; it is mutated in place and never
     * replaced after construction, so its observers are not notified by loads or edits.
     */
    private  MutableLiveData<List<NewsColumnEntity>> mMutableList;
    /**
     * True while the last page came back full; volatile because it is written in network callbacks
     * and read by callers deciding whether to page further.
     */
    private volatile boolean mHasMore = true;
    /**
     * Set to true when a page load reports an error, letting the screen show its error state.
     */
    private MutableLiveData<Boolean> mShowError;

    public HomepageVideoViewModel() {
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
        }
        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }
        if (mOperateSuccess == null) {
            mOperateSuccess = new MutableLiveData<>();
        }
        // The list starts as an empty ArrayList so getPageIndex and the action methods can call
        // getValue() without a null check.
        if(null == mMutableList) {
            mMutableList = new MutableLiveData<>();
            List<NewsColumnEntity> listTemp = new ArrayList<>();
            mMutableList.setValue(listTemp);
        }
    }

    public MutableLiveData<List<NewsColumnEntity>> getmMutableList() {
        return mMutableList;
    }

    public MutableLiveData<Integer> getOperateSuccess() {
        return mOperateSuccess;
    }
    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }
    public MutableLiveData<CommonExtraEntity<NewsColumnEntity>> getBaseEntity() {
        return mBaseEntity;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    /**
     * Derives the next page from how many items are already held, for example with a page size of
     * 10 and 20 items loaded it returns 20/10+1 = 3; an empty list always gives page 1.
     */
    private int getPageIndex(){
        if (mMutableList.getValue().size()!=0){
            return mMutableList.getValue().size()/PAGE_SIZE+1;
        }
        return 1;
    }

    /**
     * A first page is always requested; later pages only while mHasMore is true.
     */
    public void apiGetVideoList() {
        // getPageIndex is read again for the parameter, so the page sent is the one computed from
        // the list size at this moment.
        if(getPageIndex() == 1 || mHasMore) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("pageIndex", getPageIndex());
            paramsMap.put("pageSize", PAGE_SIZE);
            HttpUtil.post(RetrofitService.getInstance().myVideoList(paramsMap), new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
                @Override
                public void onError(String errorMsg) {
                    Logger.e("HomepageVideoModel", errorMsg);
                    mShowError.setValue(true);
                }

                @Override
                public void onSuccess(CommonExtraEntity<NewsColumnEntity> data) {
                    if(data != null) {
                        if(!(data instanceof CommonExtraEntity))
                            return;
                        // A response for page 1 replaces the list instead of extending it, which
                        // is how a refresh drops old items.
                        if (data.pageNum==1){
                            mMutableList.getValue().clear();
                        }
                        if(!Util.isEmptyList(data.records)) {
                            mMutableList.getValue().addAll(data.records);
                            // A short page ends paging: with a page size of 10, 10 records keep
                            // mHasMore true and 7 records set it false.
                            mHasMore = data.records.size()==PAGE_SIZE?true:false;
                        }else{
                            mHasMore = false;
                        }
                        // Emitted only after the list is updated, so observers reading
                        // getmMutableList here see the new items.
                        mBaseEntity.setValue(data);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * adapterPostion must be a valid index when called, because the item id is read from the list
     * before the request is sent.
     */
    public void apiVideoOperate(int adapterPostion, int operateType) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", mMutableList.getValue().get(adapterPostion).id);
        paramsMap.put("operateType", operateType);
        HttpUtil.post(RetrofitService.getInstance().videoOperate(paramsMap), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "apiVideoOperate:" +errorMsg);
                Util.showToast(ContextUtil.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(ResultEntity data) {
                // Type 4 changes nothing locally and emits no position; every other type emits
                // one, though only types 1 and 2 edit fields.
                if(4!=operateType){
                    // The position is checked again because the list may have been cleared or
                    // shortened by a reload while the request was in flight.
                    if (!Util.isEmptyList(mMutableList.getValue()) && adapterPostion < mMutableList.getValue().size()) {
                        if (operateType ==1){
                            // The server result becomes the new flag, and the count moves with it:
                            // a likeCount of 5 with result 0 becomes 4, with any other result it
                            // becomes 6.
                            mMutableList.getValue().get(adapterPostion).isLike = (int) data.result;
                            if (data.result == 0) {
                                mMutableList.getValue().get(adapterPostion).likeCount = mMutableList.getValue().get(adapterPostion).likeCount - 1;
                            } else {
                                mMutableList.getValue().get(adapterPostion).likeCount = mMutableList.getValue().get(adapterPostion).likeCount + 1;
                            }
                        }
                        if (operateType ==2){
                            // Same pattern as the like branch, applied to the collect flag and
                            // collectCount.
                            mMutableList.getValue().get(adapterPostion).isCollect = (int) data.result;
                            if (data.result == 0) {
                                mMutableList.getValue().get(adapterPostion).collectCount = mMutableList.getValue().get(adapterPostion).collectCount - 1;
                            } else {
                                mMutableList.getValue().get(adapterPostion).collectCount = mMutableList.getValue().get(adapterPostion).collectCount + 1;
                            }
                        }
                        mOperateSuccess.setValue(adapterPostion);
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Only the request is sent; on success a toast is shown and the list item is left unchanged.
     */
    public void apiUninterested(int adapterPostion, int type) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", mMutableList.getValue().get(adapterPostion).id);
        paramsMap.put("type", type);
        HttpUtil.post(RetrofitService.getInstance().unInterestVideo(paramsMap), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "apiUninterested:" +errorMsg);
                Util.showToast(ContextUtil.getContext(), errorMsg);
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

    public void apiFollowAction(int adapterPostion) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Follow acts on the item's userId rather than its id, so the author of the video is
        // followed.
        paramsMap.put("id", mMutableList.getValue().get(adapterPostion).userId);
        HttpUtil.post(RetrofitService.getInstance().followFocus(paramsMap), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "apiFollowAction:" + errorMsg);
                Util.showToast(ContextUtil.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(SettingModel data) {
                // Only the followStatus field is replaced, with the status returned by the server,
                // and the row position is emitted for redraw.
                if (data != null && !Util.isEmptyList(mMutableList.getValue()) && adapterPostion < mMutableList.getValue().size()) {
                    mMutableList.getValue().get(adapterPostion).followStatus =data.status;
                    mOperateSuccess.setValue(adapterPostion);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * The deleted item is not removed from the list here; the caller learns of success through
     * onEvent with event 1 and must update the list itself.
     */
    public void apiDelVideo(int adapterPostion, OnEvent onEvent) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", mMutableList.getValue().get(adapterPostion).id);
        HttpUtil.post(RetrofitService.getInstance().myVideoDel(paramsMap), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "apiDelVideo:" +errorMsg);
                Util.showToast(ContextUtil.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(String data) {
               if (onEvent!=null){
                   onEvent.callback(null, 1, 1);
               }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * The request uses the id argument; the success path writes the flags into the item at pos only
     * while that item still has this id.
     */
    public void apiVideoPermission(int pos, long id, int visible, int isComment, int isForward, int isDownload, OnEvent onEvent) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("isComment", isComment);
        paramsMap.put("isDownload", isDownload);
        paramsMap.put("isForward", isForward);
        paramsMap.put("visible", visible);
        HttpUtil.post(RetrofitService.getInstance().myVideoPermission(paramsMap), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "apiVideoPermission:" +errorMsg);
                Util.showToast(ContextUtil.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(String data) {
              if (!Util.isEmptyList(mMutableList.getValue()) && pos >= 0 && pos < mMutableList.getValue().size()
                      && mMutableList.getValue().get(pos).id == id) {
                mMutableList.getValue().get(pos).visible = visible;
                mMutableList.getValue().get(pos).isForward = isForward;
                mMutableList.getValue().get(pos).isDownload = isDownload;
                mMutableList.getValue().get(pos).isComment = isComment;
                 // The callback fires only when the id check above matched, so a caller gets no
                 // event if the list changed under the request.
                 if (onEvent!=null){
                   onEvent.callback(null, 0, 0);
               }
              }
            }

            @Override
            public void onFailure() {
            }
        });
    }
}

/*
 * Builds and shows the app's pop-up UI: bottom sheets (choice list, region picker, share grid,
 * volume sliders), centred AlertDialogs (hint, like totals, invite code entry) and a popup menu
 * anchored to a view. Each public show method first checks that the activity exists and is not
 * finishing, then inflates a layout, fills it from the arguments and wires click listeners. Most
 * listeners report through DialogCallBack, RegionDialogCallBack, MusicVolumeCallback or OnEvent
 * and then dismiss. No state is kept between calls; each dialog owns only the views and lambdas
 * created for it.
 */
package com.evtetro.android.eugo.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.adapter.BottomDialogAdapter;
import com.evtetro.android.eugo.adapter.DialogShareAdapter;
import com.evtetro.android.eugo.adapter.RegionDialogAdapter;
import com.evtetro.android.eugo.data.model.CityModel;
import com.evtetro.android.eugo.data.model.IdNameModel;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.UnitUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description: 弹窗
 */
public final class AlertUtil {

    //底部列表弹窗
    public static void showCustomDialog(Activity activity, String[] items, DialogCallBack dialogCallBack) {
        // A dialog attached to a finishing activity can fail with a bad window token, so in that
        // case nothing is shown and nothing is called back.
        if(activity != null && !activity.isFinishing()) {
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            View sheetView = LayoutInflater.from(activity).inflate(R.layout.ui_bottom_sheet_fragment_dialog, null);
            RecyclerView recyclerView = sheetView.findViewById(R.id.rv_list);
            List<String> dataList = new ArrayList<>();
            // Arrays.asList throws on a null array, so items must not be null. Copying into
            // an ArrayList gives the adapter its own resizable list.
            dataList.addAll(Arrays.asList(items));
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            BottomDialogAdapter adapter = new BottomDialogAdapter(activity, dataList);
            recyclerView.setAdapter(adapter);
            // The adapter hands over (name, index) and the callback receives them swapped to
            // (index, name). dialogCallBack is called without a null check, so callers must pass
            // one.
            adapter.setCallback((v, name, index) -> {
                dialogCallBack.result(index, name);
                dialog.dismiss();
            });
            TextView btnCancel = sheetView.findViewById(R.id.tv_cancel);
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(sheetView);
            //bottomSheet背景设为透明
            View view = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
            view.setBackgroundResource(android.R.color.transparent);
            dialog.show();
        }
    }

    /**
     * Reports the chosen position together with a text value. In the share dialog the text is
     * always "share". In the invite dialog the position is -1 and the text is the entered code.
     */
    public interface DialogCallBack {
        void result(int index, String name);
    }

    //地区筛选
    public static void showRegionListDialog(Activity activity, String title, final List<CityModel> cityList,
                                            List<Integer> selectIds, List<String >selectNames, RegionDialogCallBack callBack) {
        if(activity != null && !activity.isFinishing()) {
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            View sheetView = LayoutInflater.from(activity).inflate(R.layout.ui_region_list_dialog, null);
            RecyclerView recyclerView = sheetView.findViewById(R.id.recycler_view);
            TextView titleView = sheetView.findViewById(R.id.title);
            TextView btnSure = sheetView.findViewById(R.id.btnSure);
            TextView btnCancel = sheetView.findViewById(R.id.btnCancel);
            // An empty or null title keeps whatever title the layout defines.
            if(!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter starts from the caller's preselected ids and names and keeps the current
            // selection itself; the Sure button reads it back from the adapter.
            RegionDialogAdapter adapter = new RegionDialogAdapter(activity, cityList, selectIds, selectNames);
            recyclerView.setAdapter(adapter);
            // Only Sure reports the selection. Cancel, or dismissing the sheet any other way,
            // drops it without a callback.
            btnSure.setOnClickListener(v -> {
                if(null != callBack) {
                    callBack.result(adapter.getmSelCityId(), adapter.getmSelCityName());
                }
                dialog.dismiss();
            });
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(sheetView);
            dialog.show();
        }
    }

    /**
     * Receives the selected city ids and their names as read from the adapter's lists.
     */
    public interface RegionDialogCallBack {
        void result(List<Integer> changeIds, List<String> names);
    }

    //提示弹框
    public static Dialog showHintDialog(Activity activity, String hint, OnEvent callback) {
        // Shortest form: no title, default button texts, both buttons visible, and the dialog is
        // cancelable.
        return showHintDialog(activity, "", hint, "", true, "",
                true, true, callback);
    }

    public static Dialog showHintDialog(Activity activity, String title, String hint, boolean sure,
                                        boolean cancel, OnEvent callback) {
        // Fills in default button texts and a cancelable dialog, then forwards to the full
        // overload.
        return showHintDialog(activity, title, hint, "", sure, "",
                cancel, true, callback);
    }

    public static Dialog showHintDialog(Activity activity, String title, String hint, String btnSure,
                                        boolean sureVis, String btnCancel, boolean cancelVis, OnEvent callback) {
        // Forwards with canceled set to true, so back press and outside touch can close the
        // dialog.
        return showHintDialog(activity, title, hint, btnSure, sureVis, btnCancel, cancelVis,
                true, callback);
    }

    /**
     * The full overload, which every shorter form ends in. It returns null when the activity is
     * null or finishing, so callers must handle a null dialog.
     */
    public static Dialog showHintDialog(Activity activity, String title, String hint, String btnSure,
                                        boolean sureVis, String btnCancel, boolean cancelVis, boolean canceled, OnEvent callback) {
        if(activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialog = LayoutInflater.from(activity).inflate(
                    R.layout.view_hint_dialog, null);
            TextView titleView = dialog.findViewById(R.id.title);
            TextView tvHint = dialog.findViewById(R.id.content);
            Button btnCommit = dialog.findViewById(R.id.btn_sure);
            Button btncancel = dialog.findViewById(R.id.btn_cancel);
            View line = dialog.findViewById(R.id.line);
            // An empty title hides the title view entirely rather than leaving a blank line above
            // the content.
            if(!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // Empty hint or button texts leave the layout's default strings in place.
            if (!TextUtils.isEmpty(hint)) {
                tvHint.setText(hint);
            }

            btncancel.setVisibility(cancelVis ? View.VISIBLE : View.GONE);
            btnCommit.setVisibility(sureVis ? View.VISIBLE : View.GONE);
            // The divider between the buttons shows only when both are visible. For example,
            // sureVis true and cancelVis false hides the cancel button and the line.
            line.setVisibility(sureVis && cancelVis ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(btnSure)) {
                btnCommit.setText(btnSure);
            }

            if (!TextUtils.isEmpty(btnCancel)) {
                btncancel.setText(btnCancel);
            }
            builder.setView(dialog);
            final AlertDialog alertDialog = builder.create();
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawableResource(
                    R.drawable.white_bg_radius15);
            // When canceled is false, back press and outside touch do not close the dialog; only
            // the buttons do.
            alertDialog.setCancelable(canceled);
            alertDialog.show();
            // The width is read and written back on the window after show(). If getScreenWidth
            // returns 1080 and dip2px(80) returns 240, the dialog is 840 wide.
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = UnitUtil.getScreenWidth() - UnitUtil.dip2px(80);
            window.setAttributes(p);
            // Sure calls back with position -1 and tag "sure". Cancel and back press only dismiss,
            // so the caller hears nothing in those cases.
            btnCommit.setOnClickListener(view -> {
                if (callback != null) {
                    callback.callback(view, -1, "sure");
                }
                alertDialog.dismiss();
            });

            btncancel.setOnClickListener(view -> alertDialog.dismiss());

            return alertDialog;
        }
        return null;
    }

    //总点赞数
    public static Dialog showLikesDialog(Activity activity, String hint) {
        // Same null/finishing guard and null return as the hint dialog, but the content comes from
        // CacheUtil.getUser(), which must not be null here.
        if(activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialog = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_likes, null);
            TextView publishTv = dialog.findViewById(R.id.publish_num);
            TextView releaseTv = dialog.findViewById(R.id.release_num);
            TextView likesTv = dialog.findViewById(R.id.likes_num);
            TextView collectionTv = dialog.findViewById(R.id.collection_num);
            Button btnCommit = dialog.findViewById(R.id.btn_sure);
            User user = CacheUtil.getUser();
            // Appending "" turns each count into a String, so setText shows the number as text.
            publishTv.setText(user.articles + "");
            releaseTv.setText(user.videos + "");
            likesTv.setText(user.likes + "");
            collectionTv.setText(user.collections + "");
            builder.setView(dialog);
            final AlertDialog alertDialog = builder.create();
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.white_bg_radius15);
            alertDialog.show();
            WindowManager.LayoutParams p = window.getAttributes();
            // Same width scheme as the hint dialog, but with a wider margin. Cancelable is not set
            // here, so the dialog keeps the Dialog default.
            p.width = UnitUtil.getScreenWidth() - UnitUtil.dip2px(86);
            window.setAttributes(p);
            btnCommit.setOnClickListener(view -> alertDialog.dismiss());
            return alertDialog;
        }
        return null;
    }

    //更多操作
    @SuppressLint("InflateParams")
    public static void showMoreActionDialog(final Activity activity, View view,
                                          final OnEvent onTagEvent) {
        // The popup shows four choices and reports them as codes: uninterested 1, poor 2, not like
        // 3, report 4. The activity window is dimmed while the popup is open.
        if(activity != null && !activity.isFinishing()) {
            View localView = View.inflate(activity, R.layout.dialog_more_action, null);
            TextView uninterested = localView.findViewById(R.id.uninterested);
            TextView poor = localView.findViewById(R.id.poor);
            TextView notLike = localView.findViewById(R.id.not_like);
            TextView report = localView.findViewById(R.id.report);
            // The same width is used for the popup size and, negated, as its horizontal offset.
            int width = UnitUtil.getScreenWidth() - UnitUtil.dip2px(60);
            final PopupWindow popupWindow = new PopupWindow(localView, width, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            //解决返回键
            popupWindow.setFocusable(true);
            //popUp后，背景变灰
            setBackgroundAlpha(activity, 0.6f);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int y = location[1];
            // An x offset of -width places the popup to the left of the anchor's left edge. If the
            // anchor's top is less than dip2px(200) from the screen bottom, the popup is lifted by
            // that amount. For example, screen height 2000, y 1900 and dip2px(200) 600 give 100 <
            // 600, so the y offset is -600.
            popupWindow.showAsDropDown(view, -width, (UnitUtil.getScreenHeight() - y) < UnitUtil.dip2px(200) ? -UnitUtil.dip2px(200) : 0);
            uninterested.setOnClickListener(view1 -> {
                if(null != onTagEvent) {
                    onTagEvent.callback(view1, 1, "");
                }
                // The alpha is restored here and again by the dismiss listener; setting 1.0 twice
                // leaves the same result.
                popupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            });
            poor.setOnClickListener(view1 -> {
                if(null != onTagEvent) {
                    onTagEvent.callback(view1, 2, "");
                }
                popupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            });
            notLike.setOnClickListener(view1 -> {
                if(null != onTagEvent) {
                    onTagEvent.callback(view1, 3, "");
                }
                popupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            });
            report.setOnClickListener(view1 -> {
                if(null != onTagEvent) {
                    onTagEvent.callback(view1, 4, "");
                }
                popupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            });
            // This covers outside touches and the back key, which close the popup without passing
            // through any item handler.
            popupWindow.setOnDismissListener(() -> setBackgroundAlpha(activity, 1.0f));
        }
    }

    /**
     * Sets the whole activity window's alpha: 0.6 dims it behind the popup and 1.0 restores it.
     */
    private static void setBackgroundAlpha(Activity activity, float bgAlpha){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    //分享
    public static void showShareDialog(Activity activity, List<IdNameModel> list, DialogCallBack onTagEvent) {
        // The grid shows five items per row. A tap reports only the item's position and the fixed
        // tag "share"; the item itself is not passed on. A null callback just dismisses.
        if(activity != null && !activity.isFinishing()) {
            BottomSheetDialog shareDialog = new BottomSheetDialog(activity);
            View sheetView = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
            RecyclerView recyclerView = sheetView.findViewById(R.id.rv);
            FrameLayout btnCancel = sheetView.findViewById(R.id.img_close);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
            DialogShareAdapter itemAdapter = new DialogShareAdapter(activity);
            itemAdapter.setDataList(list);
            itemAdapter.setOnListClickListener((itemView, position, item) -> {
                if(onTagEvent != null) {
                    onTagEvent.result(position, "share");
                }
                shareDialog.dismiss();
            });
            recyclerView.setAdapter(itemAdapter);
            btnCancel.setOnClickListener(view -> shareDialog.dismiss());
            shareDialog.setContentView(sheetView);
            shareDialog.show();
        }
    }

    //音量
    public static void showVolumeDialog(Activity activity, int bgmVolume, int vioceVolume, boolean bgmOpen, boolean voiceOpen, MusicVolumeCallback callback) {
        if(activity != null && !activity.isFinishing()) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
            View bottomDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_video_music_volume, null);

            SeekBar bgmSeekBar = bottomDialog.findViewById(R.id.bgm_seek_bar);
            TextView valueBgmTxt = bottomDialog.findViewById(R.id.volume_bgm);
            SeekBar soundSeekBar = bottomDialog.findViewById(R.id.sound_seek_bar);
            TextView valueSoundTxt = bottomDialog.findViewById(R.id.volume_sound);
            // A closed channel shows its bar at 0 and disabled, while its label still shows the
            // stored volume. For example, bgmOpen false with bgmVolume 50 gives bar 0 and label
            // "50".
            bgmSeekBar.setProgress(bgmOpen ? bgmVolume : 0);
            bgmSeekBar.setEnabled(bgmOpen);
            valueBgmTxt.setText(bgmVolume + "");
            soundSeekBar.setProgress(voiceOpen ? vioceVolume : 0);
            soundSeekBar.setEnabled(voiceOpen);
            valueSoundTxt.setText(vioceVolume + "");
            // Listeners are attached after the initial setProgress calls, so setting up the bars
            // does not fire the callback.
            soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    valueSoundTxt.setText(String.valueOf(progress));
                    if(callback != null) {
                        // -1 marks the channel that did not change: the voice bar reports (-1,
                        // progress). fromUser is ignored, so any progress change is reported.
                        callback.callback(-1, progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            bgmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    valueBgmTxt.setText(String.valueOf(progress));
                    if(callback != null) {
                        // The background-music bar reports (progress, -1), leaving the voice value
                        // at -1.
                        callback.callback(progress, -1);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            bottomSheetDialog.setContentView(bottomDialog);
            //bottomSheet背景设为透明
            View view = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
            view.setBackgroundResource(android.R.color.transparent);
            bottomSheetDialog.show();
        }
    }

    /**
     * A value of -1 means that channel was not touched in this event.
     */
    public interface MusicVolumeCallback {
        void callback(int bgmValue, int vioceValue);
    }

    //输入邀请码
    public static void showInviteCodeInputDialog(Activity activity, DialogCallBack onEvent) {
        // A centred input dialog. Confirm stays open until some text is entered.
        if(activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            View view = View.inflate(activity, R.layout.ui_input_dialog, null);
            TextView title = view.findViewById(R.id.title);
            EditText codeEt = view.findViewById(R.id.invite_code);
            TextView confirm = view.findViewById(R.id.confirm);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // The listener is set after show(), but it only runs on a later tap, so alertDialog is
            // already created.
            confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Empty input shows a toast and returns without dismissing, so the user can
                    // try again.
                    if(TextUtils.isEmpty(codeEt.getText().toString())){
                        Util.showToast(activity, R.string.empty_data);
                        return;
                    }
                    // onEvent is called without a null check, so callers must pass one. It
                    // receives -1 and the entered code.
                    onEvent.result(-1, codeEt.getText().toString());
                    // The keyboard is hidden before dismiss, while the dialog window still has a
                    // focused view whose token can be used.
                    hideSoftKeyBoard(alertDialog.getWindow());
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * The parameter is a Window despite its name. If no view in it has focus, nothing is hidden.
     */
    public static void hideSoftKeyBoard(final Window activity) {
        if (activity.getCurrentFocus() != null)
            ((InputMethodManager) activity.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            activity.getCurrentFocus()
                                    .getWindowToken(), 0);
    }
}

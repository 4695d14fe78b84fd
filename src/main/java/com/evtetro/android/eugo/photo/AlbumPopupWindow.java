/*
 * Shows the albums in a popup list, half the screen high, backed by SelectAlbumItemAdapter, and
 * reports the tapped row to the listener set through setOnItemClick. Positions are passed on
 * unchanged, so position 0 is the adapter's all-photos row and any other row maps to dataList
 * index position minus one. The popup closes after every tap.
 */
package com.evtetro.android.eugo.photo;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evtetro.android.eugo.R;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.UnitUtil;

import java.util.List;

/**
 * 选择相册的PopupWindow
 */
public class AlbumPopupWindow extends PopupWindow{

	private OnItemClickListener listener;

	public interface OnItemClickListener {
		void clickAlbum(int position);
	}

	public AlbumPopupWindow(final List<ImageBucket> dataList) {
		LayoutInflater layoutInflater = LayoutInflater.from(ContextUtil.getContext());
		// 加载弹出窗口布局
		View view = layoutInflater.inflate(R.layout.ui_ablum_pop_window_layout, null, false);

		// 找到listview，作为弹出窗口的内容
		final ListView pop_listView = view.findViewById(R.id.pop_window_layout_list);
		// The ListView itself becomes the content, not the inflated root layout.
		setContentView(pop_listView);

		final SelectAlbumItemAdapter adapter = new SelectAlbumItemAdapter(dataList);
		// 设置ListView
		pop_listView.setAdapter(adapter);
		// 设置PopupWindow尺寸
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(UnitUtil.getScreenHeight() / 2);
		// 设置PopupWindow弹出窗体可点击
		this.setTouchable(true);
		this.setFocusable(true);
		// Focusable with outside touch enabled, so a touch outside the list dismisses the popup.
		this.setOutsideTouchable(true);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());

		// 设置ListView Item点击事件监听
		pop_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				if (listener != null){
					listener.clickAlbum(position);
				}
				// Dismissed even when no listener is set.
				dismiss();
			}
		});

	}

	/**
	 * 自定义监听接口
	 */
	public void setOnItemClick(OnItemClickListener listener){
		this.listener = listener;
	}


}

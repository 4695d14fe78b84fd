/*
 * Shows photos as grid cells, optionally with a camera cell at position 0 that shifts every photo
 * down by one. A tap on any cell sends its ImageItem, or null for the camera cell, to
 * OnSelectPhotoListener. A partial rebind that carries an ImageItem payload refreshes only the
 * check mark and leaves the photo loaded.
 */
package com.evtetro.android.eugo.photo;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.R;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有相册照片的九宫格列表展示适配器
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.SelectPhotoViewHolder> {

	/**
	 * 相册列表照片数据
	 */
	private List<ImageItem> photoList = new ArrayList<>();
	private final LayoutInflater mInflater;
	private OnSelectPhotoListener listener;
	/**
	 * When true, the camera cell takes position 0 and every photo shifts down by one.
	 */
	private boolean showCamera;

	public PhotoGridAdapter(Context context, OnSelectPhotoListener listener, boolean showCamera) {
		this.mInflater = LayoutInflater.from(context);
		this.listener = listener;
		this.showCamera = showCamera;
	}

	/**
	 * Keeps the given list itself, not a copy, and redraws every cell.
	 */
	public void setData(List<ImageItem> mPhotoList) {
		this.photoList = mPhotoList;
		notifyDataSetChanged();
	}

	public ImageItem getItemPo(int pos) {
		if (getItemCount() == 0) {
			return null;
		}
		if (showCamera) {
			if (pos == 0) {
				return null;
			}
			// With the camera cell, position 0 yields null and position 3 yields photoList index
			// 2.
			return photoList.get(pos - 1);
		} else {
			return photoList.get(pos);
		}
	}

	@Override
	public int getItemCount() {
		int dataCount = 0;
		if (showCamera) {
			// 数据数量加上空白格子数量——新相机图标
			dataCount = dataCount + 1;
			// With the camera cell, a null list still gives a count of 1.
			if (photoList != null) {
				dataCount = dataCount + photoList.size();
			}
		} else {
			dataCount = photoList.size();
		}
		return dataCount;
	}

	@Override
	public SelectPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SelectPhotoViewHolder(mInflater.inflate(R.layout.item_gallery_photo_grid, parent, false), listener);
	}

	@Override
	public void onBindViewHolder(SelectPhotoViewHolder holder, int position, List<Object> payloads) {
		if (payloads == null || payloads.isEmpty()) {
			onBindViewHolder(holder, position);
		} else {
			// Only the first payload is read; an ImageItem payload refreshes the check mark
			// without reloading the photo, and any other payload leaves the cell unchanged.
			Object payload = payloads.get(0);
			if (payload == null) {
				return;
			}
			if (payload instanceof ImageItem) {
				holder.setSelectedState((ImageItem) payload);
			}
		}
	}

	@Override
	public void onBindViewHolder(SelectPhotoViewHolder holder, int position) {
		holder.setData(getItemPo(position));
	}


	public static class SelectPhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private ImageView photoIV;
		private ImageView selectedIV;
		private OnSelectPhotoListener listener;
		private ImageItem imageItem;

		public SelectPhotoViewHolder(View itemView, OnSelectPhotoListener listener) {
			super(itemView);
			this.listener = listener;
			photoIV = itemView.findViewById(R.id.iv_image);
			selectedIV = itemView.findViewById(R.id.iv_select);
			itemView.setOnClickListener(this);
		}

		public void setData(ImageItem item) {
			this.imageItem = item;
			// A null item marks the camera cell, which gets the camera icon and no check mark.
			if (item == null) {
				photoIV.setImageResource(R.drawable.ic_camera);
			} else {
				// Paths are turned into file URIs for the image loader.
				ImageUtil.loadToAndFitImageView(Uri.parse("file://" + item.imagePath), photoIV);
			}
			setSelectedState(item);
		}

		public void setSelectedState(ImageItem item) {
			if (item == null) {
				selectedIV.setImageDrawable(null);
			} else {
				selectedIV.setImageDrawable(ContextUtil.getContext().getResources().getDrawable(item.isSelected ? R.drawable.ic_cb_checked : R.drawable.ic_cb_enable));
			}
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				// Sends the bound item, which is null for the camera cell.
				listener.onSelect(imageItem);
			}
		}

	}

	public interface OnSelectPhotoListener {
		void onSelect(ImageItem imageItem);
	}

}

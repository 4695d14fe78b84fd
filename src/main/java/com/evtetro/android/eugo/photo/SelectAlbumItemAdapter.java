/*
 * Supplies the rows of the album popup list. Row 0 is an all-photos row that shows the total photo
 * count and uses the first image of the first album as its cover. Each later row maps to
 * bucketList at position minus one and shows that album's name, size and first image.
 */
package com.evtetro.android.eugo.photo;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetro.android.eugo.R;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.ContextUtil;

import java.util.List;

/**
 * 选择相册的PopupWindow的ListView适配器
 *
 */

public class SelectAlbumItemAdapter extends BaseAdapter{
	private List<ImageBucket> bucketList;
	/**
	 * The sum of all album sizes, computed once here; later edits to the lists are not counted.
	 */
	private int totlePhotoNum;

	public SelectAlbumItemAdapter(List<ImageBucket> bucketList) {
		this.bucketList = bucketList;
		if (bucketList != null){
			int size = bucketList.size();
			for (int i = 0; i < size; i++) {
				totlePhotoNum += bucketList.get(i).imageList.size();
			}
		}
	}

	@Override
	public int getCount() {
		//返回所有相册的张数+1是因为增加了“所有相册”的总数
		if (bucketList == null || bucketList.size() == 0){
			return 0;
		}
		// Three albums give four rows, the first of them being all photos.
		return bucketList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Row views are reused through their tag, so the child lookups run only when a view is
		// first inflated.
		if (convertView == null) {
			holder = new Holder();
			// 获得item_album_popupwindow.xml视图
			convertView = View.inflate(ContextUtil.getContext(), R.layout.item_album_popupwindow, null);
			holder.mIvIcon = convertView.findViewById(R.id.image);
			holder.mTvAmblumName = convertView.findViewById(R.id.name);
			holder.mTvAmblumSize = convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		if (position == 0){
			// The all-photos cover is the first image of the first album in list order.
			String cover = bucketList.get(0).imageList.get(0).imagePath;
			holder.mIvIcon.setTag(cover);
			holder.mIvIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageUtil.loadToImageView(cover, holder.mIvIcon);
			holder.mTvAmblumName.setText("相册");
			holder.mTvAmblumSize.setText(String.valueOf(totlePhotoNum) + "张");
		}else {
			// Rows after the first are shifted by one: row 2 shows album index 1, with that
			// album's first image as its cover.
			String cover = bucketList.get(position - 1).imageList.get(0).imagePath;
			Log.d("tag",position+">0000"+cover);
			holder.mIvIcon.setTag(cover);
			holder.mIvIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageUtil.loadToImageView(cover, holder.mIvIcon);
			holder.mTvAmblumName.setText(bucketList.get(position -1).bucketName);
			holder.mTvAmblumSize.setText(String.valueOf(bucketList.get(position -1).imageList.size()) + "张");
		}


		return convertView;
	}

	class Holder {
		private ImageView mIvIcon;
		private TextView mTvAmblumName, mTvAmblumSize;
	}

}

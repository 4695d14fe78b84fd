/*
 * Reads images from the device's external media store and groups them into albums keyed by bucket
 * id. It attaches thumbnail paths and marks images whose paths are already in the selected list.
 * init builds the instance and an optional MIME-type filter. getImageBucketList runs the query on
 * first use or when reset, and otherwise reuses the cached bucketMap. getPhotoList flattens a
 * bucket list back into one list sorted newest first.
 */
package com.evtetro.android.eugo.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.evtetro.android.ext.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 相册查询，获取相册信息
 */
public class AlbumHelper {
	private final String TAG = getClass().getSimpleName();
	private ContentResolver cr;
	/**
	 * Maps album id to album; it is cleared and refilled by each query and read by
	 * getImageBucketList.
	 */
	private Map<String, ImageBucket> bucketMap = new HashMap<>();
	/**
	 * Set after the first query so that later calls without a reset reuse bucketMap.
	 */
	private boolean hasQueryPhotoBucketInfo = false;
	/**
	 * The where clause and its arguments built by init; both stay null when no MIME types are
	 * given, so every image is queried.
	 */
	private String selection;
	private String[] selectionArgs;
	private ArrayList<String> mPhotoList;

	/**
	 * Private so that instances come only from init, which sets the resolver every query needs.
	 */
	private AlbumHelper() {
	}

	/**
	 * 实例化相册获取类
	 *
	 * @param context 实际使用中的上下文
	 * @param photoList 已选中的图片列表
	 * @param selectConditionArray 限制加载的图片类型
	 * @return 实例化相册获取类
	 */
	public static AlbumHelper init(Context context, ArrayList<String> photoList, String[] selectConditionArray) {
		AlbumHelper albumHelper = new AlbumHelper();
		albumHelper.cr = context.getContentResolver();
		String selection = null;
		if (selectConditionArray != null) {
			StringBuilder mimeType = new StringBuilder();
			List<String> args = new ArrayList<>();
			int length = selectConditionArray.length;
			for (int i = 0; i < length; i++) {
				// Each non-empty type adds one placeholder clause and one argument, and empty
				// entries add neither, so the two counts stay equal.
				if (!TextUtils.isEmpty(selectConditionArray[i])) {
					mimeType.append(MediaStore.Files.FileColumns.MIME_TYPE).append("=?");
					args.add(selectConditionArray[i]);
					// The joiner depends on array index, so an empty last entry leaves a dangling
					// OR: types {"image/png", ""} give "mime_type=? OR ", which the trim below
					// cuts to "mime_type=?".
					if (i != length - 1) {
						mimeType.append(" OR ");
					}
				}
			}
			selection = mimeType.toString();
			if (selection.endsWith(" OR ")) {
				selection = selection.substring(0, selection.lastIndexOf(" OR "));
			}
			albumHelper.selectionArgs = args.toArray(new String[0]);
		}
		albumHelper.selection = selection;
		albumHelper.mPhotoList = photoList;
		return albumHelper;
	}

	/**
	 * 得到缩略图，以图片ID为键
	 */
	private Map<String, String> getThumbnail() {
		Map<String, String> thumbnailMap = new HashMap<String, String>();
		String[] projection = { MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID,
				MediaStore.Images.Thumbnails.DATA };
		Cursor thumbnailCursor = cr
				.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
		if (thumbnailCursor != null) {
			if (thumbnailCursor.moveToFirst()) {
				do {
					int image_id = thumbnailCursor
							.getInt(thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
					String data = thumbnailCursor
							.getString(thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
					// Keys are the image id as text so they match the string _id read in
					// queryPhotoBucketInfo; a later thumbnail row for the same image replaces an
					// earlier one.
					thumbnailMap.put("" + image_id, data);
				} while (thumbnailCursor.moveToNext());
			}
			thumbnailCursor.close();
		}
		return thumbnailMap;
	}

	/**
	 * 查询图片并按相册分组
	 */
	private void queryPhotoBucketInfo() {
		long start = System.currentTimeMillis();
		// Clearing first keeps a reset from adding images a second time to buckets already in the
		// map.
		bucketMap.clear();
		Map<String, String> thumbnailList = getThumbnail();
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		// Rows come sorted by modification time descending, so each album's imageList is built
		// newest first.
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs,
				"date_modified DESC");
		if (cursor != null && cursor.moveToFirst()) {
			do {
				String _id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				String bucketName = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				String bucketId = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
				long lastModify = cursor
						.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));

				// The first image seen for a bucket id creates the album and gives it its display
				// name.
				ImageBucket bucket = bucketMap.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucketMap.put(bucketId, bucket);
					bucket.imageList = new ArrayList<>();
					bucket.bucketName = bucketName;
				}
				// Incremented once per image, so count matches the size of imageList.
				bucket.count++;
				ImageItem imageItem = new ImageItem();
				imageItem.imageId = _id;
				imageItem.imagePath = path;
				// Null when the thumbnail table had no row for this id.
				imageItem.thumbnailPath = thumbnailList.get(_id);
				// Selection is matched by full file path, not by id.
				if (mPhotoList != null && mPhotoList.contains(imageItem.imagePath)) {
					imageItem.isSelected = true;
				}
				imageItem.lastModify = lastModify;
				bucket.imageList.add(imageItem);

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		hasQueryPhotoBucketInfo = true;
		long useTime = System.currentTimeMillis() - start;
		Logger.d(TAG, "use time: " + useTime + " ms");
	}

	/**
	 * 得到图片集
	 *
	 */
	public List<ImageBucket> getImageBucketList(boolean isReset) {
		if (isReset || !hasQueryPhotoBucketInfo) {
			queryPhotoBucketInfo();
		}
		List<ImageBucket> tmpList = new ArrayList<ImageBucket>();
		// Copies the values into a new list on each call, in HashMap order, which follows neither
		// album name nor date.
		Iterator<Entry<String, ImageBucket>> itr = bucketMap.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String, ImageBucket> entry = itr.next();
			tmpList.add(entry.getValue());
		}
		return tmpList;
	}

	/**
	 * 将所有的照片以时间排序
	 */
	public static List<ImageItem> getPhotoList(List<ImageBucket> imageList) {
		List<ImageItem> resPoList = new ArrayList<>();
		// A null input gives an empty list rather than null.
		if (imageList == null) {
			return resPoList;
		}
		try {
			int len = imageList.size();
			for (int i = 0; i < len; i++) {
				List<ImageItem> perBucktPoList = imageList.get(i).imageList;
				resPoList.addAll(perBucktPoList);
			}
			// 按照图片的更新时间进行降序排序
			Collections.sort(resPoList, new Comparator<ImageItem>() {
				@Override
				public int compare(ImageItem lhs, ImageItem rhs) {
					long lhsTime = 0;
					long rhsTime = 0;
					if(lhs != null){
						lhsTime = lhs.lastModify;
					}
					if(rhs != null){
						rhsTime = rhs.lastModify;
					}
					// Positive when rhs is newer, which puts it first: lhs at 100 and rhs at 200
					// give 100, so rhs sorts ahead; null items count as time 0.
					return (int) (rhsTime - lhsTime);
				}
			});
		} catch (Exception e) {
			// Any failure is printed, and the list gathered so far is returned.
			e.printStackTrace();
		}
		return resPoList;
	}
}

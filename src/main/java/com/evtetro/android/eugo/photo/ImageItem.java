/*
 * Holds one media-store image as AlbumHelper fills it: id, file path, thumbnail path or null,
 * selection flag, and the modification time used for sorting.
 */
package com.evtetro.android.eugo.photo;

import java.io.Serializable;

/**
 * 分相册的照片对象
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * ID
	 */
	public String imageId;

	/**
	 * 源路径
	 */
	public String imagePath;

	/**
	 * 缩略图路径
	 */
	public String thumbnailPath;

	/**
	 * 是否被选中，默认未选中
	 */
	public boolean isSelected = false;

	/**
	 * 最后一次修改时间
	 */
	public long lastModify;

}

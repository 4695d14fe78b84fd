package com.evtetro.android.eugo.photo;

import java.util.List;

/**
 * 相册信息
 */
public class ImageBucket {

	/**相册中照片数量*/
	public int count = 0;

	/**相册名称*/
	public String bucketName;

	/**相册中照片集合*/
	public List<ImageItem> imageList;

}

/*
 * Groups images under a bucket name; count starts at 0 and imageList at null, and nothing here
 * keeps count equal to the list size.
 */
package com.valdatro.magician.bean;

import java.util.List;

/**
 * 媒体库数据结构
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;

}

package com.valdatro.magician.bean;

/**
 * An image of a media library bucket (ImageBucket.imageList); no member is read.
 */
public class ImageItem {
}

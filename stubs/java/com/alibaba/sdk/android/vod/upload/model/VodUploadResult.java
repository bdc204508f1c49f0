// Stands in for the Aliyun VOD upload SDK (com.aliyun.video.android:upload): the result holder the
// app creates (it reads nothing from it).
package com.alibaba.sdk.android.vod.upload.model;

/**
 * Result of an upload.
 */
public class VodUploadResult {
}

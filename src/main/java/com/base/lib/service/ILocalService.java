/*
 * Data-access interface that adds fetching raw image bytes, reporting failures as ResponseInfo.
 */
package com.base.lib.service;

import com.base.lib.cache.image.ImageInfo;

/**
 * <p>
 * 数据访问接口
 * </p>
 */
public interface ILocalService extends DataService {

	public byte[] getImageResource(ImageInfo info) throws ResponseInfo;
}

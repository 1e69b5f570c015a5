/*
 * Stores the bytes of a finished image task in the application's image cache.
 */
package com.base.lib.worker;

import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.mark.ImageTaskMark;

/**
 * 图片任务处理执行类
 */
public class ImageTaskWorker extends DefaultTaskWorker {

	public ImageTaskWorker(com.base.lib.AMApplication application, AppLifecycle listener) {
		super(application, listener);
	}

	@Override
	public void handle(Task task) {
		// Both casts expect an ImageTaskMark and a byte array; a mismatch throws, which
		// TaskWorker.run catches and records as status 2.
		ImageTaskMark mark = (ImageTaskMark) task.getTaskMark();
		byte[] imageBytes = (byte[]) task.getData();
		// Null or empty data, or a mark without ImageInfo, stores nothing; otherwise the bytes go
		// in under the image's group and key.
		if ((imageBytes != null) && (imageBytes.length > 0)) {
			com.base.lib.cache.image.ImageInfo imageInfo = mark.getImageInfo();
			if (imageInfo != null) {
				this.app.getImageCache().put(imageInfo.getGroup(), imageInfo.getKey(), (Object) imageBytes);
			}
		}
	}

}

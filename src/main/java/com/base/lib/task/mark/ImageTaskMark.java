/*
 * Marks an image-cache task by its ImageInfo and can also carry a lifecycle listener, held only
 * weakly. Equality and hashing depend solely on the ImageInfo, so two marks for the same image
 * match whichever listener they hold.
 */
package com.base.lib.task.mark;

import com.base.lib.cache.image.ImageInfo;
import com.base.lib.task.AppLifecycle;

import java.lang.ref.WeakReference;

/**
 * 图片缓存任务标记
 */
public class ImageTaskMark extends TaskMark {

	private ImageInfo imageInfo;

	/**
	 * Weak so the mark does not keep the listener alive; null when built by the one-argument
	 * constructor.
	 */
	private WeakReference listenerRef;

	public ImageTaskMark(ImageInfo imageInfo) {
		this.imageInfo = imageInfo;
	}

	public ImageTaskMark(ImageInfo imageInfo, AppLifecycle listener) {
		this.imageInfo = imageInfo;
		this.listenerRef = new WeakReference(listener);
	}

	public ImageInfo getImageInfo() {
		return this.imageInfo;
	}

	public AppLifecycle getListener() {
		// Null both when no listener was given and once the referent has been collected.
		return this.listenerRef == null ? null : (AppLifecycle) this.listenerRef.get();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ImageTaskMark other = (ImageTaskMark) obj;
		if (this.imageInfo == null) {
			if (other.imageInfo != null) {
				return false;
			}
		} else if (!this.imageInfo.equals(other.imageInfo)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int prime = 31;
		// A null ImageInfo hashes to 31, otherwise its hash plus 31, which stays consistent with
		// equals.
		int result = this.imageInfo == null ? 0 : this.imageInfo.hashCode();
		result += prime;
		return result;
	}

	@Override
	public String toString() {
		return "ImageTaskMark [imageinfo=" + this.imageInfo + "]";
	}

}

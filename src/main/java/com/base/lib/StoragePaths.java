/*
 * Resolves where the app writes files: the external storage root when mounted, otherwise a
 * subclass default, otherwise the parent of the internal files dir. createAppCacheDir joins that
 * base with the application's image cache path and creates it.
 */
package com.base.lib;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.base.lib.util.ShellUtil;

import java.io.File;
import java.util.List;

public abstract class StoragePaths extends AppHelper {
	protected AMApplication app;	
	
	public StoragePaths(AMApplication app) {
		this.app = app;
	}

	public String getStoragePath() {
		String extStorage = getExternalStorageDir();
		// With the base getDefaultPath, this yields "" when external storage is unavailable.
		if (null == extStorage) {
			extStorage = getDefaultPath();
		}
		return extStorage;
	}

	public boolean isInternalPath(String path) {
		String intRoot = getInternalRoot();
		// Plain string prefix test: "/data/data/pkg/cache" is internal for root "/data/data/pkg".
		return (null != path && null != intRoot && path.startsWith(intRoot));
	}	
	
	public String getExternalStorageDir() {
		// if external memory exists and folder already exists, return it
		String path = null;
		if (Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
			File externalDir = Environment.getExternalStorageDirectory();
			if (externalDir.exists()) {
				File storageDir = new File(externalDir.getAbsolutePath());
				if (storageDir.exists() || storageDir.mkdirs()) {
					path = storageDir.getAbsolutePath();
				}
			}
		}
	
		return path;
	}

	/**
	 * 默认返回sdcard下面的路径
	 */
	public String createAppCacheDir() {
		String imageCacheFolder = null;
		String baseDir = getStoragePath();
		
		// The internal-root branch runs when getStoragePath gives null or an empty path, as it
		// does with the base getDefaultPath when external storage is not mounted.
		if (null != baseDir && baseDir.length() > 0) {
			// Base "/sdcard" and image dir "cache/image" give "/sdcard/cache/image".
			imageCacheFolder = baseDir + File.separator + app.getImageCacheDir();
		} else {
			baseDir = getInternalRoot();
			if (null != baseDir) {
				imageCacheFolder = baseDir + File.separator + app.getImageCacheDir();
			}
		}
		
		if (null != imageCacheFolder) {
			File cacheFolder = new File(imageCacheFolder);
			// The folder is created, and for internal paths passed to ShellUtil.chmodExecutable,
			// only when missing; the path is returned even if mkdirs fails.
			if (!cacheFolder.exists()) {
				cacheFolder.mkdirs();
				if (isInternalPath(imageCacheFolder)) {
					ShellUtil.chmodExecutable(imageCacheFolder, getInternalRoot() + File.separator + app.getCacheDirectory());
				}
			}
		}
		
		return imageCacheFolder;
	}

    public String getDefaultPath() {
		return "";
	}
    
    public String getInternalRoot() {
    	String internalRoot = null;
    	File file = app.getFilesDir();	
    	if (file.exists()) {
    		// Parent of the files dir: "/data/data/pkg/files" gives "/data/data/pkg". The result
    		// is null when that dir does not exist.
    		internalRoot = file.getParent();		
    	}
    	return internalRoot;
    }
    
    public boolean isAppForeground() {
        try {    
            ActivityManager activityManager = (ActivityManager)app.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is fetched; any Throwable is printed and yields false.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if(runningTaskInfos.size() > 0) {
                ActivityManager.RunningTaskInfo taskInfo = runningTaskInfos.get(0);
                if(app.getPackageName().equals(taskInfo.topActivity.getPackageName())) {
                    return true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;    
    }    
}

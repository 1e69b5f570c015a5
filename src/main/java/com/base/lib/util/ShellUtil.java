/*
 * Changes file permissions by running chmod commands through Runtime.exec, either on one path or
 * on a path and its ancestors. Failures are printed and not rethrown, and the started processes
 * are not waited on.
 */
package com.base.lib.util;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 
 * 简单Shell工具类
 *
 */
public class ShellUtil {

	private static final NumberFormat decimalFormat = new DecimalFormat("0.##");

	/**
	 * 设置文件chmod权限
	 */
	public static void chmod(String str_file, String str_mod) {
		try {
			String str_command = "chmod " + str_mod + " " + str_file + " || busybox chmod " + str_mod + " " + str_file;
			Runtime.getRuntime().exec(str_command);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置文件chmod权限,并逐级设置父目录权限
	 */
	public static void chmodWithParents(String pathToChange, String mode, String stopParent) {
		try {
			ShellUtil.chmod(pathToChange, mode);
			File dirToStopParent = null;
			if ((stopParent != null) && (stopParent.trim().length() > 0)) {
				dirToStopParent = new File(stopParent);
			}
			File fileToChange = new File(pathToChange);
			// Walks up while the ancestor's absolute path contains the stop path. For /a/b/c/f
			// with stop /a/b, it changes /a/b/c and /a/b, then stops at /a. A null or blank stop
			// walks to the root.
			for (File dirToChange = fileToChange.getParentFile(); (dirToChange != null) && ((dirToStopParent == null) || (dirToChange.getAbsolutePath().contains(dirToStopParent.getAbsolutePath()))); dirToChange = dirToChange.getParentFile()) {
				ShellUtil.chmod(dirToChange.getAbsolutePath(), mode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void chmodExecutable(String pathToChange, String stopParent) {
		// Mode 755 gives the owner full rights and everyone else read and execute.
		chmodWithParents(pathToChange, "755", stopParent);
	}
}

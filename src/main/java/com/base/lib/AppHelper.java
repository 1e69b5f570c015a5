package com.base.lib;

/**
 * The application's helper made by AMApplication.newHelper(); StoragePaths is the one in use.
 */
public abstract class AppHelper {
}

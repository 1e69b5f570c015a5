/*
 * Header stages, from pulling through release and refreshing to done.
 */
package com.base.ui;

public enum RefreshState {
	PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESH_DOING, REFRESH_DONE; 
}

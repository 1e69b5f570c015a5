package com.base.lib.data;

/**
 * Names whose cached data is to be dropped (AMApplication.clearCache); the settings of an account
 * are one, so registering an account clears what was cached for the previous one.
 */
public interface CacheClearRequest {
}

package com.base.lib.service;

/**
 * Base of an application's service API.
 */
public interface BaseService extends ServiceHub {
}

package com.base.lib.service;

/**
 * Base of a module's service API.
 */
public interface IBaseService extends ServiceHub {
}

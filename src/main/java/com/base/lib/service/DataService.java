package com.base.lib.service;

/**
 * A data service given to a TaskManager.
 */
public interface DataService extends ServiceHub {
}

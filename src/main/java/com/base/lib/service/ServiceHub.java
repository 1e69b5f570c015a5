package com.base.lib.service;

/**
 * The service a TaskManager runs its named operations on.
 */
public interface ServiceHub extends ServiceMarker {
}

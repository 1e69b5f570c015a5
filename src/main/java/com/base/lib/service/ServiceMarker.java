package com.base.lib.service;

/**
 * A tag interface that service API should extend.
 */
public interface ServiceMarker {

}

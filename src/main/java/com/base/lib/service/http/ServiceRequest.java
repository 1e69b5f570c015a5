package com.base.lib.service.http;

import com.base.lib.service.request.RequestInfo;

/**
 * A request built for one service operation and sent by BaseHttpService.sendRequest.
 */
public class ServiceRequest extends RequestInfo {
}

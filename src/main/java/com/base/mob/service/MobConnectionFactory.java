/*
 * Contract for building an HttpRequest from a URL string, with failures reported as ResponseInfo.
 */
package com.base.mob.service;

import com.base.lib.service.ResponseInfo;
import com.base.lib.service.http.HttpRequest;

public abstract interface MobConnectionFactory
{
  public abstract HttpRequest createConnection(String paramString)
    throws ResponseInfo;
}

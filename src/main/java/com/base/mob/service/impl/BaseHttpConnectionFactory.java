/*
 * Builds HTTP requests with fixed settings for MobConnectionFactory implementers, which also see
 * the Constants members through MobConfig.
 */
package com.base.mob.service.impl;

import com.base.lib.service.ResponseInfo;
import com.base.lib.service.http.HttpRequest;
import com.base.mob.config.MobConfig;
import com.base.mob.service.MobConnectionFactory;

public abstract class BaseHttpConnectionFactory
  implements MobConfig, MobConnectionFactory 
{

  @Override
  public HttpRequest createConnection(String url) throws ResponseInfo
  {

    if ((url == null) || (url.trim().length() == 0) || ((!url.startsWith("http://")) && (!url.startsWith("https://"))))
      throw new ResponseInfo(1, "url == null || url.trim().length() == 0");
    HttpRequest conn = new HttpRequest();
    
    conn.setUrl(url);
    // Connect and read each time out after 5000 ms, and caching is off.
    conn.setConnectTimeout(5000);
    conn.setReadTimeout(5000);
    conn.setUseCaches(false);
    return conn;
  }

}

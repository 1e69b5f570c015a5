package com.base.lib.service.request;

/**
 * The JSON answer parser under this package's name: {@link com.base.lib.service.http.BaseJsonService},
 * whose hooks parse(JSONObject) and parseJson(JSONObject) both reach the subclass.
 */
public abstract class BaseJsonService extends com.base.lib.service.http.BaseJsonService {
}

/*
 * Callback that supplies a JSON object of common request headers.
 */
package com.xm.ark.adcore.core;

import org.json.JSONObject;

/**
 * 业务方给出请求公共头部
 */
public interface RequestHeaderHandler {
    JSONObject getRequestHeader();
}

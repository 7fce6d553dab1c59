package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;

import unnamed.MarkerInterface;
import unnamed.ReportPayload;

/**
 * Contract for sending a request payload and reporting its outcome to an IResponse callback.
 */
public interface RequestExecutor extends MarkerInterface {

    <T> MarkerInterface execute(ReportPayload payload, IResponse<T> iResponse);
}

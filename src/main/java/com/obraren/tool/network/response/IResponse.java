package com.obraren.tool.network.response;

/**
 * 网络请求结果回调
 */
public interface IResponse<T> {

    /**
     * 请求成功，返回数据
     */
    void onSuccess(T response);

    /**
     * 请求失败，返回错误码与错误信息
     */
    void onFailure(String code, String msg);
}

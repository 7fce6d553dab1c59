package com.obraren.tool.network.core;

/**
 * Holder for request options; it and its nested Option declare no members.
 */
public class RequestOptions {

    public static class Option {
    }
}

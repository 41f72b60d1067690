package com.briveren.media.congress.model.request;

/**
 * Common type of the congress server's request bodies; the session travels in the headers that
 * ApiClient.createService adds, so it carries no field of its own.
 */
public class BaseRequest {
}

package vn.briveren.ott.utils;

/**
 * Receives the result of an OTT API call (login, logout, contact and message requests).
 */
public interface Callback<T> {
    void onResponse(T response);
}

/*
 * Carries one success flag, set when built but public and writable.
 */
package vn.briveren.ott.model;

public class Response {
    public boolean isSuccess;

    public Response(boolean success) {
        isSuccess = success;
    }
}

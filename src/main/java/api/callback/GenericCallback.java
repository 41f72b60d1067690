/*
 * Type-parameterised form of the same success, error-code and failure callback trio.
 */
package api.callback;

public interface GenericCallback<T> {
   void onSuccess(T data);

   void onErrorCode(String errorCode);

   void onFailure(T data);
}

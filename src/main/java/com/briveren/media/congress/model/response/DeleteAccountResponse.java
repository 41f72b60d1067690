/*
 * Declares no fields of its own; its content is whatever BaseResponse defines.
 */
package com.briveren.media.congress.model.response;

public class DeleteAccountResponse extends BaseResponse {

}

/*
 * Base for protobuf operations that POST the bytes from buildRequest as application/octet-stream;
 * PUT and PATCH subclasses reuse the body stored in requestBody.
 */
package vn.briveren.ott.core.operation;

import okhttp3.RequestBody;

import com.google.protobuf.GeneratedMessage;

public abstract class HTTPPostOperation extends HTTPOperation {

    public RequestBody requestBody;

    public abstract byte[] buildRequest();

    public HTTPPostOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        super(protocol, generatedExtension);
        setMethod("POST");
    }

    @Override
    public void initializeBuilder() {
        requestBody = RequestBody.create(null, new byte[0], 0, new byte[0].length);
        byte[] data = buildRequest();
        // Example: buildRequest returning null sends a body of length 0; returning 12 bytes sends
        // all 12.
        requestBody = RequestBody.create(HTTPOperation.FORM_OCTET_STREAM, data != null ? data : new byte[0], 0, data != null ? data.length : 0);
        this.builder.post(requestBody);
    }
}

/*
 * Posts a serialized protobuf request as application/octet-stream like HTTPPostOperation, but
 * through the HTTPOperation constructor that takes a boolean flag, passed true here.
 */
package vn.briveren.ott.core.operation;

import okhttp3.RequestBody;

import com.google.protobuf.GeneratedMessage;

public abstract class HTTPPost3GOperation extends HTTPOperation {

    public RequestBody requestBody;

    public abstract byte[] buildRequest();

    public HTTPPost3GOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        super(true, protocol, generatedExtension);
        setMethod("POST");
    }

    @Override
    public void initializeBuilder() {
        requestBody = RequestBody.create(null, new byte[0], 0, new byte[0].length);
        byte[] data = buildRequest();
        // A null from buildRequest yields a zero-length body rather than an error.
        requestBody = RequestBody.create(HTTPOperation.FORM_OCTET_STREAM, data != null ? data : new byte[0], 0, data != null ? data.length : 0);
        this.builder.post(requestBody);
    }
}

package vn.briveren.ott.core.operation;

import d0.b0_2;

import com.google.protobuf.GeneratedMessage;

public abstract class HTTPPostOperation extends HTTPOperation {

    public b0_2 requestBody;

    public abstract byte[] buildRequest();

    public HTTPPostOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        super(protocol, generatedExtension);
        setMethod("POST");
    }

    @Override
    public void initializeBuilder() {
        requestBody = b0_2.a_4.a(null, new byte[0], 0, new byte[0].length);
        byte[] data = buildRequest();
        // A null from buildRequest yields an empty octet-stream body rather than a null body.
        requestBody = b0_2.a_4.a(HTTPOperation.FORM_OCTET_STREAM, data != null ? data : new byte[0], 0, data != null ? data.length : 0);
        this.builder.c(requestBody);
    }
}

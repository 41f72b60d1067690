package vn.briveren.ott.core.operation;

import d0.b0_2;

import com.google.protobuf.GeneratedMessage;

public abstract class HTTPPost3GOperation extends HTTPOperation {

    public b0_2 requestBody;

    public abstract byte[] buildRequest();

    public HTTPPost3GOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        // Goes through the flagged constructor, which uses priority 10 and the same root plus
        // protocol URL.
        super(true, protocol, generatedExtension);
        setMethod("POST");
    }

    @Override
    public void initializeBuilder() {
        requestBody = b0_2.a_4.a(null, new byte[0], 0, new byte[0].length);
        byte[] data = buildRequest();
        // A null payload is sent as an empty octet-stream body, so the body is never null.
        requestBody = b0_2.a_4.a(HTTPOperation.FORM_OCTET_STREAM, data != null ? data : new byte[0], 0, data != null ? data.length : 0);
        this.builder.c(requestBody);
    }
}

/*
 * Base for protobuf operations sent as PUT: the parent builds and posts the octet-stream body,
 * then put replaces the method with the same body.
 */
package vn.briveren.ott.core.operation;

import com.google.protobuf.GeneratedMessage;

public abstract class HTTPPutOperation extends HTTPPostOperation {

    public HTTPPutOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        super(protocol, generatedExtension);
        setMethod("PUT");
    }

    @Override
    public void initializeBuilder() {
        super.initializeBuilder();
        builder.put(requestBody);
    }
}

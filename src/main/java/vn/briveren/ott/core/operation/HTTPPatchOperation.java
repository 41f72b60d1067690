/*
 * Base for protobuf operations sent as PATCH: the parent builds the octet-stream body and posts
 * it, then patch swaps the method while keeping that body.
 */
package vn.briveren.ott.core.operation;

import com.google.protobuf.GeneratedMessage;

public abstract class HTTPPatchOperation extends HTTPPostOperation {

    public HTTPPatchOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        super(protocol, generatedExtension);
        setMethod("PATCH");
    }

    @Override
    public void initializeBuilder() {
        super.initializeBuilder();
        builder.patch(requestBody);
    }
}

/*
 * Base for protobuf operations sent as HTTP DELETE with no body; the reply still goes through
 * HTTPOperation.execute and processReply.
 */
package vn.briveren.ott.core.operation;

import com.google.protobuf.GeneratedMessage;

public abstract class HTTPDeleteOperation extends HTTPOperation {

    public HTTPDeleteOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        super(protocol, generatedExtension);
        setMethod("DELETE");
    }

    @Override
    public void initializeBuilder() {
        builder.delete();
    }
}

/*
 * Base for protobuf operations sent as HTTP GET to the protocol-derived URL; replies are parsed as
 * CommModel.Reply by HTTPOperation.execute.
 */
package vn.briveren.ott.core.operation;

import com.google.protobuf.GeneratedMessage;

public abstract class HTTPGetOperation extends HTTPOperation {

    public HTTPGetOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        super(protocol, generatedExtension);
        setMethod("GET");
    }

    @Override
    public void initializeBuilder() {
        builder.get();
    }
}

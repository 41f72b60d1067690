package vn.briveren.ott.core.operation;

import p.o.f.o_2;

public abstract class HTTPGetOperation extends HTTPOperation {

    public HTTPGetOperation(int protocol, o_2.l_2 generatedExtension) {
        super(protocol, generatedExtension);
        // Only the method label is stored here; the request builder is configured in
        // initializeBuilder.
        setMethod("GET");
    }

    @Override
    public void initializeBuilder() {
        builder.c();
    }
}

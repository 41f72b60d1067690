package vn.briveren.ott.core.operation;

import p.o.f.o_2;

public abstract class HTTPDeleteOperation extends HTTPOperation {

    public HTTPDeleteOperation(int protocol, o_2.l_2 generatedExtension) {
        super(protocol, generatedExtension);
        // Only the method label is stored here; the request builder is configured in
        // initializeBuilder.
        setMethod("DELETE");
    }

    @Override
    public void initializeBuilder() {
        builder.b();
    }
}

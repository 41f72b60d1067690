package vn.briveren.ott.core.operation;

import p.o.f.o_2;

public abstract class HTTPPatchOperation extends HTTPPostOperation {

    public HTTPPatchOperation(int protocol, o_2.l_2 generatedExtension) {
        super(protocol, generatedExtension);
        setMethod("PATCH");
    }

    @Override
    public void initializeBuilder() {
        // The superclass builds the octet-stream body from buildRequest; the call below reuses
        // that requestBody.
        super.initializeBuilder();
        builder.b(requestBody);
    }
}

package vn.briveren.ott.core.operation;

import java.util.HashMap;

import p.o.f.o_2;

public abstract class HTTPMultipartFormOperation extends HTTPMultipartOperation {

    public HTTPMultipartFormOperation(int protocol, o_2.l_2 generatedExtension, HashMap<String, String> params) {
        super(protocol, generatedExtension);
        // Replaces the default empty map; a null map just adds no form fields.
        setParams(params);
    }
}

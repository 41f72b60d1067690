/*
 * Presets text form fields on a multipart upload; each map entry becomes one plain form part when
 * the body is built.
 */
package vn.briveren.ott.core.operation;

import java.util.HashMap;

import com.google.protobuf.GeneratedMessage;

public abstract class HTTPMultipartFormOperation extends HTTPMultipartOperation {

    public HTTPMultipartFormOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension, HashMap<String, String> params) {
        super(protocol, generatedExtension);
        setParams(params);
    }
}

package vn.briveren.ott.core.operation;

import java.io.File;

import p.o.f.o_2;

public abstract class HTTPMultipartFileOperation extends HTTPMultipartOperation {

    public HTTPMultipartFileOperation(int protocol, o_2.l_2 generatedExtension, File fileUpload) {
        super(protocol, generatedExtension);
        setFile(fileUpload);
    }

    /**
     * Each file becomes its own part; one that is null or absent on disk is skipped when the body
     * is built.
     */
    public HTTPMultipartFileOperation(int protocol, o_2.l_2 generatedExtension, File fileUpload, File fileUpload1) {
        super(protocol, generatedExtension);
        setFile(fileUpload);
        setFile1(fileUpload1);
    }
}

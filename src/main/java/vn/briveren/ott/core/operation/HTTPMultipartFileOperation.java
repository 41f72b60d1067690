/*
 * Presets one or two image files on a multipart upload; HTTPMultipartOperation turns each existing
 * file into a PNG or JPEG form part when the body is built.
 */
package vn.briveren.ott.core.operation;

import java.io.File;

import com.google.protobuf.GeneratedMessage;

public abstract class HTTPMultipartFileOperation extends HTTPMultipartOperation {

    public HTTPMultipartFileOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension, File fileUpload) {
        super(protocol, generatedExtension);
        setFile(fileUpload);
    }

    /**
     * fileUpload1 becomes the second file part; a null or missing file is skipped when the body is
     * built.
     */
    public HTTPMultipartFileOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension, File fileUpload, File fileUpload1) {
        super(protocol, generatedExtension);
        setFile(fileUpload);
        setFile1(fileUpload1);
    }
}

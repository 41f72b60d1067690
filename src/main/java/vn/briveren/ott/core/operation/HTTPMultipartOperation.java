/*
 * Builds a multipart/form-data body from an optional protobuf request part, up to two image files
 * and free-form text fields. Setters fill the fields before execute, which calls initializeBuilder
 * to assemble the parts and attach the body to the inherited request builder. Despite the
 * MULTIPART label stored in method, the request goes out as POST.
 */
package vn.briveren.ott.core.operation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.network.Listener;

import com.google.protobuf.GeneratedMessage;

public abstract class HTTPMultipartOperation extends HTTPOperation {

    public File file = null;
    public File file1 = null;
    public HashMap<String, String> params = new HashMap<>();
    public Listener uploadListener;
    public RequestBody requestBody;

    public HTTPMultipartOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        super(protocol, generatedExtension);
        setMethod("MULTIPART");
    }

    public abstract byte[] buildRequest();

    @Override
    public void initializeBuilder() {
        requestBody = RequestBody.create(null, new byte[0], 0, new byte[0].length);
        byte[] data = buildRequest();

        // This local builder shadows the inherited request builder; only the finished body reaches
        // this.builder at the end.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (data != null) {
            // The serialized request goes in a part named request with no filename, typed
            // application/octet-stream; a null from buildRequest omits the part.
            builder.addFormDataPart("request", null, RequestBody.create(HTTPOperation.FORM_OCTET_STREAM, data, 0, data.length));
        }

        // Files that are null or absent on disk are skipped. The suffix check is case-sensitive:
        // photo.png gets image/png, while photo.PNG or clip.gif gets image/jpeg.
        if (file != null && file.exists()) {
            RequestBody part = RequestBody.create(file.getName().endsWith("png") ?
                    HTTPOperation.MEDIA_TYPE_PNG
                    : HTTPOperation.MEDIA_TYPE_JPG, file);
            // The file name is both field name and filename, so two files with the same name give
            // two parts under one field.
            builder.addFormDataPart(file.getName(), file.getName(), part);
        }
        if (file1 != null && file1.exists()) {
            RequestBody part = RequestBody.create(file1.getName().endsWith("png") ?
                    HTTPOperation.MEDIA_TYPE_PNG
                    : HTTPOperation.MEDIA_TYPE_JPG, file1);
            builder.addFormDataPart(file1.getName(), file1.getName(), part);
        }
        if (params != null && params.size() > 0) {
            // Text fields follow HashMap iteration order, not insertion order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        requestBody = builder.build();
        this.builder.post(requestBody);
    }

    public HTTPMultipartOperation setFile(File file) {
        this.file = file;
        return this;
    }

    public HTTPMultipartOperation setFile1(File file) {
        this.file1 = file;
        return this;
    }

    public HTTPMultipartOperation setParams(HashMap<String, String> params) {
        this.params = params;
        return this;
    }

    // The listener is not stored.
    public HTTPMultipartOperation setUploadListener(Listener uploadListener) {
        return this;
    }
}

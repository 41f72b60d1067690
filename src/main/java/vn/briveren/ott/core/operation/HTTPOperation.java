/*
 * Base for one protobuf request/reply exchange over HTTP with OkHttp. Constructors derive the URL
 * from the server root plus the protocol number; execute builds a fresh client and request, lets
 * the subclass's initializeBuilder choose method and body, adds cookie and custom headers, and
 * sends the call synchronously. A successful body goes either to processReplyFile as a stream or,
 * parsed as CommModel.Reply with this operation's extension, to processReply. Socket timeouts feed
 * the retry logic inherited from ProtobufBaseOperation, and maximumRetry announces exhaustion on
 * the event bus.
 */
package vn.briveren.ott.core.operation;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import app.core.CoreLog;
import app.model.Metadata;
import app.core.service.EventService;
import app.core.service.HttpOperationManager;
import app.network.HttpClientProvider;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;

public abstract class HTTPOperation extends ProtobufBaseOperation {

    public static String BASE_STAGE = "https://auth.stage.example/api/r/";
    public static final String BASE_DEV = "https://auth.dev.example/api/r/";
    public static final String BASE_PRODUCT = "https://api.example/api/r/";

    public static final String BASE_JOIN_GROUP_DEV = "http://link.dev.example:8080/api/";
    public static final String BASE_JOIN_GROUP_STAGE = "http://link.stage.example:8084/api/";
    public static final String BASE_JOIN_GROUP_PRODUCT = "https://link.example/";

    /**
     * Content types used for protobuf request bodies and image parts by the POST and multipart
     * subclasses.
     */
    public static final MediaType FORM_OCTET_STREAM = MediaType.parse("application/octet-stream");
    public final static MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public final static MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");

    /**
     * Static and overwritten by every constructor, so it holds the root read by the most recently
     * built operation.
     */
    public static String ROOT_POST;
    public OkHttpClient client;
    public Request request;
    /**
     * Assigned fresh by execute before initializeBuilder runs; subclasses set method and body on
     * it.
     */
    public Request.Builder builder;
    public String url;
    /**
     * When non-null, sent as a Cookie header on each execute.
     */
    public String cookie;
    /**
     * Applied after initializeBuilder; each entry replaces any earlier header of the same name,
     * Cookie included.
     */
    public HashMap<String, String> customerHeader = new HashMap<>();

    public String method = "";
    /**
     * When true, execute passes the response body stream to processReplyFile instead of parsing a
     * Reply.
     */
    public boolean isFile = false;

    /**
     * Returns the configured server root (the ott_server_url setting), whatever Mode is in use.
     */
    public static String getRootPost() {
        // The server address is a setting (R.string.ott_server_url); the constant is kept for
        // code that runs before the app context is registered.
        return serverSetting(vn.briveren.ott.R.string.ott_server_url, BASE_PRODUCT);
    }

    /**
     * Reads the string resource from the registered app context; if ContextService has no instance
     * or no context yet, the given constant is returned.
     */
    private static String serverSetting(int resId, String fallback) {
        app.core.service.ContextService contextService = app.core.service.ContextService.getInstance();
        if (contextService != null && contextService.context != null) {
            return contextService.context.getString(resId);
        }
        return fallback;
    }

    public class Mode {
        public static final int DEV = 1;
        public static final int STAGE = 2;
        public static final int PRODUCT = 3;
    }

    public static String getRootJoinGroupPost() {
        return serverSetting(vn.briveren.ott.R.string.ott_join_group_url, BASE_JOIN_GROUP_PRODUCT);
    }

    public void setFile() {
        this.isFile = true;
    }

    /**
     * Same setup as the two-argument constructor: default priority 10 and a URL built from root
     * plus protocol.
     */
    public HTTPOperation(boolean isNotVPN, int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        super(protocol, generatedExtension, 10);
        ROOT_POST = getRootPost();
        url = ROOT_POST + protocol;
    }

    public HTTPOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension) {
        super(protocol, generatedExtension, 10);
        ROOT_POST = getRootPost();
        url = ROOT_POST + protocol;
    }

    public HTTPOperation(int protocol, GeneratedMessage.GeneratedExtension generatedExtension, int priority) {
        super(protocol, generatedExtension, priority);
        ROOT_POST = getRootPost();
        url = ROOT_POST + protocol;
    }

    /**
     * A new client is obtained on every execute; subclasses may override to supply a differently
     * configured one.
     */
    public OkHttpClient getClient() {
        return HttpClientProvider.getInstance().newClient();
    }

    /**
     * Records the verb label only; the real HTTP method comes from what initializeBuilder calls on
     * builder.
     */
    public HTTPOperation setMethod(String method) {
        this.method = method;
        return this;
    }

    public abstract void initializeBuilder();
    public abstract void processReply(CommModel.Reply reply);

    /**
     * Empty by default; operations that call setFile override it to consume the raw body stream.
     */
    public void processReplyFile(InputStream inputStream) {
    }

    public String getUrl() {
        return url;
    }

    /**
     * Called by execute on a socket timeout; retry re-enqueues this operation until the retry
     * limit is reached.
     */
    public void timeOut() {
        CoreLog.tagCore().detailDebug(url + " http execute time out default!!!");
        retry();
    }

    /**
     * Posts an empty Metadata event on the shared EventService bus once retries run out; nothing
     * is posted when the bus is null.
     */
    @Override
    public void maximumRetry() {
        CoreLog.tagCore().detailWarning();
        EventService eventService = EventService.getSharedInstance();
        Metadata event = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }
    }

    // Returns the response, or null when the request failed.
    @Override
    public <T> T execute() {
        // Client and builder are rebuilt on each call, so a re-enqueued retry starts from a new
        // request.
        client = getClient();

        Request.Builder __builder = new Request.Builder();
        __builder.url(url);
        // builder must be assigned before initializeBuilder, which sets method and body on it.
        builder = __builder;
        initializeBuilder();

        // Headers are added after initializeBuilder. addHeader appends, while header below
        // replaces, so a custom Cookie entry overrides this one.
        if (cookie != null) builder.addHeader("Cookie", cookie);
        if (customerHeader.size() > 0) {
            for (Map.Entry<String, String> entry : customerHeader.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        request = builder.build();
        Call call = client.newCall(request);
        // The operation stays registered for the whole call and is removed in the finally block,
        // on success and on every exception.
        HttpOperationManager.getInstance().addOperation(this);
        try {
            Response response;
            try {
                // A stop set before sending skips the network call; the null response is then
                // logged as an error and null is returned.
                if (stop) {
                    response = null;
                } else {
                    AppLog.tagApp().detailDebug(url + " http request");
                    response = call.execute();
                    AppLog.tagApp().detailDebug(url + " execute done");
                }
                if (response == null) {
                    AppLog.tagApp().detailError(url + "http request error - response is null");
                } else if (!response.isSuccessful()) {
                    AppLog.tagApp().detailError(url + "http request not success - error code = " + response.code());
                } else {
                    // A stop that arrives during the call skips processing but still returns the
                    // response.
                    if (stop) {
                        AppLog.tagApp().detailInfo("stopped execute " +url);
                    } else if (isFile) {
                        ResponseBody body = response.body();
                        if (body == null) {
                            AppLog.tagApp().detailError("response.body() null");
                        } else {
                            InputStream inputStream = body.byteStream();
                            processReplyFile(inputStream);
                        }
                    } else {
                        // The registry carries this operation's extension so the Reply's extension
                        // field parses into its typed message rather than staying as unknown
                        // fields.
                        ExtensionRegistryLite registry = ExtensionRegistryLite.newInstance();
                        registry.add(getGeneratedExtension());
                        CommModel.Reply replyModel = CommModel.Reply.parseFrom(response.body().bytes(), registry);
                        if (replyModel == null) {
                            CoreLog.tagCore().detailError("replyModel null - error");
                        } else {
                            processReply(replyModel);
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                // Only a timeout leads to a retry, and not after stop; parse, I/O and other
                // failures, including ones thrown by processReply, just log and return null.
                CoreLog.tagCore().detailError(url + " http execute time out exception " + e.toString());
                if (!stop) {
                    timeOut();
                }
                response = null;
            } catch (InvalidProtocolBufferException e) {
                CoreLog.tagCore().detailError(url + " parse data error " + e.toString());
                response = null;
            } catch (IOException e) {
                CoreLog.tagCore().detailError(url + " http execute IOException " + e.toString());
                response = null;
            } catch (Exception e) {
                CoreLog.tagCore().detailError(url + " http execute exception " + e.toString());
                response = null;
            }
            return (T) response;
        } finally {
            // Drops the entry added before the call, keyed by getUniqueID.
            HttpOperationManager.getInstance().removeOperation(getUniqueID());
        }

    }
}

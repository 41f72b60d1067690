package app.network.request;

/**
 * The wallet API routes under the names some screens use: OtpActionType.X and
 * OtpActionType.ApiEndpoint.X are the constants of app.network.request.endpoint.ApiEndpoint.
 */
public class OtpActionType extends app.network.request.endpoint.ApiEndpoint {

    private OtpActionType() {
        super("");
    }

    public static class ApiEndpoint extends app.network.request.endpoint.ApiEndpoint {
        private ApiEndpoint() {
            super("");
        }
    }
}

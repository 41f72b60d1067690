/*
 * Ticket response that Gson fills from the JSON fields transactionId, message and status, all read
 * as strings under the names fixed by the annotations.
 */
package p.k0.a.a.a.login;

import com.google.gson.annotations.SerializedName;

public class GetTicketResponse {
    @SerializedName("transactionId")
    public String transactionId;
    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public String status;

    /**
     * transactionId is printed under the label "ticket", and the prefix is
     * DorriNexGetTicketResponse.
     */
    @Override
    public String toString() {
        // Null fields appear as the text null inside the quotes.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DorriNexGetTicketResponse{");
        stringBuilder.append("ticket = '");
        stringBuilder.append(this.transactionId);
        stringBuilder.append('\'');
        stringBuilder.append(",message = '");
        stringBuilder.append(this.message);
        stringBuilder.append('\'');
        stringBuilder.append(",status = '");
        stringBuilder.append(this.status);
        stringBuilder.append('\'');
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}

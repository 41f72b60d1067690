package p.k0.a.a.a.login;

public class GetTicketResponse {
    @p.e0.a.i_2(name = "transactionId")
    public String transactionId;
    @p.e0.a.i_2(name = "message")
    public String message;
    @p.e0.a.i_2(name = "status")
    public String status;

    /**
     * transactionId is printed under the label "ticket", and the prefix is
     * DorriNexGetTicketResponse.
     */
    @Override
    public String toString() {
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

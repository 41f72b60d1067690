/*
 * Holds a payment registration reply: a Data payload plus an error code, error description,
 * request id and refresh token as strings. The fields are public, so the getters and setters add
 * no validation and can be bypassed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class RegisterPaymentOnlineResponse implements Serializable {
    /**
     * Null until set; Java serialization of this object also writes this Data object, which must
     * then itself be Serializable or writing fails.
     */
    public Data data;

    public String errorCode;

    public String errorDescription;

    public String requestId;

    public String tokenRefresh;

    public Data getData ()
    {
        return data;
    }

    public void setData (Data data)
    {
        this.data = data;
    }

    public String getErrorCode ()
    {
        return errorCode;
    }

    public void setErrorCode (String errorCode)
    {
        this.errorCode = errorCode;
    }

    public String getErrorDescription ()
    {
        return errorDescription;
    }

    public void setErrorDescription (String errorDescription)
    {
        this.errorDescription = errorDescription;
    }

    public String getRequestId ()
    {
        return requestId;
    }

    public void setRequestId (String requestId)
    {
        this.requestId = requestId;
    }

    public String getTokenRefresh ()
    {
        return tokenRefresh;
    }

    public void setTokenRefresh (String tokenRefresh)
    {
        this.tokenRefresh = tokenRefresh;
    }

}

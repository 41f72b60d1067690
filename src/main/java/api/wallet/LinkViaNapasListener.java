/*
 * Holds the two callbacks that LinkViaNapasObserver chooses between by the response's error code.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;

public interface LinkViaNapasListener {
    void onSuccess(LinkViaNapasResponse model);

    void onFailure(LinkViaNapasResponse model);
}

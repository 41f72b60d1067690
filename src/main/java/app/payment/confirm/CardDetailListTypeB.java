package app.payment.confirm;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.List;

/**
 * Parameterizes p.o.d.e0.a with List<CardDetail> and declares no members of its own.
 */
public class CardDetailListTypeB extends p.o.d.e0.a<List<CardDetail>> {
}

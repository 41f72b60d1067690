package vn.briveren.ott.model.account;

import app.list.BaseItem2;

import vn.briveren.ott.core.protobuf.comm.CommAccount;

/**
 * Keeps a reference to the protobuf subscription and exposes it unchanged. No id is given to
 * super.
 */
public class Subscription extends BaseItem2
{
	/** Model này chỉ chuyển đổi dữ liệu cần thiết ra ngoài */
	public CommAccount.ListSubscription.Subscription protoSubscription = null;
	
	public Subscription(CommAccount.ListSubscription.Subscription subscription) {
		super();
		this.protoSubscription = subscription;
	}

	public CommAccount.ListSubscription.Subscription getProtoSubscription() {
		return protoSubscription;
	}
}

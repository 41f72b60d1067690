package vn.briveren.ott.model.account;

import app.list.BaseItem2;

import vn.briveren.ott.core.protobuf.comm.CommAccount;

/**
 * Keeps a reference to the protobuf transaction and exposes it unchanged. No id is given to super.
 */
public class Transaction extends BaseItem2
{
	/** Model này chỉ chuyển đổi dữ liệu cần thiết ra ngoài */
	public CommAccount.ListTransaction.Transaction protoTransaction = null;
	
	
	public Transaction(CommAccount.ListTransaction.Transaction transaction) {
		super();
		this.protoTransaction = transaction;
	}

	public CommAccount.ListTransaction.Transaction getProtoTransaction() {
		return protoTransaction;
	}
}

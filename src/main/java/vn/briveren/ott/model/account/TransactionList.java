/*
 * Collection of Transaction items whose onChanged override has an empty body.
 */
package vn.briveren.ott.model.account;

import app.list.ItemCollection;

public class TransactionList extends ItemCollection<Transaction>
{
	
	public TransactionList() {
		super();
	}
	
	@Override
	public void onChanged() {
	}
	
}

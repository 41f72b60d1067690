/*
 * Collection of Subscription items whose onChanged override has an empty body.
 */
package vn.briveren.ott.model.account;

import app.list.ItemCollection;

public class SubscriptionList extends ItemCollection<Subscription>
{
	
	public SubscriptionList() {
		super();
	}
	
	@Override
	public void onChanged() {
	}
	
}

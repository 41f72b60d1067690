/*
 * A config metadata callback whose success path only reads the size of the response data,
 * swallowing any exception; the failure and error-code callbacks do nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigMetaDataResponse;

import api.callback.ConfigMetaDataCallback;

public class ConfigMetaDataListener implements ConfigMetaDataCallback {
	@Override
	public void onSuccess(ConfigMetaDataResponse res) {
		try{
			if(res.getData() != null){
				res.getData().size();
			}
		}catch (Exception e){

		}
	}

	@Override
	public void onFailure(ConfigMetaDataResponse res) {
	}

	@Override
	public void onErrorCode(String errorCode) {

	}
}

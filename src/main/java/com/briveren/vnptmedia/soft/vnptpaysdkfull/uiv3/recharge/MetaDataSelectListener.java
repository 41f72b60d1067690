package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.MetaData;

/** Implemented by a MetaDataAdapter listener that takes the tapped metadata block. */
public interface MetaDataSelectListener {
    void onMetaDataSelected(MetaData metaData);
}

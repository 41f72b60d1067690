package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

/**
 * One entry of the config metadata reply.
 */
public class MetaData implements Serializable {
}

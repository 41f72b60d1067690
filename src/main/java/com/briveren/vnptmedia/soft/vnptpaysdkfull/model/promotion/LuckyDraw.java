package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * One lucky draw of the promotion list (ListLuckyDraw, from promotion/getListLuckyDraw); no field
 * of it is read yet.
 */
public class LuckyDraw implements Serializable {
}

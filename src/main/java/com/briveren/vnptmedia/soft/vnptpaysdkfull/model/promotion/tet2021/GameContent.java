package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;

/**
 * One content item of a GameQuestion. No code reads its fields yet, so none are declared.
 */
public class GameContent implements Serializable {
}

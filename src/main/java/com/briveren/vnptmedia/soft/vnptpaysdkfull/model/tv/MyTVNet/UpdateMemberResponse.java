package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * The nested result of UpdateMemberInfoResponse (update_member_info). No code reads its fields yet, so none are declared.
 */
public class UpdateMemberResponse implements Serializable {
}

package com.telviren.idg.sdk.activity;

/**
 * The eKYC screen the host starts (ConfirmProfileActivity, EditProfileNewActivity): the ID
 * document reading flow of VnptOcrActivity, which returns INFO_RESULT and the other result extras.
 */
public class VnptIdentityActivity extends VnptOcrActivity {
}

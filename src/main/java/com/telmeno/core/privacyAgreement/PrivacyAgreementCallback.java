package com.telmeno.core.privacyAgreement;

/**
 * Result of the privacy agreement check (AdCoreConfig.checkPrivacyAgreement).
 */
public interface PrivacyAgreementCallback {

    /** The user has agreed (now or on an earlier launch). */
    void onAgree();

    /** A step of the agreement dialog: 0 shown, 1 agree pressed, 2 disagree pressed. */
    void onAction(int type);
}

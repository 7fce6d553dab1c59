/*
 * Declares callbacks for the user's agreement choice, passed as an int action, and for dismissal.
 */
package com.xm.ark.privacyAgreement;

public interface AgreementCallback {
    void onAgreementChoice(int action);

    void onAgreementDismissed();
}

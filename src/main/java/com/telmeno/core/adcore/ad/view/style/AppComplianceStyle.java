package com.telmeno.core.adcore.ad.view.style;

/**
 * A style that shows the facts an app download ad must show: the app's version, its developer, and links to its
 * privacy policy and permissions.
 */
public interface AppComplianceStyle extends AdStyle {
    void setVersionName(String versionName);

    void setAuthorName(String authorName);

    void setPrivacyAgreement(String privacyAgreementUrl);

    void setPermissionsUrl(String permissionsUrl);
}

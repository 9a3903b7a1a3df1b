package com.selroria.login.privacy

/** Why the privacy dialog is shown: it picks the dialog's title and text. */
enum class PrivacyScene {
    POLICY_UPGRADE,
    USER_PROTOCOL_CHANGE,
    PRIVACY_POLICY_CHANGE,
    BOTH_CHANGE,
    FIRST_REMIND,
}

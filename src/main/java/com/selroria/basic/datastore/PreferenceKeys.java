package com.selroria.basic.datastore;

import androidx.datastore.preferences.core.d_2;

/**
 * The key strings are the stored names. Renaming one leaves values saved under the old name
 * unread.
 */
public abstract class PreferenceKeys {
  public static final d_2 privacyAgreedKey = new d_2("privacyAgreed");
  public static final d_2 appPrivacyPolicyUpdateDateKey;

  /**
   * 登录令牌
   */
  public static final d_2 tokenKey;

  public static final d_2 refreshTokenKey;
  public static final d_2 resIdKey;
  public static final d_2 mobileKey;
  public static final d_2 usernameKey;
  public static final d_2 scopeKey;
  public static final d_2 loginTypeKey;
  public static final d_2 logoUuidKey;
  public static final d_2 baseUrlKey;
  public static final d_2 addressIdKey;

  static {
    new d_2("builder_app_user_agreement_update_date");
    appPrivacyPolicyUpdateDateKey = new d_2("builder_app_privacy_policy_update_date");
    // Login token. It is stored apart from refreshTokenKey, so each value has its own key.
    tokenKey = new d_2("token");
    refreshTokenKey = new d_2("refreshToken");
    resIdKey = new d_2("resId");
    mobileKey = new d_2("mobile");
    usernameKey = new d_2("username");
    scopeKey = new d_2("scope");
    loginTypeKey = new d_2("loginType");
    logoUuidKey = new d_2("logoUuid");
    baseUrlKey = new d_2("baseUrl");
    addressIdKey = new d_2("addressId");
  }
}

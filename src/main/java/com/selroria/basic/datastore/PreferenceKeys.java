/*
 * Declares the typed preference keys shared by readers and writers. The string given to each key
 * is the name the value is stored under, so renaming a field is harmless but changing a string
 * stops existing stored values from being found. Each key's type parameter fixes whether it holds
 * a Boolean, String or Integer.
 */
package com.selroria.basic.datastore;

import androidx.datastore.preferences.core.Preferences;

public abstract class PreferenceKeys {
  /**
   * Set inline, while the others are set in the static block; by the time any field is read from
   * outside, all of them are assigned.
   */
  public static final Preferences.Key<Boolean> privacyAgreedKey = new Preferences.Key<>("privacyAgreed");
  public static final Preferences.Key<String> appPrivacyPolicyUpdateDateKey;

  /**
   * 登录令牌
   */
  public static final Preferences.Key<String> tokenKey;

  public static final Preferences.Key<String> refreshTokenKey;
  public static final Preferences.Key<String> resIdKey;
  public static final Preferences.Key<String> mobileKey;
  public static final Preferences.Key<String> usernameKey;
  public static final Preferences.Key<String> scopeKey;
  public static final Preferences.Key<String> loginTypeKey;
  public static final Preferences.Key<String> logoUuidKey;
  public static final Preferences.Key<String> baseUrlKey;
  /**
   * The only Integer key; the others hold Boolean or String values.
   */
  public static final Preferences.Key<Integer> addressIdKey;

  static {
    // Its stored name is not the field name, so check this string rather than the field when
    // looking for the stored entry.
    appPrivacyPolicyUpdateDateKey = new Preferences.Key<>("builder_app_privacy_policy_update_date");
    tokenKey = new Preferences.Key<>("token");
    refreshTokenKey = new Preferences.Key<>("refreshToken");
    resIdKey = new Preferences.Key<>("resId");
    mobileKey = new Preferences.Key<>("mobile");
    usernameKey = new Preferences.Key<>("username");
    scopeKey = new Preferences.Key<>("scope");
    loginTypeKey = new Preferences.Key<>("loginType");
    logoUuidKey = new Preferences.Key<>("logoUuid");
    baseUrlKey = new Preferences.Key<>("baseUrl");
    addressIdKey = new Preferences.Key<>("addressId");
  }
}

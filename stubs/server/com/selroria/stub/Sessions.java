// Part of the stand-in for the app's backend service (see StubServer): the access tokens it issues
// and what each acts for. A token from an SMS-code login acts for a phone number; one from a password
// login acts for a user; choosing a tenant (V2) or an account (V1) makes it act for that membership.
// Endpoints the app's API does not exclude from the access-token header call require(), which refuses
// a missing token with NEED_LOGIN and an unknown, logged-out or expired one with TOKEN_EXPIRED.
package com.selroria.stub;

import com.google.gson.JsonObject;
import com.selroria.stub.StubServer.Refusal;
import com.selroria.stub.StubServer.Request;

import java.security.SecureRandom;
import java.time.Duration;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

final class Sessions {
  /** How long an access token is good for. */
  static final Duration TOKEN_LIFETIME = Duration.ofHours(2);

  /** What one access token acts for. */
  static final class Session {
    final String token;
    final String refreshToken;
    final long expiresAt;
    /** The phone number logged in with, or the user's mobile; may be null. */
    String phone;
    /** Logged in by SMS code: the tenants open to it are those of every user with the phone number. */
    boolean byPhone;
    /** The user (person), once known: from a password login or a chosen tenant or account. */
    String userId;
    /** The membership (tenant user) it acts for, once chosen; null before. */
    String membershipId;
    /** The account chosen by a V1 login, if any. */
    String accountId;

    Session(String token, String refreshToken, long expiresAt) {
      this.token = token;
      this.refreshToken = refreshToken;
      this.expiresAt = expiresAt;
    }
  }

  private static final SecureRandom RANDOM = new SecureRandom();

  private final Store store;
  private final Map<String, Session> byToken = new HashMap<>();

  Sessions(Store store) {
    this.store = store;
  }

  /** A random token of the given number of bytes, as hex. */
  static String randomHex(int bytes) {
    byte[] raw = new byte[bytes];
    RANDOM.nextBytes(raw);
    return HexFormat.of().formatHex(raw);
  }

  /** Issues a new token, acting for nothing yet. */
  Session issue() {
    Session session = new Session(randomHex(24), randomHex(24),
        System.currentTimeMillis() + TOKEN_LIFETIME.toMillis());
    byToken.put(session.token, session);
    return session;
  }

  /** Issues a token for a user, acting for the membership (which may be null). */
  Session issueFor(JsonObject user, JsonObject membership) {
    Session session = issue();
    session.userId = Json.str(user, "id");
    session.phone = Json.str(user, "mobile");
    session.membershipId = Json.str(membership, "id");
    return session;
  }

  void revoke(Session session) {
    byToken.remove(session.token);
  }

  /** The session of the request's access-token. */
  Session require(Request request) throws Refusal {
    String token = request.header("access-token");
    if (token == null || token.isBlank()) {
      throw new Refusal(Refusal.NEED_LOGIN, "请先登录");
    }
    token = token.trim();
    if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
      token = token.substring(7).trim();
    }
    Session session = byToken.get(token);
    if (session == null) {
      throw new Refusal(Refusal.TOKEN_EXPIRED, "登录已失效，请重新登录");
    }
    if (System.currentTimeMillis() > session.expiresAt) {
      byToken.remove(token);
      throw new Refusal(Refusal.TOKEN_EXPIRED, "登录已过期，请重新登录");
    }
    return session;
  }

  /** The membership the request's token acts for; refused when no tenant has been chosen yet. */
  JsonObject requireMembership(Request request) throws Refusal {
    Session session = require(request);
    JsonObject membership = store.get("memberships", session.membershipId);
    if (membership == null) {
      throw new Refusal(Refusal.FORBIDDEN, "请先选择租户");
    }
    return membership;
  }

  /** The user the session acts for, null if only a phone number is known. */
  JsonObject user(Session session) {
    return store.get("users", session.userId);
  }
}

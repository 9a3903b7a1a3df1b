// Part of the stand-in for the app's backend service (see StubServer): the endpoints of the app's
// AuthApi (login version, tenant configuration, startup logo, image captcha, SMS code, password and
// SMS-code logins, accounts, binding, logout, risk check, third-party credentials).
//
// SMS codes are not sent: each is printed to standard output as "SMS code for <mobile>: <code>". They
// expire after five minutes, are used once, and die after five wrong tries. After three failed logins
// from one client, needCaptchaCheck turns true and logins and SMS requests need the image captcha.
package com.selroria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selroria.stub.Sessions.Session;
import com.selroria.stub.StubServer.Refusal;
import com.selroria.stub.StubServer.Request;

import java.security.SecureRandom;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class AuthEndpoints {
  static final Duration SMS_CODE_LIFETIME = Duration.ofMinutes(5);
  static final Duration SMS_RESEND_INTERVAL = Duration.ofSeconds(60);
  static final int SMS_CODE_MAX_WRONG_TRIES = 5;
  static final Duration CAPTCHA_LIFETIME = Duration.ofMinutes(5);
  /** Failed logins from one client after which the image captcha is needed. */
  static final int FAILURES_BEFORE_CAPTCHA = 3;
  /** Failed logins older than this are forgotten. */
  static final Duration FAILURE_MEMORY = Duration.ofMinutes(15);
  static final Duration MERGE_LIFETIME = Duration.ofMinutes(10);
  static final String PHONE_PATTERN = "^1\\d{10}$";

  /** An SMS code sent to a phone number, known by the credential id handed back for it. */
  private static final class SmsCode {
    final String phone;
    final String code;
    final long expiresAt;
    int wrongTries;

    SmsCode(String phone, String code, long expiresAt) {
      this.phone = phone;
      this.code = code;
      this.expiresAt = expiresAt;
    }
  }

  /** The text of an image captcha, by its key (captchaCode). */
  private static final class Captcha {
    final String text;
    final long expiresAt;

    Captcha(String text, long expiresAt) {
      this.text = text;
      this.expiresAt = expiresAt;
    }
  }

  /** Failed logins of one client. */
  private static final class Failures {
    int count;
    long last;
  }

  /** A binding that moves a user from another phone number, waiting for confirm-merge. */
  private static final class PendingMerge {
    final String token;
    final String userId;
    final long expiresAt;

    PendingMerge(String token, String userId, long expiresAt) {
      this.token = token;
      this.userId = userId;
      this.expiresAt = expiresAt;
    }
  }

  private static final SecureRandom RANDOM = new SecureRandom();

  private final Store store;
  private final Sessions sessions;
  private final Files files;
  private final Map<String, SmsCode> smsCodes = new HashMap<>();
  private final Map<String, Long> lastSmsByPhone = new HashMap<>();
  private final Map<String, Captcha> captchas = new HashMap<>();
  private final Map<String, Failures> failuresByClient = new HashMap<>();
  private final Map<String, PendingMerge> merges = new HashMap<>();

  AuthEndpoints(Store store, Sessions sessions, Files files) {
    this.store = store;
    this.sessions = sessions;
    this.files = files;
  }

  void register(StubServer server) {
    server.route("GET", "auth/v2/login-version", request -> store.loginVersion());
    server.route("GET", "ent-admin-basic-data/tenant/config/{key}", this::tenantConfig);
    server.route("GET", "builder-base/public-access/logo/app/configInfo", this::logoConfig);
    server.route("GET", "auth/captcha/img", this::imageCaptcha);
    server.route("GET", "auth/risk/needCaptchaCheck", request -> needCaptcha(request.client()));
    server.route("POST", "auth/v2/credential", this::credential);
    server.route("POST", "auth/v2/login", this::passwordLogin);
    server.route("POST", "auth/v2/post-login", this::codeLogin);
    server.route("POST", "auth/v2/account/switch", this::switchAccount);
    server.route("POST", "auth/v2/logout", this::logout);
    server.route("GET", "auth/v2/account", this::accounts);
    server.route("POST", "auth/v2/account/bind", this::bindAccount);
    server.route("POST", "auth/v2/account/confirm-merge", this::confirmMerge);
    server.route("GET", "auth/v2/account/credential", this::thirdPartyCredentials);
  }

  // ---- configuration before login ----

  /** The tenant configuration: its data is the configuration as a JSON string, as the app decodes it. */
  private Object tenantConfig(Request request) throws Refusal {
    JsonObject config = store.tenantConfig(request.params.get("key"));
    if (config == null) {
      throw new Refusal(Refusal.NOT_FOUND, "没有租户配置 " + request.params.get("key"));
    }
    return StubServer.GSON.toJson(config);
  }

  /** LogoConfig {startupLogoInfo: {url, fileSize, fileMD5, fileUUID} or null} of a tenant. */
  private Object logoConfig(Request request) throws Refusal {
    String tenantId = request.query.get("tenantId");
    if (tenantId == null || tenantId.isBlank()) {
      throw new Refusal(Refusal.BAD_REQUEST, "缺少参数 tenantId");
    }
    if (store.get("tenants", tenantId) == null) {
      throw new Refusal(Refusal.NOT_FOUND, "租户不存在");
    }
    JsonObject config = new JsonObject();
    config.add("startupLogoInfo", null);
    for (JsonObject logo : store.where("startupLogos", "tenantId", tenantId)) {
      Files.Entry file = files.get(Json.str(logo, "fileUUID"));
      JsonObject info = new JsonObject();
      info.addProperty("url", files.url(file.uuid));
      info.addProperty("fileSize", file.bytes.length);
      info.addProperty("fileMD5", file.md5);
      info.addProperty("fileUUID", file.uuid);
      config.add("startupLogoInfo", info);
    }
    return config;
  }

  // ---- image captcha and risk ----

  /** ImgCaptcha {img: base64 PNG of four digits, captchaCode: its key}. */
  private Object imageCaptcha(Request request) {
    long now = System.currentTimeMillis();
    captchas.values().removeIf(captcha -> captcha.expiresAt < now);
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 4; i++) {
      text.append((char) ('0' + RANDOM.nextInt(10)));
    }
    String key = Sessions.randomHex(16);
    captchas.put(key, new Captcha(text.toString(), now + CAPTCHA_LIFETIME.toMillis()));
    JsonObject captcha = new JsonObject();
    captcha.addProperty("img", Base64.getEncoder().encodeToString(drawCaptcha(text.toString())));
    captcha.addProperty("captchaCode", key);
    return captcha;
  }

  private static byte[] drawCaptcha(String text) {
    Png png = new Png(120, 44, 0xf2f4f7);
    for (int i = 0; i < 6; i++) {
      png.line(RANDOM.nextInt(120), RANDOM.nextInt(44), RANDOM.nextInt(120), RANDOM.nextInt(44),
          0x9aa5b1 + RANDOM.nextInt(0x202020));
    }
    for (int i = 0; i < text.length(); i++) {
      int color = RANDOM.nextInt(0x60) << 16 | RANDOM.nextInt(0x60) << 8 | RANDOM.nextInt(0x90);
      png.digit(text.charAt(i), 10 + i * 27 + RANDOM.nextInt(4), 4 + RANDOM.nextInt(9), 4, color);
    }
    for (int i = 0; i < 120; i++) {
      png.set(RANDOM.nextInt(120), RANDOM.nextInt(44), RANDOM.nextInt(0xffffff));
    }
    return png.encode();
  }

  private boolean needCaptcha(String client) {
    Failures failures = failuresByClient.get(client);
    if (failures == null) {
      return false;
    }
    if (System.currentTimeMillis() - failures.last > FAILURE_MEMORY.toMillis()) {
      failuresByClient.remove(client);
      return false;
    }
    return failures.count >= FAILURES_BEFORE_CAPTCHA;
  }

  private void failed(String client) {
    Failures failures = failuresByClient.computeIfAbsent(client, c -> new Failures());
    if (System.currentTimeMillis() - failures.last > FAILURE_MEMORY.toMillis()) {
      failures.count = 0;
    }
    failures.count++;
    failures.last = System.currentTimeMillis();
  }

  /**
   * Checks the image captcha of a login or SMS request (captchaCode: the key, verificationCode: the
   * text typed) when the client needs one, or when the request brings one. A captcha is used once.
   */
  private void checkCaptcha(Request request, JsonObject body) throws Refusal {
    String key = Json.str(body, "captchaCode");
    boolean supplied = key != null && !key.isBlank();
    if (!supplied && !needCaptcha(request.client())) {
      return;
    }
    if (!supplied) {
      throw new Refusal(Refusal.CAPTCHA_FAILED, "请输入图形验证码");
    }
    Captcha captcha = captchas.remove(key);
    String typed = Json.str(body, "verificationCode");
    if (captcha == null || captcha.expiresAt < System.currentTimeMillis()) {
      throw new Refusal(Refusal.CAPTCHA_FAILED, "图形验证码已失效，请刷新");
    }
    if (typed == null || !captcha.text.equalsIgnoreCase(typed.trim())) {
      throw new Refusal(Refusal.CAPTCHA_FAILED, "图形验证码错误");
    }
  }

  // ---- SMS code ----

  /** CredentialParam {type "code", param {credential: phone}, captchaCode?, verificationCode?}. */
  private Object credential(Request request) throws Refusal {
    JsonObject body = request.bodyObject();
    String type = Json.str(body, "type");
    if (type != null && !type.equals("code")) {
      throw new Refusal(Refusal.BAD_REQUEST, "不支持的凭据类型 " + type);
    }
    String phone = Json.required(Json.requiredObject(body, "param"), "credential");
    if (!phone.matches(PHONE_PATTERN)) {
      throw new Refusal(Refusal.BAD_REQUEST, "手机号格式不正确");
    }
    checkCaptcha(request, body);
    long now = System.currentTimeMillis();
    Long last = lastSmsByPhone.get(phone);
    if (last != null && now - last < SMS_RESEND_INTERVAL.toMillis()) {
      long wait = (SMS_RESEND_INTERVAL.toMillis() - (now - last) + 999) / 1000;
      throw new Refusal(Refusal.TOO_FREQUENT, "验证码发送过于频繁，请 " + wait + " 秒后再试");
    }
    smsCodes.values().removeIf(code -> code.expiresAt < now || code.phone.equals(phone));
    String code = String.format("%06d", RANDOM.nextInt(1_000_000));
    String credential = Sessions.randomHex(16);
    smsCodes.put(credential, new SmsCode(phone, code, now + SMS_CODE_LIFETIME.toMillis()));
    lastSmsByPhone.put(phone, now);
    System.out.println("SMS code for " + phone + ": " + code);
    JsonObject result = new JsonObject();
    result.addProperty("credential", credential);
    return result;
  }

  /** PostLoginParam {credential, param {code, phone}, type "code"}: LoginResult for the phone. */
  private Object codeLogin(Request request) throws Refusal {
    JsonObject body = request.bodyObject();
    String credential = Json.required(body, "credential");
    JsonObject param = Json.requiredObject(body, "param");
    String code = Json.required(param, "code");
    String phone = Json.required(param, "phone");
    SmsCode sent = smsCodes.get(credential);
    if (sent == null || !sent.phone.equals(phone)) {
      throw new Refusal(Refusal.SMS_CODE_FAILED, "验证码无效，请重新获取");
    }
    if (sent.expiresAt < System.currentTimeMillis()) {
      smsCodes.remove(credential);
      throw new Refusal(Refusal.SMS_CODE_FAILED, "验证码已过期，请重新获取");
    }
    if (!sent.code.equals(code)) {
      failed(request.client());
      if (++sent.wrongTries >= SMS_CODE_MAX_WRONG_TRIES) {
        smsCodes.remove(credential);
        throw new Refusal(Refusal.SMS_CODE_FAILED, "验证码错误次数过多，请重新获取");
      }
      throw new Refusal(Refusal.SMS_CODE_FAILED, "验证码错误");
    }
    smsCodes.remove(credential);
    failuresByClient.remove(request.client());
    Session session = sessions.issue();
    session.phone = phone;
    session.byPhone = true;
    return loginResult(session, null);
  }

  // ---- password login ----

  /**
   * LoginParam {scope, param {credential, password}, type "pwd", captchaCode?, verificationCode?}:
   * LoginResult for the user account@scope, acting for the user's first tenant open to login.
   */
  private Object passwordLogin(Request request) throws Refusal {
    JsonObject body = request.bodyObject();
    String type = Json.str(body, "type");
    if (type != null && !type.equals("pwd")) {
      throw new Refusal(Refusal.BAD_REQUEST, "不支持的登录方式 " + type);
    }
    JsonObject param = Json.requiredObject(body, "param");
    String account = Json.required(param, "credential");
    String password = Json.required(param, "password");
    checkCaptcha(request, body);
    JsonObject user = checkPassword(request, username(account, Json.str(body, "scope")), password);
    failuresByClient.remove(request.client());
    JsonObject membership = null;
    for (JsonObject candidate : store.membershipsOf(Json.str(user, "id"))) {
      if (!store.loginDisabled(candidate)) {
        membership = candidate;
        break;
      }
    }
    return loginResult(sessions.issueFor(user, membership), user);
  }

  /** The username account@scope; an account already holding its scope is kept as it is. */
  private String username(String account, String scope) throws Refusal {
    if (account.contains("@")) {
      return account;
    }
    if (scope == null || scope.isBlank()) {
      scope = Json.str(store.tenantConfig("BASE_TENANT_CONFIG"), "scope");
    }
    if (scope == null || scope.isBlank()) {
      throw new Refusal(Refusal.BAD_REQUEST, "缺少字段 scope");
    }
    return account + "@" + scope.trim();
  }

  /** The user with the username and password; a failure counts towards the captcha. */
  private JsonObject checkPassword(Request request, String username, String password) throws Refusal {
    JsonObject user = store.userByUsername(username);
    if (user == null || !password.equals(Json.str(user, "password"))) {
      failed(request.client());
      throw new Refusal(Refusal.LOGIN_FAILED, "账号或密码错误");
    }
    if (Json.bool(user, "disabled")) {
      throw new Refusal(Refusal.FORBIDDEN, "账号已停用");
    }
    return user;
  }

  /**
   * INIT when the user must set a password first, EXPIRE when the password is older than the seed's
   * passwordMaxAgeDays, else NORMAL.
   */
  private String passwordStatus(JsonObject user) {
    if (Json.bool(user, "mustChangePassword")) {
      return "INIT";
    }
    Long changed = Json.millis(user, "passwordChangedAt");
    int maxAgeDays = store.passwordMaxAgeDays();
    if (changed != null && System.currentTimeMillis() - changed > Duration.ofDays(maxAgeDays).toMillis()) {
      return "EXPIRE";
    }
    return "NORMAL";
  }

  /** LoginResult {pwdStatus, token, refreshToken}; pwdStatus only when a user is known. */
  private JsonObject loginResult(Session session, JsonObject user) {
    JsonObject result = new JsonObject();
    result.addProperty("pwdStatus", user == null ? null : passwordStatus(user));
    result.addProperty("token", session.token);
    result.addProperty("refreshToken", session.refreshToken);
    return result;
  }

  // ---- accounts (login version V1) ----

  /** The phone number a session's accounts hang on: the one logged in with, or the user's mobile. */
  private String phoneOf(Session session) {
    if (session.phone != null) {
      return session.phone;
    }
    return Json.str(sessions.user(session), "mobile");
  }

  /** [Account {id, realName, email, phone, status, isDisabledLogin, tenantResponse}] of the phone. */
  private Object accounts(Request request) throws Refusal {
    Session session = sessions.require(request);
    JsonArray list = new JsonArray();
    String phone = phoneOf(session);
    for (JsonObject account : store.where("accounts", "phone", phone)) {
      list.add(accountJson(account));
    }
    return list;
  }

  private JsonObject accountJson(JsonObject account) {
    JsonObject membership = store.get("memberships", Json.str(account, "membership"));
    JsonObject user = store.get("users", Json.str(membership, "user"));
    JsonObject tenant = store.tenantOf(membership);
    JsonObject json = new JsonObject();
    json.addProperty("id", Json.str(account, "id"));
    json.addProperty("realName", Json.str(user, "realName"));
    json.addProperty("email", Json.str(user, "email"));
    json.addProperty("phone", Json.str(account, "phone"));
    json.addProperty("status", Json.integer(account, "status", 0));
    json.addProperty("isDisabledLogin", Json.bool(account, "disabledLogin") || store.loginDisabled(membership));
    JsonObject tenantJson = new JsonObject();
    tenantJson.addProperty("tenantId", Json.str(tenant, "id"));
    tenantJson.addProperty("tenantName", Json.str(tenant, "name"));
    tenantJson.addProperty("tenantDomain", Json.str(tenant, "domain"));
    json.add("tenantResponse", tenantJson);
    return json;
  }

  /**
   * SwitchAccountParam {switchUserId: an account id of the session's phone}: a new LoginResult whose
   * token acts for that account's tenant; the old token is logged out.
   */
  private Object switchAccount(Request request) throws Refusal {
    Session session = sessions.require(request);
    String accountId = Json.required(request.bodyObject(), "switchUserId");
    JsonObject account = store.get("accounts", accountId);
    if (account == null || !Json.str(account, "phone").equals(phoneOf(session))) {
      throw new Refusal(Refusal.NOT_FOUND, "账号不存在");
    }
    JsonObject membership = store.get("memberships", Json.str(account, "membership"));
    if (Json.bool(account, "disabledLogin") || store.loginDisabled(membership)) {
      throw new Refusal(Refusal.FORBIDDEN, "该账号已冻结或锁定，无法登录");
    }
    JsonObject user = store.get("users", Json.str(membership, "user"));
    Session switched = sessions.issueFor(user, membership);
    switched.phone = Json.str(account, "phone");
    switched.byPhone = session.byPhone;
    switched.accountId = accountId;
    sessions.revoke(session);
    return loginResult(switched, user);
  }

  private Object logout(Request request) throws Refusal {
    sessions.revoke(sessions.require(request));
    return null;
  }

  // ---- binding an account to the phone number of an SMS-code login ----

  /**
   * BindAccountParam {type "pwd", param {credential: account@scope, password}}: binds that user to the
   * session's phone number. A user already bound to another number is moved only after confirm-merge
   * with the confirmCode handed back. BindResult {credential, extraInfo {needMerge, confirmCode,
   * bindStatus, mergeStatus}}.
   */
  private Object bindAccount(Request request) throws Refusal {
    Session session = sessions.require(request);
    if (!session.byPhone || session.phone == null) {
      throw new Refusal(Refusal.BAD_REQUEST, "请先用手机号验证码登录");
    }
    JsonObject body = request.bodyObject();
    String type = Json.str(body, "type");
    if (type != null && !type.equals("pwd")) {
      throw new Refusal(Refusal.BAD_REQUEST, "不支持的绑定方式 " + type);
    }
    JsonObject param = Json.requiredObject(body, "param");
    String username = username(Json.required(param, "credential"), null);
    JsonObject user = checkPassword(request, username, Json.required(param, "password"));
    String mobile = Json.str(user, "mobile");
    if (mobile != null && !mobile.isBlank() && !mobile.equals(session.phone)) {
      String confirmCode = Sessions.randomHex(12);
      merges.values().removeIf(merge -> merge.expiresAt < System.currentTimeMillis());
      merges.put(confirmCode, new PendingMerge(session.token, Json.str(user, "id"),
          System.currentTimeMillis() + MERGE_LIFETIME.toMillis()));
      return bindResult(user, true, confirmCode, false, false);
    }
    bind(user, session.phone);
    return bindResult(user, false, null, true, false);
  }

  /** ConfirmMergeParam {confirmCode}: moves the user of a pending binding to the session's phone. */
  private Object confirmMerge(Request request) throws Refusal {
    Session session = sessions.require(request);
    String confirmCode = Json.required(request.bodyObject(), "confirmCode");
    PendingMerge merge = merges.get(confirmCode);
    if (merge == null || !merge.token.equals(session.token) || merge.expiresAt < System.currentTimeMillis()) {
      throw new Refusal(Refusal.NOT_FOUND, "确认码无效或已过期");
    }
    merges.remove(confirmCode);
    JsonObject user = store.get("users", merge.userId);
    bind(user, session.phone);
    return bindResult(user, false, null, true, true);
  }

  /**
   * Gives the user the phone number, and moves the user's accounts to it: each membership's account
   * under the old number (or already under the new one) is kept, and a membership without one gets
   * a new account.
   */
  private void bind(JsonObject user, String phone) {
    String oldPhone = Json.str(user, "mobile");
    user.addProperty("mobile", phone);
    for (JsonObject membership : store.membershipsOf(Json.str(user, "id"))) {
      JsonObject account = null;
      for (JsonObject candidate : store.where("accounts", "membership", Json.str(membership, "id"))) {
        String candidatePhone = Json.str(candidate, "phone");
        if (phone.equals(candidatePhone) || (oldPhone != null && oldPhone.equals(candidatePhone))) {
          account = candidate;
        }
      }
      if (account == null) {
        account = new JsonObject();
        account.addProperty("id", "acc-" + Sessions.randomHex(4));
        account.addProperty("membership", Json.str(membership, "id"));
        account.addProperty("status", Json.integer(membership, "status", 0));
        account.addProperty("disabledLogin", Json.bool(membership, "disabledLogin"));
        store.add("accounts", account);
      }
      account.addProperty("phone", phone);
    }
  }

  private static JsonObject bindResult(JsonObject user, boolean needMerge, String confirmCode,
      boolean bound, boolean merged) {
    JsonObject extra = new JsonObject();
    extra.addProperty("needMerge", needMerge);
    extra.addProperty("confirmCode", confirmCode);
    extra.addProperty("bindStatus", bound);
    extra.addProperty("mergeStatus", merged);
    JsonObject result = new JsonObject();
    result.addProperty("credential", Json.str(user, "username"));
    result.add("extraInfo", extra);
    return result;
  }

  // ---- third-party credentials ----

  /** [CredentialInfo {thirdAccountId, name, type, thirdId}] bound to the session's user. */
  private Object thirdPartyCredentials(Request request) throws Refusal {
    Session session = sessions.require(request);
    JsonArray list = new JsonArray();
    JsonObject user = sessions.user(session);
    if (user != null && user.has("credentials")) {
      for (JsonElement element : user.getAsJsonArray("credentials")) {
        JsonObject credential = element.getAsJsonObject();
        JsonObject json = new JsonObject();
        json.addProperty("thirdAccountId", Json.str(credential, "thirdAccountId"));
        json.addProperty("name", Json.str(credential, "name"));
        json.addProperty("type", Json.str(credential, "type"));
        json.addProperty("thirdId", Json.str(credential, "thirdId"));
        list.add(json);
      }
    }
    return list;
  }
}

// Part of the stand-in for the app's backend service (see StubServer): the endpoints of the app's
// EntAdminUserApi and UserApi (current user, the tenants open to the login, switching tenant),
// EntAdminOrgApi (the current tenant's projects) and KVApi (configuration values). All need a valid
// access-token.
package com.selroria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selroria.stub.Sessions.Session;
import com.selroria.stub.StubServer.Refusal;
import com.selroria.stub.StubServer.Request;

import java.util.List;

final class UserEndpoints {
  private final Store store;
  private final Sessions sessions;

  UserEndpoints(Store store, Sessions sessions) {
    this.store = store;
    this.sessions = sessions;
  }

  void register(StubServer server) {
    server.route("GET", "ent-admin-user/biz/user", this::currentUser);
    server.route("GET", "ent-admin-user/biz/users", this::userTenants);
    server.route("POST", "ent-admin-user/biz/user/switch", this::switchTenant);
    server.route("GET", "ent-admin-org/biz/project", this::projects);
    server.route("POST", "builder-base/system/config/kv/values", this::kvValues);
  }

  /**
   * User {email, isSuperAdmin, mobile, postInfo, realName, tenantId, tenantName, tenantScope, userId,
   * userOrgInfo, username, thirdAccountType} of the membership the token acts for.
   */
  private Object currentUser(Request request) throws Refusal {
    JsonObject membership = sessions.requireMembership(request);
    JsonObject user = store.get("users", Json.str(membership, "user"));
    JsonObject tenant = store.tenantOf(membership);
    JsonObject json = new JsonObject();
    json.addProperty("email", Json.str(user, "email"));
    json.addProperty("isSuperAdmin", Json.bool(membership, "superAdmin"));
    json.addProperty("mobile", Json.str(user, "mobile"));
    JsonObject post = Json.object(membership, "post");
    if (post != null) {
      JsonObject postInfo = new JsonObject();
      postInfo.addProperty("postId", Json.str(post, "id"));
      postInfo.addProperty("postName", Json.str(post, "name"));
      json.add("postInfo", postInfo);
    }
    json.addProperty("realName", Json.str(user, "realName"));
    json.addProperty("tenantId", Json.str(tenant, "id"));
    json.addProperty("tenantName", Json.str(tenant, "name"));
    json.addProperty("tenantScope", Json.str(tenant, "scope"));
    json.addProperty("userId", Json.str(membership, "id"));
    JsonObject org = Json.object(membership, "org");
    if (org != null) {
      JsonObject orgInfo = new JsonObject();
      orgInfo.addProperty("orgId", Json.str(org, "id"));
      orgInfo.addProperty("orgName", Json.str(org, "name"));
      orgInfo.addProperty("unitType", Json.str(org, "unitType"));
      json.add("userOrgInfo", orgInfo);
    }
    json.addProperty("username", Json.str(user, "username"));
    json.addProperty("thirdAccountType", Json.str(user, "thirdAccountType"));
    return json;
  }

  /**
   * The memberships open to the session: those of every user with the phone number after an SMS-code
   * login, else those of the logged-in user.
   */
  private List<JsonObject> membershipsOf(Session session) {
    if (session.byPhone && session.phone != null) {
      return store.membershipsOfMobile(session.phone);
    }
    return store.membershipsOf(session.userId);
  }

  /** [UserTenant {tenantName, userId, username, realName, userType, status, isDisabledLogin}]. */
  private Object userTenants(Request request) throws Refusal {
    Session session = sessions.require(request);
    JsonArray list = new JsonArray();
    for (JsonObject membership : membershipsOf(session)) {
      JsonObject user = store.get("users", Json.str(membership, "user"));
      JsonObject json = new JsonObject();
      json.addProperty("tenantName", Json.str(store.tenantOf(membership), "name"));
      json.addProperty("userId", Json.str(membership, "id"));
      json.addProperty("username", Json.str(user, "username"));
      json.addProperty("realName", Json.str(user, "realName"));
      json.addProperty("userType", Json.str(membership, "userType"));
      json.addProperty("status", Json.integer(membership, "status", 0));
      json.addProperty("isDisabledLogin", store.loginDisabled(membership));
      list.add(json);
    }
    return list;
  }

  /** SwitchTenantParam {userId: a membership open to the session}: the token then acts for it. */
  private Object switchTenant(Request request) throws Refusal {
    Session session = sessions.require(request);
    String membershipId = Json.required(request.bodyObject(), "userId");
    JsonObject membership = null;
    for (JsonObject candidate : membershipsOf(session)) {
      if (membershipId.equals(Json.str(candidate, "id"))) {
        membership = candidate;
      }
    }
    if (membership == null) {
      throw new Refusal(Refusal.NOT_FOUND, "没有该租户的账号");
    }
    if (store.loginDisabled(membership)) {
      throw new Refusal(Refusal.FORBIDDEN, "该租户的账号已冻结，无法登录");
    }
    session.membershipId = membershipId;
    session.userId = Json.str(membership, "user");
    session.accountId = null;
    return null;
  }

  /**
   * [Project {id, name, shortName, code, nature, type, status, haveSection}] of the current tenant;
   * a membership with projectIds sees only those.
   */
  private Object projects(Request request) throws Refusal {
    JsonObject membership = sessions.requireMembership(request);
    List<String> allowed = Json.strings(membership, "projectIds");
    JsonArray list = new JsonArray();
    for (JsonObject project : store.where("projects", "tenantId", Json.str(membership, "tenantId"))) {
      if (!allowed.isEmpty() && !allowed.contains(Json.str(project, "id"))) {
        continue;
      }
      JsonObject json = new JsonObject();
      for (String field : new String[] {"id", "name", "shortName", "code", "nature", "type", "status"}) {
        json.addProperty(field, Json.str(project, field));
      }
      json.addProperty("haveSection", Json.bool(project, "haveSection"));
      list.add(json);
    }
    return list;
  }

  /**
   * Body: the keys asked for. [KV {key, value}] of those known, in the order asked; a value set for
   * the current tenant wins over the one set for all.
   */
  private Object kvValues(Request request) throws Refusal {
    Session session = sessions.require(request);
    JsonObject membership = store.get("memberships", session.membershipId);
    String tenantId = Json.str(membership, "tenantId");
    JsonArray list = new JsonArray();
    for (JsonElement element : request.bodyArray()) {
      if (!element.isJsonPrimitive()) {
        throw new Refusal(Refusal.BAD_REQUEST, "键应为字符串");
      }
      String key = element.getAsString();
      JsonObject found = null;
      for (JsonObject entry : store.kvEntries()) {
        if (!key.equals(Json.str(entry, "key"))) {
          continue;
        }
        String entryTenant = Json.str(entry, "tenantId");
        if (entryTenant == null && found == null) {
          found = entry;
        } else if (entryTenant != null && entryTenant.equals(tenantId)) {
          found = entry;
        }
      }
      if (found != null) {
        JsonObject json = new JsonObject();
        json.addProperty("key", key);
        json.addProperty("value", Json.str(found, "value"));
        list.add(json);
      }
    }
    return list;
  }
}

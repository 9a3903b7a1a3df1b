// Part of the stand-in for the app's backend service (see StubServer): the seed data of seed.json held
// in memory as tables of records by id, with the look-ups the endpoints share. Changes the endpoints
// make (messages read, accounts bound) live here until the server stops.
//
// Words used throughout: a "user" is a person who logs in (username account@scope, password, mobile);
// a "membership" is that person in one tenant, and its id is the userId the app sees for that tenant
// (UserTenant.userId, User.userId); an "account" is a membership reachable from a phone number by an
// SMS-code login of login version V1.
package com.selroria.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
  /** The seed's arrays of records, each with an "id", kept as tables. */
  private static final String[] TABLES = {
      "tenants", "users", "memberships", "accounts", "projects", "modules", "announceCatalogs",
      "announcements", "knowledgeCatalogs", "knowledge", "messages", "todos", "appVersions",
      "startupLogos",
  };

  private final JsonObject seed;
  private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();

  Store(JsonObject seed) {
    this.seed = seed;
    for (String table : TABLES) {
      Map<String, JsonObject> rows = new LinkedHashMap<>();
      if (seed.has(table)) {
        for (JsonElement element : seed.getAsJsonArray(table)) {
          JsonObject row = element.getAsJsonObject();
          String id = Json.str(row, "id");
          if (id == null || rows.put(id, row) != null) {
            throw new IllegalStateException("seed table " + table + ": missing or repeated id " + id);
          }
        }
      }
      tables.put(table, rows);
    }
  }

  Collection<JsonObject> all(String table) {
    return table(table).values();
  }

  /** The record of the table with the id, null if there is none. */
  JsonObject get(String table, String id) {
    return id == null ? null : table(table).get(id);
  }

  /** The records of the table whose field has the value. */
  List<JsonObject> where(String table, String field, String value) {
    List<JsonObject> rows = new ArrayList<>();
    for (JsonObject row : all(table)) {
      if (value != null && value.equals(Json.str(row, field))) {
        rows.add(row);
      }
    }
    return rows;
  }

  void add(String table, JsonObject row) {
    table(table).put(Json.str(row, "id"), row);
  }

  /** The login version the server reports: "V1" (accounts per phone) or "V2" (tenants). */
  String loginVersion() {
    return Json.str(seed, "loginVersion");
  }

  /** After how many days a password has expired (login then reports pwdStatus EXPIRE). */
  int passwordMaxAgeDays() {
    return Json.integer(seed, "passwordMaxAgeDays", 90);
  }

  /** A tenant configuration by key (BASE_TENANT_CONFIG), null if unknown. */
  JsonObject tenantConfig(String key) {
    return Json.object(Json.object(seed, "tenantConfigs"), key);
  }

  /** The ids of the modules the membership keeps on its home page, in its order. */
  List<String> commonModuleIds(String membershipId) {
    return Json.strings(Json.object(seed, "commonModules"), membershipId);
  }

  /** The key-value configuration entries: {key, value, tenantId?}. */
  List<JsonObject> kvEntries() {
    List<JsonObject> rows = new ArrayList<>();
    if (seed.has("kv")) {
      for (JsonElement element : seed.getAsJsonArray("kv")) {
        rows.add(element.getAsJsonObject());
      }
    }
    return rows;
  }

  // ---- users, memberships, tenants ----

  JsonObject userByUsername(String username) {
    for (JsonObject user : all("users")) {
      if (username.equalsIgnoreCase(Json.str(user, "username"))) {
        return user;
      }
    }
    return null;
  }

  List<JsonObject> usersWithMobile(String mobile) {
    return where("users", "mobile", mobile);
  }

  /** The memberships of a user, in seed order. */
  List<JsonObject> membershipsOf(String userId) {
    return where("memberships", "user", userId);
  }

  /** The memberships of every user with the mobile number. */
  List<JsonObject> membershipsOfMobile(String mobile) {
    List<JsonObject> rows = new ArrayList<>();
    for (JsonObject user : usersWithMobile(mobile)) {
      rows.addAll(membershipsOf(Json.str(user, "id")));
    }
    return rows;
  }

  JsonObject tenantOf(JsonObject row) {
    return get("tenants", Json.str(row, "tenantId"));
  }

  /** A membership cannot be logged into when it is disabled itself or its tenant is. */
  boolean loginDisabled(JsonObject membership) {
    return Json.bool(membership, "disabledLogin") || Json.bool(tenantOf(membership), "disabled");
  }

  private Map<String, JsonObject> table(String name) {
    Map<String, JsonObject> rows = tables.get(name);
    if (rows == null) {
      throw new IllegalArgumentException("no seed table " + name);
    }
    return rows;
  }
}

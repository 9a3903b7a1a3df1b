// Part of the stand-in for the app's backend service (see StubServer): the endpoints of the app's
// BuilderBaseApi, the home page and the app page: announcements, knowledge catalogs and items, the
// project's modules (by the resId header) and the user's common modules, to-dos and messages, and
// marking a message read. All need a valid access-token and a chosen tenant; lists are filtered and
// paged here from the seed (pageNum from 1).
package com.selroria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selroria.stub.StubServer.Refusal;
import com.selroria.stub.StubServer.Request;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeEndpoints {
  static final int MAX_PAGE_SIZE = 100;

  private final Store store;
  private final Sessions sessions;
  private final Files files;

  HomeEndpoints(Store store, Sessions sessions, Files files) {
    this.store = store;
    this.sessions = sessions;
    this.files = files;
  }

  void register(StubServer server) {
    server.route("POST", "builder-base/announce/page", this::announcements);
    server.route("GET", "builder-base/knowledge/catalog", this::knowledgeCatalogs);
    server.route("POST", "builder-base/knowledge/page", this::knowledge);
    server.route("GET", "builder-base/mobile/app/auth/module", this::projectModules);
    server.route("GET", "builder-base/mobile/app/userCustomize", this::commonModules);
    server.route("GET", "builder-base/workbench/todo", this::todos);
    server.route("GET", "builder-base/workbench/message", this::messages);
    server.route("PUT", "builder-base/workbench/message/{id}", this::markMessageRead);
  }

  /** Page {total, items}: page pageNum (from 1) of pageSize items; total left null if not wanted. */
  static JsonObject page(List<JsonObject> items, int pageNum, int pageSize, boolean includeTotal)
      throws Refusal {
    if (pageNum < 1 || pageSize < 1 || pageSize > MAX_PAGE_SIZE) {
      throw new Refusal(Refusal.BAD_REQUEST, "分页参数无效: pageNum=" + pageNum + ", pageSize=" + pageSize);
    }
    JsonArray pageItems = new JsonArray();
    long from = (long) (pageNum - 1) * pageSize;
    for (long i = from; i < Math.min(items.size(), from + pageSize); i++) {
      pageItems.add(items.get((int) i));
    }
    JsonObject page = new JsonObject();
    page.addProperty("total", includeTotal ? items.size() : null);
    page.add("items", pageItems);
    return page;
  }

  /** Pinned (topStatus 1) first, then the newest by the time field. */
  private static Comparator<JsonObject> pinnedThenNewest(String timeField) {
    return Comparator.<JsonObject>comparingInt(o -> Json.integer(o, "topStatus", 0) == 1 ? 0 : 1)
        .thenComparing(Comparator.comparingLong((JsonObject o) -> Json.millis(o, timeField)).reversed());
  }

  private static boolean contains(String text, String word) {
    return word == null || word.isBlank() || (text != null && text.contains(word.trim()));
  }

  // ---- announcements ----

  /**
   * PageAnnounceParam {pageNum, pageSize, searchType, searchWord}: the tenant's published
   * announcements, searchWord in the title (or, with searchType 2, in the content).
   * Page<Announce> with readStatus (1 read, 0 not), readCount and unReadCount over the tenant's users.
   */
  private Object announcements(Request request) throws Refusal {
    JsonObject membership = sessions.requireMembership(request);
    JsonObject param = request.bodyObject();
    String tenantId = Json.str(membership, "tenantId");
    String word = Json.str(param, "searchWord");
    String searchIn = Json.integer(param, "searchType", 1) == 2 ? "content" : "title";
    long now = System.currentTimeMillis();
    int tenantUsers = store.where("memberships", "tenantId", tenantId).size();
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject announce : store.where("announcements", "tenantId", tenantId)) {
      if (Json.integer(announce, "issueStatus", 0) == 1 && Json.millis(announce, "issueDate") <= now
          && contains(Json.str(announce, searchIn), word)) {
        found.add(announce);
      }
    }
    found.sort(pinnedThenNewest("issueDate"));
    List<JsonObject> items = new ArrayList<>();
    for (JsonObject announce : found) {
      List<String> readBy = Json.strings(announce, "readBy");
      JsonObject catalog = store.get("announceCatalogs", Json.str(announce, "catalogId"));
      JsonObject json = new JsonObject();
      json.addProperty("announceCatalogId", Json.str(catalog, "id"));
      json.addProperty("announceCatalogName", Json.str(catalog, "name"));
      json.addProperty("content", Json.str(announce, "content"));
      json.addProperty("contentStatus", Json.integer(announce, "contentStatus", 1));
      json.addProperty("hrefLink", Json.str(announce, "hrefLink"));
      json.addProperty("id", Json.str(announce, "id"));
      json.addProperty("issueDate", Json.millis(announce, "issueDate"));
      json.addProperty("issueStatus", Json.integer(announce, "issueStatus", 0));
      json.addProperty("issueUserName", Json.str(announce, "issueUserName"));
      json.addProperty("readCount", readBy.size());
      json.addProperty("readStatus", readBy.contains(Json.str(membership, "id")) ? 1 : 0);
      json.addProperty("title", Json.str(announce, "title"));
      json.addProperty("topStatus", Json.integer(announce, "topStatus", 0));
      json.addProperty("unReadCount", Math.max(0, tenantUsers - readBy.size()));
      items.add(json);
    }
    return page(items, Json.integer(param, "pageNum", 1), Json.integer(param, "pageSize", 5), true);
  }

  // ---- knowledge ----

  /** [KnowledgeCatalog {id, type, name}] of the tenant, by their sort. */
  private Object knowledgeCatalogs(Request request) throws Refusal {
    JsonObject membership = sessions.requireMembership(request);
    List<JsonObject> catalogs = store.where("knowledgeCatalogs", "tenantId", Json.str(membership, "tenantId"));
    catalogs.sort(Comparator.comparingInt(c -> Json.integer(c, "sort", 0)));
    JsonArray list = new JsonArray();
    for (JsonObject catalog : catalogs) {
      JsonObject json = new JsonObject();
      json.addProperty("id", Json.str(catalog, "id"));
      json.addProperty("type", Json.integer(catalog, "type", 0));
      json.addProperty("name", Json.str(catalog, "name"));
      list.add(json);
    }
    return list;
  }

  /**
   * PageKnowledgeParam {knowledgeCatalogId, pageNum, pageSize, includeTotal, readStatus, searchWord}:
   * Page<Knowledge {id, issueDate, issueUserName, readStatus, title, topStatus}> of one of the
   * tenant's catalogs; readStatus 1 keeps those read, 0 those not.
   */
  private Object knowledge(Request request) throws Refusal {
    JsonObject membership = sessions.requireMembership(request);
    JsonObject param = request.bodyObject();
    String catalogId = Json.required(param, "knowledgeCatalogId");
    JsonObject catalog = store.get("knowledgeCatalogs", catalogId);
    if (catalog == null || !Json.str(catalog, "tenantId").equals(Json.str(membership, "tenantId"))) {
      throw new Refusal(Refusal.NOT_FOUND, "知识库目录不存在");
    }
    Integer readStatus = param.has("readStatus") && !param.get("readStatus").isJsonNull()
        ? param.get("readStatus").getAsInt() : null;
    String word = Json.str(param, "searchWord");
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject item : store.where("knowledge", "catalogId", catalogId)) {
      int read = Json.strings(item, "readBy").contains(Json.str(membership, "id")) ? 1 : 0;
      if ((readStatus == null || readStatus == read) && contains(Json.str(item, "title"), word)) {
        found.add(item);
      }
    }
    found.sort(pinnedThenNewest("issueDate"));
    List<JsonObject> items = new ArrayList<>();
    for (JsonObject item : found) {
      JsonObject json = new JsonObject();
      json.addProperty("id", Json.str(item, "id"));
      json.addProperty("issueDate", Json.millis(item, "issueDate"));
      json.addProperty("issueUserName", Json.str(item, "issueUserName"));
      json.addProperty("readStatus", Json.strings(item, "readBy").contains(Json.str(membership, "id")) ? 1 : 0);
      json.addProperty("title", Json.str(item, "title"));
      json.addProperty("topStatus", Json.integer(item, "topStatus", 0));
      items.add(json);
    }
    boolean includeTotal = !param.has("includeTotal") || param.get("includeTotal").isJsonNull()
        || param.get("includeTotal").getAsBoolean();
    return page(items, Json.integer(param, "pageNum", 1), Json.integer(param, "pageSize", 5), includeTotal);
  }

  // ---- modules ----

  /** A module is open to a membership whose userType it lists (all, if it lists none) or to a super admin. */
  private static boolean permitted(JsonObject module, JsonObject membership) {
    List<String> userTypes = Json.strings(module, "userTypes");
    return userTypes.isEmpty() || Json.bool(membership, "superAdmin")
        || userTypes.contains(Json.str(membership, "userType"));
  }

  /** Module {id, name, bigCatalog, smallCatalog, type, sourceFlag, jumpUrl, iconBase64, sort, hasPermission, actualModuleId}. */
  private JsonObject moduleJson(JsonObject module, JsonObject membership) {
    JsonObject json = new JsonObject();
    String id = Json.str(module, "id");
    json.addProperty("id", id);
    for (String field : new String[] {"name", "bigCatalog", "smallCatalog", "type", "sourceFlag", "jumpUrl"}) {
      json.addProperty(field, Json.str(module, field));
    }
    json.addProperty("iconBase64", files.iconBase64(id));
    json.addProperty("sort", Json.integer(module, "sort", 0));
    json.addProperty("hasPermission", permitted(module, membership));
    json.addProperty("actualModuleId", id);
    return json;
  }

  /** The project's modules, ordered by sort (so by big, then small catalog); the project is the resId header. */
  private Object projectModules(Request request) throws Refusal {
    JsonObject membership = sessions.requireMembership(request);
    String projectId = request.header("resId");
    if (projectId == null || projectId.isBlank()) {
      throw new Refusal(Refusal.BAD_REQUEST, "缺少请求头 resId（项目）");
    }
    JsonObject project = store.get("projects", projectId.trim());
    List<String> allowed = Json.strings(membership, "projectIds");
    if (project == null || !Json.str(project, "tenantId").equals(Json.str(membership, "tenantId"))
        || (!allowed.isEmpty() && !allowed.contains(projectId.trim()))) {
      throw new Refusal(Refusal.FORBIDDEN, "无权访问该项目");
    }
    List<JsonObject> modules = store.where("modules", "projectId", projectId.trim());
    modules.sort(Comparator.comparingInt(m -> Json.integer(m, "sort", 0)));
    JsonArray list = new JsonArray();
    for (JsonObject module : modules) {
      list.add(moduleJson(module, membership));
    }
    return list;
  }

  /** The modules the user keeps on the home page, in the user's order, of the current tenant only. */
  private Object commonModules(Request request) throws Refusal {
    JsonObject membership = sessions.requireMembership(request);
    JsonArray list = new JsonArray();
    for (String moduleId : store.commonModuleIds(Json.str(membership, "id"))) {
      JsonObject module = store.get("modules", moduleId);
      JsonObject project = module == null ? null : store.get("projects", Json.str(module, "projectId"));
      if (project != null && Json.str(project, "tenantId").equals(Json.str(membership, "tenantId"))) {
        list.add(moduleJson(module, membership));
      }
    }
    return list;
  }

  // ---- to-dos and messages ----

  /** The fields to-dos and messages take from their module and project. */
  private void addModuleAndProject(JsonObject json, JsonObject item) {
    JsonObject module = store.get("modules", Json.str(item, "module"));
    JsonObject project = store.get("projects", Json.str(item, "resId"));
    json.addProperty("moduleName", Json.str(module, "name"));
    json.addProperty("moduleIcon", module == null ? null : files.url(Files.iconUuid(Json.str(module, "id"))));
    json.addProperty("resId", Json.str(item, "resId"));
    json.addProperty("sectionId", Json.str(item, "sectionId"));
    json.addProperty("sectionName", Json.str(item, "sectionName"));
    json.addProperty("projectName", Json.str(project, "name"));
  }

  /** The user's items of a table whose field (todoStatus, readStatus) and channel match, if given. */
  private List<JsonObject> itemsOf(JsonObject membership, String table, String field, String value,
      String channel, String timeField) {
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject item : store.where(table, "to", Json.str(membership, "id"))) {
      boolean statusMatches = value == null || value.isBlank() || value.equals(Json.str(item, field));
      boolean channelMatches = channel == null || channel.isBlank() || Json.strings(item, "channels").contains(channel);
      if (statusMatches && channelMatches) {
        found.add(item);
      }
    }
    found.sort(Comparator.comparingLong((JsonObject o) -> Json.millis(o, timeField)).reversed());
    return found;
  }

  /**
   * Query pageNum, pageSize, includeTotal, todoStatus ("todo" or "done"), channel ("app", "pc"):
   * Page<TodoTask>, newest first; delay is the days (rounded up) a to-do still open is past its requireCompleteTime.
   */
  private Object todos(Request request) throws Refusal {
    JsonObject membership = sessions.requireMembership(request);
    long now = System.currentTimeMillis();
    List<JsonObject> items = new ArrayList<>();
    for (JsonObject todo : itemsOf(membership, "todos", "todoStatus", request.query.get("todoStatus"),
        request.query.get("channel"), "createTime")) {
      JsonObject json = new JsonObject();
      json.addProperty("id", Json.str(todo, "id"));
      json.addProperty("businessType", Json.str(todo, "businessType"));
      json.addProperty("businessId", Json.str(todo, "businessId"));
      json.addProperty("type", Json.integer(todo, "type", 0));
      json.addProperty("title", Json.str(todo, "title"));
      addModuleAndProject(json, todo);
      json.addProperty("creator", Json.str(todo, "creator"));
      json.addProperty("createTime", Json.millis(todo, "createTime"));
      Long due = Json.millis(todo, "requireCompleteTime");
      json.addProperty("requireCompleteTime", due);
      long late = due == null || !"todo".equals(Json.str(todo, "todoStatus")) ? 0 : now - due;
      long day = Duration.ofDays(1).toMillis();
      json.addProperty("delay", late <= 0 ? 0 : (int) ((late + day - 1) / day));
      json.addProperty("processStatus", Json.str(todo, "processStatus"));
      json.add("extend", null);
      items.add(json);
    }
    return page(items, request.intQuery("pageNum", 1), request.intQuery("pageSize", 10),
        !"false".equals(request.query.get("includeTotal")));
  }

  /**
   * Query pageNum, pageSize, includeTotal, readStatus ("unread" or "read"), channel: Page<Message>,
   * newest first.
   */
  private Object messages(Request request) throws Refusal {
    JsonObject membership = sessions.requireMembership(request);
    List<JsonObject> items = new ArrayList<>();
    for (JsonObject message : itemsOf(membership, "messages", "readStatus", request.query.get("readStatus"),
        request.query.get("channel"), "noticeTime")) {
      JsonObject json = new JsonObject();
      json.addProperty("id", Json.str(message, "id"));
      json.addProperty("businessType", Json.str(message, "businessType"));
      json.addProperty("businessId", Json.str(message, "businessId"));
      json.addProperty("title", Json.str(message, "title"));
      json.addProperty("body", Json.str(message, "body"));
      json.addProperty("readStatus", Json.str(message, "readStatus"));
      addModuleAndProject(json, message);
      json.addProperty("noticeTime", Json.millis(message, "noticeTime"));
      json.add("extend", null);
      json.addProperty("processStatus", Json.str(message, "processStatus"));
      items.add(json);
    }
    return page(items, request.intQuery("pageNum", 1), request.intQuery("pageSize", 10),
        !"false".equals(request.query.get("includeTotal")));
  }

  /** Marks one of the user's messages read. */
  private Object markMessageRead(Request request) throws Refusal {
    JsonObject membership = sessions.requireMembership(request);
    JsonObject message = store.get("messages", request.params.get("id"));
    if (message == null || !Json.str(membership, "id").equals(Json.str(message, "to"))) {
      throw new Refusal(Refusal.NOT_FOUND, "消息不存在");
    }
    message.addProperty("readStatus", "read");
    return null;
  }
}

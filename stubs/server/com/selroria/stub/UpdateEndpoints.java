// Part of the stand-in for the app's backend service (see StubServer): the app's CheckUpdateApi (is
// there a newer release of this app for this platform?) and the downloads of DownloadApi (a plain GET
// of a file address the server handed out: a release package or a startup logo). Neither needs an
// access-token.
package com.selroria.stub;

import com.google.gson.JsonObject;
import com.selroria.stub.StubServer.FileBody;
import com.selroria.stub.StubServer.Refusal;
import com.selroria.stub.StubServer.Request;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

final class UpdateEndpoints {
  private static final DateTimeFormatter PUBLISH_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  private final Store store;
  private final Files files;

  UpdateEndpoints(Store store, Files files) {
    this.store = store;
    this.files = files;
  }

  void register(StubServer server) {
    server.route("POST", "builder-base/app/version/check", this::checkUpdate);
    server.route("GET", Files.DOWNLOAD_PATH + "{uuid}", this::download);
  }

  /**
   * Compares dotted versions part by part as numbers ("1.10.0" is newer than "1.9.2"; a missing part
   * counts as 0; anything after a part's leading digits, as in "2-beta", is ignored).
   */
  static int compareVersions(String a, String b) {
    String[] left = a.trim().split("\\.");
    String[] right = b.trim().split("\\.");
    for (int i = 0; i < Math.max(left.length, right.length); i++) {
      int cmp = Long.compare(number(left, i), number(right, i));
      if (cmp != 0) {
        return cmp;
      }
    }
    return 0;
  }

  private static long number(String[] parts, int i) {
    if (i >= parts.length) {
      return 0;
    }
    String digits = parts[i].replaceFirst("^(\\d*).*$", "$1");
    return digits.isEmpty() ? 0 : Long.parseLong(digits);
  }

  /**
   * CheckUpdateParam {appId, version, platform}: null when the app's version is not older than the
   * newest release published for its appId and platform, else AppUpdateInfo {packageDownloadInfo {url,
   * fileName, fileSize, fileMD5}, version, description, publishTime, forced, degrade}. A release is
   * forced when flagged so, or when the app is older than the release's minVersion.
   */
  private Object checkUpdate(Request request) throws Refusal {
    JsonObject param = request.bodyObject();
    String appId = Json.required(param, "appId");
    String version = Json.required(param, "version");
    String platform = Json.required(param, "platform");
    if (!version.matches("\\d+(\\.\\d+)*.*")) {
      throw new Refusal(Refusal.BAD_REQUEST, "版本号格式不正确: " + version);
    }
    long now = System.currentTimeMillis();
    JsonObject newest = null;
    for (JsonObject release : store.all("appVersions")) {
      if (appId.equals(Json.str(release, "appId")) && platform.equals(Json.str(release, "platform"))
          && Json.millis(release, "publishTime") <= now
          && (newest == null || compareVersions(Json.str(release, "version"), Json.str(newest, "version")) > 0)) {
        newest = release;
      }
    }
    if (newest == null || compareVersions(version, Json.str(newest, "version")) >= 0) {
      return null;
    }
    Files.Entry file = files.get(Json.str(newest, "fileUUID"));
    JsonObject download = new JsonObject();
    download.addProperty("url", files.url(file.uuid));
    download.addProperty("fileName", file.name);
    download.addProperty("fileSize", file.bytes.length);
    download.addProperty("fileMD5", file.md5);
    String minVersion = Json.str(newest, "minVersion");
    boolean forced = Json.bool(newest, "forced")
        || (minVersion != null && compareVersions(version, minVersion) < 0);
    JsonObject info = new JsonObject();
    info.add("packageDownloadInfo", download);
    info.addProperty("version", Json.str(newest, "version"));
    info.addProperty("description", Json.str(newest, "description"));
    info.addProperty("publishTime", OffsetDateTime.parse(Json.str(newest, "publishTime")).format(PUBLISH_TIME));
    info.addProperty("forced", forced);
    info.addProperty("degrade", Json.bool(newest, "degrade"));
    return info;
  }

  /** The bytes of a served file, as they are; an unknown one is an HTTP 404, which the downloader sees. */
  private Object download(Request request) throws Refusal {
    Files.Entry file = files.get(request.params.get("uuid"));
    if (file == null) {
      throw new Refusal(Refusal.NOT_FOUND, "文件不存在", 404);
    }
    return new FileBody(file.name, file.contentType, file.bytes);
  }
}

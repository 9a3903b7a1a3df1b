// Part of the stand-in for the app's backend service (see StubServer): the files it serves for download
// under file/download/{uuid}. They are made at start from the seed: each tenant's startup logo (a PNG
// drawn in the tenant's colours), each module's icon (a PNG), and each app release's package (a zip
// archive, the container an APK is, holding the release's version and notes; it is not an installable
// app). Their sizes and MD5 sums are computed here from the bytes, never written in the seed.
package com.selroria.stub;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Files {
  /** One served file. */
  static final class Entry {
    final String uuid;
    final String name;
    final String contentType;
    final byte[] bytes;
    final String md5;

    Entry(String uuid, String name, String contentType, byte[] bytes) {
      this.uuid = uuid;
      this.name = name;
      this.contentType = contentType;
      this.bytes = bytes;
      this.md5 = md5(bytes);
    }
  }

  static final String DOWNLOAD_PATH = "file/download/";

  private final StubServer server;
  private final Map<String, Entry> byUuid = new LinkedHashMap<>();

  Files(StubServer server, Store store) {
    this.server = server;
    for (JsonObject logo : store.all("startupLogos")) {
      add(new Entry(Json.str(logo, "fileUUID"), Json.str(logo, "fileName"), "image/png", drawLogo(logo)));
    }
    for (JsonObject module : store.all("modules")) {
      add(new Entry(iconUuid(Json.str(module, "id")), Json.str(module, "id") + ".png", "image/png",
          drawIcon(module)));
    }
    for (JsonObject release : store.all("appVersions")) {
      add(new Entry(Json.str(release, "fileUUID"), Json.str(release, "fileName"),
          "application/vnd.android.package-archive", buildPackage(release)));
    }
  }

  Entry get(String uuid) {
    return byUuid.get(uuid);
  }

  /** The address the app downloads the file from. */
  String url(String uuid) {
    return server.baseUrl() + "/" + DOWNLOAD_PATH + uuid;
  }

  static String iconUuid(String moduleId) {
    return "icon-" + moduleId;
  }

  /** The module's icon as base64 PNG, null for an unknown module. */
  String iconBase64(String moduleId) {
    Entry icon = get(iconUuid(moduleId));
    return icon == null ? null : Base64.getEncoder().encodeToString(icon.bytes);
  }

  private void add(Entry entry) {
    if (entry.uuid == null || entry.name == null || byUuid.put(entry.uuid, entry) != null) {
      throw new IllegalStateException("seed file without uuid or name, or uuid repeated: " + entry.uuid);
    }
  }

  /** A square logo: the tenant's background colour with a ring and a bar in its foreground colour. */
  private static byte[] drawLogo(JsonObject logo) {
    int size = Json.integer(logo, "size", 192);
    int background = Png.color(Json.str(logo, "background"));
    int foreground = Png.color(Json.str(logo, "foreground"));
    Png png = new Png(size, size, background);
    int c = size / 2;
    png.fillCircle(c, c, size * 3 / 8, foreground);
    png.fillCircle(c, c, size / 4, background);
    png.fillRect(c - size / 16, size / 8, size / 8, size * 3 / 4, foreground);
    return png.encode();
  }

  /** A 48x48 icon: a rounded square in the module's colour with a white dot. */
  private static byte[] drawIcon(JsonObject module) {
    String color = Json.str(module, "iconColor");
    Png png = new Png(48, 48, 0xffffff);
    png.fillRoundRect(2, 2, 44, 44, 10, Png.color(color == null ? "#2F6FED" : color));
    png.fillCircle(24, 24, 9, 0xffffff);
    return png.encode();
  }

  /** The release's package: a zip holding a manifest, the release's properties and its notes. */
  private static byte[] buildPackage(JsonObject release) {
    long time = Json.millis(release, "publishTime");
    String manifest = "Manifest-Version: 1.0\r\nCreated-By: stand-in backend\r\n\r\n";
    String properties = "appId=" + Json.str(release, "appId") + "\n"
        + "platform=" + Json.str(release, "platform") + "\n"
        + "version=" + Json.str(release, "version") + "\n"
        + "publishTime=" + Json.str(release, "publishTime") + "\n";
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
      put(zip, "META-INF/MANIFEST.MF", manifest, time);
      put(zip, "assets/release.properties", properties, time);
      put(zip, "assets/release-notes.txt", Json.str(release, "description"), time);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return bytes.toByteArray();
  }

  private static void put(ZipOutputStream zip, String name, String text, long time) throws IOException {
    ZipEntry entry = new ZipEntry(name);
    entry.setTime(time);
    zip.putNextEntry(entry);
    zip.write(text.getBytes(StandardCharsets.UTF_8));
    zip.closeEntry();
  }

  static String md5(byte[] bytes) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}

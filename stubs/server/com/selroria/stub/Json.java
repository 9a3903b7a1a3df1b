// Part of the stand-in for the app's backend service (see StubServer): small helpers for reading the
// fields of the seed's records and of request bodies, which are Gson JSON objects.
package com.selroria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selroria.stub.StubServer.Refusal;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

final class Json {
  private Json() {}

  /** The field as a string, null when absent or null. */
  static String str(JsonObject o, String name) {
    JsonElement e = o == null ? null : o.get(name);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  /** The field as a boolean, false when absent or null. */
  static boolean bool(JsonObject o, String name) {
    JsonElement e = o == null ? null : o.get(name);
    return e != null && !e.isJsonNull() && e.getAsBoolean();
  }

  /** The field as an int, the default when absent or null. */
  static int integer(JsonObject o, String name, int absent) {
    JsonElement e = o == null ? null : o.get(name);
    return e == null || e.isJsonNull() ? absent : e.getAsInt();
  }

  /** The nested object, null when absent or null. */
  static JsonObject object(JsonObject o, String name) {
    JsonElement e = o == null ? null : o.get(name);
    return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
  }

  /** The field's strings (an array of strings), empty when absent. */
  static List<String> strings(JsonObject o, String name) {
    List<String> list = new ArrayList<>();
    JsonElement e = o == null ? null : o.get(name);
    if (e != null && e.isJsonArray()) {
      for (JsonElement item : e.getAsJsonArray()) {
        list.add(item.getAsString());
      }
    }
    return list;
  }

  /** The field, an ISO-8601 date-time with offset, as epoch milliseconds; null when absent. */
  static Long millis(JsonObject o, String name) {
    String value = str(o, name);
    if (value == null) {
      return null;
    }
    try {
      return OffsetDateTime.parse(value).toInstant().toEpochMilli();
    } catch (DateTimeParseException e) {
      throw new IllegalStateException("seed field " + name + " is not an ISO date-time: " + value, e);
    }
  }

  /** A request field that must be present and not blank. */
  static String required(JsonObject o, String name) throws Refusal {
    String value;
    try {
      value = str(o, name);
    } catch (UnsupportedOperationException | IllegalStateException e) {
      throw new Refusal(Refusal.BAD_REQUEST, "字段 " + name + " 应为字符串");
    }
    if (value == null || value.isBlank()) {
      throw new Refusal(Refusal.BAD_REQUEST, "缺少字段 " + name);
    }
    return value.trim();
  }

  /** A nested request object that must be present. */
  static JsonObject requiredObject(JsonObject o, String name) throws Refusal {
    JsonObject value = object(o, name);
    if (value == null) {
      throw new Refusal(Refusal.BAD_REQUEST, "缺少字段 " + name);
    }
    return value;
  }

  /** Adds the string to the array if it is not already there. */
  static void addOnce(JsonObject o, String name, String value) {
    if (!o.has(name) || !o.get(name).isJsonArray()) {
      o.add(name, new JsonArray());
    }
    JsonArray array = o.getAsJsonArray(name);
    for (JsonElement item : array) {
      if (item.getAsString().equals(value)) {
        return;
      }
    }
    array.add(value);
  }
}

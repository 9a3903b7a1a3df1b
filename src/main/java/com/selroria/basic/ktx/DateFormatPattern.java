/*
 * Three fixed date and time layouts, each holding its pattern text; DATE_TIME_WITHOUT_SECOND, for
 * example, gives "yyyy-MM-dd HH:mm" from getPattern.
 */
package com.selroria.basic.ktx;

public enum DateFormatPattern {
  DATE_ONLY("yyyy-MM-dd"),
  DATE_TIME("yyyy-MM-dd HH:mm:ss"),
  DATE_TIME_WITHOUT_SECOND("yyyy-MM-dd HH:mm");

  private final String pattern;

  DateFormatPattern(String pattern) {
    this.pattern = pattern;
  }

  public final String getPattern() {
    return pattern;
  }
}

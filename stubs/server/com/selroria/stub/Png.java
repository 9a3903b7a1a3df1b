// Part of the stand-in for the app's backend service (see StubServer): a small RGB raster that draws
// the images the server hands out (the image captcha, the startup logos, the module icons) and writes
// them as PNG files. It draws digits from its own 5x7 pixel font, so it needs no fonts or AWT.
package com.selroria.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

final class Png {
  /** Digits 0-9, seven rows of five pixels each. */
  private static final String[][] DIGITS = {
      {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
      {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
      {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
      {"11111", "00010", "00100", "00010", "00001", "10001", "01110"},
      {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
      {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
      {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
      {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
      {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
      {"01110", "10001", "10001", "01111", "00001", "00010", "01100"},
  };

  final int width;
  final int height;
  private final int[] pixels;

  Png(int width, int height, int background) {
    this.width = width;
    this.height = height;
    this.pixels = new int[width * height];
    java.util.Arrays.fill(pixels, background);
  }

  /** A colour written #RRGGBB, as 0xRRGGBB. */
  static int color(String hex) {
    return Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
  }

  void set(int x, int y, int rgb) {
    if (x >= 0 && y >= 0 && x < width && y < height) {
      pixels[y * width + x] = rgb;
    }
  }

  void fillRect(int x, int y, int w, int h, int rgb) {
    for (int j = y; j < y + h; j++) {
      for (int i = x; i < x + w; i++) {
        set(i, j, rgb);
      }
    }
  }

  /** Fills the circle of centre (cx, cy) and radius r. */
  void fillCircle(int cx, int cy, int r, int rgb) {
    for (int j = cy - r; j <= cy + r; j++) {
      for (int i = cx - r; i <= cx + r; i++) {
        if ((i - cx) * (i - cx) + (j - cy) * (j - cy) <= r * r) {
          set(i, j, rgb);
        }
      }
    }
  }

  /** Fills a rectangle with corners rounded by radius r. */
  void fillRoundRect(int x, int y, int w, int h, int r, int rgb) {
    fillRect(x + r, y, w - 2 * r, h, rgb);
    fillRect(x, y + r, w, h - 2 * r, rgb);
    fillCircle(x + r, y + r, r, rgb);
    fillCircle(x + w - 1 - r, y + r, r, rgb);
    fillCircle(x + r, y + h - 1 - r, r, rgb);
    fillCircle(x + w - 1 - r, y + h - 1 - r, r, rgb);
  }

  /** A one-pixel line from (x0, y0) to (x1, y1) (Bresenham). */
  void line(int x0, int y0, int x1, int y1, int rgb) {
    int dx = Math.abs(x1 - x0);
    int dy = -Math.abs(y1 - y0);
    int sx = x0 < x1 ? 1 : -1;
    int sy = y0 < y1 ? 1 : -1;
    int err = dx + dy;
    while (true) {
      set(x0, y0, rgb);
      if (x0 == x1 && y0 == y1) {
        return;
      }
      int e2 = 2 * err;
      if (e2 >= dy) {
        err += dy;
        x0 += sx;
      }
      if (e2 <= dx) {
        err += dx;
        y0 += sy;
      }
    }
  }

  /** Draws the digit with its top left at (x, y), each font pixel a scale x scale square. */
  void digit(char digit, int x, int y, int scale, int rgb) {
    String[] rows = DIGITS[digit - '0'];
    for (int row = 0; row < rows.length; row++) {
      for (int col = 0; col < rows[row].length(); col++) {
        if (rows[row].charAt(col) == '1') {
          fillRect(x + col * scale, y + row * scale, scale, scale, rgb);
        }
      }
    }
  }

  /** The image as a PNG file: 8-bit RGB, no interlace. */
  byte[] encode() {
    try {
      ByteArrayOutputStream raw = new ByteArrayOutputStream();
      try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(Deflater.BEST_COMPRESSION))) {
        for (int y = 0; y < height; y++) {
          z.write(0); // filter: none
          for (int x = 0; x < width; x++) {
            int rgb = pixels[y * width + x];
            z.write(rgb >> 16 & 0xff);
            z.write(rgb >> 8 & 0xff);
            z.write(rgb & 0xff);
          }
        }
      }
      ByteArrayOutputStream file = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(file);
      out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
      ByteArrayOutputStream header = new ByteArrayOutputStream();
      DataOutputStream h = new DataOutputStream(header);
      h.writeInt(width);
      h.writeInt(height);
      h.write(new byte[] {8, 2, 0, 0, 0}); // bit depth 8, colour type RGB, deflate, filter 0, no interlace
      chunk(out, "IHDR", header.toByteArray());
      chunk(out, "IDAT", raw.toByteArray());
      chunk(out, "IEND", new byte[0]);
      return file.toByteArray();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
    byte[] name = type.getBytes(StandardCharsets.US_ASCII);
    CRC32 crc = new CRC32();
    crc.update(name);
    crc.update(data);
    out.writeInt(data.length);
    out.write(name);
    out.write(data);
    out.writeInt((int) crc.getValue());
  }
}

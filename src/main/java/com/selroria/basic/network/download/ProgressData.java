/*
 * Immutable snapshot of a transfer, holding its current amount, total size and a progress number,
 * with value equality over all three fields.
 */
package com.selroria.basic.network.download;

public final class ProgressData implements ProgressInfo {
  public final long current;
  public final long size;
  public final int progress;

  public ProgressData(long current, long size, int progress) {
    this.current = current;
    this.size = size;
    this.progress = progress;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProgressData)) {
      return false;
    }
    ProgressData other = (ProgressData) o;
    if (current != other.current) {
      return false;
    }
    if (size != other.size) {
      return false;
    }
    return progress == other.progress;
  }

  @Override
  public final int hashCode() {
    // Folds the fields in order with multiplier 31: for current=1, size=2, progress=50 this gives
    // 1*31=31, then (2+31)*31=1023, then 1023+50=1073.
    int result = Long.hashCode(current) * 31;
    int currentAndSizeHash = (Long.hashCode(size) + result) * 31;
    return Integer.hashCode(progress) + currentAndSizeHash;
  }

  @Override
  public final String toString() {
    // The printed name is Progress, not the class name.
    return "Progress(current=" + current + ", size=" + size + ", progress=" + progress + ")";
  }
}

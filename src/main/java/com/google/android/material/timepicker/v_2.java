/*
 * On a double tap, sets the attached picker's H0 to 1, calls R(F0), then calls v0.d(). It returns
 * true, consuming the tap, only when a picker is attached.
 */
package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class v_2 extends GestureDetector.SimpleOnGestureListener {

  public final TimePickerView a;

  public v_2(TimePickerView timePickerView) {
    this.a = timePickerView;
  }

  @Override
  public final boolean onDoubleTap(MotionEvent e) {
    MaterialTimePicker picker = a.z;
    if (picker != null) {
      picker.H0 = 1;
      picker.R(picker.F0);
      picker.v0.d();
      return true;
    }
    return false;
  }
}

/*
 * Turns a period toggle change into a period of 0 or 1 for one of two targets, chosen by the type
 * a. Type 0 treats b as a TimePickerView and forwards through its x listener; any other type
 * treats b as an s_2 and calls its model's d. Only checked events pass on a period.
 */
package com.google.android.material.timepicker;

import com.google.android.material.R$id;

public final class t {

  /* Listeners for period
   *******************************************************************************/

  // 0: target is a TimePickerView, otherwise an s_2.
  public final int a;
  /**
   * b's runtime class must match a, or the cast in a() throws ClassCastException.
   */
  public final Object b;

  public t(int type, Object target) {
    a = type;
    b = target;
  }

  public final void a(int selectedId, boolean isChecked) {
    int am = 0;
    switch (a) {
      case 0: {
        TimePickerView pickerView = (TimePickerView) b;
        // The unchecked event of the button being deselected passes no period.
        if (!isChecked) {
          int ignored = TimePickerView.A;
        } else {
          m_2 listener = pickerView.x;
          if (listener != null) {
            // The PM button's id gives 1; the AM id, or any other id, gives 0.
            int period = selectedId == R$id.material_clock_period_pm_button ? 1 : am;
            listener.d.d(period);
          }
        }
        return;
      }
      default: {
        s_2 presenter = (s_2) b;
        if (isChecked) {
          int period = selectedId == R$id.material_clock_period_pm_button ? 1 : am;
          presenter.d.d(period);
        }
        return;
      }
    }
  }
}

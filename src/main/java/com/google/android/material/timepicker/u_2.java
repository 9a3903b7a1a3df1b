/*
 * Routes a chip click to selection handling, using the clicked view's selection_type tag. Type 0
 * forwards through the TimePickerView's y listener with true; any other type calls s_2.c.
 */
package com.google.android.material.timepicker;

import android.view.View;

import com.google.android.material.R$id;

public final class u_2 implements View.OnClickListener {

  /* Click listeners
   *******************************************************************************/

  // 0: target is a TimePickerView, otherwise an s_2.
  public final int c;
  public final Object d;

  public u_2(int type, Object target) {
    c = type;
    d = target;
  }

  @Override
  public final void onClick(View v) {
    switch (c) {
      case 0: {
        m_2 listener = ((TimePickerView) d).y;
        if (listener != null) {
          // The clicked view must carry an Integer selection_type tag; a missing tag unboxes null
          // and throws.
          listener.c((Integer) v.getTag(R$id.selection_type), true);
        }
        return;
      }
      default:
        ((s_2) d).c((Integer) v.getTag(R$id.selection_type));
        return;
    }
  }
}

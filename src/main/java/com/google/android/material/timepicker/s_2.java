/*
 * Binds two chip-plus-text-field views, tagged 12 and 10 through selection_type, to the model
 * object d and keeps them in step with it. The constructor sets up labels, input filters,
 * accessibility delegates, and click, key and text-change listeners. c stores a selection type in
 * d.h and checks the matching chip. e rewrites both chips from d's minute (g) and b() while the
 * text watchers are detached, so the write does not feed back into them. a shows the container and
 * reapplies the stored selection; b hides the soft keyboard, then the container.
 */
package com.google.android.material.timepicker;

import android.content.res.Resources;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.u0_2;

import com.google.android.material.R$id;
import com.google.android.material.R$string;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.Locale;

public final class s_2 implements n_2 {

  // Watches the minute edit text.
  public final p_2 e = new p_2(0, this);
  // Watches the hour edit text.
  public final p_2 f = new p_2(1, this);

  public final LinearLayout c;
  public final k_2 d;

  /**
   * g is the chip tagged 12 and h the chip tagged 10; u_2 reads those tags back and passes them to
   * c.
   */
  public final ChipTextInputComboView g;
  public final ChipTextInputComboView h;

  // Period toggle, only set up for format 0.
  public MaterialButtonToggleGroup k;

  /**
   * i is the edit text inside h's layout and is watched by f; j is inside g's layout and is
   * watched by e.
   */
  public final EditText i;
  public final EditText j;

  public s_2(LinearLayout container, k_2 timePickerModel) {
    this.c = container;
    this.d = timePickerModel;

    Resources resources = container.getResources();

    g = (ChipTextInputComboView) container.findViewById(R$id.material_minute_text_input);
    h = (ChipTextInputComboView) container.findViewById(R$id.material_hour_text_input);
    TextView chipTextLabelOne = g.findViewById(R$id.material_label);
    TextInputLayout minuteLayout = g.d;
    TextView chipTextLabelTwo = h.findViewById(R$id.material_label);
    TextInputLayout hourLayout = h.d;

    chipTextLabelOne.setText(resources.getString(R$string.material_timepicker_minute));
    chipTextLabelTwo.setText(resources.getString(R$string.material_timepicker_hour));

    chipTextLabelOne.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    chipTextLabelTwo.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    // These tags are the same numbers c compares d.h against, so a chip's tag decides which chip
    // becomes checked.
    g.setTag(R$id.selection_type, 12);
    h.setTag(R$id.selection_type, 10);
    // The period toggle is looked up only when d.e is 0; otherwise k stays null and f returns at
    // once.
    if (timePickerModel.e == 0) {
      k = (MaterialButtonToggleGroup) container.findViewById(R$id.material_clock_period_toggle);
      // t with type 1 sends toggle changes back to d.d as a period of 0 or 1.
      k.n.add(new t(1, this));
      k.setVisibility(View.VISIBLE);
      f();
    }
    // Type 1 makes u_2 call c with the clicked chip's tag.
    u_2 selectionListener = new u_2(1, this);
    h.setOnClickListener(selectionListener);
    g.setOnClickListener(selectionListener);

    // Append the model's input filters to the existing ones of each chip.
    i_2 hourFilter = timePickerModel.d;
    TextView hourText = h.e;
    InputFilter[] hourFilters = hourText.getFilters();
    // setFilters replaces the whole array, so the old filters are copied into one that is one slot
    // longer and the model filter goes last; with 2 existing filters the new array has length 3
    // and the model filter sits at index 2.
    InputFilter[] newHourFilters = Arrays.copyOf(hourFilters, hourFilters.length + 1);
    newHourFilters[hourFilters.length] = hourFilter;
    hourText.setFilters(newHourFilters);
    i_2 minuteFilter = timePickerModel.c;
    TextView minuteText = g.e;
    InputFilter[] minuteFilters = minuteText.getFilters();
    InputFilter[] newMinuteFilters = Arrays.copyOf(minuteFilters, minuteFilters.length + 1);
    newMinuteFilters[minuteFilters.length] = minuteFilter;
    minuteText.setFilters(newMinuteFilters);

    i = hourLayout.getEditText();
    i.setAccessibilityDelegate(
        new r_2(container.getResources(), R$string.material_timepicker_hour));
    j = minuteLayout.getEditText();
    j.setAccessibilityDelegate(
        new r_2(container.getResources(), R$string.material_timepicker_minute));

    // One listener object handles editor actions on the hour field and key events on both fields.
    o_2 keyListener = new o_2(h, g, timePickerModel);
    // The last argument tells the two q_2 delegates apart: 0 for the chip h, 1 for the chip g.
    u0_2.o(
        h.c,
        new q_2(
            container.getContext(),
            R$string.material_hour_selection,
            resources,
            timePickerModel,
            0));
    u0_2.o(
        g.c,
        new q_2(
            container.getContext(),
            R$string.material_minute_selection,
            resources,
            timePickerModel,
            1));
    // e(timePickerModel) removes and re-adds these same watchers, so the first fill does not reach
    // them.
    i.addTextChangedListener(f);
    j.addTextChangedListener(e);
    e(timePickerModel);

    EditText hourEditText = hourLayout.getEditText();
    EditText minuteEditText = minuteLayout.getEditText();
    // The hour field offers Next and the minute field Done; IME_FLAG_NO_EXTRACT_UI stops the
    // full-screen extract editor.
    hourEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    minuteEditText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    hourEditText.setOnEditorActionListener(keyListener);
    hourEditText.setOnKeyListener(keyListener);
    minuteEditText.setOnKeyListener(keyListener);
  }

  @Override
  public final void a() {
    c.setVisibility(View.VISIBLE);
    // Reapplying d.h after showing the container makes the checked chip match the stored
    // selection.
    c(d.h);
  }

  @Override
  public final void b() {
    // The keyboard is hidden through the focused child's window token before the container goes;
    // if no child has focus, only the visibility changes.
    View focused = c.getFocusedChild();
    if (focused != null) {
      InputMethodManager imm = focused.getContext().getSystemService(InputMethodManager.class);
      if (imm != null) {
        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
      }
    }
    c.setVisibility(View.GONE);
  }

  public final void c(int selectionType) {
    // Any value other than 12 or 10 leaves both chips unchecked.
    d.h = selectionType;
    g.setChecked(selectionType == 12);
    h.setChecked(selectionType == 10);
    f();
  }

  /**
   * Rechecks the chips from d.h without writing it, unlike c.
   */
  public final void d() {
    g.setChecked(d.h == 12);
    h.setChecked(d.h == 10);
  }

  public final void e(k_2 model) {
    // Detaching f and e first keeps the text written below from reaching them as if it were typed.
    i.removeTextChangedListener(f);
    j.removeTextChangedListener(e);
    Locale locale = c.getResources().getConfiguration().locale;
    // "%02d" pads to two digits in the configured locale, so minute 5 becomes "05".
    String minute = String.format(locale, "%02d", model.g);
    String hour = String.format(locale, "%02d", model.b());

    // The chip label c always gets the result, but the edit text only gets it when it is
    // non-empty; the chip's own watcher g.f is detached around that write.
    String minuteText = k_2.a(g.getResources(), minute, "%02d");
    g.c.setText(minuteText);
    if (!TextUtils.isEmpty(minuteText)) {
      g.e.removeTextChangedListener(g.f);
      g.e.setText(minuteText);
      g.e.addTextChangedListener(g.f);
    }
    String hourText = k_2.a(h.getResources(), hour, "%02d");
    h.c.setText(hourText);
    if (!TextUtils.isEmpty(hourText)) {
      h.e.removeTextChangedListener(h.f);
      h.e.setText(hourText);
      h.e.addTextChangedListener(h.f);
    }

    i.addTextChangedListener(f);
    j.addTextChangedListener(e);

    // Runs after the text update so the AM/PM toggle also follows the model.
    f();
  }

  public final void f() {
    // k is null whenever d.e was not 0 at construction.
    if (k == null) {
      // Not being used.
      return;
    }
    // d.i of 0 picks the AM button; any other value picks PM.
    int checkId =
        d.i == 0
            ? R$id.material_clock_period_am_button
            : R$id.material_clock_period_pm_button;
    k.f(checkId, true);
  }

  @Override
  public final void invalidate() {
    e(d);
  }
}

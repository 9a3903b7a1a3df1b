/*
 * Binds rv_item_dialog_action_sheet, whose root is the text view itself. bind does no lookup: it
 * checks for null and then uses the same view as both the root and tvAction.
 */
package com.selroria.basic.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selroria.basic.R;

/** Binding of rv_item_dialog_action_sheet. */
public final class RvItemDialogActionSheetBinding implements ViewBinding {
  private final AppCompatTextView rootView;
  public final AppCompatTextView tvAction;

  private RvItemDialogActionSheetBinding(AppCompatTextView rootView, AppCompatTextView tvAction) {
    this.rootView = rootView;
    this.tvAction = tvAction;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static RvItemDialogActionSheetBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.rv_item_dialog_action_sheet, null, false));
  }

  public static RvItemDialogActionSheetBinding bind(View rootView) {
    // This is the only check; a root of another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both fields hold the same view object, so tvAction and getRoot are interchangeable.
    return new RvItemDialogActionSheetBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}

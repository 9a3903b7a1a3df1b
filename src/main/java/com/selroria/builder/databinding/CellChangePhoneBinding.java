/*
 * Binds cell_change_phone, a ConstraintLayout row whose only tracked child is a phone text view.
 * inflate can place the row in a parent. bind looks up that one child directly rather than through
 * an id array.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.builder.R;

/** Binding of cell_change_phone. */
public final class CellChangePhoneBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatTextView phoneTv;

  private CellChangePhoneBinding(ConstraintLayout rootView, AppCompatTextView phoneTv) {
    this.rootView = rootView;
    this.phoneTv = phoneTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellChangePhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellChangePhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row's root, which bind needs. The optional
    // addView then attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CellChangePhoneBinding bind(View rootView) {
    AppCompatTextView phoneTv = ViewBindings.findChildViewById(rootView, R.id.phone_tv);
    // A layout without phone_tv fails here, with the resource name in the message.
    if (phoneTv == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.phone_tv));
    }
    return new CellChangePhoneBinding((ConstraintLayout) rootView, phoneTv);
  }
}

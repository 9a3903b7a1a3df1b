/*
 * Relays a chip's checked-state changes first to its group controller, then to the chip's own
 * listener k, so the group's selection is already updated when k is called.
 */
package app.chip;

import android.widget.CompoundButton;

import app.callback.ChipGroupCallbackAdapter;
import app.checkable.ChipGroupCallback;
import app.checkable.ChipGroupController;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Chip chip = this.chip;
        ChipGroupCallback callback = chip.l;
        if (callback != null) {
            // A non-null l must be a ChipGroupCallbackAdapter whose target is a
            // ChipGroupController, or these casts throw ClassCastException.
            ChipGroupController controller = (ChipGroupController) ((ChipGroupCallbackAdapter) callback).target;
            // check, or uncheck honouring selectionRequired, reports whether the group's state
            // moved; only then is onCheckedStateChanged called.
            if (isChecked ? controller.check(chip) : controller.uncheck(chip, controller.selectionRequired)) {
                controller.onCheckedStateChanged();
            }
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.k;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}

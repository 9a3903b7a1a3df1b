/*
 * Keeps a chip group's controller in step with the chips added to and removed from the group, then
 * forwards each event to an optional external listener. Adding registers the chip by id, passes an
 * already checked chip to check, and gives the chip an internal checked-change adapter. Removal
 * clears that adapter and drops the chip from both the id map and the checked ids.
 */
package app.chip;

import android.view.View;
import android.view.ViewGroup;

import app.callback.ChipGroupCallbackAdapter;
import app.checkable.CheckableItem;
import app.checkable.ChipGroupController;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Called after the group's own bookkeeping, so it sees the controller already updated; may be
     * null.
     */
    public ViewGroup.OnHierarchyChangeListener externalListener;
    public final ChipGroup group;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.group = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ChipGroup chipGroup = this.group;
        // Only direct Chip children of this group are tracked; other views pass straight to the
        // external listener.
        if (parent == chipGroup && (child instanceof Chip)) {
            // -1 is View.NO_ID; a chip without an id gets a generated one, since the controller
            // keys chips by id.
            if (child.getId() == -1) {
                child.setId(View.generateViewId());
            }
            ChipGroupController chipGroupController = chipGroup.j;
            Chip chip = (Chip) child;
            chipGroupController.checkables.put(chip.getId(), chip);
            if (chip.isChecked()) {
                chipGroupController.check(chip);
            }
            // The adapter's type code 2 and its controller target are what ChipCheckedListener
            // later casts back from the chip.
            chip.setInternalOnCheckedChangeListener(new ChipGroupCallbackAdapter(2, chipGroupController));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.externalListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        ChipGroup chipGroup = this.group;
        if (parent == chipGroup && (child instanceof Chip)) {
            ChipGroupController chipGroupController = chipGroup.j;
            CheckableItem checkable = (Chip) child;
            chipGroupController.getClass();
            checkable.setInternalOnCheckedChangeListener(null);
            chipGroupController.checkables.remove(Integer.valueOf(checkable.getId()));
            chipGroupController.checkedIds.remove(checkable.getId());
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.externalListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}

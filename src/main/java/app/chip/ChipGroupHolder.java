/*
 * Wraps one ChipGroup as a GroupStateListener, with no behaviour beyond holding the group.
 */
package app.chip;

import com.google.android.material.chip.ChipGroup;

/**
 * Holder to access ChipGroup object
 */
public final class ChipGroupHolder implements GroupStateListener {
    public final ChipGroup group;

    public ChipGroupHolder(ChipGroup group) {
        this.group = group;
    }
}

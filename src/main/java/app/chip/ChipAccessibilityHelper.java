/*
 * Presents a chip to accessibility services as two virtual views and routes hit tests, node
 * contents, clicks and focus for them back to the chip. Hit testing and the visible list decide
 * when view 1 exists, and the populate methods fill each node. A click action becomes performClick
 * or a call to listener j. Focus on view 1 writes chip.p, and the close icon state is rebuilt from
 * it.
 */
package app.chip;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import app.accessibility.AccessibilityAction;
import app.accessibility.AccessibilityNodeWrapper;
import app.touch.VirtualViewHelper;

import com.google.android.material.R$string;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

// Virtual view 0 is the chip itself, virtual view 1 its close icon.
public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    /**
     * The first chip is the one queried and clicked; only the second goes to the superclass as the
     * host view.
     */
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final int virtualViewAt(float x, float y) {
        int chipZ = Chip.z;
        Chip chip = this.chip;
        // View 1 needs chip.d() to be true and the point to lie inside Chip.a(chip); every other
        // point, even one on the chip's body, resolves to view 0.
        if (chip.d() && Chip.a(chip).contains(x, y)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void visibleVirtualViews(ArrayList list) {
        // View 1 is listed only when chip.d() is true, g is non-null with closeIconVisible set,
        // and listener j exists; virtualViewAt checks just the first of these.
        list.add(0);
        int chipZ = Chip.z;
        boolean hasCloseIcon = this.chip.d();
        if (hasCloseIcon) {
            ChipBackgroundDrawable drawable = this.chip.g;
            if (drawable != null && drawable.closeIconVisible) {
                View.OnClickListener onClickListener = this.chip.j;
                if (onClickListener != null) {
                    list.add(1);
                }
            }
        }
    }

    @Override
    public final boolean performActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        boolean handled = false;
        // 16 is AccessibilityNodeInfo.ACTION_CLICK; other actions, and ids other than 0 and 1,
        // return false.
        if (action == 16) {
            Chip chip = this.chip;
            if (virtualViewId == 0) {
                return chip.performClick();
            }
            if (virtualViewId == 1) {
                boolean clicked = false;
                // 0 is SoundEffectConstants.CLICK; the sound plays even without listener j, but
                // true is returned only when j ran.
                chip.playSoundEffect(0);
                View.OnClickListener onClickListener = chip.j;
                if (onClickListener != null) {
                    onClickListener.onClick(chip);
                    clicked = true;
                }
                // Event type 1 is AccessibilityEvent.TYPE_VIEW_CLICKED, sent only while chip.v is
                // set.
                if (chip.v) {
                    chip.u.sendEventForVirtualView(1, 1);
                }
                return clicked;
            }
        }
        return handled;
    }

    @Override
    public final void populateNodeForHost(AccessibilityNodeWrapper node) {
        AccessibilityNodeInfo info = node.info;
        ChipBackgroundDrawable drawable = this.chip.g;
        boolean checkable = true;
        // A null drawable, or one without its checkable flag, gives false.
        if (drawable == null || !drawable.checkable) {
            checkable = false;
        }
        info.setCheckable(checkable);
        info.setClickable(this.chip.isClickable());
        node.setClassName(this.chip.getAccessibilityClassName());
        node.setText(this.chip.getText());
    }

    @Override
    public final void populateNodeForVirtualView(int virtualViewId, AccessibilityNodeWrapper node) {
        AccessibilityNodeInfo info = node.info;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            // A description set on the chip wins. Otherwise the chip text fills the library format
            // string, with null or empty text replaced by an empty string, and the result is
            // trimmed at both ends.
            if (closeIconContentDescription != null) {
                node.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                int resId = R$string.mtrl_chip_close_icon_content_description;
                boolean isEmpty = TextUtils.isEmpty(text);
                CharSequence str = "";
                if (!isEmpty) {
                    str = text;
                }
                node.setContentDescription(context.getString(resId, new Object[]{str}).trim());
            }
            info.setBoundsInParent(Chip.b(chip));
            node.addAction(AccessibilityAction.CLICK);
            info.setEnabled(chip.isEnabled());
            // Button's class name makes services announce the close icon as a button.
            node.setClassName(Button.class.getName());
            return;
        }
        // Any other id, including view 0, gets an empty description and bounds Chip.A; the host
        // node carries the text.
        node.setContentDescription("");
        info.setBoundsInParent(Chip.A);
    }

    @Override
    public final void virtualViewFocusChanged(int virtualViewId, boolean focused) {
        Chip chip = this.chip;
        // Only view 1 writes chip.p, but for any id the close icon state is then rebuilt from
        // chip.p.
        if (virtualViewId == 1) {
            chip.p = focused;
        }
        ChipBackgroundDrawable drawable = chip.g;
        boolean pressed = chip.p;
        boolean stateChanged = false;
        // chip.g is dereferenced directly, so it must be set by now; without a close icon,
        // stateChanged stays false and no refresh follows.
        if (drawable.closeIcon != null) {
            if (pressed) {
                stateChanged = drawable.setCloseIconState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
            } else {
                stateChanged = drawable.setCloseIconState(ChipBackgroundDrawable.DEFAULT_STATE);
            }
        }
        if (stateChanged) {
            chip.refreshDrawableState();
        }
    }
}

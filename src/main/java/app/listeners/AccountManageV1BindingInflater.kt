/*
 * Inflates the account-management layout without attaching it to a parent, then finds its two
 * required children by ID and wraps them, with the root, in a binding. Because the object is a
 * function from LayoutInflater to the binding, it can be passed wherever such a factory is
 * expected.
 */
package app.listeners

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.selroria.basic.ui.NavBar
import com.selroria.builder.R
import com.selroria.builder.main.setting.cell.CommonCell
import com.selroria.builder.databinding.ActivityAccountManageV1Binding
import androidx.viewbinding.ViewBindings

object AccountManageV1BindingInflater: (LayoutInflater) -> ActivityAccountManageV1Binding {
    override fun invoke(inflater: LayoutInflater): ActivityAccountManageV1Binding {
        val rootView = inflater.inflate(R.layout.activity_account_manage_v1, null, false)
        // The ID is kept in one variable that is reassigned before each lookup, so a missing view
        // throws a NullPointerException whose message gives that view's resource name.
        var i: Int = R.id.cancel_account_cell
        val cancelAccountCell = ViewBindings.findChildViewById<CommonCell>(rootView, i) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i)}")
        i = R.id.nav_bar
        val navBar = ViewBindings.findChildViewById<NavBar>(rootView, i) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i)}")
        // This cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        return ActivityAccountManageV1Binding(rootView as ConstraintLayout, cancelAccountCell, navBar)
    }
}

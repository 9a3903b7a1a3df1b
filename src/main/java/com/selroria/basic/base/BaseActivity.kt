/*
 * Base activity that inflates a view binding, injects router arguments, lays the window out edge
 * to edge and reacts to UI events from a view model. Subclasses pass a binding inflater to the
 * constructor, and onCreate fills binding from it. observeViewModel subscribes to the view model's
 * shared flow, sends each event through onUiEvent, and then runs the caller's block on the view
 * model. One lazily created loading helper serves every loading event. Touch dispatch also clears
 * focus from an EditText and hides the keyboard when a press lands outside it.
 */
package com.selroria.basic.base

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.therouter.TheRouter
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import android.graphics.Color
import com.selroria.basic.ktx.observeFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.selroria.basic.ui.LoadingHelper
import toast.ToastUtils
import util.ActivityTracker

abstract class BaseActivity<VB: ViewBinding>(private val bindingInflater: (LayoutInflater) -> VB) : AppCompatActivity() {
    /**
     * Set in onCreate, so reading it before super.onCreate has run throws an
     * uninitialized-property error.
     */
    lateinit var binding: VB
    /**
     * 加载框
     */
    private val loader by lazy { LoadingHelper(this) }

    /**
     * Final, so subclasses keep the tap-outside behaviour; only the first finger-down of a gesture
     * is checked.
     */
    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val touchX = event.rawX
                val touchY = event.rawY

                val location = IntArray(2)
                v.getLocationOnScreen(location)
                val left = location[0]
                val top = location[1]
                val right = left + v.getWidth()
                val bottom = top + v.getHeight()

                // The bounds are inclusive: for a field at left 100 and width 200, right is 300,
                // so a touch at rawX 300 counts as inside and one at 301 as outside.
                val isInEt = (touchX >= left) && (touchX <= right) && (touchY >= top) && (touchY <= bottom)

                if (!isInEt) {
                    v.clearFocus()
                    ActivityTracker.hideSoftInput(window)
                }
            }
        }
        // The event is always passed on, so the tapped view still gets the touch after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView can use its root, and router injection
        // comes after the content is set.
        binding = bindingInflater(layoutInflater)
        setContentView(binding.root)
        TheRouter.inject(this)

        // Lay the window out edge to edge; the system bars never use the dark style
        val statusBarDarkMode: (Resources) -> Boolean = { false }
        val navigationBarDarkMode: (Resources) -> Boolean = { false }
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT, statusBarDarkMode),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT, navigationBarDarkMode),
        )
    }

    /**
     * Open so subclasses can handle further events, or change these, by overriding and calling
     * super.
     */
    open fun onUiEvent(event: BaseUiEvent) {
        when (event) {
            is LoadingCommand -> {
                when (val state = event.state) {
                    is LoadingState.ShowLoading -> {
                        if (state.show) {
                            loader.show(state.message)
                        } else {
                            // Hiding goes straight to the helper's dialog, so a hide command
                            // dismisses whatever the last show opened.
                            loader.dialog.value.dismiss()
                        }
                    }
                    is LoadingState.Refreshing -> {

                    }
                    LoadingState.NoLoading -> {

                    }
                }
            }
            is ToastMessage -> {
                ToastUtils.show(this, event.message)
            }
        }
    }

    /**
     * The event subscription is made before the setup block runs on the view model.
     */
    fun <T: BaseViewModel<*>> observeViewModel(viewModel: T, onViewModel: T.() -> Unit) {
        viewModel.sharedFlow.asSharedFlow().observeFlow(this) { uiEvent ->
            onUiEvent(uiEvent)
        }
        viewModel.onViewModel()
    }

}

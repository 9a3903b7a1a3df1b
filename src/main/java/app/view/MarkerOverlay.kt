/*
 * Reuses one class for unrelated jobs chosen by the constructor, with the same five fields holding
 * different things in each. These jobs are a key–value store that pushes updates into per-key
 * flows, a lazy lookup of a lifecycle ViewModel, a circular reveal overlay drawn over a view, and
 * an HTTP request builder. Each method casts the fields to the types set up by one particular
 * constructor. Calling it on an instance built another way fails with ClassCastException. In the
 * reveal role, a radius of Float.MAX_VALUE marks a circle covering the whole host, and drawing,
 * opacity and reveal queries all test for it.
 */
package app.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.c2_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.f1_2
import headers.HeaderRules
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.e_2
import kotlinx.coroutines.flow.g1_2
import kotlinx.coroutines.flow.m0
import mapping.DataMapper
import net.CachePolicy
import net.HeaderList
import net.RequestPayload
import net.UrlBuilder
import net.Utilities
import shared.Geometry
import shared.InitialValues
import viewmodel.ModelExtras
import viewmodel.ModelProvider

class MarkerOverlay : Lazy<Any?> {
    /**
     * Holds the created model in the lazy role, the overlay drawable in the reveal role, a c2_2 in
     * the map role and InitialValues.TAGS in the request role. isInitialized only checks that it
     * is non-null.
     */
    @JvmField
    var cachedValue: Any? = null

    @JvmField
    var host: Any? = null

    @JvmField
    var paint: Any? = null

    @JvmField
    var container: Any? = null

    @JvmField
    var position: Any? = null

    constructor(initialState: Map<String, Any?>) {
        // Copies the initial map so later set calls never write into the caller's map. The two
        // empty maps hold the per-key flows consulted by set.
        container = initialState.toMutableMap()
        host = LinkedHashMap<Any?, Any?>()
        paint = LinkedHashMap<Any?, Any?>()
        position = LinkedHashMap<Any?, Any?>()
        cachedValue = c2_2(4, this)
    }

    constructor(
        modelClass: e_2,
        storeProducer: () -> Any?,
        factoryProducer: () -> Any?,
        extrasProducer: () -> Any?
    ) {
        // Only the producers are stored here; none of them runs until value is first read.
        this.container = modelClass
        this.host = storeProducer
        this.paint = factoryProducer
        this.position = extrasProducer
    }

    constructor(delegate: RevealDelegate) {
        container = delegate as ViewGroup
        val view = delegate as View
        host = view as ViewGroup
        // A ViewGroup skips its own drawing unless this flag is cleared, and draw relies on that
        // drawing happening.
        view.setWillNotDraw(false)
        Path()
        Paint(7)
        val scrimPaint = Paint(1)
        paint = scrimPaint
        // Colour 0 has zero alpha, so draw skips the scrim rectangle until setScrimColor gives it
        // some opacity.
        scrimPaint.setColor(0)
    }

    constructor() {
        cachedValue = InitialValues.TAGS
        // Requests start as GET with an empty header list.
        host = "GET"
        paint = HeaderList()
    }

    constructor(i: Int)

    /**
     * Appends a (mapper, type) pair; pairs keep their registration order.
     */
    fun addMapper(mapper: DataMapper, type: Class<*>) {
        (host as ArrayList<Any?>).add(Pair(mapper, type))
    }

    fun addFactory(factory: coil.fetch.g_2, type: Class<*>) {
        (position as ArrayList<Any?>).add(Pair(factory, type))
    }

    /**
     * An empty policy string removes every Cache-Control header instead of setting an empty one;
     * otherwise header replaces any earlier value.
     */
    fun cacheControl(cacheControl: CachePolicy) {
        val value = cacheControl.toString()
        if (value.isEmpty()) {
            (paint as HeaderList).removeAll("Cache-Control")
            return
        }
        header("Cache-Control", value)
    }

    fun draw(canvas: Canvas) {
        val scrimPaint = paint as Paint
        val delegateView = container as ViewGroup
        val hostView: View = host as ViewGroup
        val state = position as RevealInfo?
        if (state != null && state.radius != Float.MAX_VALUE) {
            (delegateView as RevealDelegate).drawContent(canvas)
            // The content is drawn first, and the scrim covers the full host bounds only when its
            // alpha is non-zero.
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, hostView.width.toFloat(), hostView.height.toFloat(), scrimPaint)
            }
        } else {
            (delegateView as RevealDelegate).drawContent(canvas)
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, hostView.width.toFloat(), hostView.height.toFloat(), scrimPaint)
            }
        }
        // The overlay drawable is centered on the reveal point.
        val overlay = cachedValue as Drawable?
        if (overlay != null && (position as RevealInfo?) != null) {
            val bounds: Rect = overlay.bounds
            // For a reveal centre of (100, 200) and bounds 40×20, the canvas moves by (80, 190).
            // It is moved back afterwards so later drawing on the same canvas is unaffected.
            val dx = (position as RevealInfo).centerX - bounds.width() / 2.0f
            val dy = (position as RevealInfo).centerY - bounds.height() / 2.0f
            canvas.translate(dx, dy)
            (cachedValue as Drawable).draw(canvas)
            canvas.translate(-dx, -dy)
        }
    }

    fun getRevealInfo(): RevealInfo? {
        val state = position as RevealInfo? ?: return null
        // Returns a copy so callers cannot change the stored state. The whole-view marker is
        // replaced by the distance to the furthest corner at the host's current size.
        val copy = RevealInfo(state)
        // Float.MAX_VALUE stands for a radius that covers the whole view.
        if (copy.radius == Float.MAX_VALUE) {
            val centerX = copy.centerX
            val centerY = copy.centerY
            val hostView: View = host as ViewGroup
            copy.radius = Geometry.distanceToFurthestCorner(
                centerX, centerY,
                hostView.width.toFloat(), hostView.height.toFloat()
            )
        }
        return copy
    }

    fun header(name: String, value: String) {
        val headers = paint as HeaderList
        // Both checks run before anything is removed, so a rejected header leaves the existing
        // ones in place. Removing first leaves exactly one value for the name.
        HeaderRules.checkName(name)
        HeaderRules.checkValue(value, name)
        headers.removeAll(name)
        HeaderRules.addLenient(headers, name, value)
    }

    fun isOpaque(): Boolean {
        // Opaque only when the content is opaque and no partial circle is active, since a smaller
        // circle leaves part of the view uncovered.
        if ((container as ViewGroup as RevealDelegate).isContentOpaque()) {
            val state = position as RevealInfo?
            if (state == null || state.radius == Float.MAX_VALUE) {
                return true
            }
        }
        return false
    }

    override val value: Any?
        get() {
            // The model is created once and then served from the cache. The key joins a fixed
            // prefix with the class's canonical name, so repeated lookups of one class in one
            // store use the same key.
            val cached = cachedValue as a1_2?
            if (cached == null) {
                val store = (host as () -> Any?).invoke() as f1_2
                val factory = (paint as () -> Any?).invoke() as c1_2
                val extras = (position as () -> Any?).invoke() as ModelExtras
                val provider = ModelProvider(store, factory, extras)
                val modelClass = container as e_2
                // When modelClass.b() yields null, an IllegalArgumentException is thrown and
                // nothing is cached.
                val modelCanonicalName = modelClass.b()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val created = provider.getModel(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelCanonicalName
                )
                cachedValue = created
                return created
            }
            return cached
        }

    override fun isInitialized(): Boolean = cachedValue != null

    fun method(method: String, body: RequestPayload?) {
        // A blank method is rejected. With no body, methods from POST to REPORT in the list are
        // refused, so method("POST", null) throws while method("GET", null) passes. With a body,
        // Utilities.permitsRequestBody must accept the method. Fields change only after every
        // check has passed.
        require(method.isNotEmpty()) { "method.isEmpty() == true" }
        if (body == null) {
            if (method == "POST" || method == "PUT" || method == "PATCH" ||
                method == "PROPPATCH" ||
                method == "QUERY" ||
                method == "REPORT"
            ) {
                throw IllegalArgumentException("method $method must have a request body.")
            }
        } else {
            if (!Utilities.permitsRequestBody(method)) {
                throw IllegalArgumentException("method $method must not have a request body.")
            }
        }

        this.host = method
        this.position = body
    }

    fun set(value: Any?, key: String) {
        (container as LinkedHashMap<String, Any?>).put(key, value)
        val flow = (paint as LinkedHashMap<*, *>).get(key) as m0?
        if (flow != null) {
            (flow as g1_2).h(value)
        }
        val flow2 = (position as LinkedHashMap<*, *>).get(key) as m0?
        if (flow2 != null) {
            (flow2 as g1_2).h(value)
        }
    }

    fun setOverlayDrawable(drawable: Drawable?) {
        cachedValue = drawable
        (host as ViewGroup).invalidate()
    }

    fun setScrimColor(color: Int) {
        (paint as Paint).setColor(color)
        (host as ViewGroup).invalidate()
    }

    fun setRevealInfo(state: RevealInfo?) {
        val hostView: View = host as ViewGroup
        if (state == null) {
            position = null
        } else {
            // The first state is copied so the caller's object is never kept. Later calls write
            // the new fields into the same stored instance.
            val current = position as RevealInfo?
            if (current == null) {
                position = RevealInfo(state)
            } else {
                val centerX = state.centerX
                val centerY = state.centerY
                val radius = state.radius
                current.centerX = centerX
                current.centerY = centerY
                current.radius = radius
            }
            // A radius within 0.0001 of the furthest-corner distance counts as full coverage and
            // is stored as Float.MAX_VALUE, so isOpaque and getRevealInfo then treat the circle as
            // covering the whole view.
            if (state.radius + 0.0001f >= Geometry.distanceToFurthestCorner(
                    state.centerX, state.centerY,
                    hostView.width.toFloat(),
                    hostView.height.toFloat()
                )
            ) {
                (position as RevealInfo).radius = Float.MAX_VALUE
            }
        }
        // The host is redrawn even when the reveal is cleared.
        hostView.invalidate()
    }

    fun url(url: String) {
        var normalUrl = url
        // Silently replace web socket URLs with HTTP URLs.
        if (normalUrl.startsWith("ws:", ignoreCase = true)) {
            normalUrl = "http:" + normalUrl.substring(3)
        } else if (normalUrl.startsWith("wss:", ignoreCase = true)) {
            normalUrl = "https:" + normalUrl.substring(4)
        }

        // The URL is parsed without a base, and the built result replaces any earlier URL.
        val urlBuilder = UrlBuilder(0)
        urlBuilder.parse(null, normalUrl)
        this.container = urlBuilder.build()
    }
}

/*
 * Produces the value for one routed parameter, with kind choosing the source: a class loaded by
 * name and passed to f_2.a, a one-time SoftReference entry taken from k_2.b, nothing at all, or a
 * Bundle entry read from the host Activity, Fragment or u_2 instance. Bundle values go through
 * coerceToType, which converts them or checks them against the expected type name and returns null
 * when neither works.
 */
package app.router.param

import android.app.Activity
import android.app.Fragment
import android.os.Parcelable
import com.therouter.f_2
import com.therouter.router.a_2
import com.therouter.router.k_2
import java.io.Serializable
import java.lang.ref.SoftReference
import l9.s_2
import u2.u_2
import v8.l_2

/**
 * Resolves a route argument value for a single parameter kind.
 */
class ParamResolver(val kind: Int) {

    /**
     * type and classInstance are read only by the Bundle branch; kinds 0, 1 and 2 depend on param
     * alone.
     */
    fun resolve(type: String, classInstance: Any?, param: a_2): Any? = when (kind) {
        2 -> {
            val route = param.b
            // A missing class or any exception from f_2.a yields null instead of propagating.
            try {
                Class.forName(route).run {
                    f_2.a(this)
                }
            } catch (e: Exception) {
                null
            }
        }
        1 -> {
            val tag = param.c
            if (tag in k_2.b.keys) {
                // The entry is removed as it is read, so a second resolve for the same tag returns
                // null, and a reference that has already been cleared also yields null.
                k_2.b.remove(tag)?.let {
                    (it as SoftReference<*>).get()
                }
            } else {
                null
            }
        }
        0 -> null
        else -> {
            val key = param.c
            when (classInstance) {
                is Activity -> {
                    val bundle = classInstance.intent?.extras
                    coerceToType(bundle?.get(key), type)
                }
                is Fragment -> {
                    val bundle = classInstance.arguments
                    coerceToType(bundle?.get(key), type)
                }
                is u_2 -> {
                    val bundle = classInstance.h
                    coerceToType(bundle?.get(key), type)
                }
                else -> null
            }
        }
    }

    companion object {
        @JvmStatic
        fun coerceToType(value: Any?, expectedType: String): Any? {
            if (value == null) return null
            // A value whose class name matches the expected type after both pass through s_2.N is
            // returned unchanged.
            if (s_2.N(value.javaClass.name) == s_2.N(expectedType)) return value

            if (value.javaClass.name == String::class.java.name || value.javaClass.name == "kotlin.String") {
                try {
                    return s_2.d(expectedType, value.toString())
                } catch (e: NumberFormatException) {
                    // The string does not convert to the expected type; fall through to the type checks
                }
            }

            // && binds tighter than ||, so any Parcelable or Serializable value is returned as is,
            // and only other values need a '$' check and a type match; a String that s_2.d rejects
            // is Serializable and is therefore returned unconverted.
            return if (value is Parcelable || value is Serializable || l_2.p0(value.javaClass.name, '$')
                && (s_2.o(expectedType)?.name == value.javaClass.name || s_2.o(expectedType)?.isAssignableFrom(value.javaClass) == true)) {
                value
            } else {
                null
            }
        }
    }

}

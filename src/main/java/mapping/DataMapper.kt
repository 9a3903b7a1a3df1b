/*
 * Converts an input into another form chosen by the integer type given at construction: a byte
 * array becomes a ByteBuffer, a file Uri a File, a DataWrapper its value, and a resource id or a
 * named android.resource Uri an id-based android.resource Uri. Any other type parses the input as
 * a Uri string. A null result means the input is not handled.
 */
package mapping

import android.content.ContentResolver
import android.net.Uri
import android.content.res.Resources
import coil.request.m_2
import coil.util.h_2
import java.io.File
import java.nio.ByteBuffer
import strings.StringUtils
import util.DataWrapper

/** Apply a standard mapping to the data based on [type]. */
class DataMapper(
	val type: Int,
) {

	/**
	 * Each branch casts data to the type it expects, so a mismatched input throws
	 * ClassCastException; options is read only by branches 3 and 4.
	 */
	fun map(data: Any, options: m_2): Any? {
		return when (type) {
			// Byte array to ByteBuffer
			0 -> ByteBuffer.wrap(data as ByteArray)
			// File Uri to File
			1 -> {
				data as Uri

				if (!h_2.d(data)) {
					val scheme = data.scheme
					if (scheme == null || scheme == ContentResolver.SCHEME_FILE) {
						val path = data.path
						if (StringUtils.startsWith(path.orEmpty(), '/') &&
							data.pathSegments.lastOrNull() != null
						) {
							if (data.scheme != ContentResolver.SCHEME_FILE) {
								File(data.toString())
							} else {
								data.path?.let { File(it) }
							}
						} else {
							null
						}
					} else {
						null
					}
				} else {
					null
				}
			}
			2 -> (data as DataWrapper).value
			// Resource id to android.resource Uri
			3 -> {
				val resId = (data as Number).toInt()
				val context = options.a
				try {
					// An id with no resource entry gives null instead of a Uri, whether the lookup
					// throws NotFoundException or returns null.
					if (context.resources.getResourceEntryName(resId) == null) return null
				} catch (e: Resources.NotFoundException) {
					return null
				}
				Uri.parse("android.resource://${context.packageName}/$resId")
			}
			// Named android.resource Uri to id-based android.resource Uri
			4 -> {
				data as Uri
				if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {

					val authority = data.authority
					if (authority == null || StringUtils.isEmpty(authority) || data.pathSegments.size != 2) {
						return null
					}
					val packageName = data.authority ?: ""
					val pm = options.a.packageManager
					val packgeResource = pm.getResourcesForApplication(packageName)
					val type = data.pathSegments[0]
					val path = data.pathSegments[1]
					val resId = packgeResource.getIdentifier(path, type, packageName)

					// getIdentifier returns 0 when no such resource exists, and that case throws
					// rather than returning null.
					if (resId == 0) {
						throw IllegalStateException("Invalid android.resource URI: $data")
					}

					Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName$PRE$resId")

				} else {
					null // Unhandled URI.
				}

			}
			else -> Uri.parse(data as String)
		}
	}

	private companion object {
		const val PRE = "/"
	}
}

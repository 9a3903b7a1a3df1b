/*
 * Reads and writes AppUrlInfo as a structure of two String elements, baseUrl and h5Url. Each
 * element read is stored and marked in a bit mask. The mask and both strings go to the AppUrlInfo
 * constructor, and AppUrlInfo.write$Self does the writing between beginStructure and endStructure.
 */
package app.webview

import com.selroria.common.ui.webview.AppUrlInfo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AppUrlInfoSerializer : GeneratedSerializer<AppUrlInfo> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.selroria.common.ui.webview.AppUrlInfo", this, 2
    ).apply {
        // Indexes 0 and 1 come from this order and must match the branches in deserialize.
        addElement("baseUrl", false)
        addElement("h5Url", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer()
    )

    override fun deserialize(
        decoder: Decoder
    ): AppUrlInfo {
        val input = decoder.beginStructure(descriptor)
        // bit mask of the fields that were read
        var seenFields = 0
        // Both strings start as null, so a field missing from the input reaches the constructor as
        // null with its bit clear.
        var baseUrl: String? = null
        var h5Url: String? = null

        while (true) {
            // Elements may arrive in any order. An index other than 0 or 1 throws
            // UnknownFieldException before endStructure is reached.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    baseUrl = input.decodeStringElement(descriptor, index)
                    seenFields = seenFields or 1
                }
                1 -> {
                    h5Url = input.decodeStringElement(descriptor, index)
                    // For example, input holding only h5Url leaves baseUrl null and the mask at 2.
                    seenFields = seenFields or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        return AppUrlInfo(seenFields, baseUrl, h5Url, null)
    }

    override fun serialize(encoder: Encoder, value: AppUrlInfo) {
        val output = encoder.beginStructure(descriptor)
        AppUrlInfo.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

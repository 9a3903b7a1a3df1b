/*
 * Reads and writes AppDeviceInfo as a structure of two Int elements, statusBarHeight and
 * bottomSafeHeight. Decoding takes elements in whatever order the format reports them and records
 * each one seen in a bit mask. It then passes the mask and both values to the AppDeviceInfo
 * constructor. Encoding opens the structure and lets AppDeviceInfo.write$Self write the fields
 * before closing it.
 */
package app.webview

import com.selroria.common.ui.webview.AppDeviceInfo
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
object AppDeviceInfoSerializer : GeneratedSerializer<AppDeviceInfo> {
    /**
     * Element indexes follow the addElement order, 0 then 1, and the when branches in deserialize
     * depend on that order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.selroria.common.ui.webview.AppDeviceInfo", this, 2
    ).apply {
        addElement("statusBarHeight", false)
        addElement("bottomSafeHeight", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(), Int.serializer()
    )

    override fun deserialize(
        decoder: Decoder,
    ): AppDeviceInfo {
        val input = decoder.beginStructure(descriptor)
        // bit mask of the fields that were read
        var seenFields = 0
        // An absent field stays 0, and its bit stays clear in seenFields.
        var statusBarHeight = 0
        var bottomSafeHeight = 0

        while (true) {
            // A field that appears twice overwrites the earlier value and sets the same bit again.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    statusBarHeight = input.decodeIntElement(descriptor, index)
                    // Index 0 sets bit 1 and index 1 sets bit 2, so reading both fields gives a
                    // mask of 3.
                    seenFields = seenFields or 1
                }
                1 -> {
                    bottomSafeHeight = input.decodeIntElement(descriptor, index)
                    seenFields = seenFields or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure must run after DECODE_DONE so the decoder can close the object.
        input.endStructure(descriptor)
        return AppDeviceInfo(seenFields, statusBarHeight, bottomSafeHeight, null)
    }

    override fun serialize(encoder: Encoder, value: AppDeviceInfo) {
        val output = encoder.beginStructure(descriptor)
        AppDeviceInfo.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

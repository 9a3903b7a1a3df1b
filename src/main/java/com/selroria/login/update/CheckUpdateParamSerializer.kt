/*
 * Converts CheckUpdateParam to and from kotlinx.serialization formats with three optional string
 * elements, appId, version and platform. deserialize walks the elements by index, decodes each
 * with decodeStringElement and sets one bit per element seen, then passes that mask to the
 * constructor. serialize leaves the field writing to write$Self inside the begin and end of the
 * structure.
 */
package com.selroria.login.update

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CheckUpdateParamSerializer : GeneratedSerializer<CheckUpdateParam> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.selroria.login.update.CheckUpdateParam", this, 3).apply {
        addElement("appId", isOptional = true)
        addElement("version", isOptional = true)
        addElement("platform", isOptional = true)
    }

    /**
     * Order here matches the descriptor indices 0 to 2 used when decoding.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): CheckUpdateParam {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        // One bit per field that was present in the input
        var seenMask = 0
        var appId: String? = null
        var version: String? = null
        var platform: String? = null
        var index = 0
        var done = false

        while (!done) {
            // The loop ends at -1; any index outside 0 to 2 throws UnknownFieldException.
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> done = true
                0 -> {
                    appId = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    version = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    platform = compositeDecoder.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // Example: input holding only platform gives mask 4, with appId and version left null.
        return CheckUpdateParam(seenMask, appId, version, platform, null)
    }

    override fun serialize(encoder: Encoder, value: CheckUpdateParam) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        // Field writing is delegated to CheckUpdateParam; the begin and end calls around it frame
        // the structure it writes into.
        CheckUpdateParam.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }
}

/*
 * Converts SwitchAccountParam to and from a structure with a single required string, switchUserId.
 * The descriptor and childSerializers describe that one element. deserialize reads it into a local
 * and flags its presence, then builds the object. serialize leaves the element write to
 * SwitchAccountParam.write$Self between beginStructure and endStructure.
 */
package com.selroria.login.login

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
internal object SwitchAccountParamSerializer : GeneratedSerializer<SwitchAccountParam> {
    /**
     * switchUserId is index 0 and flagged non-optional; elementsCount 1 must stay in step with the
     * addElement calls.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(serialName = "com.selroria.login.login.SwitchAccountParam", generatedSerializer = this, elementsCount = 1) {
        init {
            addElement("switchUserId", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): SwitchAccountParam {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var switchUserId: String? = null
        var cond = true
        while (cond) {
            // The loop ends when the decoder returns -1 (DECODE_DONE); an unexpected index throws
            // UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> {
                    cond = false
                }
                0 -> {
                    switchUserId = dec.decodeStringElement(descriptor, 0)
                    // Assigning 1 instead of or-ing it is equivalent here, because there is only
                    // one element bit.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // A missing switchUserId arrives here as null with seen 0.
        return SwitchAccountParam(seen, switchUserId, null)
    }

    override fun serialize(encoder: Encoder, value: SwitchAccountParam) {
        val output = encoder.beginStructure(descriptor)
        SwitchAccountParam.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

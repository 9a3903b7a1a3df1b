/*
 * Converts CodeCredentialParam to and from any kotlinx.serialization format as a structure with
 * one required string element, credential. The descriptor names that element and childSerializers
 * supplies its serializer. deserialize reads the element by index into a local and a presence
 * mask, and serialize places the write$Self call between beginStructure and endStructure.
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
internal object CodeCredentialParamSerializer : GeneratedSerializer<CodeCredentialParam> {
    /**
     * elementsCount must equal the number of addElement calls, and indices follow call order, so
     * credential is index 0; false marks it as not optional.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(serialName = "com.selroria.login.login.CodeCredentialParam", generatedSerializer = this, elementsCount = 1) {
        init {
            addElement("credential", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): CodeCredentialParam {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var credential: String? = null
        var cond = true
        while (cond) {
            // The loop ends only when the decoder returns -1, which is DECODE_DONE. Any index
            // other than 0 throws UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> {
                    cond = false
                }
                0 -> {
                    credential = dec.decodeStringElement(descriptor, 0)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // An input without credential still reaches this line with seen 0 and credential null,
        // because this method itself does not reject the missing element.
        return CodeCredentialParam(seen, credential, null)
    }

    override fun serialize(encoder: Encoder, value: CodeCredentialParam) {
        val output = encoder.beginStructure(descriptor)
        CodeCredentialParam.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

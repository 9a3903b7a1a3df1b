/*
 * Converts CodePostLoginParam to and from a structure of two required strings, code and phone. The
 * same layout is also nested as element 1 of PostLoginParam through PostLoginParamSerializer.
 * deserialize reads the elements in whatever order the decoder yields them and marks code as bit 1
 * and phone as bit 2. serialize hands the element writes to CodePostLoginParam.write$Self.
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
internal object CodePostLoginParamSerializer : GeneratedSerializer<CodePostLoginParam> {
    /**
     * The order of the addElement calls fixes the indices: code is 0 and phone is 1. Both are
     * flagged non-optional.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(serialName = "com.selroria.login.login.CodePostLoginParam", generatedSerializer = this, elementsCount = 2) {
        init {
            addElement("code", false)
            addElement("phone", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One String serializer serves both entries. The array order must match the element
        // indices, because the descriptor takes its element descriptors from here through
        // generatedSerializer = this.
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): CodePostLoginParam {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var code: String? = null
        var phone: String? = null
        var cond = true
        while (cond) {
            val index = dec.decodeElementIndex(descriptor)
            // DECODE_DONE (-1) stops the loop; indices 0 and 1 each set their own bit, and
            // anything else throws UnknownFieldException.
            when (index) {
                -1 -> {
                    cond = false
                }
                0 -> {
                    code = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    phone = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: an input holding only phone gives seen = 2, with code left null. An input
        // holding both gives seen = 3.
        return CodePostLoginParam(seen, code, phone, null)
    }

    override fun serialize(encoder: Encoder, value: CodePostLoginParam) {
        val output = encoder.beginStructure(descriptor)
        CodePostLoginParam.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

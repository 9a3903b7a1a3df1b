/*
 * Converts PostLoginParam to and from a structure with a required credential string, a required
 * nested CodePostLoginParam and an optional type string. The nested element goes through
 * CodePostLoginParamSerializer, so its code and phone form an inner structure. deserialize gathers
 * the three elements into locals and a bit mask. serialize defers the element writes to
 * PostLoginParam.write$Self.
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
internal object PostLoginParamSerializer : GeneratedSerializer<PostLoginParam> {
    /**
     * credential and param are required; type, at index 2, is the only optional element.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(serialName = "com.selroria.login.login.PostLoginParam", generatedSerializer = this, elementsCount = 3) {
        init {
            addElement("credential", false)
            addElement("param", false)
            addElement("type", true)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // Entry 1 must be the same serializer that deserialize uses for param. Entry 2 is a plain
        // String serializer, so type takes no explicit null even though it may be omitted.
        return arrayOf(stringSerializer, CodePostLoginParamSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): PostLoginParam {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var cond = true
        var credential: String? = null
        var param: CodePostLoginParam? = null
        var type: String? = null
        while (cond) {
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    cond = false
                }
                0 -> {
                    credential = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The earlier param, if any, is passed back as the previous value, so a
                    // repeated key is decoded with that value available.
                    param = dec.decodeSerializableElement(descriptor, 1, CodePostLoginParamSerializer, param)
                    seen = seen or 2
                }
                2 -> {
                    type = dec.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: an input with credential and param but no type gives seen = 1 or 2 = 3 and type
        // null.
        return PostLoginParam(seen, credential, param, type, null)
    }

    override fun serialize(encoder: Encoder, value: PostLoginParam) {
        val output = encoder.beginStructure(descriptor)
        PostLoginParam.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

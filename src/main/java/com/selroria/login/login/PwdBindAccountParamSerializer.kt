/*
 * Converts PwdBindAccountParam to and from a structure of two required strings, credential and
 * password. deserialize reads them in any order and sets bit 1 for credential and bit 2 for
 * password. It then passes the mask and both values to the constructor. serialize brackets
 * PwdBindAccountParam.write$Self with beginStructure and endStructure on the same descriptor.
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
internal object PwdBindAccountParamSerializer : GeneratedSerializer<PwdBindAccountParam> {
    /**
     * Both elements are flagged non-optional, with credential at index 0 and password at index 1,
     * matching the order of the childSerializers entries.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(serialName = "com.selroria.login.login.PwdBindAccountParam", generatedSerializer = this, elementsCount = 2) {
        init {
            addElement("credential", false)
            addElement("password", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // One shared String serializer fills both slots, so neither element accepts an explicit
        // null.
        return arrayOf(stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): PwdBindAccountParam {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var credential: String? = null
        var password: String? = null
        var cond = true
        while (cond) {
            val index = dec.decodeElementIndex(descriptor)
            // -1 (DECODE_DONE) is the only way out of the loop; indices other than 0 and 1 throw
            // UnknownFieldException.
            when (index) {
                -1 -> {
                    cond = false
                }
                0 -> {
                    credential = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // A repeated password simply overwrites the earlier value; the bit is already
                    // set.
                    password = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: an input with only password gives seen = 2 and credential null. Rejecting that
        // case is not done in this method.
        return PwdBindAccountParam(seen, credential, password, null)
    }

    override fun serialize(encoder: Encoder, value: PwdBindAccountParam) {
        val output = encoder.beginStructure(descriptor)
        PwdBindAccountParam.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

/*
 * Converts CodeCredentialResult to and from a structure holding a single required string,
 * credential. It mirrors CodeCredentialParamSerializer under a different serial name. deserialize
 * loops over element indices until the decoder signals the end, then passes the presence mask and
 * value to the constructor. Writing is left to CodeCredentialResult.write$Self, bracketed by
 * beginStructure and endStructure.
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
internal object CodeCredentialResultSerializer : GeneratedSerializer<CodeCredentialResult> {
    /**
     * The serial name differs from CodeCredentialParam's, so the two descriptors stay distinct
     * even though the element lists match.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(serialName = "com.selroria.login.login.CodeCredentialResult", generatedSerializer = this, elementsCount = 1) {
        init {
            addElement("credential", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): CodeCredentialResult {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var credential: String? = null
        var cond = true
        while (cond) {
            // -1 (DECODE_DONE) ends the loop; any index other than 0 throws UnknownFieldException.
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    cond = false
                }
                0 -> {
                    credential = dec.decodeStringElement(descriptor, 0)
                    // With one element, or-ing bit 1 gives the same result as assigning it. A
                    // repeated credential overwrites the earlier value and leaves seen at 1.
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // When credential is absent, seen stays 0 and credential stays null; no check for that
        // happens here.
        return CodeCredentialResult(seen, credential, null)
    }

    override fun serialize(encoder: Encoder, value: CodeCredentialResult) {
        val output = encoder.beginStructure(descriptor)
        CodeCredentialResult.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

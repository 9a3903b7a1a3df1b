/*
 * Converts ConfirmMergeParam to and from kotlinx.serialization formats as a structure with one
 * required string element, confirmCode, at index 0. The descriptor, childSerializers and both
 * codec methods must agree on that index. serialize writes it, and deserialize reads elements
 * until the decoder reports it is done.
 */
package com.selroria.login.login

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ConfirmMergeParamSerializer : GeneratedSerializer<ConfirmMergeParam> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.selroria.login.login.ConfirmMergeParam") {
            element<String>("confirmCode", isOptional = false)
        }

    /**
     * Lists one serializer per descriptor element in index order; here there is only the non-null
     * String serializer for confirmCode.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): ConfirmMergeParam {
        val descriptor: SerialDescriptor = this.descriptor
        val decoder_: CompositeDecoder = decoder.beginStructure(descriptor)
        var confirmCode: String? = null
        var looper = true
        loop@ while (looper) {
            // Elements may arrive in any order, and a repeated confirmCode keeps the last value.
            // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
            when (val index = decoder_.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looper = false
                }
                0 -> confirmCode = decoder_.decodeStringElement(descriptor, index)
                else -> throw UnknownFieldException(index)
            }
        }
        decoder_.endStructure(descriptor)
        // Input without confirmCode leaves the variable null, so the !! throws
        // NullPointerException rather than a serialization error.
        return ConfirmMergeParam(confirmCode!!)
    }

    override fun serialize(encoder: Encoder, value: ConfirmMergeParam) {
        val descriptor: SerialDescriptor = this.descriptor
        val encoder_ = encoder.beginStructure(descriptor)
        encoder_.encodeStringElement(descriptor, 0, value.confirmCode)
        encoder_.endStructure(descriptor)
    }
}

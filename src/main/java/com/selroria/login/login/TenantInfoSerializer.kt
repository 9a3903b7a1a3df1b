/*
 * Converts TenantInfo to and from kotlinx.serialization formats as three optional nullable
 * strings: tenantId, tenantName and tenantDomain at indices 0, 1 and 2. Each element may be
 * missing or null, so an absent field never makes decoding fail. The descriptor, childSerializers
 * and the codec methods all rely on the same index order.
 */
package com.selroria.login.login

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object TenantInfoSerializer : GeneratedSerializer<TenantInfo> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.selroria.login.login.TenantInfo") {
            element<String?>("tenantId", isOptional = true)
            element<String?>("tenantName", isOptional = true)
            element<String?>("tenantDomain", isOptional = true)
        }

    /**
     * One nullable String serializer per element, in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): TenantInfo {
        val descriptor: SerialDescriptor = this.descriptor
        val decoder_: CompositeDecoder = decoder.beginStructure(descriptor)
        var tenantId: String? = null
        var tenantName: String? = null
        var tenantDomain: String? = null
        var looper = true
        loop@ while (looper) {
            // Loops over the indices the decoder reports until DECODE_DONE. Any index above 2
            // throws UnknownFieldException, and a repeated key overwrites the earlier value.
            when (val index = decoder_.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looper = false
                }
                0 -> tenantId = decoder_.decodeNullableSerializableElement(descriptor, index, String.serializer(), tenantId)
                1 -> tenantName = decoder_.decodeNullableSerializableElement(descriptor, index, String.serializer(), tenantName)
                2 -> tenantDomain = decoder_.decodeNullableSerializableElement(descriptor, index, String.serializer(), tenantDomain)
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure follows the loop so the decoder finishes the structure opened by
        // beginStructure before the result is returned.
        decoder_.endStructure(descriptor)
        // For example, input with only tenantName "A" yields TenantInfo(null, "A", null).
        return TenantInfo(tenantId, tenantName, tenantDomain)
    }

    override fun serialize(encoder: Encoder, value: TenantInfo) {
        val descriptor: SerialDescriptor = this.descriptor
        val encoder_ = encoder.beginStructure(descriptor)
        // All three are passed to the encoder even when null.
        encoder_.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.tenantId)
        encoder_.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.tenantName)
        encoder_.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.tenantDomain)
        encoder_.endStructure(descriptor)
    }
}

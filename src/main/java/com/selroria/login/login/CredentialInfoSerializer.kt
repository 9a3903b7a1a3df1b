/*
 * Converts CredentialInfo to and from kotlinx.serialization formats as four optional nullable
 * strings: thirdAccountId, name, type and thirdId at indices 0 to 3. The descriptor fixes those
 * indices, and childSerializers lists matching nullable String serializers in the same order. The
 * two codec methods address elements by the same numbers, so adding or reordering a field means
 * changing all four places together.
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
object CredentialInfoSerializer : GeneratedSerializer<CredentialInfo> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.selroria.login.login.CredentialInfo") {
            // Each element is marked optional, so input may omit it; deserialize then leaves that
            // property null.
            element<String?>("thirdAccountId", isOptional = true)
            element<String?>("name", isOptional = true)
            element<String?>("type", isOptional = true)
            element<String?>("thirdId", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): CredentialInfo {
        val descriptor: SerialDescriptor = this.descriptor
        val decoder_: CompositeDecoder = decoder.beginStructure(descriptor)
        var thirdAccountId: String? = null
        var name: String? = null
        var type: String? = null
        var thirdId: String? = null
        var looper = true
        loop@ while (looper) {
            // Reads indices in whatever order the decoder yields them until DECODE_DONE, and an
            // index outside 0 to 3 throws UnknownFieldException. If a key repeats, the later value
            // replaces the earlier one.
            when (val index = decoder_.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looper = false
                }
                0 -> thirdAccountId = decoder_.decodeNullableSerializableElement(descriptor, index, String.serializer(), thirdAccountId)
                1 -> name = decoder_.decodeNullableSerializableElement(descriptor, index, String.serializer(), name)
                2 -> type = decoder_.decodeNullableSerializableElement(descriptor, index, String.serializer(), type)
                3 -> thirdId = decoder_.decodeNullableSerializableElement(descriptor, index, String.serializer(), thirdId)
                else -> throw UnknownFieldException(index)
            }
        }
        decoder_.endStructure(descriptor)
        // No field is required, so empty input such as {} in JSON yields CredentialInfo(null,
        // null, null, null).
        return CredentialInfo(thirdAccountId, name, type, thirdId)
    }

    override fun serialize(encoder: Encoder, value: CredentialInfo) {
        val descriptor: SerialDescriptor = this.descriptor
        val encoder_ = encoder.beginStructure(descriptor)
        // Every element is passed to the encoder, nulls included; whether a null appears in the
        // output is up to the format.
        encoder_.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.thirdAccountId)
        encoder_.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
        encoder_.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.type)
        encoder_.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.thirdId)
        encoder_.endStructure(descriptor)
    }
}

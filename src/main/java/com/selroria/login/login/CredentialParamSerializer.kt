/*
 * Converts CredentialParam to and from kotlinx.serialization formats as seven elements: six
 * strings and a nested CodeCredentialParam handled by CodeCredentialParamSerializer. type, action
 * and deviceType are optional but non-null, and they get fallback values when absent. scope,
 * captchaCode and verificationCode are optional and nullable, and param is the only required
 * element. The descriptor, childSerializers and both codec methods share the index order 0 to 6,
 * so a change to one must be mirrored in the others.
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
object CredentialParamSerializer : GeneratedSerializer<CredentialParam> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.selroria.login.login.CredentialParam") {
            element<String>("type", isOptional = true)
            element<String>("action", isOptional = true)
            element<String?>("scope", isOptional = true)
            element<String>("deviceType", isOptional = true)
            element<String?>("captchaCode", isOptional = true)
            element<String?>("verificationCode", isOptional = true)
            // The nested element reuses the descriptor of CodeCredentialParamSerializer, so the
            // structure of param is defined there.
            element("param", CodeCredentialParamSerializer.descriptor, isOptional = false)
        }

    /**
     * Non-null String serializers at indices 0, 1 and 3 and nullable ones at 2, 4 and 5 mirror how
     * deserialize reads each index.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            CodeCredentialParamSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): CredentialParam {
        val descriptor: SerialDescriptor = this.descriptor
        val decoder_: CompositeDecoder = decoder.beginStructure(descriptor)
        var type: String? = null
        var action: String? = null
        var scope: String? = null
        var deviceType: String? = null
        var captchaCode: String? = null
        var verificationCode: String? = null
        var param: CodeCredentialParam? = null
        var looper = true
        loop@ while (looper) {
            // Indices may come in any order. Unknown ones throw UnknownFieldException, and a
            // repeated key keeps its last value.
            when (val index = decoder_.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    looper = false
                }
                0 -> type = decoder_.decodeStringElement(descriptor, index)
                1 -> action = decoder_.decodeStringElement(descriptor, index)
                2 -> scope = decoder_.decodeNullableSerializableElement(descriptor, index, String.serializer(), scope)
                3 -> deviceType = decoder_.decodeStringElement(descriptor, index)
                4 -> captchaCode = decoder_.decodeNullableSerializableElement(descriptor, index, String.serializer(), captchaCode)
                5 -> verificationCode = decoder_.decodeNullableSerializableElement(descriptor, index, String.serializer(), verificationCode)
                6 -> param = decoder_.decodeSerializableElement(descriptor, index, CodeCredentialParamSerializer, param)
                else -> throw UnknownFieldException(index)
            }
        }
        decoder_.endStructure(descriptor)
        // Absent type, action and deviceType take the class's defaults; input lacking param throws NullPointerException here.
        return CredentialParam(type ?: "code", action ?: "login", scope, deviceType ?: "APP", captchaCode, verificationCode, param!!)
    }

    override fun serialize(encoder: Encoder, value: CredentialParam) {
        val descriptor: SerialDescriptor = this.descriptor
        val encoder_ = encoder.beginStructure(descriptor)
        // This method writes every element without checking for defaults, so fallback values such
        // as "code" or "APP" are sent even when the caller never set them. Nulls are passed to the
        // encoder as well.
        encoder_.encodeStringElement(descriptor, 0, value.type)
        encoder_.encodeStringElement(descriptor, 1, value.action)
        encoder_.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.scope)
        encoder_.encodeStringElement(descriptor, 3, value.deviceType)
        encoder_.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.captchaCode)
        encoder_.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.verificationCode)
        encoder_.encodeSerializableElement(descriptor, 6, CodeCredentialParamSerializer, value.param)
        encoder_.endStructure(descriptor)
    }
}

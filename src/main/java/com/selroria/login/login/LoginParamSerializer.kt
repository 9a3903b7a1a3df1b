/*
 * Converts LoginParam to and from a seven-element structure: scope and a nested
 * AccountCredentialParam are required, while type, action, deviceType, captchaCode and
 * verificationCode are optional. The nested param is read and written through
 * AccountCredentialParamSerializer, so its inner shape comes from that serializer. deserialize
 * accepts the elements in any order, records each in a bit mask and hands mask and values to the
 * LoginParam constructor. serialize leaves the element writes to LoginParam.write$Self.
 */
package com.selroria.login.login

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object LoginParamSerializer : GeneratedSerializer<LoginParam> {
    /**
     * elementsCount 7 matches the seven addElement calls. true on the last five marks them
     * optional, so an input may leave them out.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(serialName = "com.selroria.login.login.LoginParam", generatedSerializer = this, elementsCount = 7) {
        init {
            addElement("scope", false)
            addElement("param", false)
            addElement("type", true)
            addElement("action", true)
            addElement("deviceType", true)
            addElement("captchaCode", true)
            addElement("verificationCode", true)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // captchaCode and verificationCode each get a nullable wrapper and accept an explicit
        // null. type, action and deviceType are optional too, but they use the plain String
        // serializer, so when present they must hold a string.
        val nullableString = stringSerializer.nullable
        val nullableString2 = stringSerializer.nullable
        return arrayOf(stringSerializer, AccountCredentialParamSerializer, stringSerializer, stringSerializer, stringSerializer, nullableString, nullableString2)
    }

    override fun deserialize(decoder: Decoder): LoginParam {
        val dec = decoder.beginStructure(descriptor)
        // Bit n is set once element n has been read
        var seen = 0
        var cond = true
        var scope: String? = null
        var param: AccountCredentialParam? = null
        var type: String? = null
        var action: String? = null
        var deviceType: String? = null
        var captchaCode: String? = null
        var verificationCode: String? = null
        while (cond) {
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    cond = false
                }
                0 -> {
                    scope = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The current param is passed as the previous value, so if the input repeats
                    // param, the decoder receives the earlier result.
                    param = dec.decodeSerializableElement(descriptor, 1, AccountCredentialParamSerializer, param)
                    seen = seen or 2
                }
                2 -> {
                    // Because decodeStringElement reads a plain string, this element has no path
                    // for storing an explicit null, unlike elements 5 and 6.
                    type = dec.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    action = dec.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    deviceType = dec.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    // An explicit null is accepted here and still sets bit 32, so the mask
                    // distinguishes a present null from a missing key.
                    captchaCode = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), captchaCode)
                    seen = seen or 32
                }
                6 -> {
                    verificationCode = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), verificationCode)
                    seen = seen or 64
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: an input with scope, param and captchaCode gives seen = 1 or 2 or 32 = 35,
        // leaving type, action, deviceType and verificationCode null. The trailing null fills the
        // constructor's last parameter.
        return LoginParam(seen, scope, param, type, action, deviceType, captchaCode, verificationCode, null)
    }

    override fun serialize(encoder: Encoder, value: LoginParam) {
        val output = encoder.beginStructure(descriptor)
        LoginParam.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

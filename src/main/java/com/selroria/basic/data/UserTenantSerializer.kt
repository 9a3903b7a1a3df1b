/*
 * Converts UserTenant to and from any kotlinx.serialization format as a structure of seven
 * optional, nullable elements: five strings, the Int status at index 5 and the Boolean
 * isDisabledLogin at index 6. The descriptor fixes the element indices, and childSerializers, the
 * when branches in deserialize and the encode calls in serialize all share them. Adding, removing
 * or reordering an element therefore means changing all four together. Decoding accepts the
 * elements in any order and leaves missing ones null. Encoding writes all seven in index order,
 * null or not.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selroria.basic.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object UserTenantSerializer: GeneratedSerializer<UserTenant> {
    /**
     * The count 7 must equal the number of addElement calls. By their position, tenantName gets
     * index 0 and isDisabledLogin gets index 6.
     */
    private val pluginGeneratedSerialDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.basic.data.UserTenant", this, 7).apply {
            addElement(name = "tenantName", isOptional = true)
            addElement(name = "userId", isOptional = true)
            addElement(name = "username", isOptional = true)
            addElement(name = "realName", isOptional = true)
            addElement(name = "userType", isOptional = true)
            addElement(name = "status", isOptional = true)
            addElement(name = "isDisabledLogin", isOptional = true)
        }

    override val descriptor: SerialDescriptor = pluginGeneratedSerialDescriptor

    /**
     * Positions 5 and 6 are the only non-string entries, Int and Boolean. They match the
     * deserializers used for those indices below.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, Boolean.serializer().nullable)

    override fun deserialize(decoder: Decoder): UserTenant {
        var tenantName: String? = null
        var userId: String? = null
        var username: String? = null
        var realName: String? = null
        var userType: String? = null
        var status: Int? = null
        var isDisabledLogin: Boolean? = null
        // The composite decoder shadows the parameter. Every element read and the final
        // endStructure go through it.
        val decoder = decoder.beginStructure(descriptor)
        while (true) {
            // Example: for input {"status":1,"tenantName":"T"} the decoder returns index 5, then
            // 0, then -1. The result has status = 1, tenantName = "T" and the other five fields
            // null.
            when (val decodeElementIndex = decoder.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    tenantName = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = tenantName
                    )
                }
                1 -> {
                    userId = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = String.serializer(),
                        previousValue = userId
                    )
                }
                2 -> {
                    username = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = String.serializer(),
                        previousValue = username
                    )
                }
                3 -> {
                    realName = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = String.serializer(),
                        previousValue = realName
                    )
                }
                4 -> {
                    userType = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = String.serializer(),
                        previousValue = userType
                    )
                }
                5 -> {
                    // status is decoded with Int.serializer(). A repeated status key is read again
                    // with the earlier value passed as previousValue, and the newly returned value
                    // is kept.
                    status = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = Int.serializer(),
                        previousValue = status
                    )
                }
                6 -> {
                    isDisabledLogin = decoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 6,
                        deserializer = Boolean.serializer(),
                        previousValue = isDisabledLogin
                    )
                }
                else -> {
                    // Indices outside 0 to 6 end decoding with this exception, which carries the
                    // index.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        decoder.endStructure(descriptor)
        // The UserTenant is built only after the loop and endStructure finish, so a failed decode
        // throws before any UserTenant is returned.
        return UserTenant(
            tenantName = tenantName,
            userId = userId,
            username = username,
            realName = realName,
            userType = userType,
            status = status,
            isDisabledLogin = isDisabledLogin
        )
    }

    override fun serialize(encoder: Encoder, value: UserTenant): Unit {
        // Elements are handed to the encoder in index order 0 to 6 with the same descriptor, so
        // the encoder pairs each value with its name.
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = String.serializer().nullable,
            value = value.tenantName
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = String.serializer().nullable,
            value = value.userId
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 2,
            serializer = String.serializer().nullable,
            value = value.username
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 3,
            serializer = String.serializer().nullable,
            value = value.realName
        )
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 4,
            serializer = String.serializer().nullable,
            value = value.userType
        )
        // status uses Int.serializer().nullable, so a null status is passed to the encoder as null
        // rather than as a number.
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 5,
            serializer = Int.serializer().nullable,
            value = value.status
        )
        // isDisabledLogin likewise goes through Boolean.serializer().nullable as the last element.
        encoder.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 6,
            serializer = Boolean.serializer().nullable,
            value = value.isDisabledLogin
        )
        // Closes the structure after all seven elements, including null ones, have been passed to
        // the encoder.
        encoder.endStructure(descriptor)
    }
}

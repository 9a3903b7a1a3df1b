/*
 * Converts LoginResult to and from a structure of three optional, nullable strings at indices 0, 1
 * and 2: pwdStatus, token and refreshToken. deserialize takes element indices from the decoder in
 * any order until it returns -1, keeps each string and sets the matching bit in flags, then calls
 * the constructor with both. serialize wraps the class's write$Self routine in beginStructure and
 * endStructure, which must be called in that order on the same descriptor.
 */
package com.selroria.login.login

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object LoginResultSerializer : GeneratedSerializer<LoginResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.login.login.LoginResult", this, 3).apply {
            addElement("pwdStatus", true)
            addElement("token", true)
            addElement("refreshToken", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): LoginResult {
        val descriptor = descriptor
        val decDelegate = decoder.beginStructure(descriptor)
        // A response with token and refreshToken but no pwdStatus leaves flags at 0b110 = 6, and
        // with all three it is 0b111 = 7.
        var flags = 0
        var pwdStatus:String? = null
        var token:String? = null
        var refreshToken:String? = null

        loop@ while(true){
            when(val i = decDelegate.decodeElementIndex(descriptor)){
                -1 -> break@loop
                0 -> {
                    pwdStatus = decDelegate.decodeNullableSerializableElement(descriptor,i,String.serializer(),pwdStatus)
                    flags = flags or 0b1
                }
                1 -> {
                    token = decDelegate.decodeNullableSerializableElement(descriptor,i,String.serializer(),token)
                    flags = flags or 0b10
                }
                2 -> {
                    // A repeated key overwrites the earlier value while its bit stays set, so the
                    // last occurrence wins.
                    refreshToken = decDelegate.decodeNullableSerializableElement(descriptor,i,String.serializer(),refreshToken)
                    flags = flags or 0b100
                }
                else -> {
                    throw UnknownFieldException(i)
                }
            }
        }
        decDelegate.endStructure(descriptor)
        return LoginResult(flags,pwdStatus,token,refreshToken,null)

    }

    override fun serialize(encoder: Encoder, value: LoginResult) {
        val descriptor = descriptor
        val encDelegate = encoder.beginStructure(descriptor)
        LoginResult.`write$Self`(value,encDelegate,descriptor)
        encDelegate.endStructure(descriptor)
    }

}

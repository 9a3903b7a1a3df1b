/*
 * Converts AccountCredentialParam to and from any kotlinx.serialization format as a structure of
 * two required strings: credential at index 0 and password at index 1. The descriptor fixes those
 * names and indices, and childSerializers lists the element serializers in the same order.
 * deserialize reads the elements in whatever order the decoder yields them. serialize hands the
 * field writing to the class's own write$Self routine.
 */
package com.selroria.login.login

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.serializer

object AccountCredentialParamSerializer : GeneratedSerializer<AccountCredentialParam> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.login.login.AccountCredentialParam", this, 2).apply {
            addElement("credential", false)
            addElement("password", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): AccountCredentialParam {
        val descriptor = descriptor
        val decDelegate = decoder.beginStructure(descriptor)
        // Bit i is set when element i is read. After both elements flags is 0b11 = 3, and with
        // only password it is 0b10 = 2; the mask goes to the constructor alongside the values.
        var flags = 0
        var credential:String? = null
        var pwd:String? = null

        loop@ while(true){
            when(val i = decDelegate.decodeElementIndex(descriptor)){
                -1 -> break@loop
                0 -> {
                    credential = decDelegate.decodeStringElement(descriptor,i)
                    flags = flags or 0b1
                }
                1 -> {
                    pwd = decDelegate.decodeStringElement(descriptor,i)
                    flags = flags or 0b10
                }
                else -> {
                    throw UnknownFieldException(i)
                }
            }
        }
        decDelegate.endStructure(descriptor)
        return AccountCredentialParam(flags,credential,pwd,null)

    }

    override fun serialize(encoder: Encoder, value: AccountCredentialParam) {
        val descriptor = descriptor
        val encDelegate = encoder.beginStructure(descriptor)
        AccountCredentialParam.`write$Self`(value,encDelegate,descriptor)
        encDelegate.endStructure(descriptor)
    }
}

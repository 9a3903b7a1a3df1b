/*
 * Converts BindAccountParam to and from a two-element structure: an optional string type at index
 * 0 and a required param at index 1, whose nested content PwdBindAccountParamSerializer handles.
 * deserialize loops over the element indices the decoder reports, records each one read in a bit
 * mask, and passes the values and the mask to the class constructor. serialize wraps the class's
 * write$Self routine in beginStructure and endStructure.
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

object BindAccountParamSerializer : GeneratedSerializer<BindAccountParam> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.login.login.BindAccountParam", this, 2).apply {
            addElement("type", true)
            addElement("param", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), PwdBindAccountParamSerializer)
    }

    override fun deserialize(decoder: Decoder): BindAccountParam {
        val descriptor = descriptor
        val decDelegate = decoder.beginStructure(descriptor)
        // With only param present, flags ends as 0b10 = 2, which leaves bit 0 clear, so type is
        // known to be absent rather than read.
        var flags = 0
        var type:String? = null
        var param:PwdBindAccountParam? = null

        loop@ while(true){
            when(val i = decDelegate.decodeElementIndex(descriptor)){
                -1 -> break@loop
                0 -> {
                    type = decDelegate.decodeStringElement(descriptor,i)
                    flags = flags or 0b1
                }
                1 -> {
                    // The current param is passed as the previous value, so a repeated param key
                    // is decoded with the earlier result handed to the decoder.
                    param = decDelegate.decodeSerializableElement(descriptor,i,PwdBindAccountParamSerializer,param)
                    flags = flags or 0b10
                }
                else -> {
                    throw UnknownFieldException(i)
                }
            }
        }
        decDelegate.endStructure(descriptor)
        return BindAccountParam(flags,type,param,null)

    }

    override fun serialize(encoder: Encoder, value: BindAccountParam) {
        val descriptor = descriptor
        val encDelegate = encoder.beginStructure(descriptor)
        BindAccountParam.`write$Self`(value,encDelegate,descriptor)
        encDelegate.endStructure(descriptor)
    }
}

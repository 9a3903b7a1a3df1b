/*
 * Converts LogoConfig to and from a structure with one optional, nullable element,
 * startupLogoInfo, whose contents LogoInfoSerializer handles as a nested structure. deserialize
 * reads until the decoder returns -1 and passes the value, with a one-bit presence mask, to the
 * constructor. serialize brackets the class's write$Self routine with beginStructure and
 * endStructure.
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

object LogoConfigSerializer : GeneratedSerializer<LogoConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selroria.login.login.LogoConfig", this, 1).apply {
            addElement("startupLogoInfo", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LogoInfoSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): LogoConfig {
        val descriptor = descriptor
        val decDelegate = decoder.beginStructure(descriptor)
        // Input with no startupLogoInfo key leaves flags at 0, and input that holds it, even as
        // null, sets flags to 1.
        var flags = 0
        var startupLogoInfo:LogoInfo? = null

        loop@ while(true){
            when(val i = decDelegate.decodeElementIndex(descriptor)){
                -1 -> break@loop
                0 -> {
                    startupLogoInfo = decDelegate.decodeNullableSerializableElement(descriptor,i,LogoInfoSerializer,startupLogoInfo)
                    flags = flags or 0b1
                }
                else -> {
                    // Any index but 0 is outside the single declared element and ends decoding
                    // with UnknownFieldException.
                    throw UnknownFieldException(i)
                }
            }
        }
        decDelegate.endStructure(descriptor)
        return LogoConfig(flags,startupLogoInfo,null)

    }

    override fun serialize(encoder: Encoder, value: LogoConfig) {
        val descriptor = descriptor
        val encDelegate = encoder.beginStructure(descriptor)
        LogoConfig.`write$Self`(value,encDelegate,descriptor)
        encDelegate.endStructure(descriptor)
    }
}

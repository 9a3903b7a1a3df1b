/*
 * Reads and writes AppUserInfo as two elements: a String refreshToken and a nullable User encoded
 * by UserSerializer. The decode loop fills whichever elements the input reports and tracks them in
 * a bit mask. It then builds AppUserInfo from the mask and the values. Serialization delegates
 * field writing to AppUserInfo.write$Self inside one structure.
 */
package app.webview

import com.selroria.basic.data.User
import com.selroria.basic.data.UserSerializer
import com.selroria.common.ui.webview.AppUserInfo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AppUserInfoSerializer : GeneratedSerializer<AppUserInfo> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.selroria.common.ui.webview.AppUserInfo", this, 2
    ).apply {
        addElement("refreshToken", false)
        addElement("user", false)
    }

    /**
     * The user serializer is wrapped as nullable, so an explicit null user is accepted.
     * refreshToken has no such wrapper.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), UserSerializer.nullable
    )

    override fun deserialize(
        decoder: Decoder
    ): AppUserInfo {
        val input = decoder.beginStructure(descriptor)
        // bit mask of the fields that were read
        var seenFields = 0
        var refreshToken: String? = null
        // Both locals start as null. A missing element leaves its value null and its mask bit
        // unset.
        var user: User? = null

        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    refreshToken = input.decodeStringElement(descriptor, index)
                    seenFields = seenFields or 1
                }
                1 -> {
                    // The current user is passed as the previous value, so a second user element
                    // is decoded with the first one as its prior value.
                    user = input.decodeNullableSerializableElement(descriptor, index, UserSerializer, user)
                    // Bit 2 marks user and bit 1 marks refreshToken, so a mask of 3 means both
                    // were present.
                    seenFields = seenFields or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Closing the structure here, after DECODE_DONE, keeps the decoder positioned correctly
        // for whatever follows.
        input.endStructure(descriptor)
        return AppUserInfo(seenFields, refreshToken, user, null)
    }

    override fun serialize(encoder: Encoder, value: AppUserInfo) {
        val output = encoder.beginStructure(descriptor)
        AppUserInfo.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

/*
 * Converts PackageDownloadInfo to and from kotlinx.serialization formats. It carries the package
 * URL, file name, size and expected MD5 that UpdateViewModel uses when downloading, and
 * AppUpdateInfoSerializer calls it for its nested packageDownloadInfo element. All four elements
 * are optional and nullable. deserialize collects them by index, records presence in a bit mask
 * and builds the object, while serialize lets write$Self fill an opened structure.
 */
package com.selroria.login.update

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
object PackageDownloadInfoSerializer : GeneratedSerializer<PackageDownloadInfo> {
    /**
     * Indices 0 to 3 here are the ones matched in deserialize and the bit positions 1, 2, 4 and 8.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.selroria.login.update.PackageDownloadInfo", this, 4).apply {
        addElement("url", isOptional = true)
        addElement("fileName", isOptional = true)
        addElement("fileSize", isOptional = true)
        addElement("fileMD5", isOptional = true)
    }

    /**
     * fileSize uses the Long serializer, so sizes beyond the Int range decode without overflow.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): PackageDownloadInfo {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        // One bit per field that was present in the input
        var seenMask = 0
        var url: String? = null
        var fileName: String? = null
        var fileSize: Long? = null
        var fileMD5: String? = null
        var index = 0
        var done = false

        while (!done) {
            // Index -1 ends reading; any other index outside 0 to 3 throws UnknownFieldException.
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> done = true
                0 -> {
                    url = compositeDecoder.decodeNullableSerializableElement(descriptor, 0,
                        String.serializer(), url)
                    seenMask = seenMask or 1
                }
                1 -> {
                    fileName = compositeDecoder.decodeNullableSerializableElement(descriptor, 1,
                        String.serializer(), fileName)
                    seenMask = seenMask or 2
                }
                2 -> {
                    // An explicit null keeps fileSize null, and UpdateViewModel then falls back to
                    // 0 when starting the download.
                    fileSize = compositeDecoder.decodeNullableSerializableElement(descriptor, 2,
                        Long.serializer(), fileSize)
                    seenMask = seenMask or 4
                }
                3 -> {
                    fileMD5 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3,
                        String.serializer(), fileMD5)
                    seenMask = seenMask or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // Example: url and fileMD5 present gives mask 1 or 8 = 9, with fileName and fileSize null.
        return PackageDownloadInfo(seenMask, url, fileName, fileSize, fileMD5, null)
    }

    override fun serialize(encoder: Encoder, value: PackageDownloadInfo) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        // Must run between beginStructure and endStructure, which frame the object it writes.
        PackageDownloadInfo.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }
}

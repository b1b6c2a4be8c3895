/*
 * Writes bytes to a new temp file and returns its path, or null if any step throws.
 */
package com.quanoto.iprenatal.repository

import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import javax.inject.Inject

class BlobRepository @Inject constructor() {

    fun store(data: ByteArray, extension: String): String? {
        val uuid = UUID.randomUUID().toString()
        val file = try {
            // The UUID is the name prefix and extension the suffix, so ".wav" yields a name ending
            // ".wav".
            val tempFile = File.createTempFile(uuid, extension)
            tempFile.deleteOnExit()

            FileOutputStream(tempFile).use { it.write(data) }
            tempFile
        } catch (e: Exception) {
            null
        }
        return file?.path
    }
}

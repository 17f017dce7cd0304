// Stand-in for androidx.exifinterface's ExifInterface (Google's repository only), which Glide reads
// image orientation through; the framework's android.media.ExifInterface does the work.
package androidx.exifinterface.media

import java.io.InputStream

class ExifInterface(inputStream: InputStream) {
    private val exif = android.media.ExifInterface(inputStream)

    fun getAttributeInt(tag: String, defaultValue: Int): Int = exif.getAttributeInt(tag, defaultValue)
}

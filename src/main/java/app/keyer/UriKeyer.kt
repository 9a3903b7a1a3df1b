package app.keyer

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.m_2

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: m_2): String {
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resources can differ between day and night mode, so the key includes the night-mode bits.
            return "${data}-${options.a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        }
        // All other schemes are keyed by the URI string alone, whatever the configuration.
        return data.toString()
    }
}

// The R class an Android build generates for Glide's one resource: the id its view targets tag
// views with. res/values/ids.xml declares it and res/values/public.xml pins it to this value.
package com.bumptech.glide

object R {
    object id {
        const val glide_custom_view_target_tag = 0x7f0900dc
    }
}

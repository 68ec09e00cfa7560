/* Stand-in for Glide (an AAR, not served): GlideModule, a module named in the manifest's meta-data. */
package com.bumptech.glide.module;

public interface GlideModule {
}

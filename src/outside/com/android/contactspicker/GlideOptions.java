/*
 * Narrows Glide's request options so that chained calls keep the GlideOptions type. Most overrides
 * call the superclass method and cast its result. Each cast depends on the superclass returning an
 * object of this runtime class, and throws ClassCastException otherwise. lock and downsample work
 * through the flag field and set instead.
 */
package com.android.contactspicker;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy$2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy$None;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public final class GlideOptions extends RequestOptions {
    @Override
    public final GlideOptions apply(BaseRequestOptions baseRequestOptions) {
        return (GlideOptions) super.apply(baseRequestOptions);
    }

    @Override
    public final BaseRequestOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final BaseRequestOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (GlideOptions) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy$2 diskCacheStrategy$2) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy$2);
    }

    /**
     * Stores the strategy under DownsampleStrategy$None.OPTION through this class's set, whose
     * cast checks the returned type; nothing goes back to the caller.
     */
    @Override
    public final void downsample(DownsampleStrategy$None downsampleStrategy$None) {
        Option option = DownsampleStrategy$None.OPTION;
        GlideOptions glideOptions = (GlideOptions) set(option, downsampleStrategy$None);
    }

    /**
     * Sets the lock flag on this same object and returns it, without making a copy.
     */
    @Override
    public final BaseRequestOptions lock() {
        this.isLocked = true;
        return this;
    }

    @Override
    public final BaseRequestOptions onlyRetrieveFromCache() {
        return (GlideOptions) super.onlyRetrieveFromCache();
    }

    /**
     * Both ints go to the superclass override unchanged; no range check happens here.
     */
    @Override
    public final BaseRequestOptions override(int i, int i2) {
        return (GlideOptions) super.override(i, i2);
    }

    @Override
    public final BaseRequestOptions priority() {
        return (GlideOptions) super.priority();
    }

    @Override
    public final BaseRequestOptions set(Option option, Object obj) {
        return (GlideOptions) super.set(option, obj);
    }

    @Override
    public final BaseRequestOptions signature(ObjectKey objectKey) {
        return (GlideOptions) super.signature(objectKey);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache() {
        return (GlideOptions) super.skipMemoryCache();
    }

    @Override
    public final BaseRequestOptions useAnimationPool() {
        return (GlideOptions) super.useAnimationPool();
    }
}

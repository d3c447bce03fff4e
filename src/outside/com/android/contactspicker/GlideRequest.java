/*
 * Narrows Glide's request builder so that chained calls keep the GlideRequest type, including the
 * options methods applied in the same chain. Most overrides call the superclass method and cast
 * the result. Each cast depends on that method returning an object of this runtime class. load,
 * lock and downsample take other paths, and the constructor only forwards to RequestBuilder.
 */
package com.android.contactspicker;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.ktx.FlowTarget;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy$2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy$None;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public final class GlideRequest extends RequestBuilder {
    /**
     * Registers the FlowTarget as a listener on this request through the superclass, then casts
     * the result back.
     */
    @Override
    public final RequestBuilder addListener(FlowTarget flowTarget) {
        return (GlideRequest) super.addListener(flowTarget);
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions baseRequestOptions) {
        return (GlideRequest) super.apply(baseRequestOptions);
    }

    @Override
    public final RequestBuilder clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (GlideRequest) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy$2 diskCacheStrategy$2) {
        return (GlideRequest) super.diskCacheStrategy(diskCacheStrategy$2);
    }

    /**
     * Routes the strategy through this class's set under DownsampleStrategy$None.OPTION; the cast
     * checks the returned type, and the request is returned for chaining.
     */
    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy$None downsampleStrategy$None) {
        Option option = DownsampleStrategy$None.OPTION;
        GlideRequest glideRequest = (GlideRequest) set(option, downsampleStrategy$None);
        return glideRequest;
    }

    /**
     * Calls loadGeneric rather than super.load, so any object can go in as the model, and the
     * result is cast back.
     */
    @Override
    public final RequestBuilder load(Object obj) {
        return (GlideRequest) loadGeneric(obj);
    }

    @Override
    public final BaseRequestOptions lock() {
        // Flips isLocked on this builder itself and returns it, with no copy.
        this.isLocked = true;
        return this;
    }

    @Override
    public final BaseRequestOptions onlyRetrieveFromCache() {
        return (GlideRequest) super.onlyRetrieveFromCache();
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions override(int i, int i2) {
        return (GlideRequest) super.override(i, i2);
    }

    @Override
    public final BaseRequestOptions priority() {
        return (GlideRequest) super.priority();
    }

    @Override
    public final BaseRequestOptions set(Option option, Object obj) {
        return (GlideRequest) super.set(option, obj);
    }

    @Override
    public final BaseRequestOptions signature(ObjectKey objectKey) {
        return (GlideRequest) super.signature(objectKey);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache() {
        return (GlideRequest) super.skipMemoryCache();
    }

    @Override
    public final BaseRequestOptions useAnimationPool() {
        return (GlideRequest) super.useAnimationPool();
    }

    /**
     * Passes the Glide instance, request manager, resource class and context straight to
     * RequestBuilder.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }
}

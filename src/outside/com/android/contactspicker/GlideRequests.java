/*
 * A request manager that makes the request builders it hands out GlideRequest instances and stores
 * its options as GlideOptions. as builds a GlideRequest directly. asBitmap and load take the
 * superclass result and cast it to GlideRequest. asDrawable goes through as with Drawable.
 */
package com.android.contactspicker;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.ApplicationLifecycle;
import com.bumptech.glide.manager.EmptyRequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequests extends RequestManager {
    @Override
    public final RequestBuilder as(Class cls) {
        // The builder shares this manager's glide and context, and the resource class is passed
        // through unchanged.
        return new GlideRequest(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (GlideRequest) as(Drawable.class);
    }

    @Override
    public final RequestBuilder load(Object obj) {
        return (GlideRequest) super.load(obj);
    }

    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already GlideOptions are stored as given. Any other RequestOptions is
        // applied onto a new GlideOptions first, so the stored options always have that type.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    public GlideRequests(Glide glide, ApplicationLifecycle applicationLifecycle, EmptyRequestManagerTreeNode emptyRequestManagerTreeNode, Context context) {
        super(glide, applicationLifecycle, emptyRequestManagerTreeNode, context);
    }
}

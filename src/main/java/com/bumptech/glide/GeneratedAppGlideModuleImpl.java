/*
 * Plugs the app's typed request manager into Glide: the factory returned here builds every
 * RequestManager as GlideRequests, and no other module is excluded.
 */
package com.bumptech.glide;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ralbevel.gjbaselib.glide.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * Glide looks this class up by name and builds it with its no-argument constructor. It makes
 * every RequestManager a {@link GlideRequests}, so Glide.with(x) can be cast to GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no module classes.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}

package com.ralbevel.gjbaselib.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The type GlideRequests keeps its default options in.
 */
public class GlideRequestOptions extends RequestOptions {
}

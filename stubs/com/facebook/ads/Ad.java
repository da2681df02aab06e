// Stand-in for Facebook Audience Network's ad type (com.facebook.ads.Ad).
package com.facebook.ads;

/** An Audience Network ad. */
public interface Ad {
}

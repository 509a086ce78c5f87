// Stand-in for the Fyber SDK, which no registry here serves: the kinds of ad it delivers.
package com.fyber.ads;

/**
 * Only OFFER_WALL; the real enum has more formats.
 */
public enum AdFormat { OFFER_WALL }
